package com.galvavan.community.publish

import android.net.Uri

/**
 * 上传的媒体文件实体类（图片或视频）
 */
data class MediaUploadItem(
    val id: String, // 唯一标识
    val uri: Uri,   // 预览用的本地URI
    val key: String, // 上传对象 Key
    val isVideo: Boolean = false, // 是否是视频
    val isLocal: Boolean = true, // 是否是本地新选的文件
    val remoteUrl: String = "", // 远程地址
    val progress: Int = 0, // 上传进度 0-100
    val state: UploadState = UploadState.PENDING,
    val errorMessage: String = ""
)
