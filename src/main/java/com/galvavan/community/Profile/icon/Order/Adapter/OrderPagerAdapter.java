/*
 * Supplies a ViewPager2 with three order-history pages: recharge at position 0, VIP at 1 and
 * subscription at 2. Each page is a new fragment built by that fragment's newInstance factory.
 */
package com.galvavan.community.Profile.icon.Order.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.galvavan.community.Profile.icon.Order.Fragment.RechargeOrderFragment;
import com.galvavan.community.Profile.icon.Order.Fragment.SubOrderFragment;
import com.galvavan.community.Profile.icon.Order.Fragment.VipOrderFragment;

public class OrderPagerAdapter extends FragmentStateAdapter {

    public OrderPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // FragmentStateAdapter only asks for positions below getItemCount, so these cases and the
        // count of 3 must change together. Any other position gets the recharge page.
        switch (position) {
            case 0:
                return RechargeOrderFragment.newInstance();
            case 1:
                return VipOrderFragment.newInstance();
            case 2:
                return SubOrderFragment.newInstance();
            default:
                return RechargeOrderFragment.newInstance();
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
