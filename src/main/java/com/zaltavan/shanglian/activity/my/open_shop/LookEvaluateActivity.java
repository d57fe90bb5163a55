/*
 * Lists the buyer evaluations for one business order and lets the shop post a reply to each one.
 * initData reads business_order_id from the intent and asks EvaluatePresenter for the list. The
 * presenter answers through success, which builds EvaluateAdapter for a linear list, and each row
 * holds a five-column picture grid filled by PictureAdapter. Tapping a row's explain text opens
 * one shared input dialog whose confirm sends the reply through the presenter, and
 * evaluateExplainSuccess then shows a toast.
 */
package com.zaltavan.shanglian.activity.my.open_shop;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.fragment.dialog.CommodityClassifyAddAndExplainEvaluateDialogFragment;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.Evaluate;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.EvaluatePresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.EvaluateView;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.List;

public class LookEvaluateActivity extends BaseActivity<EvaluatePresenter> implements EvaluateView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_look_evaluate)
    RecyclerView mRvLookEvaluate;
    /**
     * Created on the first explain tap and reused for every row afterwards; only its confirm
     * listener is replaced on each tap.
     */
    private CommodityClassifyAddAndExplainEvaluateDialogFragment explainDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_evaluate;
    }

    @Override
    protected EvaluatePresenter createPresenter() {
        return new EvaluatePresenter(this);
    }

    @Override
    protected void initData() {
        // Null if the intent lacks the extra; the value is passed to the presenter unchanged.
        String business_order_id = getIntent().getStringExtra("business_order_id");
        // The list request goes out with the inherited token, inside the callback given to
        // isNetWorkConnected.
        isNetWorkConnected(() -> {
            mPresenter.evaluateList(token, business_order_id);
        });
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.look_evaluate_title);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * Each call builds a new adapter from the delivered list, so the previous rows are replaced
     * rather than appended to.
     */
    private void showEvaluateList(List<Evaluate.ListDataBean> data) {
        EvaluateAdapter adapter = new EvaluateAdapter(data);
        RecyclerViewUtils.init(mRvLookEvaluate, adapter, new LinearLayoutManager(this),
                new SpaceItemDecoration(0, DensityUtils.dip2px(8)));
    }

    private class EvaluateAdapter extends BaseQuickAdapter<Evaluate.ListDataBean, BaseViewHolder> {

        public EvaluateAdapter(@Nullable List<Evaluate.ListDataBean> data) {
            super(R.layout.look_evaluate_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Evaluate.ListDataBean item) {
            // Only the flag value "1" swaps the member name for a fixed anonymous label.
            // TextUtils.equals tolerates null, so a missing flag shows the name.
            if (TextUtils.equals(item.getGeval_isanonymous(), "1")) {
                helper.setText(R.id.tv_look_evaluate_name, "匿名");
            } else {
                helper.setText(R.id.tv_look_evaluate_name, item.getGeval_frommembername());
            }
            helper.setText(R.id.tv_look_evaluate_title, item.getGeval_goodsname());
            helper.setText(R.id.tv_look_evaluate_desc, item.getGeval_content());
            RecyclerView mRvLookEvaluateItem = helper.getView(R.id.rv_look_evaluate_item);
            List<String> photoList = item.getPictures();
            // setGone(id, true) shows the grid and setGone(id, false) hides it, so a null or empty
            // picture list collapses the grid.
            if (photoList == null || photoList.size() == 0) {
                helper.setGone(R.id.rv_look_evaluate_item, false);
            } else {
                helper.setGone(R.id.rv_look_evaluate_item, true);
            }
            // Runs even when the grid is hidden, so a recycled row gets a fresh adapter instead of
            // keeping the pictures of the row it showed before.
            initPictureList(mRvLookEvaluateItem, photoList);
            helper.setText(R.id.tv_look_evaluate_date, item.getGeval_addtime());
            // Every row shares the single explainDialog field, so only one reply dialog exists at
            // a time.
            helper.setOnClickListener(R.id.tv_look_evaluate_explain, view -> {
                if (explainDialog == null) {
                    explainDialog = CommodityClassifyAddAndExplainEvaluateDialogFragment
                            .newInstance(getString(R.string.look_evaluate_explain), getString(R.string.look_evaluate_explain_hint_text));
                    explainDialog.setMaxInputLength(1000000);
                }
                explainDialog.show(getSupportFragmentManager(), "ExplainEvaluateDialog");
                // The listener is set again on every tap, so confirming always replies to the row
                // that was tapped most recently.
                explainDialog.setOnDialogConfirmListener(content -> {
                    // Empty input only shows a toast and returns, leaving the dialog open for
                    // another try.
                    if (TextUtils.isEmpty(content)) {
                        toast(R.string.toast_explain_evaluate_content_empty);
                        return;
                    }
                    if (explainDialog != null) {
                        explainDialog.dismiss();
                    }
                    // The item's evaluation id and the typed text are sent together; the outcome
                    // comes back through evaluateExplainSuccess.
                    isNetWorkConnected(() -> mPresenter.evaluateExplain(token, item.getGeval_id(), content));
                });
            });
        }
    }

    private void initPictureList(RecyclerView mRvLookEvaluateItem, List<String> photoList) {
        PictureAdapter adapter = new PictureAdapter(photoList);
        // Five pictures per grid row, with a 5dp spacing value passed for both directions.
        RecyclerViewUtils.init(mRvLookEvaluateItem, adapter, new GridLayoutManager(this, 5),
                new SpaceItemDecoration(DensityUtils.dip2px(5), DensityUtils.dip2px(5)));
    }

    private class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PictureAdapter(@Nullable List<String> data) {
            super(R.layout.commodity_add_item_img_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView mIvCommodityAddImg = helper.getView(R.id.iv_commodity_add_img);
            GlideUtils.load(mContext, item, mIvCommodityAddImg);
        }
    }

    @Override
    public void success(List<Evaluate.ListDataBean> data) {
        // A null or empty result only shows a toast; the list already on screen is left as it is.
        if (data != null && data.size() > 0) {
            showEvaluateList(data);
            toast(R.string.toast_evaluate_success);
        } else {
            toast(R.string.toast_evaluate_empty);
        }
    }

    @Override
    public void evaluateExplainSuccess() {
        toast(R.string.toast_explain_evaluate_success);
    }
}
