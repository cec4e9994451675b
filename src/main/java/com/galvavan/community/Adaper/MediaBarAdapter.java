/*
 * Drives a horizontal media strip with one tile per MediaItem in the caller's list, followed by a
 * trailing add tile. The list is read live and never changed here, so the caller must change it
 * and then send the matching notify call. The adapter only changes item flags and its own views.
 * Tapping the add tile asks for image or video and passes the choice to onAdd. The delete icon
 * passes the current position to onDel, which does the removal. markUploadComplete and
 * markUploadFailed set an item's upload flags by position and redraw it.
 */
package com.galvavan.community.Adaper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvavan.community.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class MediaBarAdapter extends RecyclerView.Adapter<MediaBarAdapter.VH> {

    private final Context context;
    /**
     * Stored as given, so its size and contents are whatever the caller last set.
     */
    private final List<MediaItem> list;
    /**
     * Receives true when the second dialog entry (video) was chosen, false for the first.
     */
    private final Consumer<Boolean> onAdd;
    private final Consumer<Integer> onDel;

    public MediaBarAdapter(Context context,
                           List<MediaItem> list,
                           Consumer<Boolean> onAdd,
                           Consumer<Integer> onDel) {
        this.context = context;
        this.list = list;
        this.onAdd = onAdd;
        this.onDel = onDel;
    }

    /**
     * The extra slot is for the add tile: three items give a count of 4 with the add tile at
     * position 3, and an empty list shows the add tile alone.
     */
    @Override public int getItemCount() { return list.size() + 1; }
    /**
     * Type 1 is the trailing add tile and type 0 a media item. Both use one layout.
     */
    @Override public int getItemViewType(int position) { return position == list.size() ? 1 : 0; }

    /**
     * Every type inflates the same layout, so bind must set each overlay's visibility for the role
     * the recycled holder now plays.
     */
    @Override public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_media_bar, parent, false);
        return new VH(v);
    }

    @Override public void onBindViewHolder(VH h, int position) {
        /* 3.1 添加按钮 */
        if (getItemViewType(position) == 1) {
            // Holders move between roles, so the add tile must hide every media overlay itself.
            h.ivPic.setImageResource(R.drawable.ic_add_pic);
            h.ivDel.setVisibility(View.GONE);
            h.ivPlay.setVisibility(View.GONE);
            h.pb.setVisibility(View.GONE);
            h.tvPercent.setVisibility(View.GONE);
            h.itemView.setOnClickListener(v -> showPickDialog(v.getContext()));
            return;
        }

        /* 3.2 图片/视频 */
        MediaItem item = list.get(position);
        h.ivDel.setVisibility(View.VISIBLE);
        // Passes the holder's position at click time to the owner's delete callback, so removals
        // notified since this bind are counted. A holder already being removed passes nothing.
        h.ivDel.setOnClickListener(v -> {
            int pos = h.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) onDel.accept(pos);
        });

        // 进度
        h.pb.setVisibility(item.uploading || !item.uploadSuccess ? View.VISIBLE : View.GONE);
        // The bar shows while uploading or whenever success is unset, including after a failure.
        // The percentage text shows only while uploading.
        h.tvPercent.setVisibility(item.uploading ? View.VISIBLE : View.GONE);
        h.pb.setProgress(item.progress);
        h.tvPercent.setText(item.progress + "%");

       /* ===== 预览 ===== */
        if (item.isVideo) {
            h.ivPlay.setVisibility(View.VISIBLE);
            // asBitmap makes Glide load a still frame for the video preview, and the play icon
            // marks it as video.
            Glide.with(h.itemView).asBitmap().load(item.uri).into(h.ivPic);
        } else {   // 重要：重置
            h.ivPlay.setVisibility(View.GONE);
            Glide.with(h.itemView).load(item.uri).into(h.ivPic);
        }

        // 上传状态更新
        if (!item.uploading && !item.uploadSuccess && !item.uploadFailed) {
            // A fresh item with no flags becomes uploading on its first bind. The views above were
            // already drawn from the old flags, so the change shows only on a later bind. Finished
            // or failed items are left as they are.
            item.uploading = true;
        }
    }
    /** 拿到所有已上传成功的外链 */
    public List<String> getRemoteUrls() {
        // Walks the list in order, so links come back in strip order. Successful items with a null
        // or empty link are skipped.
        List<String> urls = new ArrayList<>();
        for (MediaItem item : list) {
            if (item.uploadSuccess && !TextUtils.isEmpty(item.remoteUrl)) {
                urls.add(item.remoteUrl);
            }
        }
        return urls;
    }
    /** 回传上传结果（成功） */
    public void markUploadComplete(int position, String remoteUrl) {
        // An out-of-range position, such as a stale index after a removal, is ignored.
        if (position < 0 || position >= list.size()) return;
        MediaItem item = list.get(position);
        item.uploadSuccess = true;
        item.uploading = false;
        item.remoteUrl = remoteUrl;
        notifyItemChanged(position);
    }
    /** 回传上传结果（失败） */
    public void markUploadFailed(int position) {
        if (position < 0 || position >= list.size()) return;
        MediaItem item = list.get(position);
        item.uploadSuccess = false;
        item.uploading = false;
        item.uploadFailed = true;
        notifyItemChanged(position);
    }

    private void showPickDialog(Context ctx) {
        // Entry 0 is the image choice and entry 1 the video choice, so onAdd receives which == 1.
        new AlertDialog.Builder(ctx)
                .setTitle("选择类型")
                .setItems(new String[]{"图片", "视频"}, (d, which) -> onAdd.accept(which == 1))
                .show();
    }


    /**
     * Looks up the layout's child views once per holder, so binding reuses them.
     */
    static class VH extends RecyclerView.ViewHolder {
        ImageView ivPic, ivDel, ivPlay;
        ProgressBar pb;
        TextView tvPercent;
        VH(View v) {
            super(v);
            ivPic = v.findViewById(R.id.iv_pic);
            ivDel = v.findViewById(R.id.iv_del);
            ivPlay = v.findViewById(R.id.iv_play);
            pb = v.findViewById(R.id.pb);
            tvPercent = v.findViewById(R.id.tv_percent);
        }
    }
}
