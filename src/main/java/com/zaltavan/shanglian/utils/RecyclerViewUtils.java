/*
 * Wires a RecyclerView in one call: it sets the layout manager, then the adapter, then adds each
 * item decoration in the order given.
 */
package com.zaltavan.shanglian.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.annotations.Nullable;

public class RecyclerViewUtils {
	/**
	 * @param recyclerView  列表视图
	 * @param adapter       基础适配器
	 * @param layoutManager 线性布局 == grid布局
	 * @param decors        分割线
	 */
	public static void init(RecyclerView recyclerView, BaseQuickAdapter adapter, RecyclerView.LayoutManager layoutManager, @Nullable RecyclerView.ItemDecoration... decors) {
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		// Passing no decorations, or null, adds nothing. Each call adds decorations, so calling
		// init twice on one view stacks them.
		if (decors != null && decors.length > 0) {
			for (RecyclerView.ItemDecoration decor : decors) {
				recyclerView.addItemDecoration(decor);
			}
		}
	}
}
