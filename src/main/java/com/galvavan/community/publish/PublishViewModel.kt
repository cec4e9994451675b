/*
 * Holds the state of a screen that writes a new post or edits an existing one, and sends it to the
 * server. Every change goes through one MutableStateFlow of PublishUiState and is replaced by
 * copy, so observers see each step; text, channel, media list, the publishing flag and a single
 * pending event all live there. Picked images become PENDING items handed to UploadManager, whose
 * callbacks find each item by id and rewrite it. publish and editPost check the state, send only
 * the URLs of uploaded images through Retrofit, and report the outcome as a Finish event that the
 * UI clears with consumeEvent. loadPost must run before editPost, since it sets the id that
 * editPost requires.
 */
package com.galvavan.community.publish

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galvavan.community.ApiService
import com.galvavan.community.Post.Deliver.DeliverPost
import com.galvavan.community.Post.Deliver.DeliverPostRes
import com.galvavan.community.Post.Deliver.EditPostReq
import com.galvavan.community.Post.Post
import com.galvavan.community.RetrofitClient
import com.galvavan.community.UserHolder
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PublishViewModel(application: Application) : AndroidViewModel(application) {

    private val api = RetrofitClient.getInstance().create(ApiService::class.java)
    private val uploadManager = UploadManager(UploadEngine(application.applicationContext))

    private val _uiState = MutableStateFlow(PublishUiState())
    val uiState: StateFlow<PublishUiState> = _uiState.asStateFlow()

    /**
     * Set only by loadPost; while null, editPost stops with a toast instead of sending.
     */
    private var editingPostId: Long? = null

    fun setMode(mode: PublishMode) { _uiState.value = _uiState.value.copy(mode = mode) }

    fun setChannel(channel: SelectedChannel?) { _uiState.value = _uiState.value.copy(channel = channel) }

    fun onTitleChange(title: String) { _uiState.value = _uiState.value.copy(title = title) }

    fun onContentChange(content: String) { _uiState.value = _uiState.value.copy(content = content) }

    fun loadPost(post: Post) {
        editingPostId = post.postId
        // Images of an existing post are already on the server, so each becomes a SUCCESS item
        // carrying its URL, with no local Uri; a null URL becomes an empty string.
        val mediaItems = post.pics?.map { url ->
            MediaUploadItem(
                id = UUID.randomUUID().toString(),
                uri = Uri.EMPTY,
                key = "",
                isLocal = false,
                remoteUrl = url ?: "",
                state = UploadState.SUCCESS
            )
        } ?: emptyList()
        // A channelId of zero or less means no channel; otherwise only the id is known and the two
        // text fields stay blank.
        _uiState.value = _uiState.value.copy(
            title = post.title ?: "",
            content = post.content ?: "",
            channel = if (post.channelId > 0) SelectedChannel(post.channelId, "", "") else null,
            media = mediaItems
        )
    }

    fun addMedia(uris: List<Uri>) {
        val newItems = uris.map { uri ->
            val id = UUID.randomUUID().toString()
            // For example, time 1700000000000 and an id ending in a1b2c3d4 give
            // pics/1700000000000_a1b2c3d4.jpg; items added in one call share the millisecond, so
            // the eight id characters keep their keys apart.
            val key = "pics/${System.currentTimeMillis()}_${id.takeLast(8)}.jpg"
            MediaUploadItem(id = id, uri = uri, key = key, isLocal = false, progress = 0, state = UploadState.PENDING)
        }
        // Items are put into the list before their uploads start, so the first callback can
        // already find its id.
        _uiState.value = _uiState.value.copy(media = _uiState.value.media + newItems)
        newItems.forEach { item ->
            uploadManager.startUpload(item, viewModelScope) { update -> onUploadUpdate(item.id, update) }
        }
    }

    /**
     * The item leaves the list at once; cancelling and remote deletion follow in a coroutine, and
     * any late callback for it is dropped because onUploadUpdate no longer finds its id.
     */
    fun removeMedia(index: Int) {
        val current = _uiState.value.media
        if (index !in current.indices) return
        val item = current[index]
        val newList = current.toMutableList().also { it.removeAt(index) }
        _uiState.value = _uiState.value.copy(media = newList)

        viewModelScope.launch {
            uploadManager.cancel(item.id)
            // Already uploaded files are removed from remote storage as well
            if (item.state == UploadState.SUCCESS && item.remoteUrl.isNotEmpty()) {
                uploadManager.deleteRemote(item.key)
            }
        }
    }

    fun retryMedia(index: Int) {
        val current = _uiState.value.media
        if (index !in current.indices) return
        val item = current[index]
        // Only FAILED or CANCELLED items are retried; the copy keeps the same id, so new callbacks
        // still match it.
        if (item.state != UploadState.FAILED && item.state != UploadState.CANCELLED) return
        val retryItem = item.copy(progress = 0, state = UploadState.PENDING, errorMessage = "")
        updateItem(retryItem)
        uploadManager.startUpload(retryItem, viewModelScope) { update -> onUploadUpdate(retryItem.id, update) }
    }

    fun publish() {
        val state = _uiState.value
        // isPublishing blocks a second submit while a request is in flight.
        if (state.isPublishing) {
            emitEvent(PublishEvent.Toast("正在发布中，请稍候"))
            return
        }
        if (!validateForSubmit(state)) return

        val user = UserHolder.getInstance().user ?: run {
            emitEvent(PublishEvent.Toast("用户未登录"))
            return
        }

        // Validation has already rejected PENDING, UPLOADING and FAILED items, so this drops any
        // other state, such as CANCELLED, without a message.
        val pics = state.media
            .filter { it.state == UploadState.SUCCESS }
            .map { it.remoteUrl }

        val deliverPost = DeliverPost(
            user.id,
            state.title.trim(),
            state.content.trim(),
            pics,
            null,
            state.channel?.id ?: 0
        )

        // The flag is set before the request is queued, so a quick second tap meets the guard
        // above.
        _uiState.value = state.copy(isPublishing = true)
        api.deliverPost(deliverPost).enqueue(object : Callback<DeliverPostRes> {
            override fun onResponse(call: Call<DeliverPostRes>, response: Response<DeliverPostRes>) {
                val body = response.body()
                // Success needs an HTTP 2xx status, a parsed body and isOk; anything else is
                // reported as failure.
                val success = response.isSuccessful && body != null && body.isOk
                // The flag is cleared on every outcome, so the user can submit again after a
                // failure.
                _uiState.value = _uiState.value.copy(isPublishing = false)
                if (success) emitEvent(PublishEvent.Finish(true, "发布成功，请等待审核"))
                else emitEvent(PublishEvent.Finish(false, "发布失败，请重试"))
            }
            override fun onFailure(call: Call<DeliverPostRes>, t: Throwable) {
                _uiState.value = _uiState.value.copy(isPublishing = false)
                emitEvent(PublishEvent.Finish(false, "网络错误，请重试"))
            }
        })
    }

    /**
     * Follows the same steps as publish but also needs the id stored by loadPost, and sends an
     * EditPostReq.
     */
    fun editPost() {
        val state = _uiState.value
        if (state.isPublishing) {
            emitEvent(PublishEvent.Toast("正在保存中，请稍候"))
            return
        }
        if (!validateForSubmit(state)) return

        val user = UserHolder.getInstance().user ?: run {
            emitEvent(PublishEvent.Toast("用户未登录"))
            return
        }
        val postId = editingPostId ?: run {
            emitEvent(PublishEvent.Toast("帖子信息异常"))
            return
        }

        val pics = state.media
            .filter { it.state == UploadState.SUCCESS }
            .map { it.remoteUrl }

        val req = EditPostReq(
            postId,
            user.id,
            state.title.trim(),
            state.content.trim(),
            pics,
            null,
            state.channel?.id ?: 0
        )

        _uiState.value = state.copy(isPublishing = true)
        api.editPost(req).enqueue(object : Callback<DeliverPostRes> {
            override fun onResponse(call: Call<DeliverPostRes>, response: Response<DeliverPostRes>) {
                val body = response.body()
                val success = response.isSuccessful && body != null && body.isOk
                _uiState.value = _uiState.value.copy(isPublishing = false)
                if (success) emitEvent(PublishEvent.Finish(true, "保存成功"))
                else emitEvent(PublishEvent.Finish(false, "保存失败，请重试"))
            }
            override fun onFailure(call: Call<DeliverPostRes>, t: Throwable) {
                _uiState.value = _uiState.value.copy(isPublishing = false)
                emitEvent(PublishEvent.Finish(false, "网络错误，请重试"))
            }
        })
    }

    /**
     * Checks run in order and the first failing one shows its toast and stops; a blank title with
     * a failed image gives only the title message.
     */
    private fun validateForSubmit(state: PublishUiState): Boolean {
        if (state.title.isBlank() || state.content.isBlank()) {
            emitEvent(PublishEvent.Toast("请输入标题和内容")); return false
        }
        if (state.media.any { it.state == UploadState.PENDING || it.state == UploadState.UPLOADING }) {
            emitEvent(PublishEvent.Toast("请等待图片上传完成")); return false
        }
        if (state.media.any { it.state == UploadState.FAILED }) {
            emitEvent(PublishEvent.Toast("请先处理上传失败的图片")); return false
        }
        return true
    }

    /**
     * The UI calls this after handling an event; until then the event stays in every state it
     * observes.
     */
    fun consumeEvent() { _uiState.value = _uiState.value.copy(event = null) }

    fun cancelAllUploads() { uploadManager.cancelAll() }

    /**
     * Only asks the UI to confirm; the uploads themselves are stopped by cancelAllUploads.
     */
    fun requestExitConfirmation() {
        emitEvent(PublishEvent.ConfirmExit("还有图片正在上传，退出后将取消上传，确定退出吗？"))
    }

    /**
     * Progress marks the item UPLOADING with its percent, Success forces progress to 100 and
     * stores the URL, Error resets progress to 0 and keeps the message.
     */
    private fun onUploadUpdate(itemId: String, update: UploadUpdate) {
        val current = _uiState.value.media
        val index = current.indexOfFirst { it.id == itemId }
        if (index == -1) return
        val item = current[index]
        val newItem = when (update) {
            is UploadUpdate.Progress -> item.copy(progress = update.percent, state = UploadState.UPLOADING)
            is UploadUpdate.Success -> item.copy(state = UploadState.SUCCESS, remoteUrl = update.remoteUrl, progress = 100)
            is UploadUpdate.Error -> item.copy(state = UploadState.FAILED, errorMessage = update.message, progress = 0)
        }
        updateItem(newItem)
    }

    /**
     * Replaces by id rather than by index, since removals may have shifted positions since the
     * upload began.
     */
    private fun updateItem(item: MediaUploadItem) {
        val current = _uiState.value.media
        val index = current.indexOfFirst { it.id == item.id }
        if (index == -1) return
        val newList = current.toMutableList().also { it[index] = item }
        _uiState.value = _uiState.value.copy(media = newList)
    }

    /**
     * There is one event slot, so a new event replaces one the UI has not yet consumed.
     */
    private fun emitEvent(event: PublishEvent) { _uiState.value = _uiState.value.copy(event = event) }

    override fun onCleared() {
        super.onCleared()
        // Uploads run in viewModelScope and are cancelled when the ViewModel is destroyed.
        uploadManager.cancelAll()
    }
}
