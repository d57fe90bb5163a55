/*
 * Runs a form that creates a new commodity or edits an existing one, chosen by whether a
 * "commodity_id" extra is present. In edit mode it asks the presenter for the stored details,
 * fills the fields, and only then attaches change watchers; in add mode it attaches them at once.
 * Main and detail pictures live in two draggable grids backed by CommodityImageAdapter, each
 * ending with an empty-path placeholder while below its limit, and onActivityResult and the delete
 * paths keep that placeholder in place. saveCommodity validates the fields, builds a signed
 * multipart request with new local images as file parts, and hands it to the presenter; the
 * success callback marks the form saved so the overridden finish closes without a discard prompt.
 */
package com.zaltavan.shanglian.activity.my.open_shop.commodity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.suke.widget.SwitchButton;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.bean.commodity.CommodityEdit;
import com.zaltavan.shanglian.fragment.dialog.CommodityDeleteDialogFragment;
import com.zaltavan.shanglian.fragment.dialog.ShopDecorationDeleteDialogFragment;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityClassify;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityEditDetail;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommoditySpec;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.CommodityAddPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.CommodityAddView;
import com.zaltavan.shanglian.utils.DecimalTextWatcher;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.MD5Utils;
import com.zaltavan.shanglian.utils.PickerUtils;
import com.zaltavan.shanglian.utils.PopupUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter results come back through the CommodityAddView callbacks below: the classify list, the
 * edit details, the save result and image deletion.
 */
public class CommodityAddActivity extends BaseActivity<CommodityAddPresenter> implements CommodityAddView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_commodity_add_name)
    EditText mEtCommodityAddName;
    @BindView(R.id.et_commodity_add_detail)
    EditText mEtCommodityAddDetail;
    @BindView(R.id.et_commodity_add_classify)
    EditText mEtCommodityAddClassify;
    @BindView(R.id.rv_commodity_add_pic)
    RecyclerView mRvCommodityAddPic;
    @BindView(R.id.rv_commodity_add_detail)
    RecyclerView mRvCommodityAddDetail;
    @BindView(R.id.et_commodity_add_price)
    EditText mEtCommodityAddPrice;
    @BindView(R.id.et_commodity_add_stock)
    EditText mEtCommodityAddStock;
    @BindView(R.id.et_commodity_add_commission)
    EditText mEtCommodityAddCommission;
    @BindView(R.id.et_commodity_add_max_commission)
    EditText mEtCommodityAddMaxCommission;
    @BindView(R.id.et_commodity_add_freight)
    EditText mEtCommodityAddFreight;
    @BindView(R.id.sb_commodity_add_shopkeeper_recommend)
    SwitchButton mSbCommodityAddShopkeeperRecommend;
    @BindView(R.id.tv_commodity_add_add_specifications)
    TextView mTvCommodityAddAddSpecifications;
    @BindView(R.id.et_commodity_add_belong_classify)
    EditText mEtCommodityAddBelongClassify;

    /**
     * Backing lists given to the two adapters; the code adds placeholders to them directly and
     * then notifies the adapter. An entry with an empty pic is the add placeholder.
     */
    private List<CommodityEdit> picItems = new ArrayList<>();
    private List<CommodityEdit> detailItems = new ArrayList<>();
    private CommodityImageAdapter picAdapter;
    private CommodityImageAdapter detailAdapter;

    private String commodityId;
    /**
     * Classify id sent as goods_stcid, set from the edit details or from the picker; when empty it
     * is left out of both the signed params and the form.
     */
    private String selectedClassifyId;

    private OptionPicker classifyPicker;

    /**
     * Parallel lists filled by commodityClassifySuccess, so the index picked in classifyNames
     * finds the matching id at the same index in classifyIds.
     */
    private List<String> classifyNames = new ArrayList<>();
    private List<String> classifyIds = new ArrayList<>();

    /**
     * Gates saving, which is refused while this is false. It becomes true when pictures arrive
     * from the server or the picker, and after a delete it is recomputed as "more than just the
     * placeholder".
     */
    private boolean hasPic = false;
    /**
     * Set by the text watchers, the recommend toggle, the classify picker and image changes;
     * finish reads it to decide whether to ask before closing.
     */
    private boolean isModified = false;
    /**
     * Set on a successful save so finish closes without the discard dialog.
     */
    private boolean isSaved;
    /**
     * Confirm dialogs created lazily on the first guarded close and reused afterwards; both are
     * dismissed in onDestroy.
     */
    private ShopDecorationDeleteDialogFragment addDialog;
    private ShopDecorationDeleteDialogFragment editDialog;
    /**
     * Goods common id from the edit details, forwarded to the specifications screen.
     */
    private String commonId;
    /**
     * Format with at most two decimals used to normalize money fields, e.g. "7.129" becomes "7.13"
     * and "10.00" becomes "10".
     */
    private DecimalFormat priceFormat;
    /**
     * Capture paths read in onActivityResult when a result carries no picker selection, for
     * request codes 1 and 2 respectively.
     */
    String picCameraPath;
    String detailCameraPath;
    /**
     * Set when a placeholder is tapped: the free slots left in that grid and the request code of
     * its adapter, kept on the activity before the picture popup opens.
     */
    int remainingSlots;
    int pickRequestCode;
    private boolean isAutoSaveEnabled = true;
    private boolean isPickerEnabled = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_add;
    }

    @Override
    protected CommodityAddPresenter createPresenter() {
        return new CommodityAddPresenter(this);
    }

    @Override
    protected void initTitle() {
        Intent intent = getIntent();
        final String title = intent.getStringExtra("commodity_title");

        mTvTitle.setText(title);
    }

    @Override
    protected void initData() {
        priceFormat = new DecimalFormat("#.##");

        // Adapters are built before any data arrives, so commodityEditDetail can add to them
        // later.
        initPicRecycler();
        initDetailRecycler();

        Intent intent = getIntent();
        // A non-empty "commodity_id" switches to edit mode: the details are fetched and the
        // specifications button is shown. In this mode the placeholders and watchers are set up
        // later, in commodityEditDetail.
        if (!TextUtils.isEmpty(commodityId = intent.getStringExtra("commodity_id"))) {
            isNetWorkConnected(() -> mPresenter.commodityEditDetail(token, commodityId));
            mTvCommodityAddAddSpecifications.setVisibility(View.VISIBLE);
        } else {
            // Add mode starts each grid with just its placeholder. The second argument is the slot
            // limit, 5 main and 10 detail pictures, which is read back as getMax.
            picItems.add(new CommodityEdit("", 5));
            detailItems.add(new CommodityEdit("", 10));

            // Watchers can be attached now because no field is filled by code in add mode.
            bindTextWatchers();
            mEtCommodityAddName.requestFocus();
            showSoftKeyboard(mEtCommodityAddName);
        }

        // The classify list is loaded in both modes, for the belong-classify picker.
        isNetWorkConnected(() -> mPresenter.commodityClassify(token));

        mRvCommodityAddPic.setNestedScrollingEnabled(false);
        mRvCommodityAddDetail.setNestedScrollingEnabled(false);
    }

    /**
     * Main picture grid with five columns. Request code 1 and image type 1 tie picker results and
     * delete requests to this grid.
     */
    private void initPicRecycler() {
        picAdapter = new CommodityImageAdapter(picItems);
        picAdapter.setRequestCode(1);
        picAdapter.setImageType(1);
        GridLayoutManager picManager = new GridLayoutManager(this, 5);
        RecyclerViewUtils.init(mRvCommodityAddPic,
                picAdapter,
                picManager,
                new SpaceItemDecoration(DensityUtils.dip2px(5), 0));

        // Refuses any move whose target is the last position, so a dragged picture never takes the
        // placeholder's place at the end.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(picAdapter) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                int position = target.getAdapterPosition();

                if (position == (picAdapter.getItemCount() - 1)) {
                    return false;
                } else {
                    return super.onMove(recyclerView, source, target);
                }
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRvCommodityAddPic);
        // The drag toggle view is iv_with_drag_enable, which convert shows only for filled
        // entries, so the placeholder itself cannot be dragged.
        picAdapter.enableDragItem(itemTouchHelper, R.id.iv_with_drag_enable, true);
    }

    /**
     * Same setup for detail pictures with request code and image type 2, and a second spacing
     * value of 10 dp where the main grid uses 0.
     */
    private void initDetailRecycler() {
        detailAdapter = new CommodityImageAdapter(detailItems);
        detailAdapter.setRequestCode(2);
        detailAdapter.setImageType(2);
        GridLayoutManager detailManager = new GridLayoutManager(this, 5);
        RecyclerViewUtils.init(mRvCommodityAddDetail,
                detailAdapter,
                detailManager,
                new SpaceItemDecoration(DensityUtils.dip2px(5), DensityUtils.dip2px(10)));
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(detailAdapter) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                int position = target.getAdapterPosition();

                if (position == (detailAdapter.getItemCount() - 1)) {
                    return false;
                } else {
                    return super.onMove(recyclerView, source, target);
                }
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRvCommodityAddDetail);
        detailAdapter.enableDragItem(itemTouchHelper, R.id.iv_with_drag_enable, true);
    }

    /**
     * Each editable text field except the two classify ones gets a watcher that only flags
     * isModified, and price and freight also get a DecimalTextWatcher. Because commodityEditDetail
     * calls this after its own setText calls, filling the form from the server does not count as a
     * change.
     */
    private void bindTextWatchers() {
        mEtCommodityAddName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isModified = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtCommodityAddDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isModified = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtCommodityAddPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isModified = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtCommodityAddPrice.addTextChangedListener(new DecimalTextWatcher());
        mEtCommodityAddStock.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isModified = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtCommodityAddCommission.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isModified = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtCommodityAddMaxCommission.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isModified = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtCommodityAddFreight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isModified = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtCommodityAddFreight.addTextChangedListener(new DecimalTextWatcher());
    }


    @OnClick({R.id.iv_back, R.id.rl_commodity_add_shopkeeper_recommend, R.id.tv_commodity_add_save, R.id.tv_commodity_add_ground, R.id.tv_commodity_add_add_specifications, R.id.rl_commodity_add_belong_classify, R.id.et_commodity_add_belong_classify})
    public void onViewClicked(View view) {
        // The back icon goes through the overridden finish, so unsaved changes still prompt.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;

            case R.id.rl_commodity_add_shopkeeper_recommend:
                // Tapping the whole row flips the switch and counts as a change.
                mSbCommodityAddShopkeeperRecommend.setChecked(!mSbCommodityAddShopkeeperRecommend.isChecked());
                isModified = true;

                break;

            case R.id.tv_commodity_add_save:
                // Save sends store_state "0" and the ground button sends "1"; the request is
                // otherwise identical.
                saveCommodity("0");

                break;

            case R.id.tv_commodity_add_add_specifications:
                // Passes commonId, which is set only once the edit details have loaded; this
                // button is made visible only in edit mode.
                Intent intent = new Intent(this, CommoditySpecificationsAddActivity.class);
                intent.putExtra("commodity_common_id", commonId);
                startActivity(intent);

                break;

            case R.id.tv_commodity_add_ground:
                saveCommodity("1");

                break;

            case R.id.rl_commodity_add_belong_classify:
            case R.id.et_commodity_add_belong_classify:
                hideSoftKeyboard();
                // The picker is built once, on the first tap with a non-empty list. An empty list
                // shows a toast instead.
                if (classifyNames != null && classifyNames.size() > 0){
                    if (classifyPicker == null) {
                        classifyPicker = new OptionPicker(this, classifyNames);
                        PickerUtils.setTextColor(classifyPicker);
                        classifyPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                            @Override
                            public void onOptionPicked(int position, String option) {
                                mEtCommodityAddBelongClassify.setText(option);
                                // position follows the order of classifyNames, so classifyIds
                                // yields the matching id.
                                selectedClassifyId = classifyIds.get(position);
                                isModified = true;
                            }
                        });
                        classifyPicker.setTitleText(getString(R.string.commodity_add_classify_belong_select));
                    }
                    classifyPicker.show();
                }else {
                    toast("暂无所属分类,可前往课程管理->课程分类添加");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Required fields are name, at least one picture (hasPic), price and stock. Freight defaults
     * to "0" and both commissions to "0.00". Price, freight and the commissions pass through
     * priceFormat, and a parse failure shows a field-specific toast and aborts. Each field goes
     * both into param, the input of the signature, and into the form parts.
     */
    private void saveCommodity(String state) {
        String name = mEtCommodityAddName.getText().toString().trim();
        String detail = mEtCommodityAddDetail.getText().toString().trim();
        String price = mEtCommodityAddPrice.getText().toString().trim();
        String stock = mEtCommodityAddStock.getText().toString().trim();
        String freight = mEtCommodityAddFreight.getText().toString().trim();
        String commission = mEtCommodityAddCommission.getText().toString().trim();
        String maxCommission = mEtCommodityAddMaxCommission.getText().toString().trim();
        String mBelongClassify = mEtCommodityAddBelongClassify.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            toast(R.string.toast_commodity_add_name_empty);
            return;
        }

        if (!hasPic) {
            toast(R.string.toast_commodity_add_commodity_pic_empty);
            return;
        }

        if (TextUtils.isEmpty(price)) {
            toast(R.string.toast_commodity_add_price_empty);
            return;
        }


        try {
            price = priceFormat.format(Double.parseDouble(price));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            toast(R.string.toast_commodity_add_price_format_error);
            return;
        }

        if (TextUtils.isEmpty(stock)) {
            toast(R.string.toast_commodity_add_stock_empty);
            return;
        }

        if (TextUtils.isEmpty(freight)) {
            freight = "0";
        } else {
            try {
                freight = priceFormat.format(Double.parseDouble(freight));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                toast(R.string.toast_commodity_add_freight_format_error);
                return;
            }
        }

        if (TextUtils.isEmpty(commission)) {
            commission = "0.00";
        } else {
            try {
                commission = priceFormat.format(Double.parseDouble(commission));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                toast(R.string.toast_commodity_add_commission_format_error);
                return;
            }
        }

        if (TextUtils.isEmpty(maxCommission)) {
            maxCommission = "0.00";
        } else {
            try {
                maxCommission = priceFormat.format(Double.parseDouble(maxCommission));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                toast(R.string.toast_commodity_add_commission_max_format_error);
                return;
            }
        }

        // The maximum commission must be at least the share commission; for example, a maximum of
        // 2 with a commission of 5 is rejected.
        if (Double.parseDouble(maxCommission) < Double.parseDouble(commission)){
            toast("最多发放佣金不能小于分享佣金");
            return;
        }

        // When both are nonzero, the maximum must divide evenly by the commission, using
        // BigDecimal remainder on the formatted strings: 10 and 2.5 pass with remainder 0, while
        // 10 and 3 fail with remainder 1.
        if (Double.parseDouble(maxCommission) != 0 && Double.parseDouble(commission) != 0){
            if (new BigDecimal(maxCommission).remainder(new BigDecimal(commission)).compareTo(BigDecimal.ZERO) != 0){
                toast("最多发放佣金必须是分享佣金的整倍数");
                return;
            }
        }

        String shopkeeperRecommend;
        if (mSbCommodityAddShopkeeperRecommend.isChecked()) {
            shopkeeperRecommend = "1";
        } else {
            shopkeeperRecommend = "0";
        }

        String loadRemind;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        Map<String, Object> param = new HashMap<>();
        param.put("token", token);

        param.put("g_name", name);
        param.put("g_freight", freight);
        param.put("g_body", detail);
        if (!TextUtils.isEmpty(selectedClassifyId)) {
            param.put("goods_stcid", selectedClassifyId);
        }
        param.put("is_new", "1");
        param.put("goods_commend", shopkeeperRecommend);
        param.put("store_state", state);
        param.put("g_price", price);
        param.put("g_storage", stock);
        param.put("goods_commissions", commission);
        param.put("goods_max_commissions", maxCommission);

        // Only local pictures become file parts: entries whose path contains "http" are already
        // stored, and the empty placeholder is skipped. Part names use the grid index, so for
        // [remote url, local file, placeholder] the part is goods_picture1 and the list sent is
        // "[goods_picture1]".
        List<CommodityEdit> data = picAdapter.getData();
        List<String> goods_images_num = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).getPic().contains("http") && !TextUtils.isEmpty(data.get(i).getPic())) {
                File file = new File(data.get(i).getPic());
                goods_images_num.add("goods_picture" + i);
                builder.addFormDataPart("goods_picture" + i, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
        }

        List<CommodityEdit> detailData = detailAdapter.getData();
        List<String> body_images_num = new ArrayList<>();
        // Detail parts and their name list are sent only when the grid has more than one entry, so
        // a grid holding only its placeholder sends no body_picture field.
        if (detailData.size() > 1){
            for (int i = 0; i < detailData.size(); i++) {
                if (!detailData.get(i).getPic().contains("http") && !TextUtils.isEmpty(detailData.get(i).getPic())) {
                    File file = new File(detailData.get(i).getPic());
                    body_images_num.add("body_picture" + i);
                    builder.addFormDataPart("body_picture" + i, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                }
            }
            builder.addFormDataPart("body_picture", body_images_num.toString());
            param.put("body_picture", body_images_num.toString());
        }

        // goods_picture is always sent, as "[]" when no new local pictures were added.
        builder.addFormDataPart("goods_picture", goods_images_num.toString());
        param.put("goods_picture", goods_images_num.toString());

        //公共参数
        builder.addFormDataPart("token", token);
        builder.addFormDataPart("g_name", name);
        builder.addFormDataPart("g_freight", freight);
        builder.addFormDataPart("g_body", detail);

        if (!TextUtils.isEmpty(selectedClassifyId)) {
            builder.addFormDataPart("goods_stcid", selectedClassifyId);
        }

        builder.addFormDataPart("is_new", "1");
        builder.addFormDataPart("goods_commend", shopkeeperRecommend);
        builder.addFormDataPart("store_state", state);
        builder.addFormDataPart("g_price", price);
        builder.addFormDataPart("g_storage", stock);
        builder.addFormDataPart("goods_commissions", commission);
        builder.addFormDataPart("goods_max_commissions", maxCommission);

        // In edit mode goods_commonid is added to both param and the form, and the loading text
        // differs.
        if (!TextUtils.isEmpty(commodityId)) {
            param.put("goods_commonid", commodityId);
            builder.addFormDataPart("goods_commonid", commodityId);
            loadRemind = getString(R.string.load_commodity_edit);
        } else {
            loadRemind = getString(R.string.load_commodity_add);
        }

        // The signature comes from param after every field, including goods_commonid, has been
        // put, so this line must stay after that block. The file parts themselves are not in
        // param, only their name lists.
        builder.addFormDataPart("sign", MD5Utils.getMD5Str(param));

        RequestBody requestBody = builder.build();

        // The finished body is captured by the lambda and sent through the presenter together with
        // the loading text.
        isNetWorkConnected(() -> mPresenter.commodityAddOrEdit(loadRemind, requestBody));
    }

    @Override
    public void commodityAddOrEditSuccess(String addCommodityId) {
        if (commodityId != null) {
            isSaved = true;
            toast(R.string.toast_commodity_edit_success);
            setResult(RESULT_OK);
        } else {
            isSaved = true;
            toast(R.string.toast_commodity_add_success);

            Intent intent = new Intent(this, CommoditySpecificationsAddActivity.class);
            intent.putExtra("commodity_common_id", addCommodityId);
            startActivity(intent);
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void commodityClassifySuccess(List<CommodityClassify> datas) {
        if (datas != null && datas.size() > 0){
            for (CommodityClassify CommodityClassify : datas) {
                classifyNames.add(CommodityClassify.getStc_name());
                classifyIds.add(CommodityClassify.getStc_id());
            }
        }
    }

    @Override
    public void commodityEditDetail(CommodityEditDetail data) {
        if (data != null) {
            CommodityEditDetail.GoodsInfoBean goods_info = data.getGoods_info();
            if (goods_info != null) {
                commonId = goods_info.getGoods_commonid();
                mEtCommodityAddName.setText(goods_info.getGoods_name());
                mEtCommodityAddName.setSelection(goods_info.getGoods_name().length());
                mEtCommodityAddClassify.setText(goods_info.getGc_name());
                mEtCommodityAddDetail.setText(goods_info.getGoods_body());
                mEtCommodityAddPrice.setText(goods_info.getGoods_price());
                mEtCommodityAddStock.setText(goods_info.getGoods_storage());
                mEtCommodityAddFreight.setText(goods_info.getGoods_freight());
                mEtCommodityAddCommission.setText(goods_info.getGoods_commissions());
                mEtCommodityAddMaxCommission.setText(goods_info.getGoods_max_commissions());
                mEtCommodityAddBelongClassify.setText(goods_info.getGoods_stcids_name());
                // Preloaded so that saving without reopening the picker keeps the existing
                // classify.
                selectedClassifyId = goods_info.getGoods_stcids();
                // Any goods_commend other than "0", including null, turns the switch on.
                if (TextUtils.equals(goods_info.getGoods_commend(), "0")) {
                    mSbCommodityAddShopkeeperRecommend.setChecked(false);
                } else {
                    mSbCommodityAddShopkeeperRecommend.setChecked(true);
                }
            }

            List<String> goods_images = data.getGoods_image_list();
            if (picAdapter != null) {
                if (goods_images != null && goods_images.size() > 0) {
                    // hasPic becomes true only when the server returned at least one main picture.
                    hasPic = true;
                    for (String pic : goods_images) {
                        picAdapter.addData(new CommodityEdit(pic, goods_images.size() + 1));
                        ImageView imageView = new ImageView(this);
                        Glide.with(this)
                                .load(pic)
                                .into(imageView);
                    }

                } else {
                    hasPic = false;
                }
            }else {
                hasPic = false;
            }
            // The placeholder is added only below 5 entries, so 5 loaded pictures leave no add
            // slot; the detail grid below uses 10 the same way.
            if (picItems.size() < 5) {
                picItems.add(new CommodityEdit("", 5));
            }

            picAdapter.notifyDataSetChanged();

            List<String> detail_images = data.getGoods_body_images();
            if (detailAdapter != null) {
                if (detail_images != null && detail_images.size() > 0) {
                    for (String pic : detail_images) {
                        detailAdapter.addData(new CommodityEdit(pic, detail_images.size() + 1));
                    }
                }
            }
            if (detailItems.size() < 10) {
                detailItems.add(new CommodityEdit("", 10));
            }

            detailAdapter.notifyDataSetChanged();

            // When the commodity has specs, price and stock become non-editable, and a tap on
            // either shows a toast instead.
            List<CommoditySpec> specs = data.getGoods_spec();
            if (specs != null && specs.size() > 0){
                mEtCommodityAddPrice.setFocusableInTouchMode(false);
                mEtCommodityAddPrice.setFocusable(false);
                mEtCommodityAddPrice.setCursorVisible(false);
                mEtCommodityAddStock.setFocusableInTouchMode(false);
                mEtCommodityAddStock.setFocusable(false);
                mEtCommodityAddStock.setCursorVisible(false);
                mEtCommodityAddPrice.setOnClickListener(v -> {
                    toast("当前课程存在多种规格,需前往添加课程规格修改");
                });
                mEtCommodityAddStock.setOnClickListener(v -> {
                    toast("当前课程存在多种规格,需前往添加课程规格修改");
                });
            }
        }

        bindTextWatchers();
    }

    /**
     * RESULT_OK with no data Intent, or one holding no selection, is treated as a camera capture.
     * In that case the path stored in picCameraPath or detailCameraPath is used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; any other result code leaves both grids unchanged.
        if (resultCode == RESULT_OK) {
            if (data != null && !PictureSelector.obtainMultipleResult(data).isEmpty()) {
                switch (requestCode) {
                    case 1:
                        List<LocalMedia> picSelectList = PictureSelector.obtainMultipleResult(data);
                        if (picSelectList.size() >= 1) {
                            hasPic = true;
                        } else {
                            hasPic = false;
                        }
                        for (LocalMedia selectMedia : picSelectList) {
                            String picPath = "";
                            // The compressed path is preferred when the picker compressed the
                            // file.
                            if (selectMedia.isCompressed()) {
                                picPath = selectMedia.getCompressPath();
                            } else {
                                picPath = selectMedia.getPath();
                            }
                            // Each pick is inserted before the last entry, the placeholder. Once
                            // the grid reaches 6 entries (5 pictures plus placeholder), the
                            // placeholder at index 5 is dropped: with 4 pictures and a
                            // placeholder, a pick goes in at index 4, pushing the placeholder to
                            // 5, where it is removed.
                            picAdapter.addData(picAdapter.getItemCount() - 1, new CommodityEdit(picPath, 5));
                        }
                        if (picAdapter.getData().size() == 6) {
                            picAdapter.getData().remove(5);
                        }
                        isModified = true;
                        picAdapter.notifyDataSetChanged();
                        break;

                    case 2:
                        List<LocalMedia> detailSelectList = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia selectMedia : detailSelectList) {
                            String detailPath = "";
                            if (selectMedia.isCompressed()) {
                                detailPath = selectMedia.getCompressPath();
                            } else {
                                detailPath = selectMedia.getPath();
                            }
                            // Same rule for detail pictures, with a limit of 10 and removal at
                            // index 10 once the size hits 11.
                            detailAdapter.addData(detailAdapter.getItemCount() - 1, new CommodityEdit(detailPath, 10));
                        }
                        if (detailAdapter.getData().size() == 11) {
                            detailAdapter.getData().remove(10);
                        }
                        isModified = true;
                        detailAdapter.notifyDataSetChanged();
                        break;

                    default:
                        break;
                }
            }else {
                // Camera branch: adds a single picture from the stored capture path, using the
                // same insert-and-trim rule.
                switch (requestCode){
                    case 1:
                        hasPic = true;
                        picAdapter.addData(picAdapter.getItemCount() - 1, new CommodityEdit(picCameraPath, 5));
                        if (picAdapter.getData().size() == 6) {
                            picAdapter.getData().remove(5);
                        }
                        isModified = true;
                        picAdapter.notifyDataSetChanged();
                        break;

                    case 2:
                        detailAdapter.addData(detailAdapter.getItemCount() - 1, new CommodityEdit(detailCameraPath, 10));
                        if (detailAdapter.getData().size() == 11) {
                            detailAdapter.getData().remove(10);
                        }
                        isModified = true;
                        detailAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    @Override
    public void finish() {
        if (!TextUtils.isEmpty(commodityId)) {
            if (isSaved) {
                super.finish();
            } else {
                if (isModified) {
                    // The confirm listener is set on the first creation, and the same dialog is
                    // shown again on later attempts.
                    if (editDialog == null) {
                        editDialog = ShopDecorationDeleteDialogFragment.newInstance(getString(R.string.toast_commodity_edit_dialog_title), getString(R.string.toast_commodity_edit_dialog_content));
                        editDialog.show(getSupportFragmentManager(), "CommodityEditDialog");
                        editDialog.setOnDialogConfirmListener(() -> {
                            super.finish();
                        });
                    } else {
                        editDialog.show(getSupportFragmentManager(), "CommodityEditDialog");
                    }
                } else {
                    super.finish();
                }
            }
        } else {
            if (isSaved) {
                super.finish();
            } else {
                if (isModified) {
                    if (addDialog == null) {
                        addDialog = ShopDecorationDeleteDialogFragment.newInstance(getString(R.string.toast_commodity_add_dialog_title), getString(R.string.toast_commodity_add_dialog_content));
                        addDialog.show(getSupportFragmentManager(), "CommodityAddDialog");
                        addDialog.setOnDialogConfirmListener(() -> {
                            super.finish();
                        });
                    } else {
                        addDialog.show(getSupportFragmentManager(), "CommodityAddDialog");
                    }
                } else {
                    super.finish();
                }
            }
        }
    }

    @Override
    public void commodityDeleteSuccess(int imageType, int position) {
        if (imageType == 1) {
            picAdapter.remove(position);
            if (!TextUtils.isEmpty(picAdapter.getData().get(picAdapter.getItemCount() - 1).getPic())) {
                picAdapter.addData(new CommodityEdit("", 5));
            }
            hasPic = picAdapter.getItemCount() > 1;
        } else {
            detailAdapter.remove(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialogs and the picture popup are dismissed so that none outlive the activity.
        if (editDialog != null) {
            editDialog.dismiss();
            editDialog = null;
        }

        if (addDialog != null) {
            addDialog.dismiss();
            addDialog = null;
        }
        PopupUtils.dismissPopupWindow();
    }

    /**
     * Adapter shared by both grids. requestCode and imageType, set after construction, tell it
     * which grid it serves, for picker results and image deletion respectively.
     */
    class CommodityImageAdapter extends BaseItemDraggableAdapter<CommodityEdit, BaseViewHolder> {
        final CommodityAddActivity activity = CommodityAddActivity.this;
        private int requestCode;
        private int imageType;

        private void setImageType(int imageType) {
            this.imageType = imageType;
        }

        public CommodityImageAdapter(@Nullable List<CommodityEdit> data) {
            super(R.layout.img_with_drag_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommodityEdit item) {
            if (TextUtils.isEmpty(item.getPic())) {
                helper.setGone(R.id.iv_with_drag_enable, false);
                helper.setVisible(R.id.iv_with_drag_disable, true);
                helper.setGone(R.id.iv_with_drag_delete, false);
            } else {
                GlideUtils.load(CommodityAddActivity.this, item.getPic(), helper.getView(R.id.iv_with_drag_enable));
                helper.setVisible(R.id.iv_with_drag_enable, true);
                helper.setGone(R.id.iv_with_drag_disable, false);
                helper.setGone(R.id.iv_with_drag_delete, true);
            }

            helper.setOnClickListener(R.id.iv_with_drag_disable, v -> {
                hideSoftKeyboard();
                // Free slots are counted from the placeholder's max: max 5 with 3 entries (2
                // pictures plus placeholder) gives 5 + 1 - 3 = 3, matching 5 minus 2 pictures.
                remainingSlots = (item.getMax() + 1) - getItemCount();
                pickRequestCode = requestCode;
                PopupUtils.initPicSelectPopupWindow(CommodityAddActivity.this, R.layout.activity_commodity_add, new AddActivityPicCallback(this));
            });

            helper.setOnClickListener(R.id.iv_with_drag_delete, v -> {
                // In edit mode deletion needs confirmation. A stored ("http") picture goes to the
                // presenter with its position and is removed in commodityDeleteSuccess, while a
                // picture not yet uploaded is removed locally at once.
                if (!TextUtils.isEmpty(commodityId)) {
                    CommodityDeleteDialogFragment commodityDeleteDialog = new CommodityDeleteDialogFragment();
                    commodityDeleteDialog.show(getSupportFragmentManager(), "CommodityDeleteDialog");
                    commodityDeleteDialog.setOnDialogConfirmListener(() -> {
                        isNetWorkConnected(() -> {
                            if (item.getPic().contains("http")){
                                mPresenter.commodityImgDelete(mToken, commodityId, imageType, item.getPic(), helper.getAdapterPosition());
                            }else{
                                if (imageType == 1){
                                    picAdapter.remove(helper.getAdapterPosition());
                                }else{
                                    detailAdapter.remove(helper.getAdapterPosition());
                                }
                            }
                        });
                    });
                } else {
                    // In add mode the entry is removed at once, and a placeholder with the same
                    // max is re-added if the last entry now holds a picture. hasPic tracks only
                    // the main grid.
                    remove(helper.getAdapterPosition());
                    if (!TextUtils.isEmpty(getData().get(getItemCount() - 1).getPic())) {
                        addData(getItemCount(), new CommodityEdit("", item.getMax()));
                    }
                    if (imageType == 1) {
                        hasPic = getItemCount() > 1;
                    }
                }
                // Counts as a change as soon as the delete icon is tapped, in both modes.
                isModified = true;
            });
        }

        public int getRequestCode() {
            return requestCode;
        }

        public void setRequestCode(int requestCode) {
            this.requestCode = requestCode;
        }
    }

    @Override
    public void success(Object data) {

    }
}
