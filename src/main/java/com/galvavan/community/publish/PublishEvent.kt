/*
 * One-off events from the publish page: confirming an exit, finishing with a result, or showing a
 * toast.
 */
package com.galvavan.community.publish

/**
 * 发布页一次性事件（Toast/确认弹窗/结束页面）
 */
sealed class PublishEvent {
    /** 退出确认 */
    data class ConfirmExit(val reason: String) : PublishEvent()
    /** 退出页面 */
    data class Finish(val success: Boolean, val message: String) : PublishEvent()
    data class Toast(val message: String) : PublishEvent()
}
