package com.galvavan.community.publish

/**
 * 上传过程中由 [UploadEngine.upload] 发出的更新。
 */
sealed class UploadUpdate {
    /** 上传进度百分比 */
    data class Progress(val percent: Int) : UploadUpdate()

    /** 上传成功，返回远端访问 URL */
    data class Success(val remoteUrl: String) : UploadUpdate()

    /** 上传失败 */
    data class Error(val message: String) : UploadUpdate()
}
