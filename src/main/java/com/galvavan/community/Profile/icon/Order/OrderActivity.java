/*
 * Shows an order-history screen in which a TabLayout and a ViewPager2 are kept in sync, with each
 * page supplied by OrderPagerAdapter and labelled by position. The view lookups come after
 * super.onCreate, so they depend on the content view already being set by then.
 */
package com.galvavan.community.Profile.icon.Order;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.galvavan.community.Activity.BaseActivity;
import com.galvavan.community.Profile.icon.Order.Adapter.OrderPagerAdapter;
import com.galvavan.community.R;

public class OrderActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private OrderPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title TextView is looked up from the activity layout and then set, so the layout
        // must contain iv_title.
        TextView tv=findViewById(R.id.iv_title);
        tv.setText("订单查询");
        initView();
    }
    @Override
    public int layoutRes(){
        return R.layout.activity_order;
    }
    private void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        pagerAdapter = new OrderPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        // Each tab is named by its page index. Only positions 0 to 2 get a label, and any further
        // page would show a blank tab. attach() needs the ViewPager2 to already have an adapter,
        // which is why the adapter is set just above.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            switch (position) {
                case 0:
                    tab.setText("充值");
                    break;
                case 1:
                    tab.setText("会员");
                    break;
                case 2:
                    tab.setText("订阅");
                    break;
            }
        }).attach();
    }
}
