package com.galvavan.community.publish

/**
 * 发布页模式
 */
enum class PublishMode {
    /** 通用发帖模式 */
    GENERAL,
    /** 频道发帖模式 */
    CHANNEL
}
