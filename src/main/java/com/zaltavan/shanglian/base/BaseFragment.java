/*
 * Base for presenter-backed fragments that load data lazily. initData runs at most once per view
 * lifetime, and only after the view exists and the user visible hint is true. onViewCreated fills
 * the login values from SPUtils, binds views, creates the presenter and tries lazyLoad, while
 * setUserVisibleHint tries again when the fragment becomes visible. onDestroyView resets the three
 * lazy-load flags, so a recreated view loads again.
 */
package com.zaltavan.shanglian.base;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.utils.LogUtils;
import com.zaltavan.shanglian.utils.NetWorkUtils;
import com.zaltavan.shanglian.utils.ResUtils;
import com.zaltavan.shanglian.utils.SPUtils;
import com.zaltavan.shanglian.utils.StringUtils;
import com.zaltavan.shanglian.utils.ToastUtils;
import com.zaltavan.shanglian.utils.UIUtils;

import java.util.List;

public abstract class BaseFragment<P extends BasePresenter> extends RxFragment {

    protected final static String TAB = BaseFragment.class.getSimpleName();
    protected P mPresenter;
    /**
     * Lazy-load state: userVisible and viewCreated must both be true and dataLoaded false for
     * initData to run.
     */
    private boolean userVisible;
    private boolean viewCreated;
    private boolean dataLoaded;

    protected String mToken;
    protected String mUserId;
    protected String token = "TOKEN_PLACEHOLDER";
    protected String mImToken;

    /**
     * 检查是否为空
     */
    protected <T> boolean checkNotNull(List<T> objects) {
        return !StringUtils.checkIsNull(objects);
    }

    protected void e(String message) {
        LogUtils.e(TAB + message);
    }

    /**
     * 处理结束刷新状态
     */
    protected void finishRefresh(SmartRefreshLayout layout) {
        // Unlike the activity version, this toasts for any header or footer state and finishes
        // after the toast is chosen.
        if (layout != null)
            if (layout.getState().isHeader) {
                layout.finishRefresh();
                toast(R.string.refresh_success);
            } else if (layout.getState().isFooter) {
                layout.finishLoadMore();
                toast(R.string.load_success);
            }
    }

    protected boolean getBoolean(String key, boolean defaultValue) {
        return SPUtils.getBoolean(key, defaultValue);
    }

    protected int getColor(int resColorRes) {
        return ResUtils.getColorRes(resColorRes);
    }

    protected Drawable getDrawable(int resId) {
        return ResUtils.getDrawableRes(resId);
    }


    protected int getResColor(int id) {
        return ResUtils.getColorRes(id);
    }

    /**
     * Preference lookup that returns "" for a missing key, separate from Fragment.getString(int)
     * used by toast(int).
     */
    protected String getString(String key) {
        return SPUtils.getString(key, "");
    }

    public void isNetWorkConnected(NetWorkCallback netWorkCallback) {
        if (!NetWorkUtils.isNetWorkConnected()) {
            netWorkErrorToast();
        } else {
            netWorkCallback.netWorkAlreadyConnected();
        }
    }

    protected void netWorkErrorToast() {
        ToastUtils.showNetWorkErrorToast();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses inflate the view here; ButterKnife binds it later, in onViewCreated.
        return getLayoutView(inflater, container);
    }

    protected abstract View getLayoutView(LayoutInflater inflater, ViewGroup container);

    private Unbinder unbinder;


    @Override
    public void onDestroyView() {
        if (unbinder != null)
            unbinder.unbind();
        UIUtils.removeAll();
        super.onDestroyView();
        // Resetting these lets the next onViewCreated load data again for the new view.
        userVisible = false;
        viewCreated = false;
        dataLoaded = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    protected abstract P createPresenter();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
        e("用户的token是 ---> " + (TextUtils.isEmpty(mToken) ? "" : "***"));
        unbinder = ButterKnife.bind(this, view);
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        viewCreated = true;
        // Reads the hint now because setUserVisibleHint may have run before the view existed.
        // Example: a pager calls setUserVisibleHint(true) first, lazyLoad bails while viewCreated
        // is false, and then this call loads the data.
        userVisible = getUserVisibleHint();
        lazyLoad();
    }

    private void lazyLoad() {
        if (viewCreated && userVisible && !dataLoaded) {
            initData();
            // After loading, dataLoaded alone blocks repeat loads until onDestroyView resets it.
            viewCreated = false;
            userVisible = false;
            dataLoaded = true;
            LogUtils.e("懒加载实现Fragment开始加载数据 ---> ");
        }
    }

    protected void putBoolean(@NonNull String key, @NonNull Boolean value) {
        SPUtils.putBoolean(key, value);
    }

    protected void putString(@NonNull String key, @NonNull String value) {
        SPUtils.putString(key, value);
    }

    protected abstract void initData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden only records false and never unloads anything.
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    public interface NetWorkCallback {
        void netWorkAlreadyConnected();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent i = new Intent();
        // Uses the host activity as the Intent's context.
        i.setClass(getActivity(), cls);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        startActivity(i);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent i = new Intent();
        i.setClass(getActivity(), cls);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        startActivityForResult(i, requestCode);
    }

    /**
     * Resolves a string resource through Fragment.getString(int), not through the preference
     * overload.
     */
    protected void toast(int msgId) {
        ToastUtils.showShortToast(getString(msgId));
    }

    protected void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }


    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spaceRight;
        private int spaceTop;


        public SpaceItemDecoration(int spaceRight, int spaceTop) {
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
