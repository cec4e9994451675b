package com.galvavan.community.publish

/**
 * 发布页契约常量
 *
 * 说明：
 * 1. 统一管理 Intent 传参 Key。
 */
object PublishContract {
    /** 发布模式 */
    const val EXTRA_MODE = "publish_mode"
    /** 频道 ID */
    const val EXTRA_CHANNEL_ID = "channel_id"
    /** 频道名称 */
    const val EXTRA_CHANNEL_NAME = "channel_name"
    /** 频道图标 */
    const val EXTRA_CHANNEL_ICON = "channel_icon"
    /** 帖子 */
    const val EXTRA_POST = "post"
}
