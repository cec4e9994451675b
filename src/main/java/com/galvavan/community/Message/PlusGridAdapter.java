/*
 * Adapts a list of PlusItem to a grid, showing each item's icon and label in an item_plus_grid
 * cell and reusing recycled cells. Every cell gets the pixel row height passed to the constructor.
 */
package com.galvavan.community.Message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvavan.community.R;

import java.util.List;

public class PlusGridAdapter extends BaseAdapter {

    private final List<PlusItem> list;
    private final int rowHeightPx;

    public PlusGridAdapter(List<PlusItem> list, int rowHeightPx) {
        this.list = list;
        this.rowHeightPx = rowHeightPx;
    }

    @Override public int getCount() { return list.size(); }
    @Override public PlusItem getItem(int i) { return list.get(i); }
    @Override public long getItemId(int i) { return i; }

    @Override
    public View getView(int i, View v, ViewGroup parent) {
        if (v == null) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_plus_grid, parent, false);
        }
        // 固定行高
        v.getLayoutParams().height = rowHeightPx;

        PlusItem item = list.get(i);
        ((ImageView) v.findViewById(R.id.iv_icon)).setImageResource(item.icon);
        ((TextView) v.findViewById(R.id.tv_name)).setText(item.name);
        return v;
    }
}
