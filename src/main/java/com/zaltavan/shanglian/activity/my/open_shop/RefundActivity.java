/*
 * Loads the refund request of one order and lets the seller answer it. initData asks the presenter
 * for the refund detail. success fills the amount, reason, return shipment, photos and seller
 * message, and shows the agree and disagree bar when button_display is 1. Agreeing goes through a
 * confirmation dialog, refusing needs a non-empty message, and both send handleRefund with a
 * seller state and the typed message. A null result in success then shows a toast, sets RESULT_OK
 * and closes the page.
 */
package com.zaltavan.shanglian.activity.my.open_shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.fragment.dialog.ShopDecorationDeleteDialogFragment;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.Refund;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.RefundPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.RefundView;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.List;

/**
 * 确认退款: the seller reads the buyer's refund request of the order sent as "business_order_id"
 * and agrees or refuses it. A handled request answers RESULT_OK so the order list reloads.
 */
public class RefundActivity extends BaseActivity<RefundPresenter> implements RefundView {

    /** seller_state values of Store/refund_edit. */
    private static final Integer STATE_AGREE = 2;
    private static final Integer STATE_DISAGREE = 3;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_refund_amount)
    TextView mTvRefundAmount;
    @BindView(R.id.tv_refund_reason)
    TextView mTvRefundReason;
    @BindView(R.id.tv_refund_express)
    TextView mTvRefundExpress;
    @BindView(R.id.ll_refund_pic)
    LinearLayout mLlRefundPic;
    @BindView(R.id.rv_refund_pic)
    RecyclerView mRvRefundPic;
    @BindView(R.id.tv_refund_seller_message)
    TextView mTvRefundSellerMessage;
    @BindView(R.id.ll_refund_handle)
    LinearLayout mLlRefundHandle;
    @BindView(R.id.et_refund_message)
    EditText mEtRefundMessage;

    /**
     * Order id from the business_order_id extra, used both to load the detail and to send the
     * answer.
     */
    private String orderId;
    /**
     * Created on the first agree tap and reused after that; its confirm listener is set again on
     * every tap.
     */
    private ShopDecorationDeleteDialogFragment agreeDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected RefundPresenter createPresenter() {
        return new RefundPresenter(this);
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.refund_title);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("business_order_id");
        isNetWorkConnected(() -> mPresenter.refundDetail(mToken, orderId));
    }

    @Override
    public void success(Refund refund) {
        // The handling request reports null: the refund is done.
        if (refund == null) {
            toast(R.string.toast_refund_handle_success);
            setResult(RESULT_OK);
            finish();
            return;
        }
        // The amount is shown as sent, so an empty amount shows only the currency sign after the
        // label.
        mTvRefundAmount.setText(getString(R.string.refund_amount) + "¥" + textOf(refund.getRefund_amount()));
        mTvRefundReason.setText(getString(R.string.refund_reason) + textOf(refund.getReason_info()));
        // The return shipment line appears only when a tracking code exists; a null courier name
        // becomes blank.
        if (TextUtils.isEmpty(refund.getRefund_express_code())) {
            mTvRefundExpress.setVisibility(View.GONE);
        } else {
            mTvRefundExpress.setVisibility(View.VISIBLE);
            mTvRefundExpress.setText(getString(R.string.refund_express) + textOf(refund.getRefund_express_name()) + " " + refund.getRefund_express_code());
        }
        List<String> pics = refund.getRefund_pic();
        if (pics == null || pics.isEmpty()) {
            mLlRefundPic.setVisibility(View.GONE);
        } else {
            mLlRefundPic.setVisibility(View.VISIBLE);
            // Photos fill a three-column grid, with 8 dp converted to pixels for the spacing.
            RecyclerViewUtils.init(mRvRefundPic, new PicAdapter(pics), new GridLayoutManager(this, 3),
                    new SpaceItemDecoration(DensityUtils.dip2px(8), DensityUtils.dip2px(8)));
        }
        if (TextUtils.isEmpty(refund.getSeller_message())) {
            mTvRefundSellerMessage.setVisibility(View.GONE);
        } else {
            mTvRefundSellerMessage.setVisibility(View.VISIBLE);
            mTvRefundSellerMessage.setText(getString(R.string.refund_seller_message) + refund.getSeller_message());
        }
        // button_display 1: the request still waits for the seller.
        mLlRefundHandle.setVisibility(refund.getButton_display() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps null to an empty string so string concatenation never prints the word null.
     */
    private static String textOf(String s) {
        return s == null ? "" : s;
    }

    @OnClick({R.id.iv_back, R.id.tv_refund_agree, R.id.tv_refund_disagree})
    public void onViewClicked(View view) {
        // Read once per tap; only the disagree branch uses this copy.
        String message = mEtRefundMessage.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_refund_agree:
                if (agreeDialog == null) {
                    agreeDialog = ShopDecorationDeleteDialogFragment.newInstance(getString(R.string.refund_agree_dialog_title),
                            getString(R.string.refund_agree_dialog_content));
                }
                // The message is read again on confirm, so later edits are sent.
                agreeDialog.setOnDialogConfirmListener(() -> isNetWorkConnected(() -> mPresenter.handleRefund(mToken, orderId,
                        STATE_AGREE, mEtRefundMessage.getText().toString().trim())));
                agreeDialog.show(getSupportFragmentManager(), "RefundAgreeDialog");
                break;
            case R.id.tv_refund_disagree:
                // A refusal needs a reason for the buyer.
                if (TextUtils.isEmpty(message)) {
                    // The toast replaces the request, so no call is made with an empty message.
                    toast(R.string.toast_refund_disagree_message_empty);
                    break;
                }
                // Sends the message read at tap time with STATE_DISAGREE; no confirmation dialog
                // is shown for a refusal.
                isNetWorkConnected(() -> mPresenter.handleRefund(mToken, orderId, STATE_DISAGREE, message));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still attached when the activity is destroyed is dismissed, and the reference
        // is dropped either way.
        if (agreeDialog != null && agreeDialog.isAdded()) {
            agreeDialog.dismiss();
        }
        agreeDialog = null;
    }

    /**
     * Each item string is handed to GlideUtils.load together with the activity and the row's image
     * view.
     */
    private class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        PicAdapter(@Nullable List<String> data) {
            super(R.layout.refund_pic_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView image = helper.getView(R.id.iv_refund_pic_item);
            GlideUtils.load(RefundActivity.this, item, image);
        }
    }
}
