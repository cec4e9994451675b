/*
 * Drives a screen for writing a new post or editing an existing one, with a title, body text, up
 * to 9 images and a channel. Callers build the launch intent with the companion factories, and
 * initMode reads those extras to choose edit or new mode and seed PublishViewModel. Text watchers,
 * adapter callbacks, the photo picker and the channel-select result all push changes into the view
 * model. A single coroutine collects uiState to redraw the channel card, media list and button,
 * and to act on one-shot events. In edit mode, a successful save writes the new values into the
 * Post and returns it as the activity result.
 */
package com.galvavan.community.publish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.galvavan.community.Activity.BaseActivity
import com.galvavan.community.Post.Deliver.ChannelSelectActivity
import com.galvavan.community.Post.Post
import com.galvavan.community.R
import kotlinx.coroutines.launch

class PublishActivity : BaseActivity() {

    /**
     * Every read of screen state goes through uiState, either the current value or the collected
     * flow.
     */
    private val viewModel: PublishViewModel by viewModels()

    // ===== 视图 =====
    private lateinit var rvMedia: RecyclerView
    private lateinit var etTitle: EditText
    private lateinit var etContent: EditText
    private lateinit var btnPublish: MaterialButton
    private lateinit var layoutSelectChannel: LinearLayout
    private lateinit var ivChannelIcon: ImageView
    private lateinit var tvChannelName: TextView
    private lateinit var ivChannelArrow: ImageView

    // ===== 编辑模式 =====
    private var editingPost: Post? = null
    /**
     * Only initMode sets this, when a "post" extra is present. It chooses editPost over publish,
     * the screen title and button labels, and whether a result Post is returned.
     */
    private var isEditMode: Boolean = false

    // ===== 媒体列表适配器（Lambda 回调版）=====
    private val mediaAdapter: MediaUploadAdapter by lazy {
        // Created lazily on first use in setupRecyclerView. Delete and cancel both remove the item
        // from the view model.
        MediaUploadAdapter(
            onAddClick = { openPhotoPicker() },
            onDeleteClick = { viewModel.removeMedia(it) },
            onRetryClick = { viewModel.retryMedia(it) },
            onCancelClick = { viewModel.removeMedia(it) }
        )
    }

    // ===== 照片选择器（最多 9 张）=====
    private val photoPickerLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(MAX_MEDIA_COUNT)
    ) { uris ->
        if (uris.isNotEmpty()) {
            // The picker limit does not count images already added, so the result is trimmed here.
            // With 6 added and 5 picked, remaining is 3 and only the first 3 URIs are kept.
            // coerceAtLeast stops take from getting a negative count, which would throw.
            val remaining = MAX_MEDIA_COUNT - viewModel.uiState.value.media.size
            viewModel.addMedia(uris.take(remaining.coerceAtLeast(0)))
        }
    }

    // ===== 频道选择 =====
    private val channelSelectLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // A missing intent or name leaves the previous channel unchanged. A missing id becomes
            // 0 and a missing icon becomes empty.
            val data = result.data ?: return@registerForActivityResult
            val id = data.getIntExtra("channel_id", 0)
            val name = data.getStringExtra("channel_name") ?: return@registerForActivityResult
            val icon = data.getStringExtra("channel_icon") ?: ""
            viewModel.setChannel(SelectedChannel(id, name, icon))
        }
    }

    // ==================== 生命周期 ====================

    override fun layoutRes(): Int = R.layout.activity_publish

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Views are bound before initMode because initMode writes text into the EditTexts and may
        // hide the channel card.
        bindViews()
        initMode()
        findViewById<TextView>(R.id.iv_title).text =
            if (isEditMode) "编辑帖子" else "发布帖子"
        setupRecyclerView()
        // The watchers are added after initMode fills in the text, so the edit-mode prefill does
        // not pass through onTitleChange or onContentChange.
        setupInputs()
        setupChannelCard()
        setupPublishButton()
        // Observation starts last, so the first state drawn lands on fully configured views.
        observeUiState()
        setupBackPressHandler()
    }

    // ==================== 初始化 ====================

    private fun bindViews() {
        rvMedia = findViewById(R.id.rv_media)
        etTitle = findViewById(R.id.et_post_title)
        etContent = findViewById(R.id.et_post_content)
        btnPublish = findViewById(R.id.btn_publish)
        layoutSelectChannel = findViewById(R.id.layout_select_channel)
        ivChannelIcon = findViewById(R.id.iv_channel_icon)
        tvChannelName = findViewById(R.id.tv_channel_name)
        ivChannelArrow = findViewById(R.id.iv_channel_arrow)
    }

    private fun initMode() {
        // The presence of a Post extra is what selects edit mode. Any other type casts to null and
        // falls through to new mode.
        val post = intent.getSerializableExtra("post") as? Post
        if (post != null) {
            // 编辑模式
            isEditMode = true
            editingPost = post
            viewModel.loadPost(post)
            etTitle.setText(post.title ?: "")
            // Puts the cursor at the end of the prefilled text.
            etTitle.setSelection(etTitle.text?.length ?: 0)
            etContent.setText(post.content ?: "")
            etContent.setSelection(etContent.text?.length ?: 0)
            // The channel card is hidden in edit mode, so the channel cannot be changed here.
            layoutSelectChannel.visibility = View.GONE
            return
        }

        // 新建模式
        val modeStr = intent.getStringExtra("publish_mode")
        // Any value other than MODE_CHANNEL, including a missing extra, falls back to GENERAL.
        val mode = if (modeStr == MODE_CHANNEL) PublishMode.CHANNEL else PublishMode.GENERAL
        viewModel.setMode(mode)

        if (mode == PublishMode.CHANNEL) {
            // In channel mode the channel comes fixed from the launching intent. Missing extras
            // give id 0 and an empty name and icon.
            val id = intent.getIntExtra("channel_id", 0)
            val name = intent.getStringExtra("channel_name") ?: ""
            val icon = intent.getStringExtra("channel_icon") ?: ""
            viewModel.setChannel(SelectedChannel(id, name, icon))
        }
    }

    private fun setupRecyclerView() {
        rvMedia.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvMedia.setHasFixedSize(true)
        // With no item animator, updates from submitList redraw items without change animations.
        rvMedia.itemAnimator = null
        rvMedia.adapter = mediaAdapter
    }

    private fun setupInputs() {
        etTitle.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each edit sends the whole current text to the view model. A null Editable
                // becomes an empty string.
                viewModel.onTitleChange(s?.toString() ?: "")
            }
        })
        etContent.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.onContentChange(s?.toString() ?: "")
            }
        })
    }

    private fun setupChannelCard() {
        layoutSelectChannel.setOnClickListener {
            // Only general mode opens the selector. It passes the current channel id, or 0 when
            // none is set.
            if (viewModel.uiState.value.mode == PublishMode.GENERAL) {
                val intent = Intent(this, ChannelSelectActivity::class.java)
                val selectedId = viewModel.uiState.value.channel?.id ?: 0
                intent.putExtra("selected_channel_id", selectedId)
                channelSelectLauncher.launch(intent)
            }
        }
    }

    private fun setupPublishButton() {
        btnPublish.setOnClickListener {
            if (isEditMode) {
                viewModel.editPost()
            } else {
                viewModel.publish()
            }
        }
    }

    /**
     * 统一监听 uiState，刷新频道卡片、媒体列表、发布按钮，并处理事件。
     */
    private fun observeUiState() {
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, redrawing from the latest
            // state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    renderChannel(state.channel, state.mode)
                    mediaAdapter.submitList(state.media)

                    // canPublish only dims the button. The click listener does not check it.
                    btnPublish.alpha = if (state.canPublish) 1.0f else 0.5f
                    btnPublish.text = when {
                        state.isPublishing -> if (isEditMode) "保存中…" else "发布中…"
                        else -> if (isEditMode) "保存" else "发布"
                    }

                    // Events travel inside the state. handleEvent clears each non-null event
                    // through consumeEvent after acting on it.
                    handleEvent(state.event)
                }
            }
        }
    }

    private fun renderChannel(channel: SelectedChannel?, mode: PublishMode) {
        if (channel == null) {
            tvChannelName.text = "点击选择频道"
            tvChannelName.setTextColor(android.graphics.Color.parseColor("#999999"))
            ivChannelIcon.setImageResource(R.drawable.icon_list)
            ivChannelArrow.visibility = View.VISIBLE
            // With no channel chosen, the card is clickable only in general mode.
            layoutSelectChannel.isClickable = mode == PublishMode.GENERAL
            return
        }
        tvChannelName.text = channel.name
        tvChannelName.setTextColor(android.graphics.Color.parseColor("#333333"))
        Glide.with(this)
            .load(channel.icon)
            .placeholder(R.drawable.bg_circle_gray)
            .into(ivChannelIcon)

        if (mode == PublishMode.CHANNEL) {
            ivChannelArrow.visibility = View.GONE
            layoutSelectChannel.isClickable = false
            // Removes any foreground drawable from the fixed channel card.
            layoutSelectChannel.foreground = null
        } else {
            ivChannelArrow.visibility = View.VISIBLE
            layoutSelectChannel.isClickable = true
        }
    }

    private fun handleEvent(event: PublishEvent?) {
        when (event) {
            // A null event returns before consumeEvent is called.
            null -> return

            is PublishEvent.Toast -> {
                Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
            }

            is PublishEvent.Finish -> {
                Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
                if (event.success) {
                    // The result is set before finish so the caller receives the updated Post.
                    if (isEditMode) returnUpdatedPost()
                    finish()
                }
            }

            is PublishEvent.ConfirmExit -> {
                AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage(event.reason)
                    .setPositiveButton("退出") { _, _ -> finish() }
                    .setNegativeButton("取消", null)
                    .show()
            }
        }
        // Runs after every non-null event, including ConfirmExit, right after the dialog is shown.
        viewModel.consumeEvent()
    }

    private fun returnUpdatedPost() {
        val post = editingPost ?: return
        // Only items in state SUCCESS keep their remote URL. With three images where one failed,
        // pics gets two URLs.
        val uploadedUrls = viewModel.uiState.value.media
            .filter { it.state == UploadState.SUCCESS }
            .map { it.remoteUrl }

        // The edited Post's fields are overwritten with the current title, content, pictures and
        // channel from the view model state.
        post.content = viewModel.uiState.value.content
        post.title = viewModel.uiState.value.title
        post.pics = uploadedUrls
        // If no channel is set, the post keeps its original channel id.
        post.channelId = viewModel.uiState.value.channel?.id ?: post.channelId
        post.stut = 0

        val resultIntent = Intent().putExtra("post", post)
        setResult(RESULT_OK, resultIntent)
    }

    // ==================== 照片选择 ====================

    private fun openPhotoPicker() {
        // At 9 items remaining is 0, so a toast is shown and the picker does not open.
        val remaining = MAX_MEDIA_COUNT - viewModel.uiState.value.media.size
        if (remaining <= 0) {
            Toast.makeText(this, "最多选择 $MAX_MEDIA_COUNT 张图片", Toast.LENGTH_SHORT).show()
            return
        }
        // The picker is limited to images.
        photoPickerLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    // ==================== 返回键拦截 ====================

    private fun setupBackPressHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While uploads are running, back asks the view model for a ConfirmExit event,
                // which handleEvent shows as a dialog.
                if (viewModel.uiState.value.hasUploading) {
                    viewModel.requestExitConfirmation()
                } else {
                    // Turning this callback off and dispatching again lets the next handler, or
                    // the default back behaviour, take the press. The callback stays disabled
                    // afterwards.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    // ==================== 伴生 ====================

    companion object {
        /**
         * general() writes this value, but initMode only compares against MODE_CHANNEL.
         */
        const val MODE_GENERAL = "general"
        const val MODE_CHANNEL = "channel"
        /**
         * Caps the picker request, the trim after picking and the check in openPhotoPicker.
         */
        private const val MAX_MEDIA_COUNT = 9

        fun general(context: Activity): Intent =
            Intent(context, PublishActivity::class.java).apply {
                putExtra("publish_mode", MODE_GENERAL)
            }

        /**
         * These extras are read back by initMode in channel mode, which also shows the channel
         * card as fixed.
         */
        fun channel(
            context: Activity,
            channelId: Int,
            channelName: String,
            channelIcon: String
        ): Intent =
            Intent(context, PublishActivity::class.java).apply {
                putExtra("publish_mode", MODE_CHANNEL)
                putExtra("channel_id", channelId)
                putExtra("channel_name", channelName)
                putExtra("channel_icon", channelIcon)
            }

        /**
         * JvmStatic lets Java callers call edit directly on PublishActivity.
         */
        @JvmStatic
        fun edit(context: Activity, post: Post): Intent =
            Intent(context, PublishActivity::class.java).apply {
                // initMode reads this back with getSerializableExtra and casts it to Post.
                putExtra("post", post)
            }
    }
}
