/*
 * Base activity that gives subclasses one RecyclerView, found in onCreate and given a layout
 * manager from an overridable factory. Subclasses that replace layoutRes must keep a view with id
 * recycler_view, because onCreate looks it up and uses it at once.
 */
package com.galvavan.community.Activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavan.community.R;

public abstract class BaseRecycleActivity extends BaseActivity {

    protected RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recyclerView = findViewById(R.id.recycler_view);

        // createLayoutManager is called only here, once per onCreate, so overriding it changes how
        // the whole list is laid out.
        recyclerView.setLayoutManager(createLayoutManager());
    }

    @Override
    public int layoutRes() {
        return R.layout.activity_base_recycle;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        // LinearLayoutManager built from just a context lays rows out as a vertical list.
        return new LinearLayoutManager(this);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        // recyclerView is assigned in onCreate, so this works only after onCreate has run.
        recyclerView.setAdapter(adapter);
    }
}
