/*
 * Lays out the search page shown before the user types as four fixed rows in order: history
 * header, history tag grid, hot search header and hot search list. The two content rows are
 * rebuilt from scratch on every bind by adding one child view per keyword to a GridLayout or
 * LinearLayout, not through nested adapters. setData and setHotData replace the contents of the
 * two lists and redraw all four rows. Taps on tags, their close icons, hot entries and the clear
 * button go to four optional listeners, each read at tap time.
 */
package com.galvavan.community.Post.Adapter;

import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavan.community.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索主页未输入状态下的总适配器：
 * 1) 搜索历史标题
 * 2) 搜索历史 GridLayout
 * 3) 热搜标题
 * 4) 热搜纵向列表（LinearLayout）
 */
public class SearchHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types match positions 0 to 3 one for one; getItemViewType and onCreateViewHolder both
     * depend on that order.
     */
    private static final int TYPE_HISTORY_HEADER = 0;
    private static final int TYPE_HISTORY_GRID = 1;
    private static final int TYPE_HOT_HEADER = 2;
    private static final int TYPE_HOT_LIST = 3;

    /**
     * When the constructor gets a non-null list it keeps that very list, so setData also clears
     * and refills the caller's list.
     */
    private final List<String> historyList;
    /**
     * Always a private list, filled only through setHotData.
     */
    private final List<String> hotList;

    private OnHistoryClickListener historyClickListener;
    private OnHistoryDeleteClickListener historyDeleteClickListener;
    private OnHotClickListener hotClickListener;
    private OnClearHistoryListener clearHistoryListener;

    public SearchHomeAdapter(List<String> historyList) {
        this.historyList = historyList != null ? historyList : new ArrayList<>();
        this.hotList = new ArrayList<>();
    }

    // 更新搜索历史数据
    public void setData(List<String> list) {
        // Copying first matters when the argument is historyList itself: clearing would otherwise
        // empty the source before addAll reads it.
        List<String> safeList = list != null ? new ArrayList<>(list) : new ArrayList<>();
        historyList.clear();
        historyList.addAll(safeList);
        // Redraws all four rows, since the header's clear button also depends on whether history
        // is empty.
        notifyDataSetChanged();
    }

    // 更新热搜数据
    public void setHotData(List<String> list) {
        // Same copy-before-clear order as setData, so passing hotList back in keeps its entries.
        List<String> safeList = list != null ? new ArrayList<>(list) : new ArrayList<>();
        hotList.clear();
        hotList.addAll(safeList);
        notifyDataSetChanged();
    }

    public void setOnHistoryClickListener(OnHistoryClickListener l) {
        this.historyClickListener = l;
    }

    public void setOnHistoryDeleteClickListener(OnHistoryDeleteClickListener l) {
        this.historyDeleteClickListener = l;
    }

    public void setOnHotClickListener(OnHotClickListener l) {
        this.hotClickListener = l;
    }

    public void setOnClearHistoryListener(OnClearHistoryListener l) {
        this.clearHistoryListener = l;
    }

    @Override
    public int getItemCount() {
        // 始终展示四个 Section：两个标题 + 两块内容
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position outside 0 to 3 throws, which cannot happen while getItemCount stays at 4.
        switch (position) {
            case 0:
                return TYPE_HISTORY_HEADER;
            case 1:
                return TYPE_HISTORY_GRID;
            case 2:
                return TYPE_HOT_HEADER;
            case 3:
                return TYPE_HOT_LIST;
            default:
                throw new IllegalArgumentException("unknown position " + position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HISTORY_HEADER:
                return new HistoryHeaderVH(inflater.inflate(R.layout.item_search_history_header, parent, false));
            case TYPE_HISTORY_GRID:
                return new HistoryGridVH(inflater.inflate(R.layout.item_search_history_grid, parent, false));
            case TYPE_HOT_HEADER:
                return new HotHeaderVH(inflater.inflate(R.layout.item_search_hot_header, parent, false));
            case TYPE_HOT_LIST:
                View hotView = inflater.inflate(R.layout.item_search_hot_list, parent, false);
                // 宽度撑满 RecyclerView
                hotView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                return new HotListVH(hotView);
            default:
                throw new IllegalArgumentException("unknown viewType " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The hot header has nothing to bind and falls through every branch; the history header
        // only needs to know whether any history exists.
        if (holder instanceof HistoryHeaderVH) {
            ((HistoryHeaderVH) holder).bind(historyList.isEmpty());
        } else if (holder instanceof HistoryGridVH) {
            ((HistoryGridVH) holder).bind(historyList);
        } else if (holder instanceof HotListVH) {
            ((HotListVH) holder).bind(hotList);
        }
    }

    // ------------------ 内部 ViewHolder ------------------

    private class HistoryHeaderVH extends RecyclerView.ViewHolder {
        private final TextView tvClear;

        /**
         * The click listener is attached once per holder and looks up clearHistoryListener when
         * tapped; the class is non-static so it can reach that field.
         */
        HistoryHeaderVH(@NonNull View itemView) {
            super(itemView);
            tvClear = itemView.findViewById(R.id.tvClearHistory);
            tvClear.setOnClickListener(v -> {
                if (clearHistoryListener != null) clearHistoryListener.onClearHistory();
            });
        }

        void bind(boolean empty) {
            // 没有搜索历史时隐藏“清空历史”按钮
            tvClear.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }

    private static class HotHeaderVH extends RecyclerView.ViewHolder {
        HotHeaderVH(@NonNull View itemView) {
            super(itemView);
        }
    }

    private class HistoryGridVH extends RecyclerView.ViewHolder {
        private final GridLayout gridHistory;

        HistoryGridVH(@NonNull View itemView) {
            super(itemView);
            gridHistory = itemView.findViewById(R.id.gridHistory);
        }

        void bind(List<String> list) {
            // Clearing first keeps a rebound or recycled holder from stacking old tags under the
            // new ones.
            gridHistory.removeAllViews();
            Log.d("SearchDebug", "HistoryGridVH.bind size=" + (list == null ? 0 : list.size()));
            if (list == null || list.isEmpty()) {
                addEmptyTip();
                return;
            }
            // Only the first 8 entries are considered, and blank ones still use up a slot: with 10
            // entries where index 2 is blank, 7 tags appear. If all 8 are blank the grid stays
            // empty with no tip.
            int max = Math.min(list.size(), 8);
            for (int i = 0; i < max; i++) {
                String word = list.get(i);
                if (word == null || word.trim().isEmpty()) {
                    continue;
                }
                View child = LayoutInflater.from(gridHistory.getContext())
                        .inflate(R.layout.item_search_history_tag, gridHistory, false);
                TextView tvTag = child.findViewById(R.id.tvTag);
                ImageView ivClose = child.findViewById(R.id.ivClose);
                tvTag.setText(word);
                // Each lambda captures its own word, so a tag and its close icon both report that
                // tag's keyword.
                child.setOnClickListener(v -> {
                    if (historyClickListener != null) historyClickListener.onHistoryClick(word);
                });
                ivClose.setOnClickListener(v -> {
                    if (historyDeleteClickListener != null) historyDeleteClickListener.onHistoryDeleteClick(word);
                });
                gridHistory.addView(child);
                Log.d("SearchDebug", "HistoryGridVH added keyword=" + word);
            }
        }

        private void addEmptyTip() {
            TextView tip = new TextView(gridHistory.getContext());
            // The tip spans two columns from column 0 with weight 1, and width 0 lets the weight
            // set its width instead of the text.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.columnSpec = GridLayout.spec(0, 2, 1f);
            params.width = 0;
            tip.setLayoutParams(params);
            tip.setText("暂无搜索记录");
            tip.setTextColor(Color.parseColor("#999999"));
            tip.setTextSize(14f);
            tip.setGravity(Gravity.CENTER);
            // Padding goes through dp2px so the 48 dp gap scales with screen density.
            tip.setPadding(0, dp2px(48), 0, dp2px(48));
            gridHistory.addView(tip);
        }

        /**
         * Converts dp with the grid's display metrics and truncates toward zero, e.g. 48 dp at
         * density 2.0 gives 96 px.
         */
        private int dp2px(float dp) {
            return (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dp,
                    gridHistory.getContext().getResources().getDisplayMetrics()
            );
        }
    }

    /**
     * Non-static so each entry's click can read hotClickListener from the adapter.
     */
    private class HotListVH extends RecyclerView.ViewHolder {
        private final LinearLayout llHotList;

        HotListVH(@NonNull View itemView) {
            super(itemView);
            llHotList = itemView.findViewById(R.id.llHotList);
        }

        /**
         * Rebuilt from nothing on each bind, like the history grid; an empty or null list gets a
         * single centered tip row instead.
         */
        void bind(List<String> list) {
            llHotList.removeAllViews();
            if (list == null || list.isEmpty()) {
                TextView tip = new TextView(llHotList.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.gravity = Gravity.CENTER_HORIZONTAL;
                tip.setLayoutParams(params);
                tip.setText("暂无热搜");
                tip.setTextSize(16f);
                tip.setTextColor(Color.parseColor("#999999"));
                tip.setGravity(Gravity.CENTER);
                tip.setPadding(0, dp2px(48), 0, dp2px(48));
                llHotList.addView(tip);
                return;
            }

            // At most 10 entries are read, and blank ones are skipped without another entry taking
            // their place.
            int max = Math.min(list.size(), 10);
            for (int i = 0; i < max; i++) {
                String word = list.get(i);
                // 过滤空词条
                if (word == null || word.trim().isEmpty()) {
                    continue;
                }
                View child = LayoutInflater.from(llHotList.getContext())
                        .inflate(R.layout.item_search_hot, llHotList, false);
                TextView tvHot = child.findViewById(R.id.tvHot);
                ImageView ivHot = child.findViewById(R.id.ivHot);
                tvHot.setText(word);
                // Highlighting follows the list index, not the count of rows shown: if entry 0 is
                // blank it is skipped and no row gets the first-place style.
                if (i == 0) {
                    // 第一名红色 + 显示图标
                    tvHot.setTextColor(Color.parseColor("#FF4D4F"));
                    ivHot.setVisibility(View.VISIBLE);
                } else {
                    // 其它默认样式，图标透明占位
                    tvHot.setTextColor(Color.parseColor("#333333"));
                    ivHot.setVisibility(View.INVISIBLE);
                }
                child.setOnClickListener(v -> {
                    if (hotClickListener != null) hotClickListener.onHotClick(word);
                });
                llHotList.addView(child);
            }
        }

        /**
         * Same conversion as the history grid, using the hot list's context.
         */
        private int dp2px(float dp) {
            return (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dp,
                    llHotList.getContext().getResources().getDisplayMetrics()
            );
        }
    }

    // ------------------ 点击回调接口 ------------------

    /** 点击搜索历史标签的回调 */
    public interface OnHistoryClickListener {
        void onHistoryClick(String keyword);
    }

    /** 点击搜索历史标签上的“删除/关闭”按钮 */
    public interface OnHistoryDeleteClickListener {
        void onHistoryDeleteClick(String keyword);
    }

    /** 点击热搜条目的回调 */
    public interface OnHotClickListener {
        void onHotClick(String keyword);
    }

    /** 点击“清空历史”按钮的回调 */
    public interface OnClearHistoryListener {
        void onClearHistory();
    }
}
