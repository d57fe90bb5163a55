/*
 * Binds ConversationActivity's title text and right button from its layout, and routes taps on the
 * right button and the back icon to onViewClicked. The right button is one view used both as a
 * field and as a click target. Back is only a click target. Both click views are kept here so that
 * unbind, which may run once, can detach their listeners after nulling the two fields.
 */
package com.zaltavan.shanglian.activity.connection;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

/**
 * Binds the title and the right button; back and the right button go to onViewClicked.
 */
public class ConversationActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a later unbind sees null and throws.
     */
    private ConversationActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewIvBack;
    private View viewBtnRight;

    @UiThread
    public ConversationActivity_ViewBinding(ConversationActivity target) {
        // Binding against the decor view needs the content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // A single lookup is cast to Button for the field and also given the listener. A view at
        // this id that is not a Button makes the cast throw with the quoted description.
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onViewClicked'");
        target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
        viewBtnRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The same local variable is reused for back once the right button's view has been stored
        // in its own field.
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
        ConversationActivity target = this.target;
        // Nulling target right after the check means a second call throws rather than clearing
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mBtnRight = null;

        // Detaching each listener drops its reference to the activity along with the view
        // reference.
        viewBtnRight.setOnClickListener(null);
        viewBtnRight = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
