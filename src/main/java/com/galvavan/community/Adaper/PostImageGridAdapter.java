/*
 * Shows a post's image URLs as grid cells in the nested RecyclerView that PostAdapter.bindPics
 * builds. The height passed to the constructor picks the cell layout for the whole adapter. A
 * positive value inflates the fixed-height layout and forces that height on each cell, while 0
 * inflates the square layout. Each bound cell loads its URL through Glide with a placeholder and
 * reports taps by adapter position to an optional listener.
 */
package com.galvavan.community.Adaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.galvavan.community.R;

import java.util.List;

/**
 * 帖子图片宫格 RecyclerView Adapter
 */
public class PostImageGridAdapter extends RecyclerView.Adapter<PostImageGridAdapter.VH> {

    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    private final List<String> urls;
    /** 行高，由外部根据张数计算，0 表示用正方形布局 */
    private final int itemHeightPx;
    private final OnImageClickListener listener;

    public PostImageGridAdapter(List<String> urls, int itemHeightPx, OnImageClickListener listener) {
        this.urls = urls;
        this.itemHeightPx = itemHeightPx;
        this.listener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A positive height uses the row layout and overrides its height; otherwise the square
        // layout keeps its own sizing.
        int layoutId = itemHeightPx > 0 ? R.layout.item_post_image_grid : R.layout.item_post_image_grid_square;
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        if (itemHeightPx > 0) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            // When the inflated view has no params, a full-width cell of the requested height is
            // created; otherwise only the height is replaced.
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeightPx);
            } else {
                lp.height = itemHeightPx;
            }
            v.setLayoutParams(lp);
        }
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int position) {
        Glide.with(h.iv)
                .load(urls.get(position))
                .placeholder(R.drawable.icon_list)
                .into(h.iv);
        // Reads the position at tap time so the index stays correct if items move; with no
        // listener the tap is ignored.
        h.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(h.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid rather than failing.
        return urls == null ? 0 : urls.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        com.google.android.material.imageview.ShapeableImageView iv;

        VH(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_grid_image);
        }
    }
}
