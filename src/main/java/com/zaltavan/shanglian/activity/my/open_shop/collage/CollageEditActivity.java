/*
 * Edits the group settings for one commodity spec: a start and end date, a main count and price,
 * and any number of extra count/price rows. initData reads the ids from the intent, asks the
 * presenter for the current settings and builds the row list. success then fills the form from the
 * first returned group and adds a row for each further group. Extra-row values live in two
 * parallel string lists, groupNumbers and groupPrices; the adapter takes its item count from them
 * and writes typed text back into them. On save, onViewClicked joins the main values and the
 * non-empty row values into comma-separated strings and passes them, with the dates, to the
 * presenter; collageEditSaveSuccess then closes the screen.
 */
package com.zaltavan.shanglian.activity.my.open_shop.collage;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityEditDetail;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.collage.CollageEditPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.collage.CollageEditView;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.PickerUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

/**
 * 拼团编辑页面
 */
public class CollageEditActivity extends BaseActivity<CollageEditPresenter> implements CollageEditView {
    @BindView(R.id.et_collage_edit_start_time)
    EditText mEtCollageEditStartTime;
    @BindView(R.id.et_collage_edit_end_time)
    EditText mEtCollageEditEndTime;
    @BindView(R.id.et_collage_edit_count)
    EditText mEtCollageEditCount;
    @BindView(R.id.et_collage_edit_price)
    EditText mEtCollageEditPrice;
    @BindView(R.id.rv_collage_edit)
    RecyclerView mRvCollageEdit;
    @BindView(R.id.ll_collage_edit_container)
    LinearLayout mLlCollageEditContainer;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_collage_spec)
    TextView mTvCollageSpec;

    /**
     * Kept in a field because the add-row click starts the smooth scroll through it.
     */
    private LinearLayoutManager layoutManager;
    private GroupInfoAdapter adapter;

    /**
     * The start picker is rebuilt on every click, while the end picker is created once and then
     * reused.
     */
    private DatePicker startDatePicker;
    private DatePicker endDatePicker;

    private RecyclerView.SmoothScroller smoothScroller;

    /**
     * Dates are held as "year-month-day" strings without zero padding (year Y, month 5, day 9
     * gives "Y-5-9"); each picker setup splits them on "-" and parses three ints, so any other
     * shape throws.
     */
    private String startDate;
    private String endDate;
    /**
     * initData passes whatever this holds when the adapter is built; reassigning it later in
     * success does not swap the list the adapter already holds.
     */
    private List<CommodityEditDetail.GroupInfoBean> groupInfoList;

    private String commodityId;
    private String specId;
    private String specName;

    /**
     * Parallel lists with one entry per extra row, always the same length and indexed by adapter
     * position; getItemCount returns their size, so the visible rows follow these lists, not the
     * adapter's own data.
     */
    private List<String> groupNumbers = new ArrayList<>();
    private List<String> groupPrices = new ArrayList<>();
    /**
     * These are fields rather than locals because the save lambda reads them after they have been
     * reassigned, which a lambda cannot do with a local that is not effectively final.
     */
    String count;
    String price;

    private void initRecyclerView(List<CommodityEditDetail.GroupInfoBean> groupInfoList) {
        // Turns off the list's own nested scrolling so it does not take part in a parent's nested
        // scroll.
        mRvCollageEdit.setNestedScrollingEnabled(false);
        adapter = new GroupInfoAdapter(groupInfoList);
        layoutManager = new LinearLayoutManager(this);
        mRvCollageEdit.setAdapter(adapter);
        mRvCollageEdit.setLayoutManager(layoutManager);
        // New rows slide up with a slight overshoot (tension 1).
        SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1f));
        mRvCollageEdit.setItemAnimator(animator);
        mRvCollageEdit.addItemDecoration(new BaseActivity.SpaceItemDecoration(0, DensityUtils.dip2px(10)));
        // SNAP_TO_START makes the smooth scroll stop with the target row aligned to the top of the
        // list, not merely brought into view.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
    }

    @Override
    public void collageEditSaveSuccess() {
        toast(R.string.toast_collage_edit_save_success);
        finish();
    }

    @Override
    protected void initData() {
        commodityId = getIntent().getStringExtra("commodity_id");
        specId = getIntent().getStringExtra("spec_id");
        specName = getIntent().getStringExtra("spec_name");
        mTvCollageSpec.setText(specName);
        // The result of this request arrives later through success, which fills the form.
        isNetWorkConnected(() -> mPresenter.commodityInfo(token, commodityId, specId));
        initRecyclerView(groupInfoList);
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.collage_edit_title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the lists nulled, getItemCount's null check returns 0.
        groupNumbers = null;
        groupPrices = null;
        adapter = null;
    }

    @OnClick({R.id.iv_back, R.id.rl_collage_edit_start_time, R.id.et_collage_edit_start_time,
            R.id.rl_collage_edit_end_time, R.id.et_collage_edit_end_time, R.id.tv_collage_edit_add_price,
            R.id.tv_collage_edit_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_collage_edit_start_time:
            case R.id.et_collage_edit_start_time:
                int year;
                int month;
                int day;
                startDatePicker = new DatePicker(this, 0);
                PickerUtils.setTextColor(startDatePicker);

                // With no start date chosen the picker opens at today, otherwise at the saved
                // start; Calendar.MONTH counts from 0, so 1 is added to give the 1–12 month the
                // stored strings use.
                if (TextUtils.isEmpty(startDate)) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH) + 1;
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    String[] stringArray = startDate.split("-");
                    year = Integer.parseInt(stringArray[0]);
                    month = Integer.parseInt(stringArray[1]);
                    day = Integer.parseInt(stringArray[2]);
                }
                // Picking cannot go earlier than the opening date, so once a start is set a later
                // pick can only keep it or move it forward.
                startDatePicker.setRangeStart(year, month, day);
                // An end date already chosen caps the start; without one, the years offered run
                // fifty years on from the opening year.
                if (!TextUtils.isEmpty(endDate)) {
                    startDatePicker.setRangeEnd(Integer.parseInt(endDate.split("-")[0]), Integer.parseInt(
                            endDate.split("-")[1]), Integer.parseInt(endDate.split("-")[2]));
                } else {
                    startDatePicker.setRange(year, year + 50);
                }
                startDatePicker.setTitleText(getString(R.string.write_shop_info_licence_start_date_select));
                startDatePicker.show();
                // The listener fires only when a date is picked, rewriting startDate in the same
                // unpadded format and copying it into the field.
                startDatePicker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (y, m, d) -> {
                    startDate = y + "-" + m + "-" + d;
                    mEtCollageEditStartTime.setText(startDate);
                });
                break;
            case R.id.rl_collage_edit_end_time:
            case R.id.et_collage_edit_end_time:
                // The end picker is bounded by the start date, so without one the click only shows
                // a toast.
                if (TextUtils.isEmpty(startDate)) {
                    toast(R.string.toast_apply_setup_shop_un_select_start_data);
                    return;
                }
                if (endDatePicker == null) {
                    endDatePicker = new DatePicker(this, 0);
                }
                PickerUtils.setTextColor(endDatePicker);
                String[] startString = startDate.split("-");
                // An end date already chosen caps the picker; otherwise the range begins at the
                // start date.
                if (!TextUtils.isEmpty(endDate)) {
                    endDatePicker.setRangeEnd(Integer.parseInt(endDate.split("-")[0]), Integer.parseInt(
                            endDate.split("-")[1]), Integer.parseInt(endDate.split("-")[2]));
                } else {
                    int startYear = Integer.parseInt(startString[0]);
                    int startMonth = Integer.parseInt(startString[1]);
                    int startDay = Integer.parseInt(startString[2]);
                    endDatePicker.setRangeStart(startYear, startMonth, startDay);
                }
                if (!TextUtils.isEmpty(startDate)) {
                    endDatePicker.setDateRangeStart(Integer.parseInt(startDate.split("-")[0]), Integer.parseInt(
                            startDate.split("-")[1]), Integer.parseInt(startDate.split("-")[2]));
                }
                // Years offered run from the start year to fifty years after it.
                endDatePicker.setRange(Integer.parseInt(startString[0]), Integer.parseInt(startString[0]) + 50);
                endDatePicker.setTitleText(getString(R.string.write_shop_info_licence_end_date_select));
                endDatePicker.show();
                // Stores the picked end date in the same unpadded year-month-day form the pickers
                // parse.
                endDatePicker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (y, m, d) -> {
                    endDate = y + "-" + m + "-" + d;
                    mEtCollageEditEndTime.setText(endDate);
                });
                break;
            case R.id.tv_collage_edit_add_price:
                // adapter is null after onDestroy, and the click is ignored then.
                if (adapter != null) {
                    // Each new row appends an empty entry to both lists and a blank bean to the
                    // adapter, so all three grow together; the row's text comes from the lists, so
                    // the bean carries no values.
                    groupNumbers.add(groupNumbers.size(), "");
                    groupPrices.add(groupPrices.size(), "");
                    adapter.addData(new CommodityEditDetail.GroupInfoBean());
                    adapter.notifyDataSetChanged();
                    adapter.notifyItemInserted(groupNumbers.size());
                    if (smoothScroller != null) {
                        // Scrolls toward the end of the list so the new row comes into view.
                        smoothScroller.setTargetPosition(groupNumbers.size());
                        layoutManager.startSmoothScroll(smoothScroller);
                    }
                }
                break;
            case R.id.tv_collage_edit_save:
                StringBuilder countBuilder = new StringBuilder();
                StringBuilder priceBuilder = new StringBuilder();
                count = mEtCollageEditCount.getText().toString().trim();
                price = mEtCollageEditPrice.getText().toString().trim();
                countBuilder.append(count);
                priceBuilder.append(price);
                // The main value comes first, then each non-empty row value after a comma, with
                // blank rows skipped: main count "2" and rows "5", "" and "10" give "2,5,10".
                if (groupNumbers.size() > 0) {
                    for (String groupNumber : groupNumbers) {
                        if (!TextUtils.isEmpty(groupNumber)) {
                            countBuilder.append(",").append(groupNumber);
                        }
                    }
                    count = countBuilder.toString();
                }
                if (groupPrices.size() > 0) {
                    for (String groupPrice : groupPrices) {
                        if (!TextUtils.isEmpty(groupPrice)) {
                            priceBuilder.append(",").append(groupPrice);
                        }
                    }
                    price = priceBuilder.toString();
                }
                // The check runs on the joined string, so it fails only when the main field and
                // every row are blank.
                if (TextUtils.isEmpty(count)) {
                    toast(R.string.toast_collage_edit_count_empty);
                    return;
                }
                if (TextUtils.isEmpty(price)) {
                    toast(R.string.toast_collage_edit_price_empty);
                    return;
                }
                isNetWorkConnected(() -> mPresenter.collageEdit(token, specId, specName, count, startDate, endDate,
                        price));
                break;
        }
    }

    @Override
    protected CollageEditPresenter createPresenter() {
        return new CollageEditPresenter(this);
    }

    @Override
    public void success(CommodityEditDetail commodityEditDetail) {
        // A null result leaves the form hidden. The first group fills the main fields and dates.
        // Rows are added only when more than one group arrives, one for each group after the first.
        if (commodityEditDetail != null) {
            toast(R.string.toast_collage_edit_commodity_info_success);
            mLlCollageEditContainer.setVisibility(View.VISIBLE);
            groupInfoList = commodityEditDetail.getGroup_info();
            if (groupInfoList != null && groupInfoList.size() > 0) {
                CommodityEditDetail.GroupInfoBean groupInfoBean = groupInfoList.get(0);
                if (groupInfoList.size() > 1) {
                    // subList(1, size) skips group 0, so three groups add two rows holding the
                    // values of groups 1 and 2; the server values go into the lists, and the
                    // adapter gets only blank beans to keep its length in step.
                    for (CommodityEditDetail.GroupInfoBean bean : groupInfoList.subList(1, groupInfoList.size())) {
                        groupNumbers.add(bean.getGroup_number());
                        groupPrices.add(bean.getGroup_price());
                        adapter.addData(new CommodityEditDetail.GroupInfoBean());
                    }
                    adapter.notifyDataSetChanged();
                    adapter.notifyItemInserted(groupNumbers.size());
                }
                // Server dates are stored as they come, and the pickers later split them on "-",
                // so they must have the year-month-day shape.
                startDate = groupInfoBean.getStart_time();
                mEtCollageEditStartTime.setText(startDate);
                endDate = groupInfoBean.getEnd_time();
                mEtCollageEditEndTime.setText(endDate);
                String groupNumber = groupInfoBean.getGroup_number();
                // An empty server value leaves the field as it was rather than clearing it.
                if (!TextUtils.isEmpty(groupNumber)) {
                    mEtCollageEditCount.setText(groupNumber);
                }
                String groupPrice = groupInfoBean.getGroup_price();
                if (!TextUtils.isEmpty(groupPrice)) {
                    mEtCollageEditPrice.setText(groupPrice);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collage_edit;
    }

    /**
     * Shows one row per entry in groupNumbers; each row's text is read from and written back to
     * the parallel lists at the holder's adapter position, so the bean items carry no data.
     */
    private class GroupInfoAdapter extends BaseQuickAdapter<CommodityEditDetail.GroupInfoBean, BaseViewHolder> {

        public GroupInfoAdapter(@Nullable List<CommodityEditDetail.GroupInfoBean> data) {
            super(R.layout.collage_edit_item_layout, data);
        }

        @Override
        public int getItemCount() {
            // The count comes from groupNumbers instead of getData().
            return groupNumbers == null ? 0 : groupNumbers.size();
        }

        @Override
        protected void convert(BaseViewHolder holder, CommodityEditDetail.GroupInfoBean item) {
            EditText etCollageEditItemCount = holder.getView(R.id.et_collage_edit_item_count);
            EditText etCollageEditItemPrice = holder.getView(R.id.et_collage_edit_item_price);
            etCollageEditItemCount.setText(groupNumbers.get(holder.getAdapterPosition()));
            etCollageEditItemPrice.setText(groupPrices.get(holder.getAdapterPosition()));
            // Delete drops the bean and the entries at this row's position from both lists
            // together, so the three stay the same length.
            holder.setOnClickListener(R.id.iv_collage_edit_item_delete, view -> {
                getData().remove(item);
                groupNumbers.remove(holder.getAdapterPosition());
                groupPrices.remove(holder.getAdapterPosition());
                notifyDataSetChanged();
                notifyItemRemoved(holder.getAdapterPosition());
            });
            // Recycled rows reuse the same EditTexts, so the watcher added on an earlier bind is
            // taken from the view's tag and removed; without this, every rebind would stack one
            // more watcher writing into the lists.
            TextWatcher countWatcher = null;
            if (etCollageEditItemCount.getTag() instanceof TextWatcher) {
                countWatcher = (TextWatcher) etCollageEditItemCount.getTag();
            }
            if (countWatcher != null) {
                etCollageEditItemCount.removeTextChangedListener(countWatcher);
            }
            TextWatcher priceWatcher = null;
            if (etCollageEditItemPrice.getTag() instanceof TextWatcher) {
                priceWatcher = (TextWatcher) etCollageEditItemPrice.getTag();
            }
            if (priceWatcher != null) {
                etCollageEditItemPrice.removeTextChangedListener(priceWatcher);
            }
            countWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each edit is stored at the holder's current position, so save reads the
                    // typed value even for rows scrolled out of view.
                    groupNumbers.set(holder.getAdapterPosition(), editable.toString());
                }
            };
            etCollageEditItemCount.addTextChangedListener(countWatcher);
            // Kept in the tag so the next bind of this view can find and remove it.
            etCollageEditItemCount.setTag(countWatcher);
            priceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    groupPrices.set(holder.getAdapterPosition(), editable.toString());
                }
            };
            // The price watcher gets the same remove-then-add treatment as the count watcher,
            // keeping one watcher per field.
            etCollageEditItemPrice.addTextChangedListener(priceWatcher);
            etCollageEditItemPrice.setTag(priceWatcher);
        }
    }
}
