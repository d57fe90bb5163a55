/*
 * Collects a shop-opening application and uploads it as one multipart form. On setup, two server
 * requests fill the account-type, withdrawal and shop-category option lists, and a three-column
 * draggable grid is prepared for extra photos. Pickers, the settlement-account rows, the licence
 * image and the photo grid write their choices into fields. The submit button reads those fields,
 * stops at the first invalid one with a toast, then sends the form with an MD5 sign. Image picking
 * is split across the popup, the camera or gallery screen and onActivityResult, linked by
 * pickingLicence, maxPicSelectNum, saved capture paths and request codes 11 to 14. finish() is
 * guarded by a confirm dialog until allowFinish is set.
 */
package com.zaltavan.shanglian.activity.my.open_shop;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.api.HttpResult;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.fragment.dialog.ShopDecorationDeleteDialogFragment;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.ApplySetupShopInfo;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.ShopClassify;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.utils.AppUtils;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.FileUtils;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.MD5Utils;
import com.zaltavan.shanglian.utils.PickerUtils;
import com.zaltavan.shanglian.utils.PopupUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.zaltavan.shanglian.utils.StringUtils;
import com.zaltavan.shanglian.widget.RxProgressDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplySetupShopActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_apply_setup_shop_name)
    EditText mEtApplySetupShopName;
    @BindView(R.id.et_apply_setup_shop_address)
    EditText mEtApplySetupShopAddress;
    @BindView(R.id.et_apply_setup_shop_detail_address)
    EditText mEtApplySetupShopDetailAddress;
    @BindView(R.id.et_apply_setup_shop_phone)
    EditText mEtApplySetupShopPhone;
    @BindView(R.id.et_apply_setup_shop_contact_name)
    EditText mEtApplySetupShopContactName;
    @BindView(R.id.et_apply_setup_shop_email)
    EditText mEtApplySetupShopEmail;
    @BindView(R.id.iv_apply_setup_shop_licence)
    ImageView mIvApplySetupShopLicence;
    @BindView(R.id.et_apply_setup_shop_account_name)
    EditText mEtApplySetupShopAccountName;

    @BindView(R.id.et_apply_setup_shop_account)
    EditText mEtApplySetupShopAccount;
    @BindView(R.id.et_apply_setup_shop_account_type)
    EditText mEtApplySetupShopAccountType;
    /**
     * Row for the store account type; initData hides it, together with its divider, when the
     * server sends no account types.
     */
    @BindView(R.id.ll_apply_setup_shop_account)
    LinearLayout mLlApplySetupShopAccount;
    /**
     * Row for the withdrawal fee option; initData hides it, together with its divider, when the
     * server sends no service options.
     */
    @BindView(R.id.ll_apply_setup_shop_withdraw)
    LinearLayout mLlApplySetupShopWithdraw;
    @BindView(R.id.et_apply_setup_shop_withdraw)
    EditText mEtApplySetupShopWithdraw;

    @BindView(R.id.iv_apply_setup_we_chat)
    ImageView mIvApplySetupWeChat;
    @BindView(R.id.iv_apply_setup_bank)
    ImageView mIvApplySetupBank;
    @BindView(R.id.iv_apply_setup_ali)
    ImageView mIvApplySetupAli;
    /**
     * Bank name is required only when settlementAccountType is 0; for the other two settlement
     * types it may be sent empty.
     */
    @BindView(R.id.et_apply_setup_shop_bank)
    EditText mEtApplySetupShopBank;
    /**
     * Value sent as commission_percen; submit checks only that it is non-empty after trimming, not
     * its format or range.
     */
    @BindView(R.id.et_apply_setup_shop_tech)
    EditText mEtApplySetupShopTech;
    @BindView(R.id.btn_apply_setup_shop)
    Button mBtnApplySetupShop;
    /**
     * Grid of extra photos, backed by otherPicPaths through OtherPicAdapter.
     */
    @BindView(R.id.rv_apply_setup_shop_other_pic)
    RecyclerView mRvApplySetupShopOtherPic;
    /**
     * 店铺分类1
     */
    @BindView(R.id.et_apply_setup_shop_clssify_1)
    EditText mEtApplySetupShopClassify1;
    /**
     * 店铺分类2
     */
    @BindView(R.id.et_apply_setup_shop_clssify_2)
    EditText mEtApplySetupShopClassify2;

    /**
     * Backing list of the photo grid: picked image paths followed by one empty string that acts as
     * the add tile. The add tile is dropped once five photos are present, so the list holds at
     * most five paths, or fewer paths plus the trailing empty string.
     */
    private List<String> otherPicPaths = new ArrayList<>();

    /**
     * Set by whichever picture trigger was tapped last. true sends the popup's results to the
     * licence (codes 11 and 12), false sends them to the photo grid (codes 14 and 13).
     */
    private boolean pickingLicence;
    /**
     * File uploaded as licence_0. Set straight from a gallery pick, or after a camera capture from
     * the compressed path, or from the raw capture path if compression fails. Submit refuses to
     * send while it is null or empty.
     */
    private String licencePath;
    /**
     * Path returned by PopupUtils.capturePic for a licence photo, read back when request code 11
     * returns.
     */
    private String licenceCapturePath;
    /**
     * Path of a camera photo for the grid. It is replaced by the compressed path when compression
     * succeeds, and added to the grid either way.
     */
    private String otherCapturePath;

    /**
     * Created on the first submit and set back to null by dismissDialog, so every submit builds a
     * new dialog.
     */
    private RxProgressDialog progressDialog;
    /**
     * Built on the first guarded finish() and reused for later ones; onDestroy dismisses and drops
     * it.
     */
    private ShopDecorationDeleteDialogFragment exitDialogFragment;
    /**
     * Upper limit passed to the gallery. It is 1 for the licence and 6 minus the grid's item count
     * for photos, e.g. 2 photos plus the add tile is 3 items, giving 3, which would bring the grid
     * to exactly 5 photos.
     */
    private int maxPicSelectNum;

    /**
     * Built on the first tap over accountTypeNames and then reused.
     */
    private OptionPicker accountTypePicker;
    private OptionPicker withdrawPicker;
    /**
     * Parallel to accountTypeValues: the picker's index i shows accountTypeNames[i] and selects
     * accountTypeValues[i].
     */
    private List<String> accountTypeNames = new ArrayList<>();
    private List<String> accountTypeValues = new ArrayList<>();
    /**
     * Sent as store_account_type. It defaults to the first server entry, or stays "" when the
     * server sends none.
     */
    private String accountTypeValue = "";
    /**
     * Parallel to withdrawValues, indexed the same way by the withdrawal picker.
     */
    private List<String> withdrawNames = new ArrayList<>();
    private List<String> withdrawValues = new ArrayList<>();
    /**
     * Sent as service_charge. It defaults to the first server service option, or stays "" when
     * there is none.
     */
    private String serviceChargeValue = "";

    // 对公0 支付宝1 微信2
    private int settlementAccountType;

    /**
     * Set by the address picker. The three parts are joined with commas into company_address, and
     * province is also used to restore the picker's selection when it reopens.
     */
    private String province;
    private String city;
    private String county;
    /**
     * Built from the bundled city.json on the first address tap. It stays null if reading the file
     * fails, so the next tap tries again.
     */
    private AddressPicker addressPicker;

    /**
     * 一级分类
     */
    private List<String> classify1Names = new ArrayList<>();

    /**
     * 二级分类
     */
    private List<String> subClassNames;
    /**
     * Working list of second-level ids, built in step with subClassNames and stored in
     * subClassIdsMap.
     */
    private List<String> subClassIds;

    /**
     * Keyed by first-level index. A category with no second-level entries has no key, so get
     * returns null and the second-level picker does not open for it.
     */
    private Map<Integer, List<String>> subClassNamesMap = new HashMap<>();
    private Map<Integer, List<String>> subClassIdsMap = new HashMap<>();
    /**
     * Set only by the second-level picker, cleared when a different first-level category is
     * picked, and checked by submit.
     */
    private boolean classify2Chosen;
    private boolean classify1Chosen;
    /**
     * Starts at 0, so the second-level picker can open with category 0's list before any
     * first-level pick. Submit still needs classify1Chosen.
     */
    private int selectedClassify1Index;
    private OptionPicker classify1Picker;
    /**
     * Sent as sc_id. It is set in the same callback that sets classify2Chosen and reset to null
     * when the first-level choice changes.
     */
    private String subClassId;

    private OtherPicAdapter otherPicAdapter;
    /**
     * 是否可以销毁当前activity
     */
    private boolean allowFinish;
    /**
     * After validation it holds the comma-joined province, city and county rather than the text
     * shown in the field.
     */
    private String companyAddress;

    /**
     * 退出填写信息
     */
    @Override
    public void finish() {
        // While allowFinish is false, a call here only shows the confirm dialog; the screen is
        // closed by the dialog's confirm listener.
        if (!allowFinish) {
            // The dialog and its listener are set up once; later calls show the same instance
            // again, so the same listener keeps firing.
            if (exitDialogFragment == null) {
                exitDialogFragment =
                        ShopDecorationDeleteDialogFragment.newInstance(getString(R.string.write_shop_info_dialog_title),
                                getString(R.string.write_shop_info_dialog_content));
                exitDialogFragment.show(getSupportFragmentManager(), "ApplySetupShopDialog");
                // Calls super.finish() to bypass this override; calling finish() here would open
                // the dialog again instead of closing.
                exitDialogFragment.setOnDialogConfirmListener(() -> {
                    super.finish();
                });
            } else {
                exitDialogFragment.show(getSupportFragmentManager(), "ApplySetupShopDialog");
            }
        } else {
            super.finish();
        }
    }

    /**
     * Starts the account-info and category requests, which run independently and only fill lists,
     * defaults and row visibility. Then sets up the photo grid with its add tile, grid layout,
     * spacing and drag-to-reorder support.
     */
    @Override
    protected void initData() {
        // Stops the grid from handling nested scrolling itself.
        mRvApplySetupShopOtherPic.setNestedScrollingEnabled(false);

        showSoftKeyboard(mEtApplySetupShopName);

        // get account info
        APIRetrofit.getApiWithSign().applySetupShopInfo(mToken)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<ApplySetupShopInfo>() {
                    @Override
                    public void next(ApplySetupShopInfo info) {
                        // The first account entry becomes the shown default, and every entry is
                        // appended to the parallel name and value lists used by the picker.
                        List<ApplySetupShopInfo.AccountInfoBean> accountInfoBeans = info.getAccount_info();
                        if (accountInfoBeans != null && accountInfoBeans.size() > 0) {
                            mLlApplySetupShopAccount.setVisibility(View.VISIBLE);
                            mViewApplySetupShopAccountTypeLine.setVisibility(View.VISIBLE);

                            mEtApplySetupShopAccountType.setText(accountInfoBeans.get(0).getText());
                            accountTypeValue = accountInfoBeans.get(0).getValue();

                            for (ApplySetupShopInfo.AccountInfoBean accountInfoBean : accountInfoBeans) {
                                accountTypeNames.add(accountInfoBean.getText());
                                accountTypeValues.add(accountInfoBean.getValue());
                            }
                        } else {
                            // With no account types, the row and its divider are hidden and
                            // accountTypeValue stays "", which is still sent as
                            // store_account_type.
                            mLlApplySetupShopAccount.setVisibility(View.GONE);
                            mViewApplySetupShopAccountTypeLine.setVisibility(View.GONE);
                        }
                        List<ApplySetupShopInfo.ServiceInfoBean> serviceInfoBeans = info.getService_info();
                        // Same handling as account types: the first service option is the default,
                        // and all options fill withdrawNames and withdrawValues.
                        if (serviceInfoBeans != null && serviceInfoBeans.size() > 0) {
                            mLlApplySetupShopWithdraw.setVisibility(View.VISIBLE);
                            mViewApplySetupShopWithdrawLine.setVisibility(View.VISIBLE);

                            mEtApplySetupShopWithdraw.setText(serviceInfoBeans.get(0).getText());
                            serviceChargeValue = serviceInfoBeans.get(0).getValue();

                            for (ApplySetupShopInfo.ServiceInfoBean serviceInfoBean : serviceInfoBeans) {
                                withdrawNames.add(serviceInfoBean.getText());
                                withdrawValues.add(serviceInfoBean.getValue());
                            }
                        } else {
                            mLlApplySetupShopWithdraw.setVisibility(View.GONE);
                            mViewApplySetupShopWithdrawLine.setVisibility(View.GONE);
                        }
                    }
                });
        // 请求店铺分类【一级分类和二级分类】
        RxHelper.handleObservable(APIRetrofit.getApiWithSign().shopClassify(mToken), shopClassify -> {
            // The loop index i is used as the map key, so it matches the position in
            // classify1Names and hence the first-level picker's index. E.g. categories A, B and C
            // where B has no second-level entries give names [A,B,C] and map keys {0,2}.
            if (shopClassify != null) {
                List<ShopClassify.ClassBean> classes = shopClassify.getClassX();
                if (classes != null && classes.size() > 0) {
                    for (int i = 0; i < classes.size(); i++) {
                        ShopClassify.ClassBean classBean = classes.get(i);
                        classify1Names.add(classBean.getSc_name());

                        List<ShopClassify.ClassBean.SubClassBean> subClass = classBean.getSub_class();
                        if (subClass != null && subClass.size() > 0) {
                            // New lists for each category, so each map entry keeps its own list;
                            // reusing one list would give every key the same contents.
                            subClassNames = new ArrayList<>();
                            subClassIds = new ArrayList<>();
                            for (ShopClassify.ClassBean.SubClassBean subClassBean : subClass) {
                                subClassNames.add(subClassBean.getSc_name());
                                subClassIds.add(subClassBean.getSc_id());
                            }
                            subClassNamesMap.put(i, subClassNames);
                            subClassIdsMap.put(i, subClassIds);
                        }
                    }
                }
            }
        }, "");
        // The empty string is the add tile, shown by convert as an add icon. It has to stay last,
        // because additions are inserted just before the last position.
        otherPicPaths.add("");
        otherPicAdapter = new OtherPicAdapter(otherPicPaths);
        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        RecyclerViewUtils.init(mRvApplySetupShopOtherPic, otherPicAdapter, layoutManager
                , new SpaceItemDecoration(DensityUtils.dip2px(5), DensityUtils.dip2px(10)));
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(otherPicAdapter) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // Refuses any drop onto the last position, which keeps the add tile at the end.
                // When the grid is full with five photos, the fifth photo cannot be a drop target
                // either.
                if (target.getAdapterPosition() == otherPicAdapter.getItemCount() - 1) {
                    return false;
                }
                return super.onMove(recyclerView, source, target);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRvApplySetupShopOtherPic);
        // Drag is started by a long press on each item's image view, R.id.iv_apply_setup_shop.
        otherPicAdapter.enableDragItem(itemTouchHelper, R.id.iv_apply_setup_shop, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_setup_shop;
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.write_shop_info_title);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the screen calls APIRetrofit directly.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 11 licence camera, 12 licence gallery, 13 photo gallery, 14 photo camera.
        // Camera codes are handled without data, since the camera writes to the path chosen before
        // it opened; gallery codes need data.
        if (resultCode == RESULT_OK) {
            // 相机
            if (requestCode == 11) {
                // The preview shows the raw capture at once, while licencePath is set only in the
                // compression callback.
                Glide.with(this).load(licenceCapturePath).into(mIvApplySetupShopLicence);

                // Uses the compressed file when FileUtils.LuBanHandle succeeds and falls back to
                // the raw capture on error, so a captured licence always gets a path.
                FileUtils.LuBanHandle(this, licenceCapturePath, new FileUtils.LuBanCallback() {
                    @Override
                    public void error() {
                        licencePath = licenceCapturePath;
                    }

                    @Override
                    public void success(String path) {
                        licencePath = path;
                    }
                });
            } else if (requestCode == 14) {
                // On error otherCapturePath keeps the raw capture path, so the photo is still
                // added.
                FileUtils.LuBanHandle(this, otherCapturePath, new FileUtils.LuBanCallback() {
                    @Override
                    public void error() {
                        addCapturedPic();
                    }

                    @Override
                    public void success(String path) {
                        otherCapturePath = path;
                        addCapturedPic();
                    }
                });
            }
        }
        if (data != null && resultCode == RESULT_OK) {
            // 图片选择
            if (requestCode == 12) {
                // The licence gallery is opened with a limit of 1, so only the first result is
                // used.
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                String picPath = medias.get(0).getPath();
                GlideUtils.load(this, picPath, mIvApplySetupShopLicence);
                licencePath = picPath;
            } else if (requestCode == 13) {
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : medias) {
                    // Prefers the compressed file when the selector compressed the image.
                    String mediaPath = media.isCompressed() ? media.getCompressPath() : media.getPath();
                    // Inserts at getItemCount() - 1, just before the add tile. With no header or
                    // footer added, the item count equals the list size.
                    otherPicAdapter.addData(otherPicAdapter.getItemCount() - 1, mediaPath);
                }
                // The limit 6 minus the item count means additions reach at most six entries. At
                // six the add tile at index 5 is dropped, e.g. 2 photos plus the tile and 3 picks
                // give [p1..p5,""], then [p1..p5].
                if (otherPicAdapter.getData().size() == 6) {
                    otherPicAdapter.getData().remove(5);
                }
                // A full refresh is needed because the removal above edits the list directly,
                // without telling the adapter.
                otherPicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 添加拍照图片
     */
    private void addCapturedPic() {
        // Same insertion and five-photo cap as a multi-pick from the gallery, for a single camera
        // photo.
        otherPicAdapter.addData(otherPicAdapter.getItemCount() - 1, otherCapturePath);
        if (otherPicAdapter.getData().size() == 6) {
            otherPicAdapter.getData().remove(5);
        }
        otherPicAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reused exit dialog with the activity so no stale instance is kept.
        if (exitDialogFragment != null) {
            exitDialogFragment.dismiss();
            exitDialogFragment = null;
        }
        // 隐藏popupwindow
        PopupUtils.dismissPopupWindow();
    }

    /**
     * Single handler for every bound click, dispatched on the view id. The address, account type
     * and withdraw options each respond to both their row and their text field.
     */
    @OnClick({R.id.iv_back, R.id.et_apply_setup_shop_address, R.id.iv_apply_setup_shop_licence
            , R.id.ll_apply_setup_we_chat, R.id.ll_apply_setup_bank, R.id.ll_apply_setup_ali, R.id.et_apply_setup_shop_clssify_2
            , R.id.btn_apply_setup_shop, R.id.et_apply_setup_shop_account_type, R.id.ll_apply_setup_shop_account, R.id.et_apply_setup_shop_withdraw
            , R.id.ll_apply_setup_shop_address, R.id.ll_apply_setup_shop_withdraw, R.id.et_apply_setup_shop_clssify_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_apply_setup_shop_licence:
                // 选择营业执照图片
                pickingLicence = true;
                maxPicSelectNum = 1;
                showPicSelectPopup();
                break;
            case R.id.ll_apply_setup_we_chat:
                // 结算账户：微信
                settlementAccountType = 2;
                mIvApplySetupWeChat.setImageResource(R.mipmap.shopping_cart_select_all);
                mIvApplySetupBank.setImageResource(R.mipmap.shopping_cart_un_select);
                mIvApplySetupAli.setImageResource(R.mipmap.shopping_cart_un_select);
                break;
            case R.id.ll_apply_setup_bank:
                // 结算账户：银行
                settlementAccountType = 0;
                mIvApplySetupBank.setImageResource(R.mipmap.shopping_cart_select_all);
                mIvApplySetupAli.setImageResource(R.mipmap.shopping_cart_un_select);
                mIvApplySetupWeChat.setImageResource(R.mipmap.shopping_cart_un_select);
                break;
            case R.id.ll_apply_setup_ali:
                // 结算账户：支付宝
                settlementAccountType = 1;
                mIvApplySetupAli.setImageResource(R.mipmap.shopping_cart_select_all);
                mIvApplySetupBank.setImageResource(R.mipmap.shopping_cart_un_select);
                mIvApplySetupWeChat.setImageResource(R.mipmap.shopping_cart_un_select);
                break;
            case R.id.ll_apply_setup_shop_address:
            case R.id.et_apply_setup_shop_address:
                // 商家地址
                hideSoftKeyboard();
                if (addressPicker == null) {
                    // Parses the asset city.json with Gson into a Province list for the picker.
                    // The first open shows the picker from inside the try.
                    ArrayList<Province> provinces = new ArrayList<>();
                    Gson gson = new Gson();
                    try {
                        InputStream inputStream = getAssets().open("city.json");
                        String jsonStr = ConvertUtils.toString(inputStream);
                        List<Province> provinceList = gson.fromJson(jsonStr, new TypeToken<List<Province>>() {
                        }.getType());
                        provinces.addAll(provinceList);
                        addressPicker = new AddressPicker(this, provinces);
                        PickerUtils.setTextColor(addressPicker);
                        // Default selection used only when the picker is first built.
                        addressPicker.setSelectedItem("广东省", "深圳市", "南山区");
                        // The lambda's city and county parameters shadow the fields, so the fields
                        // are written through ApplySetupShopActivity.this; the first parameter is
                        // the province.
                        addressPicker.setOnAddressPickListener((address1, city, county) -> {
                            province = address1.getName();
                            ApplySetupShopActivity.this.city = city.getName();
                            ApplySetupShopActivity.this.county = county.getName();
                            mEtApplySetupShopAddress.setText(province + " " + ApplySetupShopActivity.this.city + " " + ApplySetupShopActivity.this.county);
                        });
                        addressPicker.show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Reopening restores the last picked address, if there is one.
                    if (!TextUtils.isEmpty(province)) {
                        addressPicker.setSelectedItem(province, city, county);
                    }
                    addressPicker.show();
                }
                break;
            case R.id.btn_apply_setup_shop:
                // 提交数据
                // 店铺名称
                String shopName = mEtApplySetupShopName.getText().toString().trim();
                if (TextUtils.isEmpty(shopName)) {
                    toast(R.string.toast_apply_setup_shop_name_empty);
                    return;
                } else {
                    if (shopName.length() > 20) {
                        toast(R.string.toast_apply_setup_shop_name_length_error);
                        return;
                    }
                }
                if (!classify1Chosen) {
                    toast("请先选择店铺一级分类");
                    return;
                }
                if (!classify2Chosen) {
                    toast("请先选择店铺二级分类");
                    return;
                }
                // 商家地址
                companyAddress = mEtApplySetupShopAddress.getText().toString().trim();
                if (TextUtils.isEmpty(companyAddress)) {
                    toast(R.string.toast_apply_setup_shop_address_empty);
                    return;
                } else {
                    // The shown text is only checked for emptiness. The value sent is rebuilt from
                    // the picker fields, e.g. "P,C,D" rather than the space-separated display
                    // text.
                    companyAddress = province + "," + city + "," + county;
                }
                //商家地址详情
                String companyAddressDetail = mEtApplySetupShopDetailAddress.getText().toString().trim();
                if (TextUtils.isEmpty(companyAddressDetail)) {
                    toast(R.string.toast_apply_setup_shop_detail_address_empty);
                    return;
                }
                // tel
                String companyPhone = mEtApplySetupShopPhone.getText().toString().trim();
                if (TextUtils.isEmpty(companyPhone)) {
                    toast(R.string.toast_apply_setup_shop_phone_empty);
                    return;
                }
                // 联系人
                String contactName = mEtApplySetupShopContactName.getText().toString().trim();
                if (TextUtils.isEmpty(contactName)) {
                    toast(R.string.toast_apply_setup_shop_contact_name_empty);
                    return;
                }
                //  邮箱
                String email = mEtApplySetupShopEmail.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    toast(R.string.toast_apply_setup_shop_email_empty);
                    return;
                }
                // Format check through StringUtils.isEmail, after the empty check.
                if (!StringUtils.isEmail(email)) {
                    toast(R.string.toast_apply_setup_shop_email_format_error);
                    return;
                }
                // 营业执照
                if (TextUtils.isEmpty(licencePath)) {
                    toast(R.string.toast_apply_setup_shop_licence_img_empty);
                    return;
                }
                // 银行收款信息
                String accountName = mEtApplySetupShopAccountName.getText().toString().trim();
                if (TextUtils.isEmpty(accountName)) {
                    toast(R.string.toast_apply_setup_shop_account_name_empty);
                    return;
                }
                String account = mEtApplySetupShopAccount.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    toast(R.string.toast_apply_setup_shop_account_empty);
                    return;
                }
                String bankName = mEtApplySetupShopBank.getText().toString().trim();
                // Bank name is needed only for the bank settlement type, 0.
                if (settlementAccountType == 0 && TextUtils.isEmpty(bankName)) {
                    toast(R.string.toast_apply_setup_shop_bank_empty);
                    return;
                }
                // 抽成比例
                String techRatio = mEtApplySetupShopTech.getText().toString().trim();
                if (TextUtils.isEmpty(techRatio)) {
                    toast(R.string.toast_apply_setup_shop_tech_empty);
                    return;
                }

                // Two parallel sets of form data: the builder carries the fields and files that
                // are sent, and the map holds the same text fields only to compute the sign with
                // MD5Utils.getMD5Str. A field added to one and not the other changes what the sign
                // covers.
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                Map<String, Object> map = new HashMap<>();
                map.put("token", mToken);
                map.put("store_name", shopName);
                map.put("company_address", companyAddress);
                map.put("company_address_detail", companyAddressDetail);
                map.put("company_phone", companyPhone);
                map.put("contacts_name", contactName);
                map.put("contacts_email", email);
                map.put("sc_id", subClassId);
                // 对公0 支付宝1 微信2
                map.put("settlement_account_type", settlementAccountType + "");

                // 营业执照
                File licenceFile = new File(licencePath);
                builder.addFormDataPart("licence_0", licenceFile.getName(), RequestBody.create(MediaType.parse("image/*"), licenceFile));
                // other pics
                List<String> otherPicPaths = otherPicAdapter.getData();
                if (otherPicPaths.size() > 0) {
                    for (int i = 0; i < otherPicPaths.size(); i++) {
                        String picPath = otherPicPaths.get(i);
                        if (!TextUtils.isEmpty(picPath)) {
                            File otherPicFile = new File(picPath);
                            // Part names use the list index, and the add tile is skipped, e.g.
                            // [a,b,""] gives pictures_0 and pictures_1.
                            builder.addFormDataPart("pictures_" + i, otherPicFile.getName(), RequestBody.create(MediaType.parse("image/*"), otherPicFile));
                        }
                    }
                }

                map.put("commission_percen", techRatio);
                map.put("store_account_type", accountTypeValue);
                // 银行开户名
                map.put("bank_account_name", accountName);
                // 银行账户
                map.put("bank_account_number", account);
                // 开户银行
                map.put("bank_name", bankName);
                // 提现手续费
                map.put("service_charge", serviceChargeValue);

                // The same text fields as the map, plus the sign computed from that map.
                builder.addFormDataPart("token", mToken);
                builder.addFormDataPart("store_name", shopName);
                builder.addFormDataPart("company_address", companyAddress);
                builder.addFormDataPart("company_address_detail", companyAddressDetail);
                builder.addFormDataPart("company_phone", companyPhone);
                builder.addFormDataPart("contacts_name", contactName);
                builder.addFormDataPart("contacts_email", email);
                builder.addFormDataPart("commission_percen", techRatio);
                builder.addFormDataPart("store_account_type", accountTypeValue);
                builder.addFormDataPart("bank_account_name", accountName);
                builder.addFormDataPart("bank_account_number", account);
                builder.addFormDataPart("bank_name", bankName);
                builder.addFormDataPart("settlement_account_type", settlementAccountType + "");
                builder.addFormDataPart("service_charge", serviceChargeValue);
                builder.addFormDataPart("sc_id", subClassId);
                builder.addFormDataPart("sign", MD5Utils.getMD5Str(map));
                MultipartBody body = builder.build();
                // Set before sending, so the finish() on success closes the screen without the
                // confirm dialog.
                allowFinish = true;
                //  progress dialog
                if (progressDialog == null) {
                    progressDialog = new RxProgressDialog(this, R.style.DialogStyle);
                    progressDialog.setLoadingText("开店玩命申请中…");
                }
                // The null check is always met here, since the dialog was just created if it was
                // missing.
                if (progressDialog != null && !progressDialog.isShowing()) progressDialog.show();
                // Sent without the API's own signing; the sign is already a field in the body.
                APIRetrofit.getApiWithoutSign().applySetupShop(body)
                        .enqueue(new Callback<HttpResult<Object>>() {
                            @Override
                            public void onResponse(Call<HttpResult<Object>> call, Response<HttpResult<Object>> response) {
                                dismissDialog();

                                // Only an HTTP 200 with a body is read further. A null body only
                                // dismisses the dialog, and other status codes show a generic
                                // failure toast.
                                if (response.code() == 200) {
                                    HttpResult<Object> result = response.body();
                                    if (result != null) {
                                        // A ret_code of -1 shows an expired-login toast and calls
                                        // AppUtils.clear() instead of treating the reply as a
                                        // result.
                                        if (result.getRet_code() == -1) {
                                            toast(R.string.toast_login_out_of_date);
                                            AppUtils.clear();
                                        } else {
                                            if (result.isSuccess()) {
                                                toast(R.string.toast_apply_setup_shop_success);
                                                // Saves an APPLY_SHOP flag and broadcasts APPLY_SHOP
                                                // before closing, so other screens can tell that an
                                                // application was sent.
                                                putBoolean("APPLY_SHOP", true);
                                                BroadcastManager.getInstance(ApplySetupShopActivity.this)
                                                        .sendBroadcast("APPLY_SHOP");
                                                finish();
                                            } else {
                                                // Shows the server's message when there is one,
                                                // otherwise a generic failure text.
                                                String msg = result.getMsg();
                                                if (!TextUtils.isEmpty(msg)) {
                                                    toast(msg);
                                                } else {
                                                    toast("开店失败,请稍后重试");
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    toast("开店失败,请稍后重试");
                                }
                            }

                            @Override
                            public void onFailure(Call<HttpResult<Object>> call, Throwable t) {
                                // Transport failures dismiss the dialog and show a network error
                                // toast.
                                dismissDialog();
                                toast("网络异常");
                            }
                        });
                break;
            case R.id.et_apply_setup_shop_account_type:
            case R.id.ll_apply_setup_shop_account:
                // 收款账户类型
                hideSoftKeyboard();
                // Built on the first tap over the lists from initData. The picked index selects
                // the matching entry in accountTypeValues.
                if (accountTypePicker == null) {
                    accountTypePicker = new OptionPicker(ApplySetupShopActivity.this, accountTypeNames);
                    PickerUtils.setTextColor(accountTypePicker);
                    accountTypePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(int index, String item) {
                            mEtApplySetupShopAccountType.setText(item);
                            accountTypeValue = accountTypeValues.get(index);
                        }
                    });
                    accountTypePicker.setTitleText(getString(R.string.write_shop_info_account_type_select));
                }
                accountTypePicker.show();
                break;
            case R.id.et_apply_setup_shop_withdraw:
            case R.id.ll_apply_setup_shop_withdraw:
                // 提现方式
                hideSoftKeyboard();
                // Same lazy setup as the account-type picker; the picked index selects from
                // withdrawValues.
                if (withdrawPicker == null) {
                    withdrawPicker = new OptionPicker(ApplySetupShopActivity.this, withdrawNames);
                    PickerUtils.setTextColor(withdrawPicker);
                    withdrawPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(int index, String item) {
                            mEtApplySetupShopWithdraw.setText(item);
                            serviceChargeValue = withdrawValues.get(index);
                        }
                    });
                    withdrawPicker.setTitleText(getString(R.string.write_shop_info_withdraw_select));
                }
                withdrawPicker.show();
                break;
            case R.id.et_apply_setup_shop_clssify_1:
                // Does nothing until the category response has filled classify1Names.
                if (classify1Names != null && classify1Names.size() > 0) {
                    hideSoftKeyboard();
                    if (classify1Picker == null) {
                        classify1Picker = new OptionPicker(this, classify1Names);
                        PickerUtils.setTextColor(classify1Picker);
                        classify1Picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                            @Override
                            public void onOptionPicked(int index, String item) {
                                classify1Chosen = true;
                                mEtApplySetupShopClassify1.setText(item);
                                // Picking a different first-level category clears the second-level
                                // choice and its field, while re-picking the same one keeps them.
                                if (index != selectedClassify1Index) {
                                    classify2Chosen = false;
                                    subClassId = null;
                                    mEtApplySetupShopClassify2.setText("");
                                }
                                selectedClassify1Index = index;
                            }
                        });
                        classify1Picker.setTitleText("店铺一级分类");
                    }
                    classify1Picker.show();
                }
                break;
            case R.id.et_apply_setup_shop_clssify_2:
                // Built on every tap, because its list depends on selectedClassify1Index. It opens
                // only when that category has second-level entries.
                if (subClassNamesMap != null && subClassNamesMap.size() > 0
                        && subClassNamesMap.get(selectedClassify1Index) != null) {
                    hideSoftKeyboard();
                    OptionPicker classify2Picker = new OptionPicker(this, subClassNamesMap.get(selectedClassify1Index));
                    PickerUtils.setTextColor(classify2Picker);
                    classify2Picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(int index, String item) {
                            classify2Chosen = true;
                            mEtApplySetupShopClassify2.setText(item);
                            // The picked index reads the id list stored under the same first-level
                            // key as the name list.
                            subClassId = subClassIdsMap.get(selectedClassify1Index).get(index);
                        }
                    });
                    classify2Picker.setTitleText("店铺二级分类");
                    classify2Picker.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Draws the photo grid: a non-empty item is a photo with a delete button, the empty string is
     * the add tile. Its click handlers keep the add tile in place and set the gallery limit.
     */
    private class OtherPicAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {

        public OtherPicAdapter(@Nullable List<String> data) {
            super(R.layout.apply_setup_shop_other_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            if (TextUtils.isEmpty(item)) {
                // In this adapter setGone(id, false) makes the view GONE and setVisible(id, true)
                // makes it VISIBLE.
                helper.setGone(R.id.iv_apply_setup_shop, false);
                helper.setVisible(R.id.iv_apply_setup_shop_add, true);
                helper.setGone(R.id.iv_apply_setup_shop_delete, false);
            } else {
                GlideUtils.load(mContext, item, helper.getView(R.id.iv_apply_setup_shop));
                helper.setVisible(R.id.iv_apply_setup_shop, true);
                helper.setGone(R.id.iv_apply_setup_shop_add, false);
                helper.setGone(R.id.iv_apply_setup_shop_delete, true);
            }
            helper.setOnClickListener(R.id.iv_apply_setup_shop_add, view -> {
                pickingLicence = false;
                // The item count includes the add tile, e.g. 3 photos plus the tile is 4 items,
                // giving a limit of 2, which would bring the grid to 5 photos.
                maxPicSelectNum = 6 - getItemCount();
                showPicSelectPopup();
            });
            helper.setOnClickListener(R.id.iv_apply_setup_shop_delete, view -> {
                // The position is read when tapped, so it is current after drags. If the grid was
                // full and had no add tile, one is appended at the end, e.g. deleting c from
                // [a..e] gives [a,b,d,e,""].
                remove(helper.getAdapterPosition());
                if (!getData().contains("")) {
                    addData(getItemCount(), "");
                }
            });
        }
    }

    /**
     * Dismisses the submit progress dialog if it is showing and drops it, so the next submit
     * creates a new one.
     */
    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * 显示图片选择pop
     */
    private void showPicSelectPopup() {
        // Shows the camera or album popup. The camera path asks for the CAMERA permission each
        // time and shows a toast if it is refused.
        hideSoftKeyboard();
        PopupUtils.initPicSelectPopupWindow(ApplySetupShopActivity.this, R.layout.activity_apply_setup_shop, new PopupUtils.PicSelectCallback() {
            @Override
            public void capture() {
                new RxPermissions(ApplySetupShopActivity.this)
                        .requestEach(Manifest.permission.CAMERA)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                if (pickingLicence) {
                                    // capturePic returns the path the camera will write to. It is
                                    // kept here so onActivityResult can load and compress it.
                                    licenceCapturePath = PopupUtils.capturePic(ApplySetupShopActivity.this, 11);
                                } else {
                                    otherCapturePath = PopupUtils.capturePic(ApplySetupShopActivity.this, 14);
                                }
                            } else {
                                toast("授权相机权限才能拍照");
                            }
                        });
            }

            @Override
            public void album() {
                // The gallery gets code 12 or 13 depending on pickingLicence, with the limit set
                // by the trigger that opened the popup.
                if (pickingLicence) {
                    openPictureSelector(12, maxPicSelectNum);
                } else {
                    openPictureSelector(13, maxPicSelectNum);
                }
            }
        });
    }

    /**
     * 打开pictureSelector
     * @param requestCode    requestCode
     * @param maxPicSelectNum 图片选择最大数
     */
    private void openPictureSelector(int requestCode, int maxPicSelectNum) {
        // Single-select when the limit is 1, which covers the licence and a grid with one free
        // slot; multi-select otherwise. Cropping and compression are on, so results may carry a
        // compressed path, which code 13 prefers.
        int selectionMode = maxPicSelectNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE;
        PictureSelector.create(ApplySetupShopActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxPicSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(selectionMode)
                .previewImage(true)
                .isCamera(false)
                .enableCrop(true)
                .compress(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .previewEggs(true)
                .cropCompressQuality(70)
                .minimumCompressSize(70)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .forResult(requestCode);
    }

    /**
     * Dividers under the account-type and withdraw rows, hidden together with those rows in
     * initData.
     */
    @BindView(R.id.view_apply_setup_shop_account_type_line)
    View mViewApplySetupShopAccountTypeLine;
    @BindView(R.id.view_apply_setup_shop_withdraw_line)
    View mViewApplySetupShopWithdrawLine;
}
