/*
 * Binds MyBinaryCodeActivity's title, avatar, name and code image into its fields. Taps on back
 * and the two share buttons all go to onViewClicked, which tells them apart by id. unbind nulls
 * the fields and detaches the three listeners, and it may run only once.
 */
package com.zaltavan.shanglian.activity.connection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

/**
 * Binds the QR code views; back and the share buttons go to onViewClicked.
 */
public class MyBinaryCodeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are gone.
     */
    private MyBinaryCodeActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewIvBack;
    private View viewTvMyBinaryCodeShareWeChat;
    private View viewTvMyBinaryCodeShareQqZone;

    @UiThread
    public MyBinaryCodeActivity_ViewBinding(MyBinaryCodeActivity target) {
        // The decor view is the lookup root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBinaryCodeActivity_ViewBinding(final MyBinaryCodeActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is missing or has another type, naming the field
        // from the quoted text.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_my_binary_code_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_my_binary_code_name, "field 'mTvName'", TextView.class);
        target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_my_binary_code_img, "field 'mIvCode'", ImageView.class);
        // Back is bound for its click only, so no field holds it; it is kept here just so unbind
        // can detach it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // The debouncing listener drops a repeat tap delivered before the first is handled, so one
        // quick double tap starts one share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Both share buttons call the same method; onViewClicked picks WeChat or QQ Zone from the
        // clicked view's id.
        view = Utils.findRequiredView(source, R.id.tv_my_binary_code_share_we_chat, "method 'onViewClicked'");
        viewTvMyBinaryCodeShareWeChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_binary_code_share_qq_zone, "method 'onViewClicked'");
        viewTvMyBinaryCodeShareQqZone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBinaryCodeActivity target = this.target;
        // A repeated unbind throws here instead of silently nulling fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any access to these activity fields fails fast instead of reaching detached
        // views.
        target.mTvTitle = null;
        target.mIvAvatar = null;
        target.mTvName = null;
        target.mIvCode = null;

        // Removing each listener breaks its reference to the activity, which the anonymous
        // listener captured.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        viewTvMyBinaryCodeShareWeChat.setOnClickListener(null);
        viewTvMyBinaryCodeShareWeChat = null;

        viewTvMyBinaryCodeShareQqZone.setOnClickListener(null);
        viewTvMyBinaryCodeShareQqZone = null;
    }
}
