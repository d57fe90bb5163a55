/*
 * Lets a seller edit a commodity's specification rows (name, price, stock) in a RecyclerView and
 * submit them as one signed multipart form. Three parallel string lists hold the row values. The
 * adapter takes its row count from stocks, while its own data list only holds placeholder
 * CommoditySpec objects that keep insert and remove calls aligned. On start, existing specs are
 * loaded through the presenter into those lists, and text watchers write each edit back and set
 * the edited flag. finish() asks for confirmation while edits are unsaved or nothing has been
 * published; a successful submit, or saving with no rows, marks the screen published.
 */
package com.zaltavan.shanglian.activity.my.open_shop.commodity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.fragment.dialog.ShopDecorationDeleteDialogFragment;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommoditySpec;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.CommoditySpecificationsAddPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.CommoditySpecificationsAddView;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.MD5Utils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import okhttp3.MultipartBody;

public class CommoditySpecificationsAddActivity extends BaseActivity<CommoditySpecificationsAddPresenter> implements CommoditySpecificationsAddView {
    /**
     * Set by every text change and every picture pick, cleared in success(); while true, finish()
     * shows the unsaved-edit dialog.
     */
    private boolean edited = false;
    private LinearLayoutManager layoutManager;
    private SpecificationsAdapter adapter;
    /**
     * specNames, stocks and prices are indexed by row position and must always have equal length,
     * because convert() reads all three at the same index.
     */
    private List<String> specNames = new ArrayList<>();
    private List<String> stocks = new ArrayList<>();
    private List<String> prices = new ArrayList<>();
    /**
     * Each dialog is built once on first use and shown again afterwards; onDestroy dismisses both
     * and drops the references.
     */
    private ShopDecorationDeleteDialogFragment editDialog;
    private ShopDecorationDeleteDialogFragment addDialog;
    private String commonId;
    @BindView(R.id.rv_commodity_specifications_add)
    RecyclerView mRvCommoditySpecificationsAdd;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private DecimalFormat priceFormat;
    private List<String> draftNames = new ArrayList<>();
    private LinearSmoothScroller smoothScroller;
    /**
     * Set after a successful submit or a save with no rows; with edited false, finish() then
     * closes without a dialog.
     */
    private boolean published;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_specifications_add;
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.commodity_specifications_add_title);
    }

    @Override
    protected void initData() {
        // The pattern keeps at most two decimals and drops trailing zeros, so "10.50" is sent as
        // "10.5" and "8" as "8".
        priceFormat = new DecimalFormat("#.##");
        // specList is a field initializer, so it is already a non-null, empty list here; rows
        // arrive later through specListSuccess.
        setupRecyclerView(specList);
        commonId = getIntent().getStringExtra("commodity_common_id");
        // The spec list is requested only when the network check passes; the result comes back
        // through specListSuccess.
        isNetWorkConnected(() -> mPresenter.commoditySpecList(token, commonId));
    }

    private void setupRecyclerView(List<CommoditySpec> data) {
        mRvCommoditySpecificationsAdd.setNestedScrollingEnabled(false);
        adapter = new SpecificationsAdapter(data);
        SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1f));
        layoutManager = new LinearLayoutManager(this);
        // The decoration spacing is given as 0 and 10dp, with the dp value converted to pixels
        // first.
        RecyclerViewUtils.init(mRvCommoditySpecificationsAdd, adapter, layoutManager, new SpaceItemDecoration(0, DensityUtils.dip2px(10)));
        mRvCommoditySpecificationsAdd.setItemAnimator(animator);
        // SNAP_TO_START makes the scroll target end at the top of the viewport instead of just
        // becoming visible.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
    }

    /**
     * Exactly one image (min and max are both 1), with the camera offered inside the gallery,
     * free-style cropping and compression; the result returns to onActivityResult under
     * CHOOSE_REQUEST.
     */
    private void openPictureSelector() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(false)
                .isCamera(true)
                .isZoomAnim(false)
                .enableCrop(true)
                .compress(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .previewEggs(true)
                .minimumCompressSize(50)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void finish() {
        // Three cases: unsaved edits show the edit dialog; no edits and not yet published show the
        // add dialog; otherwise the activity closes directly.
        if (edited) {
            if (editDialog == null) {
                editDialog = ShopDecorationDeleteDialogFragment
                        .newInstance(getString(R.string.commodity_specifications_add_dialog_title), getString(R.string.commodity_specifications_add_dialog_content));
                editDialog.show(getSupportFragmentManager(), "SpecificationsEditDialog");
                // The listener is attached only when the dialog is first created; later shows
                // reuse the same instance and listener.
                editDialog.setOnDialogConfirmListener(() -> {
                    setResult(RESULT_OK);
                    // super.finish() goes around this override, so confirming does not bring the
                    // dialog back.
                    super.finish();
                });
            } else {
                editDialog.show(getSupportFragmentManager(), "SpecificationsEditDialog");
            }
        } else {
            if (!published) {
                if (addDialog == null) {
                    addDialog = ShopDecorationDeleteDialogFragment
                            .newInstance(getString(R.string.commodity_specifications_dialog_title), getString(R.string.commodity_specifications_dialog_content));
                    addDialog.show(getSupportFragmentManager(), "SpecificationsDialog");
                    addDialog.setOnDialogConfirmListener(() -> {
                        setResult(RESULT_OK);
                        super.finish();
                    });
                } else {
                    addDialog.show(getSupportFragmentManager(), "SpecificationsDialog");
                }
            } else {
                // No result is set on this path; success() has already set RESULT_OK when a submit
                // succeeded.
                super.finish();
            }
        }
    }

    @Override
    protected CommoditySpecificationsAddPresenter createPresenter() {
        return new CommoditySpecificationsAddPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from openPictureSelector with data present is handled; cancels and
        // other request codes are ignored.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> imageList = PictureSelector.obtainMultipleResult(data);
            // The selector allows one image only, so the first entry is the pick.
            LocalMedia imageBean = imageList.get(0);
            String picPath;
            // The cropped file is preferred, then the compressed file, then the original path.
            if (imageBean.isCut()) {
                picPath = imageBean.getCutPath();
            } else if (imageBean.isCompressed()) {
                picPath = imageBean.getCompressPath();
            } else {
                picPath = imageBean.getPath();
            }

            // A picked picture counts as an edit, so leaving afterwards asks for confirmation.
            edited = true;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.editDialog != null) {
            this.editDialog.dismiss();
            this.editDialog = null;
        }
        if (this.addDialog != null) {
            this.addDialog.dismiss();
            this.addDialog = null;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_commodity_specifications_add, R.id.tv_commodity_specifications_add_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back goes through the overridden finish(), so the confirmation dialogs apply.
                finish();
                break;
            case R.id.tv_commodity_specifications_add:
                if (adapter != null) {
                    // Empty strings are appended to all three lists before the placeholder is
                    // added, because getItemCount reads stocks.size() and convert reads every list
                    // at the new position. With two rows, all three lists grow to size 3 and the
                    // new row sits at index 2.
                    specNames.add(specNames.size(), "");
                    prices.add(prices.size(), "");
                    stocks.add(stocks.size(), "");
                    adapter.addData(new CommoditySpec());
                    adapter.notifyDataSetChanged();
                    adapter.notifyItemInserted(stocks.size());
                    if (smoothScroller != null) {
                        // The target is the new list size, which scrolls toward the end so the new
                        // row comes into view.
                        smoothScroller.setTargetPosition(stocks.size());
                        layoutManager.startSmoothScroll(smoothScroller);
                    }
                }
                break;
            case R.id.tv_commodity_specifications_add_save:
                if (!specNames.isEmpty()) {
                    // If the first row is completely blank, saving stops with a prompt to fill it.
                    // Partly blank rows, and blanks in later rows, are caught by the per-column
                    // loops below.
                    if (TextUtils.isEmpty(specNames.get(0)) && TextUtils.isEmpty(prices.get(0)) && TextUtils.isEmpty(stocks.get(0))) {
                        toast(R.string.toast_commodity_specifications_add_first);
                        return;
                    }


                    // Each column is sent as one string with entries joined by "||"
                    StringBuilder sbNames = new StringBuilder();
                    // Any empty name aborts the whole save; names are not trimmed or checked for
                    // duplicates.
                    for (String s : specNames) {
                        if (TextUtils.isEmpty(s)) {
                            toast(R.string.toast_commodity_specifications_add_spec_error);
                            return;
                        }
                        sbNames.append(s).append("||");
                    }
                    // The last "||" is removed; the list is non-empty here, so the builder holds
                    // at least two characters. ["Red", "Blue"] becomes "Red||Blue".
                    String names = sbNames.substring(0, sbNames.length() - 2);

                    StringBuilder sbPrices = new StringBuilder();
                    for (String s : prices) {
                        if (TextUtils.isEmpty(s)) {
                            toast(R.string.toast_commodity_specifications_add_price_error);
                            return;
                        }
                        String formatPrice;
                        try {
                            // Each price is parsed and reformatted before joining, so "10.50||3"
                            // is sent as "10.5||3"; text that is not a number aborts with the
                            // format toast.
                            formatPrice = priceFormat.format(Double.parseDouble(s));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            toast(R.string.toast_commodity_specifications_add_price_format_error);
                            return;
                        }
                        sbPrices.append(formatPrice).append("||");
                    }
                    String pricesStr = sbPrices.substring(0, sbPrices.length() - 2);

                    StringBuilder sbStocks = new StringBuilder();
                    for (String s : stocks) {
                        if (TextUtils.isEmpty(s)) {
                            toast(R.string.toast_commodity_specifications_add_stock_error);
                            return;
                        }
                        // The zero check compares text, so it rejects the exact string "0".
                        if (TextUtils.equals("0", s)) {
                            toast(R.string.toast_commodity_specifications_add_stock_zero_error);
                            return;
                        }
                        sbStocks.append(s).append("||");
                    }
                    String stocksStr = sbStocks.substring(0, sbStocks.length() - 2);

                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

                    // The map repeats every form field except sign, because the MD5 signature is
                    // computed from these same keys and values; a field added to only one of the
                    // two would break the match.
                    Map params = new HashMap<>();
                    params.put("token", token);
                    params.put("spec_name_str", names);
                    params.put("spec_price_str", pricesStr);
                    params.put("spec_stock_str", stocksStr);
                    params.put("goods_commonid", commonId);

                    builder.addFormDataPart("token", token);
                    builder.addFormDataPart("spec_name_str", names);
                    builder.addFormDataPart("spec_price_str", pricesStr);
                    builder.addFormDataPart("spec_stock_str", stocksStr);
                    builder.addFormDataPart("goods_commonid", commonId);
                    builder.addFormDataPart("sign", MD5Utils.getMD5Str(params));
                    // The request is sent only if the network check passes; a successful reply
                    // arrives in success().
                    isNetWorkConnected(() -> mPresenter.addCommoditySpecifications(builder.build()));
                } else {
                    // With no rows, nothing is sent and the screen is marked published; finish()
                    // then closes directly unless edited is still set from earlier changes.
                    toast("发布成功~");
                    published = true;
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void success(Object obj) {
        toast(R.string.toast_commodity_specifications_add_success);
        setResult(RESULT_OK);
        // edited is cleared and published set before finish(), so the override skips both dialogs
        // and closes.
        edited = false;
        published = true;
        finish();
    }

    /**
     * Row values live in the outer activity's lists; the adapter's data holds one placeholder per
     * row, used only for adding and removing.
     */
    private class SpecificationsAdapter extends BaseQuickAdapter<CommoditySpec, BaseViewHolder> {

        public SpecificationsAdapter(@Nullable List<CommoditySpec> data) {
            super(R.layout.commodity_specifications_add_item_layout, data);
        }

        @Override
        public int getItemCount() {
            // The count follows stocks, not the adapter data, so the lists decide how many rows
            // are shown.
            return stocks == null ? 0 : stocks.size();
        }

        @Override
        protected void convert(BaseViewHolder helper, CommoditySpec item) {
            // Row 0 never shows a delete button, so the first row cannot be removed from the UI.
            if (helper.getAdapterPosition() == 0) {
                helper.setVisible(R.id.iv_commodity_add_specifications_item_delete, false);
            } else {
                helper.setVisible(R.id.iv_commodity_add_specifications_item_delete, true);
            }
            EditText etSpec = helper.getView(R.id.et_commodity_add_specifications_item_spec);
            EditText etPrice = helper.getView(R.id.et_commodity_add_specifications_item_price);
            EditText etStock = helper.getView(R.id.et_commodity_add_specifications_item_stock);
            ImageView ivPic = helper.getView(R.id.iv_commodity_add_specifications_item_pic);
            // This position is the index into all three value lists for this bind.
            int position = helper.getAdapterPosition();
            etSpec.setText(specNames.get(position));
            etStock.setText(stocks.get(position));
            etPrice.setText(prices.get(position));

            // The position is read again at click time, because earlier deletions shift rows after
            // binding. The placeholder is removed first, then the same index from each list, so
            // the lists stay the same length.
            helper.setOnClickListener(R.id.iv_commodity_add_specifications_item_delete, v -> {
                getData().remove(item);

                int adapterPosition = helper.getAdapterPosition();
                specNames.remove(adapterPosition);
                stocks.remove(adapterPosition);
                prices.remove(adapterPosition);
                notifyDataSetChanged();
                notifyItemRemoved(adapterPosition);
            });

            // The tag holds the watcher attached on the previous bind
            if (etStock.getTag() instanceof TextWatcher) {
                etStock.removeTextChangedListener((TextWatcher) etStock.getTag());
            }
            if (etPrice.getTag() instanceof TextWatcher) {
                etPrice.removeTextChangedListener((TextWatcher) etPrice.getTag());
            }

            // Values were set above before this new watcher is attached, so binding does not
            // itself fire it. It writes each change back at the row's current position and marks
            // the screen edited.
            TextWatcher specWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    specNames.set(helper.getAdapterPosition(), s.toString());
                    edited = true;
                }
            };
            etSpec.addTextChangedListener(specWatcher);
            // The tag keeps this watcher so a later bind of the same view can find it.
            etSpec.setTag(specWatcher);

            TextWatcher priceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Price text is stored raw here; it is parsed and formatted only on save.
                    prices.set(helper.getAdapterPosition(), s.toString());
                    edited = true;
                }
            };
            etPrice.addTextChangedListener(priceWatcher);
            etPrice.setTag(priceWatcher);

            TextWatcher stockWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stock text is stored as typed; the empty and "0" checks happen on save.
                    stocks.set(helper.getAdapterPosition(), s.toString());
                    edited = true;
                }
            };
            etStock.addTextChangedListener(stockWatcher);
            etStock.setTag(stockWatcher);


        }
    }

    /**
     * The adapter's backing list; it starts empty and receives only placeholders.
     */
    List<CommoditySpec> specList = new ArrayList<>();

    /**
     * Each server spec adds its goods_jingle as the name, plus its storage and price, after any
     * rows already present, with one placeholder per row. A null or empty list adds nothing but
     * still refreshes the view.
     */
    @Override
    public void specListSuccess(List<CommoditySpec> specList) {
        if (specList != null && specList.size() > 0) {
            for (CommoditySpec commoditySpec : specList) {
                specNames.add(commoditySpec.getGoods_jingle());
                stocks.add(commoditySpec.getGoods_storage());
                prices.add(commoditySpec.getGoods_price());
                adapter.addData(new CommoditySpec());
            }
        }
        adapter.notifyDataSetChanged();
        adapter.notifyItemInserted(stocks.size());
    }
}
