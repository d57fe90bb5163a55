/*
 * Checks the member's coupon list. A helper logs in a seeded seller over HTTP, has them add a
 * coupon template, and has a fresh member receive it a given number of times. Each test then opens
 * CouponActivity and checks what it lists, where its use button leads, or how its paging fills.
 */
package com.zaltavan.shanglian.content;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.ShopAllCommodityListActivity;
import com.zaltavan.shanglian.activity.my.CouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    /** A seller's new coupon, of which the member takes the given number. */
    private static void receive(Member member, String title, int count) {
        Member seller = Member.login("13800000001");
        seller.post("Store/templateadd", "txt_template_title", title, "txt_template_enddate", "2099-12-31",
                "select_template_price", "10", "txt_template_total", "50", "eachlimit", "20", "txt_template_limit", "50");
        // Takes the first entry on page one of the seller's voucher list as the new coupon, so
        // this relies on the template just added heading that list.
        String id = seller.post("Store/store_voucher_list", "p", "1").getAsJsonObject("data")
                .getAsJsonArray("list_data").get(0).getAsJsonObject().get("voucher_t_id").getAsString();
        // Each call posts one receive request; Member.post throws an AssertionError on any reply
        // whose ret_code is not 1, so a refused receive fails the test right here.
        for (int i = 0; i < count; i++) {
            member.post("ApiShop/receive_coupons", "vid", id);
        }
    }

    @Test
    public void receivedCouponShowsAsUnused() {
        TestServer.get();
        Member me = Member.register(null);
        receive(me, "老王满50减10", 1);
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
        TestServer.waitUntil(() -> Views.shows(screen, "老王满50减10"));
        Views.tap(screen, R.id.tv_un_use_right_now);
        // The use-now button must open the commodity list with the shop_id extra "1".
        assertEquals("1", Views.started(screen, ShopAllCommodityListActivity.class).getStringExtra("shop_id"));
    }

    @Test
    public void loadingMoreAddsTheLastPage() {
        TestServer.get();
        Member me = Member.register(null);
        // Eleven receives against a first page of ten rows leave exactly one row for the second
        // page: 10 after the first load, then 11 after load-more.
        receive(me, "十一张券", 11);
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_coupon);
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) screen.findViewById(R.id.srl_coupon)).autoLoadMore();
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 11);
    }
}
