/*
 * Drives the VIP purchase, coin recharge, author subscription and order-history screens from the
 * profile tab, and checks each against the orders that OrderRoutes records. Each purchase test
 * follows the same path: the screen opens the pay-type dialog, payWithAlipay confirms it and
 * captures the pay-page intent, and only ties that intent to the single order of the matching
 * kind. The history tests seed OrderRoutes first and then read the rows through orderTab and row.
 * The last test stops and restarts StubServer around a page request, so the server is down only
 * between those two calls.
 */
package com.galvavan.community;

import static com.galvavan.community.ProfileTest.count;
import static com.galvavan.community.ProfileTest.layout;
import static com.galvavan.community.ProfileTest.open;
import static com.galvavan.community.ProfileTest.profileTab;
import static com.galvavan.community.ProfileTest.scrollToEnd;
import static com.galvavan.community.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galvavan.community.Profile.UserProfileActivity;
import com.galvavan.community.Profile.icon.Order.Fragment.RechargeOrderFragment;
import com.galvavan.community.Profile.icon.Order.Fragment.SubOrderFragment;
import com.galvavan.community.Profile.icon.Order.Fragment.VipOrderFragment;
import com.galvavan.community.Profile.icon.Order.OrderActivity;
import com.galvavan.community.Profile.icon.RechargeActivity;
import com.galvavan.community.Profile.icon.VipRechargeActivity;
import com.galvavan.community.Subscription.SubscriptionActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.Db;
import stub.OrderRoutes;
import stub.StubServer;

/** VIP, coin recharge, author subscription and the order history, against the billing stand-in. */
public class OrderTest extends AppTest {

    /** Picks Alipay in the pay-type dialog (WeChat is refused) and returns the opened pay page. */
    private static Intent payWithAlipay(Activity a) {
        // Takes the most recent dialog, so this must run right after the click that shows the
        // pay-type dialog; a later dialog would be picked up instead.
        Dialog pay = ShadowDialog.getLatestDialog();
        // Tapping WeChat first checks its refusal toast; the confirm tap that follows then goes
        // ahead with Alipay.
        pay.findViewById(R.id.layout_wxpay).performClick();
        waitForToast("当前暂不支持微信支付");
        pay.findViewById(R.id.btn_confirm).performClick();
        Intent view = waitForStart(a);
        // The pay page is opened as an ACTION_VIEW intent rather than as an in-app activity.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view;
    }

    /**
     * Asserts that exactly one order of this kind exists for the user and that the pay-page URI
     * ends in "/pay/" plus its order number, so the page that opened belongs to that stored order.
     */
    private static OrderRoutes.Order only(Db.User u, String kind, Intent payPage) {
        List<OrderRoutes.Order> orders = OrderRoutes.orders(u.id, kind);
        assertEquals(1, orders.size());
        OrderRoutes.Order o = orders.get(0);
        assertTrue(payPage.getDataString().endsWith("/pay/" + o.orderNo));
        return o;
    }

    /** The list of the order tab at position, once loaded. */
    private static RecyclerView orderTab(OrderActivity orders, int position, Class<? extends Fragment> type) {
        ((ViewPager2) orders.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        // A one-slot array because the lambda below can only write through an effectively final
        // reference.
        Fragment[] f = new Fragment[1];
        // ViewPager2 creates a tab's fragment after the page switch, so this polls until a
        // fragment of the wanted type exists and has a view; if several match, the last one seen
        // is kept.
        waitUntil("the order tab", () -> {
            for (Fragment x : orders.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(x) && x.getView() != null) f[0] = x;
            }
            return f[0] != null;
        });
        // A fragment whose view is null would fail here, which is why the wait above also requires
        // a view.
        return f[0].getView().findViewById(R.id.recycler_view);
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolls first so that a holder exists for the row; without that,
        // findViewHolderForAdapterPosition can return null and the itemView read throws.
        layout(rv).scrollToPosition(position);
        return layout(rv).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void buyVipStaysUnpaidThenTimesOutAndIsListed() {
        Db.User me = newUser("Vic");
        MainActivity main = profileTab(me);
        VipRechargeActivity vip = open(main, R.id.vip);
        click(vip, R.id.card_silver);
        // The silver card with the yearly option gives a final price of ¥162 and an original price
        // of ¥216; the order then stores "162" without the currency sign.
        vip.findViewById(R.id.rb_year).performClick();
        assertEquals("¥162", text(vip, R.id.tv_final_price));
        assertEquals("¥216", text(vip, R.id.tv_original_price));
        click(vip, R.id.btn_upgrade);
        OrderRoutes.Order o = only(me, OrderRoutes.VIP, payWithAlipay(vip));
        // Level 0 is the silver card picked above; the order tab later shows it with the 普通会员
        // label.
        assertEquals(0, o.level);
        assertEquals(12, o.months);
        assertEquals("162", o.amount);

        // A 60-second deadline: 60_000_000_000 ns. With a 200 ms sleep per round, the loop runs at
        // most about 300 rounds before the assertion fails.
        long end = System.nanoTime() + 60_000_000_000L;
        while (!"支付超时，请重试".equals(ShadowToast.getTextOfLatestToast())) {
            assertTrue("timed out waiting for the pay timeout", System.nanoTime() < end);
            // Each round passes once through waitUntil with a condition that is already true, then
            // sleeps.
            waitUntil("a poll", () -> true);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure instead of looping on.
                throw new AssertionError(e);
            }
        }
        // After the timeout toast, the stored order is still status 0, i.e. unpaid.
        assertEquals(0, o.status);

        // Tab 1 is the VIP tab; the other tests use 0 for recharge and 2 for subscriptions.
        RecyclerView rv = orderTab(open(main, R.id.order), 1, VipOrderFragment.class);
        waitUntil("the VIP order", () -> count(rv) == 1);
        assertEquals("未支付", ((TextView) row(rv, 0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("普通会员", ((TextView) row(rv, 0).findViewById(R.id.tv_level)).getText().toString());
    }

    @Test
    public void paidVipOrderShowsSuccess() {
        Db.User me = newUser("Val");
        VipRechargeActivity vip = open(profileTab(me), R.id.vip);
        // No card is chosen here, so the default selection gives level 1, unlike the level 0 of
        // the silver card above.
        click(vip, R.id.btn_upgrade);
        OrderRoutes.Order o = only(me, OrderRoutes.VIP, payWithAlipay(vip));
        assertEquals(1, o.level);
        // Marks the stored order as paid. The success toast can then come only from the screen
        // reading that status back.
        o.status = 1;
        waitForToast("充值成功");
    }

    @Test
    public void rechargeCoinsCreatesUnpaidOrder() {
        Db.User me = newUser("Ray");
        // The balance is set before the screen opens, so its first request already sees 120.
        OrderRoutes.balance(me.id)[0] = 120;
        MainActivity main = profileTab(me);
        RechargeActivity recharge = open(main, R.id.recharge);
        // The profile tab passes the signed-in user's id as profileId; the next test shows what
        // happens when it is absent.
        assertEquals(me.id, recharge.getIntent().getIntExtra("profileId", 0));
        waitUntil("the balance", () -> text(recharge, R.id.tv_coins).equals("120"));
        type(recharge, R.id.et_custom_amount, "30");
        click(recharge, R.id.btn_recharge);
        OrderRoutes.Order o = only(me, OrderRoutes.RECHARGE, payWithAlipay(recharge));
        assertEquals("30", o.amount);
        // One more pass while the screen polls; the order must still be unpaid afterwards.
        waitUntil("a status poll", () -> true);
        assertEquals(0, o.status);
        recharge.finish();

        // Tab 0 lists recharge orders; the row shows the amount as "+30" coins.
        RecyclerView rv = orderTab(open(main, R.id.order), 0, RechargeOrderFragment.class);
        waitUntil("the recharge order", () -> count(rv) == 1);
        assertEquals("+30 彩虹币", ((TextView) row(rv, 0).findViewById(R.id.tv_coin)).getText().toString());
        assertEquals("未支付", ((TextView) row(rv, 0).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void rechargeScreenStaysUpWhenTheBalanceIsRefused() {
        signIn(newUser("Bal"));
        // No profileId extra: the id 0 names no account, so the balance request is refused.
        RechargeActivity recharge = launch(RechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class));
        // The screen must stay open and keep its starting balance text of "0" once the refused
        // reply has been handled.
        settle();   // the balance reply and its callback
        assertEquals("0", text(recharge, R.id.tv_coins));
    }

    @Test
    public void subscribeToAuthorCreatesUnpaidOrder() {
        Db.User me = newUser("Sue");
        Db.User author = newUser("Art");
        signIn(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity.class)
                .putExtra("touid", author.id).putExtra("author_name", "Art")
                .putExtra("author_avatar", "").putExtra("profileId", me.id);
        SubscriptionActivity sub = launch(SubscriptionActivity.class, intent);
        assertEquals("Art", text(sub, R.id.tv_author_name));
        // ¥26.99 is the price shown before any plan card is tapped; the 12-month card changes it
        // to ¥89.99.
        assertEquals("¥26.99", text(sub, R.id.tv_total_price));
        click(sub, R.id.card_12month);
        assertEquals("¥89.99", text(sub, R.id.tv_total_price));
        click(sub, R.id.btn_subscribe);
        OrderRoutes.Order o = only(me, OrderRoutes.SUB, payWithAlipay(sub));
        // The order records the author from the touid extra as toUid.
        assertEquals(author.id, o.toUid);
        assertEquals(12, o.months);
        assertEquals("89.99", o.amount);
        assertEquals(0, o.status);
        sub.finish();
    }

    @Test
    public void orderHistoryListsPagesRefreshesAndOpensAuthors() throws Exception {
        Db.User me = newUser("Ola");
        Db.User author = newUser("Aut");
        // 25 orders: one full page of 20 plus 5 more, so a second page has to be requested.
        for (int i = 0; i < 25; i++) OrderRoutes.add(OrderRoutes.SUB, me.id, "9.99", "alipay").toUid = author.id;
        // The entry that orders returns first appears as row 0 below, with the subscribed status;
        // all the others stay unpaid.
        OrderRoutes.orders(me.id, OrderRoutes.SUB).get(0).status = 1;
        MainActivity main = profileTab(me);

        OrderActivity orders = open(main, R.id.order);
        RecyclerView rv = orderTab(orders, 2, SubOrderFragment.class);
        waitUntil("page 1", () -> count(rv) == 20);
        assertEquals("订阅中", ((TextView) row(rv, 0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("未支付", ((TextView) row(rv, 1).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("@Aut", ((TextView) row(rv, 0).findViewById(R.id.tv_user_name)).getText().toString());
        scrollToEnd(rv);
        // Scrolling to the end loads the remaining 5 rows, for 25 in all.
        waitUntil("page 2", () -> count(rv) == 25);

        OrderRoutes.add(OrderRoutes.SUB, me.id, "26.99", "alipay").toUid = author.id;
        // Pull-to-refresh resets the list to its first page of 20. The new 26.99 order must then
        // be row 0, so the wait checks both the count and that row's amount.
        pull(rv);
        waitUntil("the refreshed page", () -> count(rv) == 20
                && ((TextView) row(rv, 0).findViewById(R.id.tv_amount)).getText().toString().equals("¥26.99"));

        // The author block of a row opens UserProfileActivity with the order's toUid as userId.
        row(rv, 0).findViewById(R.id.layout_user).performClick();
        Intent user = waitForStart(orders);
        assertEquals(UserProfileActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(author.id, user.getIntExtra("userId", 0));
    }

    /** In each order tab, a next page that fails to load is asked for again on the next scroll. */
    @Test
    public void orderTabsLoadAFailedPageAgain() {
        Db.User me = newUser("Pag");
        Db.User author = newUser("Aup");
        for (int i = 0; i < 25; i++) {
            // Each kind gets 25 orders so every tab has a second page; coinCount, months and toUid
            // are the per-kind fields its rows read.
            OrderRoutes.add(OrderRoutes.RECHARGE, me.id, "30", "alipay").coinCount = "coin_30";
            OrderRoutes.add(OrderRoutes.VIP, me.id, "18", "alipay").months = 1;
            OrderRoutes.add(OrderRoutes.SUB, me.id, "9.99", "alipay").toUid = author.id;
        }
        OrderActivity orders = open(profileTab(me), R.id.order);
        // Tab index t matches list position t: recharge, VIP, subscription.
        List<Class<? extends Fragment>> tabs = List.of(RechargeOrderFragment.class, VipOrderFragment.class, SubOrderFragment.class);
        for (int t = 0; t < tabs.size(); t++) {
            RecyclerView rv = orderTab(orders, t, tabs.get(t));
            waitUntil("page 1", () -> count(rv) == 20);
            // The server is stopped after page 1 arrives, so only the page-2 request fails.
            StubServer.stop();
            scrollToEnd(rv);
            // Lets the failed request and its callback finish before the server comes back.
            settle();   // the failed page and its callback
            StubServer.start();
            // Scrolling back to the top first makes the next scrollToEnd a fresh move to the
            // bottom, which has to request page 2 again.
            layout(rv).scrollToPosition(0);
            scrollToEnd(rv);
            waitUntil("page 2 on the next scroll", () -> count(rv) == 25);
        }
    }
}
