/*
 * Builds the screen where a user enters a new coupon's name, an expiry date picked from a
 * calendar, and the couponMoney, couponCount, couponGain, couponConsume and couponCash values,
 * then hands them to AddCouponPresenter. initData prepares the inputs and reads the latest allowed
 * expiry date from the launching Intent. That date later caps the date picker's range.
 * onViewClicked validates the fields in a fixed order and stops at the first failure with a toast.
 * Only when every check passes does it call addCoupon. The presenter reports back through success,
 * which returns RESULT_OK to the caller and closes the screen.
 */
package com.zaltavan.shanglian.activity.my.open_shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CouponMoney;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.AddCouponPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.AddCouponView;
import com.zaltavan.shanglian.utils.DecimalTextWatcher;
import com.zaltavan.shanglian.utils.StatusBarCompat;
import com.zaltavan.shanglian.widget.KeyBoardLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the AddCouponView for its presenter: the presenter is built in createPresenter and
 * reaches this screen only through the view callbacks.
 */
public class AddCouponActivity extends BaseActivity<AddCouponPresenter> implements AddCouponView {

    /**
     * Upper bound for the expiry date, read once in initData as text with three hyphen-separated
     * integer parts (year, month, day), which the date picker click splits and parses.
     */
    private String deathDate;
    /**
     * Set only by the date picker callback; submission is refused until a date has been picked, so
     * the expiry TextView never has to be checked for emptiness.
     */
    private boolean dateSelected;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_add_coupon_name)
    EditText mEtAddCouponName;
    @BindView(R.id.tv_add_coupon_dead_time)
    TextView mTvAddCouponDeadTime;
    @BindView(R.id.et_add_coupon_money)
    EditText mEtAddCouponMoney;
    @BindView(R.id.et_add_coupon_count)
    EditText mEtAddCouponCount;
    @BindView(R.id.et_add_coupon_gain)
    EditText mEtAddCouponGain;
    @BindView(R.id.et_add_coupon_consume)
    EditText mEtAddCouponConsume;
    @BindView(R.id.et_add_coupon_cash)
    EditText mEtAddCouponCash;
    @BindView(R.id.btn_add_coupon_add)
    Button mBtnAddCouponAdd;
    @BindView(R.id.ll_add_coupon_top)
    LinearLayout mLlAddCouponTop;
    @BindView(R.id.sv_add_coupon)
    ScrollView mSvAddCoupon;
    @BindView(R.id.kbl_add_coupon)
    KeyBoardLayout mKblAddCoupon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_coupon;
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.add_coupon_title);
    }

    @Override
    protected void initData() {
        // Only the couponConsume field gets a DecimalTextWatcher; the other numeric fields are
        // read as typed.
        mEtAddCouponConsume.addTextChangedListener(new DecimalTextWatcher());
        // Opens the keyboard on the name field as soon as the screen is set up, so the first field
        // is ready for input.
        showSoftKeyboard(mEtAddCouponName);
        // If the launching Intent lacks this extra, deathDate stays null and the date picker click
        // cannot split it.
        deathDate = getIntent().getStringExtra("set_up_coupon_death_data");
        //软键盘监听
        mEtAddCouponCount.setOnFocusChangeListener((v, hasFocus) -> {
            // The keyboard listener is installed only when the couponCount field first gains
            // focus; before that, keyboard changes do not scroll the form.
            if(hasFocus){
                addLayoutListener();
            }
        });

    }

    /**
     * Registers a listener with KeyBoardLayout; since it uses a setter, each call replaces the
     * earlier listener instead of stacking another.
     */
    public void addLayoutListener(){
        //软键盘监听
        mKblAddCoupon.setKeyboardListener((b, i) -> {
            // When the keyboard opens (b is true) and focus is on any field except the name, the
            // form scrolls to the bottom so the lower fields stay visible; with focus on the name
            // field nothing happens.
            if(b){
                if(mEtAddCouponName.hasFocus()){

                }else {
                    scrollToBottom();
                }
            }

        });

    }

    /**
     * 滚动到最下面
     */
    private void scrollToBottom() {
        // The scroll is posted 100 ms later rather than run inside the keyboard callback. The
        // target y is the ScrollView's bottom edge plus the status bar height, which pushes the
        // view fully to its end.
        mSvAddCoupon.postDelayed(() -> mSvAddCoupon.smoothScrollTo(0, mSvAddCoupon.getBottom()+ StatusBarCompat.getStatusBarHeight(AddCouponActivity.this)),100);

    }

    @OnClick({R.id.iv_back, R.id.rl_add_coupon_dead_time, R.id.btn_add_coupon_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_add_coupon_dead_time:
                //到期时间
                DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                // Calendar.MONTH counts from 0, so 1 is added to give the 1-based month the picker
                // range expects; for example, the fourth month is read as 3 and passed as 4.
                picker.setRangeStart(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1,calendar.get(Calendar.DAY_OF_MONTH));
                // deathDate must split into at least three numeric parts; each part is parsed with
                // Integer.parseInt as the year, month and day of the range end.
                String[] split = deathDate.split("-");
                picker.setRangeEnd(Integer.parseInt(split[0]),Integer.parseInt(split[1]),Integer.parseInt(split[2]));
                picker.setTitleText(getString(R.string.add_coupon_select));
                picker.show();
                // The chosen date is written as year-month-day text, which is the value later
                // submitted as couponDeath.
                picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
                    mTvAddCouponDeadTime.setText(year+"-"+month+"-"+day);
                    dateSelected = true;
                });
                break;
            case R.id.btn_add_coupon_add:
                // Each field is trimmed before it is checked, so input made only of spaces counts
                // as empty.
                String couponName = mEtAddCouponName.getText().toString().trim();
                if(TextUtils.isEmpty(couponName)){
                    toast(R.string.toast_add_coupon_name_empty);
                    return;
                }
                if(!dateSelected){
                    toast(R.string.toast_add_coupon_death_date_empty);
                    return;
                }
                String couponMoney = mEtAddCouponMoney.getText().toString().trim();
                if(TextUtils.isEmpty(couponMoney)){
                    toast(R.string.toast_add_coupon_money_empty);
                    return;
                }
                String couponCount = mEtAddCouponCount.getText().toString().trim();
                if(TextUtils.isEmpty(couponCount)){
                    toast(R.string.toast_add_coupon_count_empty);
                    return;
                }
                String couponGain = mEtAddCouponGain.getText().toString().trim();
                if(TextUtils.isEmpty(couponGain)){
                    toast(R.string.toast_add_coupon_gain_empty);
                    return;
                }
                // couponGain may not exceed couponCount, compared as integers; for example, gain 5
                // with count 3 is rejected, while gain 3 with count 3 passes. Both fields must
                // hold whole numbers for the parse to succeed.
                if(Integer.parseInt(couponGain) > Integer.parseInt(couponCount)){
                    toast(R.string.toast_add_coupon_gain_out);
                    return;
                }
                String couponConsume = mEtAddCouponConsume.getText().toString().trim();
                if(TextUtils.isEmpty(couponConsume)){
                    toast(R.string.toast_add_coupon_consume_empty);
                    return;
                }
                String couponCash = mEtAddCouponCash.getText().toString().trim();
                if(TextUtils.isEmpty(couponCash)){
                    toast(R.string.toast_add_coupon_cash_empty);
                    return;
                }
                // couponConsume must be at least couponMoney, compared as doubles. For example,
                // money 10 with consume 8 is rejected, and consume 10 passes. This runs last,
                // after the empty checks on both fields.
                if(Double.parseDouble(couponConsume)<Double.parseDouble(couponMoney)){
                    toast(R.string.toast_add_coupon_cash_more_than);
                    return;
                }

                // The expiry text comes from the TextView filled by the picker callback, and
                // dateSelected guarantees that it has been set.
                String couponDeath = mTvAddCouponDeadTime.getText().toString().trim();

                // The keyboard is hidden before the request; the addCoupon call itself runs inside
                // the callback handed to isNetWorkConnected.
                hideSoftKeyboard();
                isNetWorkConnected(() -> {
                    mPresenter.addCoupon(token,couponName,couponDeath,couponMoney,couponCount,couponGain,couponConsume,couponCash);
                });
                break;
        }

    }

    @Override
    public void success(Object t) {
        toast(R.string.toast_add_coupon_success);
        // RESULT_OK tells the launching screen that a coupon was added before this one finishes.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    protected AddCouponPresenter createPresenter() {
        return new AddCouponPresenter(this);
    }

    @Override
    public void couponMoneySuccess(List<CouponMoney> couponMoneys) {

    }
}
