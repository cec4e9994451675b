/*
 * Holds immutable publishing form state and derives whether a post may be published and whether
 * media uploads are still in progress.
 */
package com.galvavan.community.publish

data class PublishUiState(
    val mode: PublishMode = PublishMode.GENERAL,
    val title: String = "",
    val content: String = "",
    val channel: SelectedChannel? = null,
    val media: List<MediaUploadItem> = emptyList(),
    val isPublishing: Boolean = false,
    val event: PublishEvent? = null
) {
    /**
     * Any media item that is pending, uploading or failed blocks publishing, as does a blank title
     * or blank content.
     */
    val canPublish: Boolean
        get() = title.isNotBlank() && content.isNotBlank() && !isPublishing &&
            media.none { it.state == UploadState.PENDING || it.state == UploadState.UPLOADING || it.state == UploadState.FAILED }

    /**
     * Failed items are not counted here, so this can be false while canPublish is still blocked.
     */
    val hasUploading: Boolean
        get() = media.any { it.state == UploadState.PENDING || it.state == UploadState.UPLOADING }
}
