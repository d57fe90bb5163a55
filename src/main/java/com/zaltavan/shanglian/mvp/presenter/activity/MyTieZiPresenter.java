/*
 * Loads one page of the user's own posts. myTiZi sends the token and page to mApi.myTieZi and runs
 * the reply through RxHelper.handleResult(); on success it logs and gives the MyTieZi to
 * mView.success. No loading text is passed to the observer.
 */
package com.zaltavan.shanglian.mvp.presenter.activity;

import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.MyTieZi;
import com.zaltavan.shanglian.mvp.view.activity.MyTieZiView;

/*
 * 我的帖子页面 的presenter类
 */

public class MyTieZiPresenter extends BasePresenter<MyTieZiView> {
	public MyTieZiPresenter(MyTieZiView view) {
		super(view);
	}

	public void myTiZi(String token, Integer page) {
		e("--- MyTieActivity --- 我的帖子开始获取 ");
		mApi
				.myTieZi(token, page)
				.compose(RxHelper.handleResult())
				.subscribe(new RxHelper.MyObserver<MyTieZi>() {
					@Override
					public void next(MyTieZi myTieZi) {
						e("--- MyTieActivity --- 我的帖子获取成功");
						mView.success(myTieZi);
					}
				});
	}
}
