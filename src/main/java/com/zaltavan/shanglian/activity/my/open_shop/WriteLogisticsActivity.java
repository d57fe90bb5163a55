/*
 * Lets the seller record the shipment of one order. initData requests the courier list, and
 * success copies it into parallel name and id lists. A tap on the company row opens a picker over
 * the names; the picker is built once and refreshed by later list results. Picking a name stores
 * the matching id. confirm checks that a courier and a tracking number are set before sending
 * writeLogistics, and writeLogisticsSuccess then returns RESULT_OK and closes the page.
 */
package com.zaltavan.shanglian.activity.my.open_shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.WriteLogistics;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.WriteLogisticsPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.WriteLogisticsView;
import com.zaltavan.shanglian.utils.PickerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写物流: the seller ships the order sent as "business_order_id" with a courier, a tracking
 * number and a remark. A shipped order answers RESULT_OK so the order list reloads.
 */
public class WriteLogisticsActivity extends BaseActivity<WriteLogisticsPresenter> implements WriteLogisticsView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_write_logistics_company)
    TextView mTvWriteLogisticsCompany;
    @BindView(R.id.et_write_logistics_number)
    EditText mEtWriteLogisticsNumber;
    @BindView(R.id.et_write_logistics_remark)
    EditText mEtWriteLogisticsRemark;

    /**
     * Order id from the business_order_id extra, sent with the shipment.
     */
    private String orderId;
    /**
     * Built on the first company tap with companyNames itself as its items.
     */
    private OptionPicker optionPicker;
    /**
     * Parallel lists: a courier's name and id share an index, which is the picker position.
     */
    private List<String> companyNames = new ArrayList<>();
    private List<Integer> companyIds = new ArrayList<>();
    /**
     * Stays null until a courier is picked, which blocks confirm.
     */
    private Integer selectedCompanyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_logistics;
    }

    @Override
    protected WriteLogisticsPresenter createPresenter() {
        return new WriteLogisticsPresenter(this);
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.write_logistics_title);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("business_order_id");
        isNetWorkConnected(() -> mPresenter.expressCompany(mToken));
    }

    @Override
    public void success(List<WriteLogistics> companies) {
        // Both lists are cleared before refilling, so a repeated result replaces the old entries
        // rather than appending to them; a null result leaves them empty.
        companyNames.clear();
        companyIds.clear();
        if (companies != null) {
            for (WriteLogistics company : companies) {
                companyNames.add(company.getE_name());
                // Name and id are added in the same step, keeping index i of both lists on the
                // same courier.
                companyIds.add(company.getId());
            }
        }
        // A picker built earlier shows the new list.
        if (optionPicker != null) {
            optionPicker.setItems(companyNames);
        }
    }

    @Override
    public void writeLogisticsSuccess() {
        toast(R.string.toast_write_logistics_success);
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.iv_back, R.id.rl_write_logistics_company, R.id.tv_write_logistics_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_write_logistics_company:
                hideSoftKeyboard();
                // An empty list means the couriers have not arrived or none were returned, so only
                // a toast is shown.
                if (companyNames.isEmpty()) {
                    toast(R.string.toast_write_logistics_company_loading);
                    break;
                }
                if (optionPicker == null) {
                    optionPicker = new OptionPicker(this, companyNames);
                    PickerUtils.setTextColor(optionPicker);
                    optionPicker.setTitleText(getString(R.string.write_logistics_picker_title));
                    optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(int position, String name) {
                            mTvWriteLogisticsCompany.setText(name);
                            // The picked position indexes the id list, e.g. position 2 gives
                            // companyIds.get(2), the courier whose name sits at index 2.
                            selectedCompanyId = companyIds.get(position);
                        }
                    });
                }
                optionPicker.show();
                break;
            case R.id.tv_write_logistics_confirm:
                if (selectedCompanyId == null) {
                    toast(R.string.toast_write_logistics_company_empty);
                    break;
                }
                // The tracking number is trimmed, so input of only spaces counts as empty.
                String number = mEtWriteLogisticsNumber.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    toast(R.string.toast_write_logistics_number_empty);
                    break;
                }
                // The remark is optional and may be sent as an empty string.
                String remark = mEtWriteLogisticsRemark.getText().toString().trim();
                // selectedCompanyId is read from the field when the request runs; the number and
                // remark are the values read on this tap.
                isNetWorkConnected(() -> mPresenter.writeLogistics(mToken, orderId, number, selectedCompanyId, remark));
                break;
            default:
                break;
        }
    }
}
