/*
 * Links StickerActivity's title, sticker frame and sticker grid fields to their views under the
 * given root, and routes back clicks to onViewClicked. unbind clears the three fields and the
 * listener, and it may run only once.
 */
package com.zaltavan.shanglian.activity.connection;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.sticker.widget.StickerGridView;

import com.zaltavan.shanglian.R;

/**
 * Binds the title, the package's frame and its grid; back goes to onViewClicked.
 */
public class StickerActivity_ViewBinding implements Unbinder {
    private StickerActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewIvBack;

    @UiThread
    public StickerActivity_ViewBinding(StickerActivity target) {
        // Searches the whole window, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StickerActivity_ViewBinding(final StickerActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mFlSticker = Utils.findRequiredViewAsType(source, R.id.fl_sticker, "field 'mFlSticker'", FrameLayout.class);
        // Fails at this point if the view with this id is not a StickerGridView.
        target.mGvSticker = Utils.findRequiredViewAsType(source, R.id.gv_sticker, "field 'mGvSticker'", StickerGridView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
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
        StickerActivity target = this.target;
        // Guards against a second unbind, which would otherwise find target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mFlSticker = null;
        target.mGvSticker = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
