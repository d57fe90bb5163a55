/*
 * Binds the activity's statistics RecyclerView field and sends back-button clicks to onViewClicked
 * through a debouncing listener that drops rapid repeat taps. unbind clears both and works once; a
 * second call throws IllegalStateException.
 */
package com.zaltavan.shanglian.activity.my.open_shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class ShopStatisticsActivity_ViewBinding implements Unbinder {
	private ShopStatisticsActivity target;

	private View backView;

	@UiThread
	public ShopStatisticsActivity_ViewBinding(ShopStatisticsActivity target) {
		// Looks up views under the window's decor view, so the content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ShopStatisticsActivity_ViewBinding(final ShopStatisticsActivity target, View source) {
		this.target = target;

		View view;
		// Required lookups throw when the id is missing or the view is of another type.
		target.mRvShopStatistics = Utils.findRequiredViewAsType(source, R.id.rv_shop_statistics, "field 'mRvShopStatistics'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.iv_shop_statistics_back, "method 'onViewClicked'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ShopStatisticsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRvShopStatistics = null;

		backView.setOnClickListener(null);
		backView = null;
	}
}
