/*
 * Connects CampFragment's annotated fields to views found by id in the inflated root, and attaches
 * a debounced click on ll_to_vip that calls onViewClicked. unbind reverses both steps and may run
 * only once per binding.
 */
package com.zaltavan.shanglian.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;
import com.youth.banner.Banner;

public class CampFragment_ViewBinding implements Unbinder {
    private CampFragment target;

    /**
     * The clickable view is kept so that unbind can remove its listener.
     */
    private View vipView;

    @UiThread
    public CampFragment_ViewBinding(final CampFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from the layout or the view is not
        // of the given class, so a layout change fails here rather than later.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mCampBanner = Utils.findRequiredViewAsType(source, R.id.camp_banner, "field 'mCampBanner'", Banner.class);

        target.mRvLiveOnline = Utils.findRequiredViewAsType(source, R.id.rv_live_online, "field 'mRvLiveOnline'", RecyclerView.class);
        target.mRvTrainingPlatform = Utils.findRequiredViewAsType(source, R.id.rv_training_platform, "field 'mRvTrainingPlatform'", RecyclerView.class);

        target.mLlToVipMain = Utils.findRequiredViewAsType(source, R.id.ll_to_vip_main, "field 'mLlToVipMain'", LinearLayout.class);
        target.mLlTrainingPlatform = Utils.findRequiredViewAsType(source, R.id.ll_training_platform, "field 'mLlTrainingPlatform'", LinearLayout.class);

        target.TvCampNav1 = Utils.findRequiredViewAsType(source, R.id.tv_camp_nav_1, "field 'TvCampNav1'", TextView.class);
        target.TvCampNav2 = Utils.findRequiredViewAsType(source, R.id.tv_camp_nav_2, "field 'TvCampNav2'", TextView.class);
        target.TvCampNav2_1 = Utils.findRequiredViewAsType(source, R.id.tv_camp_nav_2_1, "field 'TvCampNav2_1'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ll_to_vip, "method 'onViewClicked'");
        vipView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap does not send several
        // toVipUrl requests.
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
        CampFragment target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mCampBanner = null;
        target.mRvLiveOnline = null;
        target.mRvTrainingPlatform = null;
        target.mLlToVipMain = null;
        target.mLlTrainingPlatform = null;
        target.TvCampNav1 = null;
        target.TvCampNav2 = null;
        target.TvCampNav2_1 = null;

        // Removing the listener means the view no longer holds a reference back to the fragment
        // through the anonymous class.
        vipView.setOnClickListener(null);
        vipView = null;
    }
}
