// Stands in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): a layout around one content view
// that reports pull-down refresh and pull-up / scroll-to-end load-more to its listeners.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mTriggerDistance = DensityUtil.dp2px(60);

    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    // As in 1.1: load-more is off until a load-more listener is set, unless set by hand.
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mNoMoreData = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private View mContent;
    private RecyclerView mWatchedList;
    private ProgressBar mHeaderProgress;
    private ProgressBar mFooterProgress;
    private float mDownY;
    private float mPull;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Reaching the end of the list loads more.
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- settings and listeners ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    // ---- starting and finishing ----

    /** Starts a refresh as if pulled down; the listener is called from the main looper. */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        mNoMoreData = false;
        setState(RefreshState.Refreshing);
        // The listener is posted at once with no header animation, unlike the library, which calls
        // onRefresh only after the header has animated open.
        mHandler.post(() -> {
            if (mState == RefreshState.Refreshing && mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        });
        return true;
    }

    /** Starts loading more as if pulled up; the listener is called from the main looper. */
    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mNoMoreData) {
            return false;
        }
        setState(RefreshState.Loading);
        mHandler.post(() -> {
            if (mState == RefreshState.Loading && mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState.isHeader) {
            // The state goes back to None at once, unlike the library, which finishes after a
            // short delay and a closing animation of the header.
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState.isFooter) {
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    private void setState(RefreshState state) {
        mState = state;
        if (state == RefreshState.Refreshing) {
            showProgress(true, Gravity.TOP);
        } else if (state == RefreshState.Loading) {
            showProgress(true, Gravity.BOTTOM);
        } else if (state == RefreshState.None) {
            showProgress(false, Gravity.TOP);
            showProgress(false, Gravity.BOTTOM);
        }
    }

    // A small spinner at the top while refreshing and at the bottom while loading.
    private void showProgress(boolean show, int gravity) {
        // A plain indeterminate spinner takes the place of the library's refresh header and footer
        // views; this stub creates no header or footer views.
        ProgressBar bar = gravity == Gravity.TOP ? mHeaderProgress : mFooterProgress;
        if (bar == null) {
            if (!show) return;
            bar = new ProgressBar(getContext());
            bar.setIndeterminate(true);
            int size = DensityUtil.dp2px(32);
            LayoutParams lp = new LayoutParams(size, size, gravity | Gravity.CENTER_HORIZONTAL);
            lp.topMargin = lp.bottomMargin = DensityUtil.dp2px(8);
            addView(bar, lp);
            if (gravity == Gravity.TOP) mHeaderProgress = bar;
            else mFooterProgress = bar;
        }
        bar.setVisibility(show ? VISIBLE : GONE);
    }

    // ---- content and scrolling ----

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderProgress && child != mFooterProgress) {
                return child;
            }
        }
        return null;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // The view whose scroll position decides whether a pull may start.
    private View getScrollTarget() {
        View list = findList(mContent);
        return list != null ? list : mContent;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mContent = getContent();
        RecyclerView list = findList(mContent);
        if (list != mWatchedList) {
            if (mWatchedList != null) mWatchedList.removeOnScrollListener(mScrollListener);
            mWatchedList = list;
            if (list != null) list.addOnScrollListener(mScrollListener);
        }
    }

    // Starts a pull when the finger has moved past the slop and the content cannot scroll that way.
    private boolean startPull(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        View target = getScrollTarget();
        if (dy > mTouchSlop && mEnableRefresh && !target.canScrollVertically(-1)) {
            mState = RefreshState.PullDownToRefresh;
        } else if (dy < -mTouchSlop && mEnableLoadMore && !mNoMoreData && !target.canScrollVertically(1)) {
            mState = RefreshState.PullUpToLoad;
        } else {
            return false;
        }
        mDownY = ev.getY();
        mPull = 0;
        return true;
    }

    private boolean isPulling() {
        return mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullUpToLoad;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mContent == null || mState != RefreshState.None) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mContent == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when the content takes no touches itself.
                mDownY = ev.getY();
                return mState == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                if (!isPulling()) {
                    if (mState == RefreshState.None) startPull(ev);
                    return true;
                }
                float dy = (ev.getY() - mDownY) / 2;
                mPull = mState == RefreshState.PullDownToRefresh ? Math.max(0, dy) : Math.min(0, dy);
                mContent.setTranslationY(mPull);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isPulling()) {
                    return false;
                }
                boolean down = mState == RefreshState.PullDownToRefresh;
                boolean far = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(mPull) >= mTriggerDistance;
                mState = RefreshState.None;
                mPull = 0;
                mContent.animate().translationY(0).setDuration(200).start();
                if (far) {
                    if (down) autoRefresh();
                    else autoLoadMore();
                }
                return true;
            default:
                return isPulling();
        }
    }
}
