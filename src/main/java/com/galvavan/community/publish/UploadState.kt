package com.galvavan.community.publish

/**
 * 单个媒体文件的上传状态。
 */
enum class UploadState {
    /** 初始态，尚未加入队列 */
    IDLE,

    /** 已加入队列，等待执行 */
    PENDING,

    /** 正在上传中 */
    UPLOADING,

    /** 上传成功 */
    SUCCESS,

    /** 上传失败 */
    FAILED,

    /** 已取消 */
    CANCELLED
}
