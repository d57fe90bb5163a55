/*
 * Exercises the wallet against the test server: a recharge through the app, withdrawals to Alipay
 * and to a first bank card, the withdraw screen's refusals, and the transaction detail list.
 * Balances are checked on screen and in the server's member records. Payments are completed by
 * marking server records paid, not through a payment provider. Each test starts from a fresh
 * Member.register, and withBalance adds a paid recharge over HTTP.
 */
package com.zaltavan.shanglian.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.my.AddBankCardActivity;
import com.zaltavan.shanglian.activity.my.MyWalletActivity;
import com.zaltavan.shanglian.activity.my.RechargeActivity;
import com.zaltavan.shanglian.activity.my.TransactionDetailActivity;
import com.zaltavan.shanglian.activity.my.WithdrawActivity;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Finds the member's record by mobile; get() throws NoSuchElementException if no record
     * matches.
     */
    private static Map<String, Object> member(ShopServer server, String mobile) {
        return server.records("member").stream().filter(m -> mobile.equals(m.get("member_mobile"))).findFirst().get();
    }

    @Test
    public void rechargeThenWithdrawToAlipay() {
        ShopServer server = TestServer.get();
        Member me = Member.register(null);
        // The controller is kept so the wallet can be paused and resumed later to reload its
        // balance.
        ActivityController<MyWalletActivity> wallet = Robolectric.buildActivity(MyWalletActivity.class).setup();
        TextView balance = wallet.get().findViewById(R.id.tv_my_wallet_money);
        // A freshly registered member's balance must read 0.00.
        TestServer.waitUntil(() -> "0.00".equals(balance.getText().toString()));

        Views.tap(wallet.get(), R.id.tv_my_wallet_recharge);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class,
                Views.started(wallet.get(), RechargeActivity.class)).setup().get();
        ((EditText) recharge.findViewById(R.id.et_charge_money)).setText("100");
        // Alipay is picked as the pay method before the pay button is tapped.
        Views.tap(recharge, R.id.rl_charge_zhi_fu_bao);
        Views.tap(recharge, R.id.btn_recharge_confirm_pay);
        Object myId = member(server, me.mobile).get("member_id");
        // Waits for the app's recharge request to create a record; filtering by member_id ignores
        // recharges by other members.
        TestServer.waitUntil(() -> server.records("recharge").stream().anyMatch(r -> myId.equals(r.get("member_id"))));
        Map<String, Object> order = server.records("recharge").stream().filter(r -> myId.equals(r.get("member_id"))).findFirst().get();
        // The typed 100 must be stored with two decimals, as 100.00.
        assertEquals("100.00", order.get("pdr_amount"));
        server.markPaid("recharge", String.valueOf(order.get("id")));

        // Pausing and resuming the wallet makes it fetch the balance again, which is now 100.00
        // because the recharge was marked paid.
        wallet.pause().resume();
        TestServer.waitUntil(() -> "100.00".equals(balance.getText().toString()));
        Views.tap(wallet.get(), R.id.tv_my_wallet_withdraw);
        // This row is selected before confirming and leads to the Alipay withdrawal;
        // firstBankWithdrawalBindsACard confirms without it and gets the bank-card path.
        Views.tap(popup(R.id.dl_account_rl));
        Views.tap(popup(R.id.tv_commodity_detail_popup_pay_confirm));
        Intent toWithdraw = Views.started(wallet.get(), WithdrawActivity.class);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, toWithdraw).setup().get();
        ((EditText) withdraw.findViewById(R.id.et_with_draw_account)).setText("me@alipay.example");
        ((EditText) withdraw.findViewById(R.id.et_with_draw_money)).setText("30");
        ((EditText) withdraw.findViewById(R.id.vcv_with_draw_code)).setText("123456");
        Views.tap(withdraw, R.id.btn_with_draw_commit);
        // The withdraw screen finishes once the server accepts the request.
        TestServer.waitUntil(withdraw::isFinishing);

        // 100.00 minus the 30 withdrawn leaves 70.00 on the server.
        assertEquals("70.00", member(server, me.mobile).get("predepoit"));
        // The result is delivered by hand because Robolectric does not pass results between
        // activities built separately; the balance is then checked without waiting.
        shadowOf(wallet.get()).receiveResult(toWithdraw, Activity.RESULT_OK, shadowOf(withdraw).getResultIntent());
        assertEquals("70.00", balance.getText().toString());
    }

    private static android.view.View popup(int id) {
        // Reads the content of the most recent PopupWindow, so the tap just before must be the one
        // that opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** A member with money in the wallet, recharged and paid over the server. */
    private static Member withBalance(ShopServer server, String amount) {
        Member me = Member.register(null);
        // Creates a recharge order over HTTP for the given amount.
        me.post("Predeposit/recharge_add", "pdr_amount", amount, "pay_type", "alipay", "recharge_type", "0");
        Object myId = member(server, me.mobile).get("member_id");
        // findFirst relies on a fresh member having only this one recharge.
        Map<String, Object> order = server.records("recharge").stream().filter(r -> myId.equals(r.get("member_id"))).findFirst().get();
        server.markPaid("recharge", String.valueOf(order.get("id")));
        return me;
    }

    /** The withdraw screen as the wallet opens it for Alipay. */
    private static WithdrawActivity withdrawToAlipay(String balance) {
        // withdraw_money carries the balance the screen checks amounts against;
        // withdrawRefusalsThenRetry relies on 60 exceeding 50.00.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class)
                .putExtra("withdraw_money", balance).putExtra("withdraw_type", 0).putExtra("withdraw_to_account", true);
        return Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
    }

    private static void fill(WithdrawActivity screen, String account, String amount, String password) {
        // A null account leaves the account field untouched, for the bank path where the card
        // needs no typed account.
        if (account != null) {
            ((EditText) screen.findViewById(R.id.et_with_draw_account)).setText(account);
        }
        ((EditText) screen.findViewById(R.id.et_with_draw_money)).setText(amount);
        ((EditText) screen.findViewById(R.id.vcv_with_draw_code)).setText(password);
        Views.tap(screen, R.id.btn_with_draw_commit);
    }

    @Test
    public void withdrawRefusalsThenRetry() {
        ShopServer server = TestServer.get();
        Member me = withBalance(server, "50");
        WithdrawActivity screen = withdrawToAlipay("50.00");
        // An empty account is checked at once without waiting, so the refusal toast appears before
        // any request could answer.
        fill(screen, "", "10", "123456");
        assertEquals("请先输入支付宝账号", ShadowToast.getTextOfLatestToast());
        // 60 against a 50.00 balance is refused the same way, straight away.
        fill(screen, "me@alipay.example", "60", "123456");
        assertEquals("提现金额超过可提现余额", ShadowToast.getTextOfLatestToast());
        // A wrong pay password is only rejected by the server, hence the wait, and the balance
        // must stay 50.00.
        fill(screen, "me@alipay.example", "10", "654321");
        TestServer.waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("50.00", member(server, me.mobile).get("predepoit"));

        // With the password that register set, the withdrawal goes through and leaves 50.00 minus
        // 10, that is 40.00.
        fill(screen, "me@alipay.example", "10", "123456");
        TestServer.waitUntil(screen::isFinishing);
        assertEquals("40.00", member(server, me.mobile).get("predepoit"));
    }

    @Test
    public void firstBankWithdrawalBindsACard() {
        ShopServer server = TestServer.get();
        Member me = withBalance(server, "50");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TestServer.waitUntil(() -> Views.shows(wallet, "50.00"));
        Views.tap(wallet, R.id.tv_my_wallet_withdraw);
        // Confirming without the Alipay row takes the bank-card path.
        Views.tap(popup(R.id.tv_commodity_detail_popup_pay_confirm));
        WithdrawActivity noCard = Robolectric.buildActivity(WithdrawActivity.class,
                Views.started(wallet, WithdrawActivity.class)).setup().get();
        // With no card bound, the withdraw screen finishes by itself and starts
        // AddBankCardActivity.
        TestServer.waitUntil(noCard::isFinishing);

        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class,
                Views.started(noCard, AddBankCardActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.et_add_bank_card_name)).setText("周周");
        ((EditText) add.findViewById(R.id.et_add_bank_card_mobile)).setText(me.mobile);
        ((EditText) add.findViewById(R.id.et_add_bank_card_no)).setText("6222020000000001");
        ((EditText) add.findViewById(R.id.et_add_bank_card)).setText("工商银行");
        Views.tap(add, R.id.btn_add_bank_card_add);
        TestServer.waitUntil(add::isFinishing);

        // After the card is added, the add screen opens the withdraw screen again, which must show
        // the card number and the 50.00 balance.
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                Views.started(add, WithdrawActivity.class)).setup().get();
        TestServer.waitUntil(() -> Views.shows(withdraw, "6222020000000001") && Views.shows(withdraw, "50.00"));
        // A null account skips the account field, because the bound card is used.
        fill(withdraw, null, "20", "123456");
        TestServer.waitUntil(withdraw::isFinishing);
        // 50.00 minus the 20 withdrawn leaves 30.00.
        assertEquals("30.00", member(server, me.mobile).get("predepoit"));
    }

    @Test
    public void walletDetailListsMoneyInAndOut() {
        ShopServer server = TestServer.get();
        Member me = withBalance(server, "50");
        // A withdrawal request sent over HTTP, so the detail list holds one entry for money in and
        // one for money out.
        me.post("Predeposit/pd_cash_add", "pdc_amount", "20", "member_paypwd", "123456", "type", "1", "target", "alipay", "account_number", "a@b.example");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        Views.tap(wallet, R.id.tv_my_wallet_detail);
        TransactionDetailActivity detail = Robolectric.buildActivity(TransactionDetailActivity.class,
                Views.started(wallet, TransactionDetailActivity.class)).setup().get();
        TestServer.waitUntil(() -> Views.shows(detail, "充值") && Views.shows(detail, "+50.00") && Views.shows(detail, "-20.00"));
        // The money-in amount must carry a single plus sign, never two.
        assertFalse(Views.shows(detail, "++"));
    }
}
