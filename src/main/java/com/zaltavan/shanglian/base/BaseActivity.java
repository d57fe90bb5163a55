/*
 * Base for presenter-backed screens. onCreate binds the layout, fills the login values from
 * SPUtils, registers with ActivityManager, creates the presenter, then runs initData, the
 * bring-to-front check, status bar setup and initTitle in that order. onDestroy releases RxHelper
 * state, the ButterKnife binding and the ActivityManager entry, calls UIUtils.removeAll() and
 * detaches the presenter. It extends RxAppCompatActivity, which RxHelper.handleResult relies on
 * when it binds to the lifecycle. It also offers helpers for preferences, toasts, the soft
 * keyboard and refresh layouts.
 */
package com.zaltavan.shanglian.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.utils.ActivityManager;
import com.zaltavan.shanglian.utils.LogUtils;
import com.zaltavan.shanglian.utils.NetWorkUtils;
import com.zaltavan.shanglian.utils.ResUtils;
import com.zaltavan.shanglian.utils.SPUtils;
import com.zaltavan.shanglian.utils.StatusBarCompat;
import com.zaltavan.shanglian.utils.StringUtils;
import com.zaltavan.shanglian.utils.ToastUtils;
import com.zaltavan.shanglian.utils.UIUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity {

    protected final static String TAB = BaseActivity.class.getSimpleName();
    /**
     * Filled from the saved "token" in onCreate only while empty, so a value set earlier is kept.
     */
    public String mToken;
    public P mPresenter;
    private boolean statusBarEnabled = true;
    protected String mUserId;
    protected String mImToken;
    /**
     * Replaced by mToken in onCreate, so the initial value lasts only until then.
     */
    protected String token = "TOKEN_PLACEHOLDER";
    protected boolean isStatusBarWhite = true;
    /**
     * When true, onCreate pushes this activity onto ActivityManager's stack, and the first back
     * press pops it and clears the flag.
     */
    protected boolean isFromConnectionFlag = false;
    /**
     * While true (the default), an activity launched with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes
     * itself right after initData.
     */
    protected boolean isFinish = true;
    /**
     * When true, onCreate leaves the status bar flags untouched.
     */
    protected boolean reSetStatus = false;

    private Unbinder unbinder;

    /**
     * The callback runs synchronously and only when connected; otherwise only the network error
     * toast is shown.
     */
    public void isNetWorkConnected(NetWorkCallback netWorkCallback) {
        if (!NetWorkUtils.isNetWorkConnected()) {
            netWorkErrorToast();
        } else {
            netWorkCallback.netWorkAlreadyConnected();
        }
    }

    public void netWorkErrorToast() {
        ToastUtils.showNetWorkErrorToast();
    }

    /**
     * 检查是否为空
     */
    protected <T> boolean checkNotNull(List<T> objects) {
        return !StringUtils.checkIsNull(objects);
    }

    protected void e(String message) {
        LogUtils.e(TAB + message);
    }

    protected abstract void initTitle();

    /**
     * 处理结束刷新状态
     */
    protected void finishRefresh(SmartRefreshLayout layout) {
        if (layout != null && layout.getState() == RefreshState.Refreshing) {
            toast(R.string.refresh_success);
        } else if (layout != null && layout.getState() == RefreshState.Loading) {
            toast(R.string.load_success);
        }

        if (layout != null)
            if (layout.getState().isHeader) {
                layout.finishRefresh();
            } else if (layout.getState().isFooter) {
                layout.finishLoadMore();
            }
    }

    protected boolean getBoolean(@NonNull String key, @NonNull boolean defaultValue) {
        return SPUtils.getBoolean(key, defaultValue);
    }

    protected int getResColor(@ColorRes int resColorRes) {
        return ResUtils.getColorRes(resColorRes);
    }


    protected Drawable getResDrawable(@DrawableRes int resId) {
        return ResUtils.getDrawableRes(resId);
    }

    /**
     * Reads a preference and returns "" for a missing key. It is separate from
     * Activity.getString(int), which toast(int) uses for resources.
     */
    public String getString(@NonNull String key) {
        return SPUtils.getString(key, "");
    }

    @Override
    public void onBackPressed() {
        // Pops the stack entry pushed in onCreate before normal back handling.
        if (isFromConnectionFlag) {
            ActivityManager.popActivity(this);
            isFromConnectionFlag = false;
        }
        super.onBackPressed();
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        InputMethodManager manager = ((InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager != null && isKeyboardVisible()) {
            manager.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
        }
    }

    /**
     * Example: a decor height of 1920 gives a threshold of 1280. A visible frame bottom of 1100,
     * with the keyboard covering the lower part, returns true, while a full-height bottom of 1920
     * returns false.
     */
    private boolean isKeyboardVisible() {
        int screenHeight = getWindow().getDecorView().getHeight(); //获取屏幕的高度
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight * 2 / 3 > rect.bottom;    //阀值设置三分一原则
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        // Binding must follow setContentView so the views exist.
        unbinder = ButterKnife.bind(this);
        if (TextUtils.isEmpty(mToken)) {
            mToken = getString("token");
        }
        token = mToken;
        if (TextUtils.isEmpty(mImToken)) {
            mImToken = getString("im_token");
        }
        if (TextUtils.isEmpty(mUserId)) {
            mUserId = getString("im_user_id");
        }
        // Logs only whether a token is present, never its value.
        e("用户的token是 ---> " + (TextUtils.isEmpty(mToken) ? "" : "***"));
        // Registers before the possible early finish, so even that path is removed again in
        // onDestroy.
        ActivityManager.addActivity(this);
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }

        if (StatusBarCompat.isXiaomi()) {
            StatusBarCompat.setXiaomiStatusBar(getWindow(), true);
        }
        if (StatusBarCompat.isMeizu()) {
            StatusBarCompat.setMeizuStatusBar(getWindow(), true);
        }
        initData();
        // Runs after initData, so data loading has already started. Finishing here skips the
        // status bar setup and initTitle.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT && isFinish) {
            finish();
            return;
        }

        if (!reSetStatus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Replaces all system UI flags with the light status bar flag, which gives dark
                // icons on API 23 and above.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            if (!isStatusBarWhite && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarCompat.setStatusBarTranslucent(this, true);
            }
        }
        if (isFromConnectionFlag)
            ActivityManager.pushActivity(this);
        initTitle();
        // afterInit is empty, so this flag currently has no effect.
        if (statusBarEnabled) {
            afterInit();
        }
    }

    private void afterInit() {

    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboard();
    }

    @Override
    protected void onDestroy() {
        // RxHelper state is static, so destroying any activity dismisses the shared dialog; the
        // current request is disposed only if this activity started it.
        RxHelper.destroy(this);
        // RxHelper is released before super.onDestroy, while the dialog's activity is still
        // usable.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        UIUtils.removeAll();
        ActivityManager.removeActivity(this);
        // detachView disposes the presenter's tracked subscriptions.
        if (mPresenter != null)
            mPresenter.detachView();
    }

    protected void putBoolean(@NonNull String key, @NonNull Boolean value) {
        SPUtils.putBoolean(key, value);
    }

    protected void putString(@NonNull String key, @NonNull String value) {
        SPUtils.putString(key, value);
    }

    public void setIsStatusBar(boolean isStatusBar) {
        this.statusBarEnabled = isStatusBar;
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    public interface NetWorkCallback {
        void netWorkAlreadyConnected();
    }


    /**
     * 弹出软键盘
     */
    protected void showSoftKeyboard(final EditText mEdit) {
        // Waits 200 ms on a new Timer thread each call before requesting the keyboard, giving the
        // view time to be ready.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//获得一个InputMethodManager对象
                if (inputManager != null) {
                    inputManager.showSoftInput(mEdit, InputMethodManager.SHOW_FORCED);
                    inputManager.toggleSoftInput(2, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        }, 200);
    }

    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void toast(@StringRes int resId) {
        ToastUtils.showShortToast(getString(resId));
    }

    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }


    /**
     * Gives every item the same top and right offsets and never sets left or bottom. As an inner
     * class it holds a reference to the activity.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spaceRight ;
        private int spaceTop;


        public SpaceItemDecoration(int spaceRight,int spaceTop) {
            this.spaceRight = spaceRight;
            this.spaceTop = spaceTop;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = spaceTop;
            outRect.right = spaceRight;
        }
    }
}
