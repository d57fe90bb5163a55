/*
 * Collects return-shipment details for an order: a courier chosen from a list fetched at start-up,
 * and a typed tracking number. initData fills two lists, names and ids, in the same order, so the
 * picker's index into the names selects the matching id. Confirm checks both inputs and asks
 * through a dialog. It then sends orderBack with the token, the order_id from the Intent, the
 * tracking number and the picked id. On success it shows a toast, returns RESULT_OK and closes.
 */
package com.zaltavan.shanglian.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.fragment.dialog.ShopDecorationDeleteDialogFragment;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.WriteLogistics;
import com.zaltavan.shanglian.utils.PickerUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderBack2Activity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_name)
    EditText mTvName;
    @BindView(R.id.et_no)
    EditText mEtNo;

    private OptionPicker optionPicker;
    /**
     * companyNames and companyIds are index-aligned: entry i of each comes from the same
     * WriteLogistics.
     */
    private List<String> companyNames = new ArrayList<>();
    private List<Integer> companyIds = new ArrayList<>();
    /**
     * Stays null until the picker reports a choice, and is sent as it stands.
     */
    private Integer selectedCompanyId = null;
    private String selectedCompanyName = null;
    private ShopDecorationDeleteDialogFragment confirmDialog;
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_back2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("order_id");
        // RxHelper's loading flag is set to false before the company request. A null result leaves
        // both lists empty.
        RxHelper.setIsShowLoading(false);
        RxHelper.handleObservable(APIRetrofit.getApiWithSign().expressCompany(mToken),
                (List<WriteLogistics> result) -> {
                    if (result != null) {
                        for (WriteLogistics logistics : result) {
                            companyNames.add(logistics.getE_name());
                            companyIds.add(Integer.valueOf(logistics.getId()));
                        }
                    }
                }, "");
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.order_back_title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog fragment is dismissed and the reference released when the activity is
        // destroyed.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_write_logistics_company, R.id.tv_name, R.id.tv_order_back_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_write_logistics_company:
            case R.id.tv_name:
                hideSoftKeyboard();
                // The picker is created on first open with the companyNames list and reused
                // afterwards, together with its listener.
                if (optionPicker == null) {
                    optionPicker = new OptionPicker(this, companyNames);
                    PickerUtils.setTextColor(optionPicker);
                    optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(int position, String name) {
                            mTvName.setText(name);
                            // position indexes companyIds, which holds the id for the same name.
                            selectedCompanyId = companyIds.get(position);
                        }
                    });
                    optionPicker.setTitleText("选择快递名称");
                }
                optionPicker.show();
                break;
            case R.id.tv_order_back_confirm:
                // Validation reads only the field's text, not selectedCompanyId.
                String company = mTvName.getText().toString().trim();
                if (TextUtils.isEmpty(company)) {
                    toast("请先选择快递名称");
                    break;
                }
                String trackingNo = mEtNo.getText().toString().trim();
                if (TextUtils.isEmpty(trackingNo)) {
                    toast("请先填写快递单号");
                    break;
                }
                // The dialog is built once and shown on every click; the confirm listener is set
                // each time, so it sends this click's tracking number.
                if (confirmDialog == null) {
                    confirmDialog = ShopDecorationDeleteDialogFragment.newInstance(getString(R.string.publish_total_order_back_title),
                            getString(R.string.publish_total_order_back_content));
                }
                confirmDialog.show(getSupportFragmentManager(), "OrderBackDialog");
                confirmDialog.setOnDialogConfirmListener(() -> isNetWorkConnected(() -> RxHelper.handleObservable(
                        APIRetrofit.getApiWithSign().orderBack(mToken, orderId, trackingNo, selectedCompanyId),
                        result -> {
                            toast(R.string.toast_order_back);
                            setResult(RESULT_OK);
                            finish();
                        }, getString(R.string.load_order_back))));
                break;
            default:
                break;
        }
    }
}
