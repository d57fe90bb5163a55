package com.zaltavan.shanglian.activity.connection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.presenter.activity.connection.SecretSettingPresenter;
import com.zaltavan.shanglian.mvp.view.CommonView;

import java.util.Map;

/**
 * 隐私设置: whether others may find me by mobile number, and whether I show among nearby people.
 * Each change sends both settings.
 */
public class SecretSettingActivity extends BaseActivity<SecretSettingPresenter> implements CommonView {

    /**
     * change_user_info type of the privacy settings.
     */
    private static final Integer TYPE_SECRET = 7;
    /**
     * Value sent for each switch: SHOWN when checked, HIDDEN when not. Loaded values are read the
     * same way.
     */
    private static final int SHOWN = 1;
    private static final int HIDDEN = 0;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.cb_secret_friend)
    CheckBox mCbFriend;
    @BindView(R.id.cb_secret_nearby)
    CheckBox mCbNearby;

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.secret_setting_title);
    }

    @Override
    protected void initData() {
        // Off until the server has answered, so nothing is sent before the real values are known.
        mCbFriend.setEnabled(false);
        mCbNearby.setEnabled(false);
        // If this load never answers with a map, both boxes stay disabled.
        isNetWorkConnected(() -> mPresenter.getSecretSetting(mToken));
    }

    @OnClick({R.id.iv_back, R.id.cb_secret_friend, R.id.cb_secret_nearby})
    public void onViewClicked(View view) {
        // Only back is handled here; both switches fall through and send.
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // The box has already toggled; a failed request leaves it showing the wish, not the state,
        // until the screen is opened again.
        isNetWorkConnected(() -> mPresenter.secretSetting(mToken, TYPE_SECRET,
                mCbFriend.isChecked() ? SHOWN : HIDDEN, mCbNearby.isChecked() ? SHOWN : HIDDEN));
    }

    /**
     * A map is the loaded settings; an Integer is the echo of a saved change.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void success(Object result) {
        if (result instanceof Map) {
            Map<String, Object> settings = (Map<String, Object>) result;
            // A missing key or an unknown value reads as hidden, i.e. unchecked.
            mCbFriend.setChecked(isShown(settings.get("friend_display_status")));
            mCbNearby.setChecked(isShown(settings.get("nearby_display_status")));
            mCbFriend.setEnabled(true);
            mCbNearby.setEnabled(true);
        } else {
            // Any result that is not a map, null included, is taken as a saved change.
            toast(R.string.secret_setting_success);
        }
    }

    /**
     * Gson may hand the numbers over as Double, so they are compared by value.
     */
    private static boolean isShown(Object value) {
        if (value instanceof Number) {
            // intValue drops the fraction, so Double 1.0 gives shown and 0.0 gives hidden.
            return ((Number) value).intValue() == SHOWN;
        }
        // A string must be exactly "1"; "1.0" or " 1" read as hidden.
        return value != null && String.valueOf(SHOWN).equals(value.toString());
    }

    @Override
    protected SecretSettingPresenter createPresenter() {
        return new SecretSettingPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_secret_setting;
    }
}
