/*
 * Feeds a RecyclerView of post cards. The list in data is filled by setData, replaceData or
 * addData. For each post, onBindViewHolder copies the author, title, counters and status badge
 * into a VH, then passes the pictures to bindPics. bindPics shows exactly three pictures in three
 * fixed ImageViews, and any other count (capped at nine) in a nested grid run by
 * PostImageGridAdapter, with GridSpacingItemDecoration supplying the gaps. Tapping a card opens
 * PostDetailActivity unless the post's status is 2 or 5. A long press is forwarded, with the
 * current adapter position, to the listener set through setOnLongClickListener; each VH copies
 * that listener when it is built, so it must be set before cards are created.
 */
package com.galvavan.community.Adaper;

import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvavan.community.Post.Post;
import com.galvavan.community.Post.PostDetailActivity;
import com.galvavan.community.R;
import com.galvavan.community.UserHolder;
import com.galvavan.community.UserProfileSheet;

import java.util.ArrayList;
import java.util.List;

public final class  PostAdapter extends RecyclerView.Adapter<PostAdapter.VH> {
    /**
     * Backing list, package-visible and read directly by the VH click handlers; replaceData swaps
     * the instance, while the other mutators change it in place.
     */
    List<Post> data = new ArrayList<>();
    private OnPostLongClickListener longClickListener;

    /**
     * Copies the given posts into the existing list rather than keeping the caller's list, then
     * rebinds every item.
     */
    public void setData(List<Post> posts) {
        data.clear();
        data.addAll(posts);
        notifyDataSetChanged();
    }

    /**
     * Positions outside 0..size-1 are ignored. After removal the trailing items are rebound too:
     * with five posts and pos 1, the list shrinks to four and items 1 to 3 are refreshed.
     */
    public void removeItem(int pos) {
        if (pos >= 0 && pos < data.size()) {
            data.remove(pos);
            // 只刷新删除项和后续项
            notifyItemRemoved(pos);
            notifyItemRangeChanged(pos, data.size() - pos);
        }
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Only reaches holders created after this call, because VH copies the listener in its
     * constructor.
     */
    public void setOnLongClickListener(OnPostLongClickListener l) {
        longClickListener = l;
    }

    public interface OnPostLongClickListener {
        void onLongClick(Post post, int position);
    }

    /**
     * Holds the views of one card; post is set in onBindViewHolder and read by the click handler,
     * so a tap always acts on the last post bound to this holder.
     */
    static class VH extends RecyclerView.ViewHolder {
        Post post;
        CardView post_view;
        TextView tvName, tvContent;
        TextView tvStut;
        TextView tv_likes, tv_collects, tv_views;
        ImageView ivAvatar, ivPic1, ivPic2, ivPic3;
        ConstraintLayout groupPic;
        RecyclerView rvPicsGrid;
        OnPostLongClickListener longClickListener;

        VH(@NonNull View itemView, PostAdapter adapter) {
            super(itemView);
            longClickListener = adapter.longClickListener;
            post_view = itemView.findViewById(R.id.post_view);
            tvName = itemView.findViewById(R.id.tvNick);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvStut = itemView.findViewById(R.id.tvStut);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            groupPic = itemView.findViewById(R.id.clPics);
            rvPicsGrid = itemView.findViewById(R.id.rv_pics_grid);
            ivPic1 = itemView.findViewById(R.id.ivLeft);
            ivPic2 = itemView.findViewById(R.id.ivTop);
            ivPic3 = itemView.findViewById(R.id.ivBottom);
            tv_likes = itemView.findViewById(R.id.tvLikeCount);
            tv_collects = itemView.findViewById(R.id.tvCollectCount);
            tv_views = itemView.findViewById(R.id.tvViewCount);

            // Looks the post up by the live adapter position, so the callback gets an index that
            // matches data after inserts or removals; returns true, consuming the press, only when
            // a listener exists.
            post_view.setOnLongClickListener(v -> {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return false;
                }
                if (longClickListener != null) {
                    longClickListener.onLongClick(adapter.data.get(pos), pos);
                    return true;
                }
                return false;
            });

            post_view.setOnClickListener(v -> {
                // Status 2 and 5 only show a toast; every other status opens the detail screen.
                if (post.getStut() == 2) {
                    Toast.makeText(v.getContext(), "当前帖子涉嫌违规，已封禁", Toast.LENGTH_SHORT).show();
                } else if (post.getStut() == 5) {
                    Toast.makeText(v.getContext(), "该帖子已删除", Toast.LENGTH_SHORT).show();
                } else {
                    // Sender details come from the logged-in user kept by UserHolder and travel as
                    // extras alongside the post and its id.
                    int sendId= UserHolder.getInstance().getUser().getId();
                    String sendAvatar= UserHolder.getInstance().getUser().getAvatar();
                    String sendName =UserHolder.getInstance().getUser().getName();
                    Intent intent = new Intent(v.getContext(), PostDetailActivity.class);
                    intent.putExtra("post", post);
                    intent.putExtra("profileId", sendId);
                    intent.putExtra("profileAvatar", sendAvatar);
                    intent.putExtra("profileName", sendName);
                    Log.d("like", "sendId="+post.getPostId());
                    intent.putExtra("postId", post.getPostId());
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_post, parent, false);
        return new VH(view, this);
    }


    /**
     * Replaces the list instance with a copy, so later changes to newData do not reach the
     * adapter.
     */
    public void replaceData(List<Post> newData) {
        this.data = new ArrayList<>(newData);
        notifyDataSetChanged();
    }

    /**
     * Notifies only the appended range: with 10 posts and 5 more, items 10 to 14 are reported as
     * inserted.
     */
    public void addData(List<Post> moreData) {
        int start = data.size();
        data.addAll(moreData);
        notifyItemRangeInserted(start, moreData.size());
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int position) {
        Post post = data.get(position);
        Log.d("like","vh_postId="+post.getPostId());
        // Every view is set again on each bind because holders are recycled across posts.
        h.tvName.setText(post.getUser().getName());
        Glide.with(h.itemView)
                .load(post.getUser().getAvatar())
                .into(h.ivAvatar);

        h.tvContent.setText(post.getTitle());

        List<String> pics = post.getPics();
        // Pictures beyond nine are ignored, and a null list counts as zero, which hides the
        // picture area.
        int picCount = pics == null ? 0 : Math.min(pics.size(), 9);
        if (picCount > 0) {
            h.groupPic.setVisibility(View.VISIBLE);
            bindPics(h, pics);
        } else {
            h.groupPic.setVisibility(View.GONE);
        }

        h.ivAvatar.setOnClickListener(v -> {
            new com.galvavan.community.UserProfileSheet(v.getContext())
                    .show(post.getUser());
        });

        h.tv_likes.setText(String.valueOf(post.getPostState().getLikes()));
        h.tv_collects.setText(String.valueOf(post.getPostState().getFavorites()));
        h.tv_views.setText(String.valueOf(post.getPostState().getViews()));

        // Stored so the card's click handler in VH knows which post it currently shows.
        h.post = post;

        // Status picks the badge. 0 shows a yellow pending-review label, and 1 or any unknown
        // value hides it. 2 shows a red violation label. 5 shows a red deleted label and also
        // replaces the title with a deleted note. Both 2 and 5 hide the picture area that was made
        // visible above.
        switch (post.getStut()) {
            case 0:
                h.tvStut.setText("等待审核");
                h.tvStut.setTextColor(ContextCompat.getColor(h.itemView.getContext(), R.color.audit_yellow_text));
                h.tvStut.setBackgroundColor(ContextCompat.getColor(h.itemView.getContext(), R.color.audit_yellow_bg));
                h.tvStut.setVisibility(View.VISIBLE);
                break;
            case 1:
                h.tvStut.setVisibility(View.GONE);
                break;
            case 2:
                h.tvStut.setText("内容违规");
                h.tvStut.setTextColor(ContextCompat.getColor(h.itemView.getContext(), R.color.banned_red_text));
                h.tvStut.setBackgroundColor(ContextCompat.getColor(h.itemView.getContext(), R.color.banned_red_bg));
                h.groupPic.setVisibility(View.GONE);
                h.tvStut.setVisibility(View.VISIBLE);
                break;
            case 5:
                h.tvContent.setText("已删除");
                h.tvStut.setText("已删除");
                h.tvStut.setTextColor(ContextCompat.getColor(h.itemView.getContext(), R.color.banned_red_text));
                h.tvStut.setBackgroundColor(ContextCompat.getColor(h.itemView.getContext(), R.color.banned_red_bg));
                h.groupPic.setVisibility(View.GONE);
                h.tvStut.setVisibility(View.VISIBLE);
                break;
            default:
                h.tvStut.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses between the three-image layout and a nested grid. It resizes the picture container
     * on every call, because a recycled holder may still carry params set for a different picture
     * count.
     */
    private void bindPics(VH h, List<String> pics) {
        int count = Math.min(pics.size(), 9);
        ConstraintLayout.LayoutParams groupLp = (ConstraintLayout.LayoutParams) h.groupPic.getLayoutParams();

        if (count == 3) {
            // 左大右小布局：RecyclerView 隐藏，显示原有 ImageView
            h.rvPicsGrid.setVisibility(View.GONE);
            h.ivPic1.setVisibility(View.VISIBLE);
            h.ivPic2.setVisibility(View.VISIBLE);
            h.ivPic3.setVisibility(View.VISIBLE);

            loadInto(h.ivPic1, pics, 0);
            loadInto(h.ivPic2, pics, 1);
            loadInto(h.ivPic3, pics, 2);
            // 固定高度，宽度占满父布局
            groupLp.width = 0;
            groupLp.height = h.itemView.getResources().getDimensionPixelSize(R.dimen.post_image_area_height);
            groupLp.dimensionRatio = null;
            // With width 0 (match_constraint) and both sides pinned to the parent, the picture
            // area spans the card at a fixed height.
            groupLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            groupLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            h.groupPic.setLayoutParams(groupLp);
            return;
        }

        // 其余张数：使用 RecyclerView 显示宫格
        h.ivPic1.setVisibility(View.GONE);
        h.ivPic2.setVisibility(View.GONE);
        h.ivPic3.setVisibility(View.GONE);
        h.rvPicsGrid.setVisibility(View.VISIBLE);

        // Example: five pictures give 3 columns and (5+2)/3 = 2 rows. With a 300 px area and a 6
        // px gap, each row is (300 - 6) / 2 = 147 px. The floor of 1 keeps the height positive
        // when the gaps exceed the area.
        int spanCount = getSpanCount(count);
        int rows = (count + spanCount - 1) / spanCount; // 1,2,3行
        int gap = h.itemView.getResources().getDimensionPixelSize(R.dimen.post_image_grid_gap); // 相邻间距
        int areaHeight = h.itemView.getResources().getDimensionPixelSize(R.dimen.post_image_area_height);
        int itemHeight = (areaHeight - (rows - 1) * gap) / rows; // 每行平均高度
        if (itemHeight < 1) itemHeight = 1;

        // Nine pictures let the container wrap the grid. Setting itemHeight to 0 tells
        // PostImageGridAdapter to use its square cell layout instead of a fixed height.
        if (count == 9) {
            groupLp.width = 0;
            groupLp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            groupLp.dimensionRatio = null;
            groupLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            groupLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            // 九宫格使用正方形布局
            itemHeight = 0;
        } else {
            groupLp.width = 0;
            groupLp.height = areaHeight;
            groupLp.dimensionRatio = null;
            groupLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            groupLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        h.groupPic.setLayoutParams(groupLp);

        // 确保 RecyclerView 在 ConstraintLayout 中正确布局并占满容器宽度
        ConstraintLayout.LayoutParams rvLp = (ConstraintLayout.LayoutParams) h.rvPicsGrid.getLayoutParams();
        rvLp.width = 0;
        rvLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        rvLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        if (count == 9) {
            rvLp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            rvLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            rvLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        } else {
            // For fewer than nine pictures the grid is pinned top and bottom, so it fills the
            // fixed-height container.
            rvLp.height = 0; // match_constraint
            rvLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            rvLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        h.rvPicsGrid.setLayoutParams(rvLp);

        // A new layout manager is set on every bind because the column count depends on this
        // post's picture count.
        h.rvPicsGrid.setLayoutManager(new GridLayoutManager(h.itemView.getContext(), spanCount));
        // 移除已有 ItemDecoration 再添加，避免复用时间距重复叠加
        while (h.rvPicsGrid.getItemDecorationCount() > 0) {
            h.rvPicsGrid.removeItemDecorationAt(0);
        }
        // includeEdge false puts gaps only between cells, none on the outer edges.
        h.rvPicsGrid.addItemDecoration(new GridSpacingItemDecoration(spanCount, gap, false));

        // subList is a view over pics limited to the first count entries.
        List<String> subList = pics.subList(0, count);
        // A null listener means taps on grid images do nothing.
        h.rvPicsGrid.setAdapter(new PostImageGridAdapter(subList, itemHeight, null));
    }

    /** 根据图片数量返回宫格列数：1→1列，2/4→2列，3/5/6/7/8/9→3列 */
    private int getSpanCount(int count) {
        if (count == 1) return 1;
        if (count == 2 || count == 4) return 2;
        return 3;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * An index past the list clears the old image and makes the view INVISIBLE, so it keeps its
     * slot in the layout while showing nothing.
     */
    private void loadInto(ImageView iv, List<String> urls, int idx) {
        if (idx < urls.size()) {
            Glide.with(iv).load(urls.get(idx)).into(iv);
            iv.setVisibility(View.VISIBLE);
        } else {
            // 清除旧图，避免复用时显示残留
            iv.setImageDrawable(null);
            iv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 宫格间距 ItemDecoration
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Number of columns; it must match the GridLayoutManager's span count for the computed
         * column to be right.
         */
        private final int spanCount;
        private final int spacingPx;
        private final boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacingPx, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacingPx = spacingPx;
            this.includeEdge = includeEdge;
        }

        /**
         * Splits the spacing so each cell in a row loses the same total width. Without edges, 6 px
         * over 3 columns gives column 0 left 0 and right 4, column 1 left 2 and right 2, column 2
         * left 4 and right 0, each 4 px in total, and rows after the first get top spacing. With
         * edges, the same inputs give 6/2, 4/4 and 2/6; the first row also gets top spacing and
         * every row gets bottom spacing.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;

            if (includeEdge) {
                outRect.left = spacingPx - column * spacingPx / spanCount;
                outRect.right = (column + 1) * spacingPx / spanCount;
                if (position < spanCount) {
                    outRect.top = spacingPx;
                }
                outRect.bottom = spacingPx;
            } else {
                outRect.left = column * spacingPx / spanCount;
                outRect.right = spacingPx - (column + 1) * spacingPx / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacingPx;
                }
            }
        }
    }
}
