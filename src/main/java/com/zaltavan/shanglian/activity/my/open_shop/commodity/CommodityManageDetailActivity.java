/*
 * Loads one goods item by its common id, shows its image, price, stock, classes and two flags, and
 * sends single-field edits back through the presenter. initData starts two requests: the detail,
 * which fills goodsInfo and the views, and the shop's class list, which the class picker needs.
 * Each edit (class in or out, new, recommend) calls commodityDetailOperation. Its success marks
 * changed and reloads the detail, so the views show the server's state rather than the tap. The
 * editor screen is started for a result, and a RESULT_OK from it also counts as a change.
 */
package com.zaltavan.shanglian.activity.my.open_shop.commodity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.suke.widget.SwitchButton;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityClassify;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityEditDetail;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityManage;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.CommodityManagePresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.CommodityManageView;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.PickerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品管理详情 of the goods sent as "commodity_id" (goods_commonid): shows the goods, moves it
 * between the shop's classes, sets the new and recommend flags, and opens the editor. Any change
 * answers RESULT_OK so the list reloads.
 */
public class CommodityManageDetailActivity extends BaseActivity<CommodityManagePresenter> implements CommodityManageView {

    /** type values of Store/ajax_edit_goods: 4 takes the classes off, the others put them on. */
    private static final Integer TYPE_CLASSIFY_ADD = 1;
    private static final Integer TYPE_NEW = 2;
    private static final Integer TYPE_COMMEND = 3;
    private static final Integer TYPE_CLASSIFY_REMOVE = 4;
    /**
     * Request code for the editor, which is started from the title bar's right text.
     */
    private static final int REQUEST_EDIT = 1;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.iv_commodity_manage_detail_img)
    ImageView mIvCommodityManageDetailImg;
    @BindView(R.id.tv_commodity_manage_detail_name)
    TextView mTvCommodityManageDetailName;
    @BindView(R.id.tv_commodity_manage_detail_price)
    TextView mTvCommodityManageDetailPrice;
    @BindView(R.id.tv_commodity_manage_detail_storage)
    TextView mTvCommodityManageDetailStorage;
    @BindView(R.id.tv_commodity_manage_detail_classify)
    TextView mTvCommodityManageDetailClassify;
    @BindView(R.id.sb_commodity_manage_detail_new)
    SwitchButton mSbCommodityManageDetailNew;
    @BindView(R.id.sb_commodity_manage_detail_commend)
    SwitchButton mSbCommodityManageDetailCommend;

    /**
     * Common id taken from the intent and sent with every request on this screen.
     */
    private String commonId;
    private CommodityEditDetail.GoodsInfoBean goodsInfo;
    private List<CommodityClassify> classifyList;
    /**
     * Set by any successful edit or editor result; finish turns it into RESULT_OK.
     */
    private boolean changed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_manage_detail;
    }

    @Override
    protected CommodityManagePresenter createPresenter() {
        return new CommodityManagePresenter(this);
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.commodity_manage_detail_title);
        mTvRightText.setText(R.string.commodity_manage_detail_edit);
    }

    @Override
    protected void initData() {
        commonId = getIntent().getStringExtra("commodity_id");
        // The switches follow the server; a tap on their row sends the change.
        mSbCommodityManageDetailNew.setEnabled(false);
        mSbCommodityManageDetailCommend.setEnabled(false);
        loadDetail();
        // The class list loads once here and is not refreshed after edits; only the detail
        // reloads.
        isNetWorkConnected(() -> mPresenter.commodityClassify(mToken, false));
    }

    private void loadDetail() {
        isNetWorkConnected(() -> mPresenter.commodityEditDetail(mToken, commonId));
    }

    @Override
    public void commodityEditDetail(CommodityEditDetail detail) {
        goodsInfo = detail == null ? null : detail.getGoods_info();
        // A missing detail leaves the views as they were. With goodsInfo now null, the new and
        // recommend rows ignore taps and the class picker ticks nothing.
        if (goodsInfo == null) {
            return;
        }
        GlideUtils.load(this, goodsInfo.getGoods_image(), mIvCommodityManageDetailImg);
        mTvCommodityManageDetailName.setText(goodsInfo.getGoods_name());
        mTvCommodityManageDetailPrice.setText(getString(R.string.commodity_manage_detail_price) + "¥" + textOf(goodsInfo.getGoods_price()));
        mTvCommodityManageDetailStorage.setText(getString(R.string.commodity_manage_detail_storage) + textOf(goodsInfo.getGoods_storage()));
        String classNames = goodsInfo.getGoods_stcids_name();
        // A null or empty class name string shows the "none" text instead.
        mTvCommodityManageDetailClassify.setText(TextUtils.isEmpty(classNames) ? getString(R.string.commodity_manage_detail_classify_none) : classNames);
        // Only the string "1" counts as on; null or any other value shows the switch off.
        showSwitch(mSbCommodityManageDetailNew, TextUtils.equals("1", goodsInfo.getIs_new()));
        showSwitch(mSbCommodityManageDetailCommend, TextUtils.equals("1", goodsInfo.getGoods_commend()));
    }

    /**
     * SwitchButton ignores setChecked while disabled, so it is enabled just for the change.
     */
    private static void showSwitch(SwitchButton switchButton, boolean checked) {
        switchButton.setEnabled(true);
        switchButton.setChecked(checked);
        switchButton.setEnabled(false);
    }

    @Override
    public void commodityClassifySuccess(List<CommodityClassify> list) {
        classifyList = list;
    }

    @Override
    public void commodityDetailOperationSuccess() {
        toast(R.string.toast_commodity_manage_detail_success);
        changed = true;
        loadDetail();
    }

    @Override
    public void success(CommodityManage commodityManage) {
    }

    @Override
    public void batchOperationSuccess(int isOnLine, String id) {
    }

    /**
     * The class ids the goods is in now, from goods_stcids ("3,5").
     */
    private List<String> currentClassIds() {
        List<String> ids = new ArrayList<>();
        if (goodsInfo != null && !TextUtils.isEmpty(goodsInfo.getGoods_stcids())) {
            for (String id : Arrays.asList(goodsInfo.getGoods_stcids().split(","))) {
                // Example: "3, ,5 " yields ["3", "5"]. Blank pieces are dropped and each id is
                // trimmed so that contains matches stc_id.
                if (!TextUtils.isEmpty(id.trim())) ids.add(id.trim());
            }
        }
        return ids;
    }

    /**
     * Lists the shop's classes, ticking the ones the goods is in; picking one moves the goods in or
     * out of it.
     */
    private void showClassifyPicker() {
        // Covers both a class list that has not arrived yet and a shop with no classes.
        if (classifyList == null || classifyList.isEmpty()) {
            toast(R.string.toast_commodity_manage_detail_classify_empty);
            return;
        }
        // Computed when the picker opens, so the ticks and the add-or-remove choice use the
        // classes from the last loaded detail.
        List<String> current = currentClassIds();
        List<String> names = new ArrayList<>();
        for (CommodityClassify classify : classifyList) {
            // Example: with current ["3"] and classes 3 and 5, the rows read "✓ " plus class 3's
            // name, then class 5's name unmarked.
            names.add((current.contains(classify.getStc_id()) ? "✓ " : "") + classify.getStc_name());
        }
        OptionPicker picker = new OptionPicker(this, names);
        PickerUtils.setTextColor(picker);
        picker.setTitleText(getString(R.string.commodity_manage_detail_classify_picker));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                String stcId = classifyList.get(index).getStc_id();
                // Example: stc_id 3, already on the goods, sends type 4 to take it off; stc_id 5
                // sends type 1 to put it on.
                Integer type = current.contains(stcId) ? TYPE_CLASSIFY_REMOVE : TYPE_CLASSIFY_ADD;
                isNetWorkConnected(() -> mPresenter.commodityDetailOperation(mToken, commonId, type, stcId, null, null));
            }
        });
        picker.show();
    }

    @OnClick({R.id.iv_back, R.id.tv_right_text, R.id.rl_commodity_manage_detail_classify,
            R.id.rl_commodity_manage_detail_new, R.id.rl_commodity_manage_detail_commend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right_text:
                Intent intent = new Intent(this, CommodityAddActivity.class);
                intent.putExtra("commodity_title", getString(R.string.commodity_manage_detail_edit_title));
                intent.putExtra("commodity_id", commonId);
                // The editor gets the same commodity_id and an edit title; its RESULT_OK comes
                // back to onActivityResult.
                startActivityForResult(intent, REQUEST_EDIT);
                break;
            case R.id.rl_commodity_manage_detail_classify:
                showClassifyPicker();
                break;
            case R.id.rl_commodity_manage_detail_new:
                if (goodsInfo == null) break;
                // Sends the opposite of the switch: checked sends 0 to clear the flag, unchecked
                // sends 1. The switch itself changes only when the reloaded detail arrives.
                Integer isNew = mSbCommodityManageDetailNew.isChecked() ? 0 : 1;
                isNetWorkConnected(() -> mPresenter.commodityDetailOperation(mToken, commonId, TYPE_NEW, null, isNew, null));
                break;
            case R.id.rl_commodity_manage_detail_commend:
                if (goodsInfo == null) break;
                // Same toggle rule for the recommend flag: checked sends 0, unchecked sends 1.
                Integer commend = mSbCommodityManageDetailCommend.isChecked() ? 0 : 1;
                isNetWorkConnected(() -> mPresenter.commodityDetailOperation(mToken, commonId, TYPE_COMMEND, null, null, commend));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves changed and the views alone.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            changed = true;
            loadDetail();
        }
    }

    @Override
    public void finish() {
        // With no change nothing is set, so the caller gets Activity's default RESULT_CANCELED and
        // need not reload.
        if (changed) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    private static String textOf(String s) {
        // Null becomes "", so concatenation never shows "null" in the price or stock text.
        return s == null ? "" : s;
    }
}
