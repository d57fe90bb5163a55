/*
 * Backs the search screen with three requests: hot keywords, a shop search and a general search.
 * Each is sent through mApi, filtered by RxHelper.handleResult() and delivered to the SearchView.
 * searchShop and search both report through mView.success, so the view receives the same Search
 * type from either.
 */
package com.zaltavan.shanglian.mvp.presenter.activity;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.bean.inter.activity.HotSearch;
import com.zaltavan.shanglian.mvp.model.Search;
import com.zaltavan.shanglian.mvp.view.activity.SearchView;

/*
 * 搜索页面 的Presenter类
 */

public class SearchPresenter extends BasePresenter<SearchView> {
	public SearchPresenter(SearchView searchView) {
		super(searchView);
	}

	/**
	 * Takes no arguments and passes no loading text to the observer. The HotSearch result goes to
	 * mView.hotSearch.
	 */
	public void getHotSearchList() {
		e("--- SearchActivity --- 搜索页面开始获取热门搜索关键字");
		mApi
				.hotSearch()
				.compose(RxHelper.handleResult())
				.subscribe(new RxHelper.MyObserver<HotSearch>() {
					@Override
					public void next(HotSearch hotSearch) {
						e("--- SearchActivity --- 搜索页面获取热门搜索关键字成功");
						mView.hotSearch(hotSearch);

					}
				});
	}

	/**
	 * Uses the fixed load_search text, unlike search, which takes the resource id from its caller.
	 */
	public void searchShop(String keyword, int page) {
		e("--- SearchActivity --- 搜索页面开始搜索店铺,搜索关键字是 ---> " + keyword);
		mApi
				.searchShop(keyword, page)
				.compose(RxHelper.handleResult())
				.subscribe(new RxHelper.MyObserver<Search>(getStr(R.string.load_search)) {
					@Override
					public void next(Search search) {
						e("--- SearchActivity --- 搜索页面搜索店铺成功");
						mView.success(search);
					}
				});
	}

	/**
	 * loadingText is a string resource id resolved through getStr, not literal text. searchType is
	 * the recommend_type and storeId limits the search to one shop (null for all shops).
	 */
	public void search(String keyword, Integer page, int searchType, int loadingText, String
			storeId) {
		e("--- SearchActivity --- 搜索页面开始搜索,搜索关键字是 ---> " + keyword);
		// mApi.search takes its arguments in a different order from this method: keyword,
		// searchType, page, then storeId.
		mApi
				.search(keyword, searchType, page, storeId)
				.compose(RxHelper.handleResult())
				.subscribe(new RxHelper.MyObserver<Search>(getStr(loadingText)) {
					@Override
					public void next(Search search) {
						e("--- SearchActivity --- 搜索页面搜索成功");
						mView.success(search);
					}
				});
	}
}
