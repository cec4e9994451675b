/*
 * Shows the media picked for a post as a list of upload entries, followed by one trailing add
 * tile. The ListAdapter holds the submitted list, and the item count is that list's size plus one,
 * so the extra last position gets the add view type. Each media entry's upload state decides which
 * overlays and buttons are visible. Taps on delete, cancel or the failed overlay pass the holder's
 * current adapter position to the constructor callbacks, and the add tile calls onAddClick.
 * DiffCallback matches entries by id and rebinds an entry when any of its fields changes.
 */
package com.galvavan.community.publish

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvavan.community.R

/**
 * The add tile always sits after the last media entry, so the positions passed to the Int
 * callbacks line up with indexes in currentList.
 */
class MediaUploadAdapter(
    private val onAddClick: () -> Unit,
    private val onDeleteClick: (Int) -> Unit,
    private val onRetryClick: (Int) -> Unit,
    private val onCancelClick: (Int) -> Unit
) : ListAdapter<MediaUploadItem, RecyclerView.ViewHolder>(DiffCallback()) {

    companion object {
        private const val TYPE_MEDIA = 0
        private const val TYPE_ADD = 1
    }

    /**
     * With 3 entries this returns 4: positions 0 to 2 are media and position 3 is the add tile. An
     * empty list still shows the add tile on its own.
     */
    override fun getItemCount(): Int {
        return currentList.size + 1
    }

    /**
     * Only the position equal to currentList.size is one past the last entry.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == currentList.size) TYPE_ADD else TYPE_MEDIA
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_ADD) {
            val view = inflater.inflate(R.layout.item_media_add, parent, false)
            AddViewHolder(view, onAddClick)
        } else {
            val view = inflater.inflate(R.layout.item_media_upload, parent, false)
            MediaViewHolder(
                view, 
                onDeleteClick, 
                onRetryClick, 
                onCancelClick
            )
        }
    }

    /**
     * getItem is called only for media holders, because the add position has no backing entry in
     * currentList and would be out of range.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MediaViewHolder) {
            holder.bind(getItem(position))
        } else if (holder is AddViewHolder) {
            holder.bind()
        }
    }

    private class AddViewHolder(
        itemView: View,
        private val onAddClick: () -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The listener is set again on every bind, and the tile carries no data.
         */
        fun bind() {
            itemView.setOnClickListener { onAddClick() }
        }
    }

    private class MediaViewHolder(
        itemView: View,
        private val onDeleteClick: (Int) -> Unit,
        private val onRetryClick: (Int) -> Unit,
        private val onCancelClick: (Int) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The views are looked up once, when the holder is created, and then reused each time the
         * holder is bound to a different entry.
         */
        private val ivPic: ImageView = itemView.findViewById(R.id.iv_pic)
        private val ivPlay: ImageView = itemView.findViewById(R.id.iv_play)
        private val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
        
        private val overlayUploading: FrameLayout = itemView.findViewById(R.id.overlay_uploading)
        private val overlayFailed: FrameLayout = itemView.findViewById(R.id.overlay_failed)
        private val ivCancel: ImageView = itemView.findViewById(R.id.iv_cancel)
        private val tvRetry: TextView = itemView.findViewById(R.id.tv_retry)

        /**
         * A non-blank remoteUrl is loaded in preference to the local uri. Both paths show the same
         * placeholder while the image loads.
         */
        fun bind(item: MediaUploadItem) {
            // 1. Load Image
            if (item.remoteUrl.isNotBlank()) {
                // 如果有远程地址，优先显示远程图片
                Glide.with(ivPic)
                    .load(item.remoteUrl)
                    .placeholder(R.drawable.shape_dashed_border) // 临时占位
                    .into(ivPic)
            } else {
                //否则显示本地缩略图
                Glide.with(ivPic)
                    .load(item.uri)
                    .placeholder(R.drawable.shape_dashed_border)
                    .into(ivPic)
            }

            // 2. Play Icon
            ivPlay.visibility = if (item.isVideo) View.VISIBLE else View.GONE

            // 3. State Handling
            when (item.state) {
                // Pending and uploading entries look the same: the uploading overlay is shown and
                // the delete icon is hidden.
                UploadState.PENDING,
                UploadState.UPLOADING -> {
                    overlayUploading.visibility = View.VISIBLE
                    overlayFailed.visibility = View.GONE
                    ivDelete.visibility = View.GONE
                }
                // SUCCESS is the only state that shows the delete icon.
                UploadState.SUCCESS -> {
                    overlayUploading.visibility = View.GONE
                    overlayFailed.visibility = View.GONE
                    ivDelete.visibility = View.VISIBLE
                }
                // Failed and cancelled entries share the failed overlay. Its text is errorMessage
                // when that is not empty, otherwise a fixed retry prompt.
                UploadState.FAILED,
                UploadState.CANCELLED -> {
                    overlayUploading.visibility = View.GONE
                    overlayFailed.visibility = View.VISIBLE
                    ivDelete.visibility = View.GONE
                    tvRetry.text = if (item.errorMessage.isNotEmpty()) item.errorMessage else "点击重试"
                }
                // IDLE hides both overlays and the delete icon.
                UploadState.IDLE -> {
                     overlayUploading.visibility = View.GONE
                     overlayFailed.visibility = View.GONE
                     ivDelete.visibility = View.GONE
                }
            }

            // 4. Click Listeners
            ivDelete.setOnClickListener { 
                // The position is read when the tap happens rather than at bind time, so it
                // reflects any moves since binding. Taps are ignored while the position is
                // NO_POSITION.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onDeleteClick(bindingAdapterPosition) 
                }
            }
            
            ivCancel.setOnClickListener { 
                 if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onCancelClick(bindingAdapterPosition) 
                }
            }
            
            // Click on failed overlay to retry
            overlayFailed.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onRetryClick(bindingAdapterPosition)
                }
            }
        }
    }

    /**
     * DiffUtil uses these two checks to decide whether an entry moved, stayed in place or needs
     * rebinding.
     */
    private class DiffCallback : DiffUtil.ItemCallback<MediaUploadItem>() {
        override fun areItemsTheSame(oldItem: MediaUploadItem, newItem: MediaUploadItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MediaUploadItem, newItem: MediaUploadItem): Boolean {
            // Data class equality compares every field, so a change in progress, state or
            // errorMessage alone triggers a rebind.
            return oldItem == newItem
        }
    }
}
