/*
 * Loads one page of articles for a category and the banner list for a banner type, and hands the
 * results to ArticleListView. Each request goes through mApi, RxHelper.handleResult and a
 * MyObserver. dataList passes the whole ResponseBean, while getBanner passes only its list_data.
 */
package com.zaltavan.shanglian.mvp.presenter.fragment;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.bean.ResponseBean;
import com.zaltavan.shanglian.mvp.view.fragment.ArticleListView;

import java.util.List;
import java.util.Map;

/**
 * @function 文章列表的Presenter类
 *
 */

public class ArticleListPresenter extends BasePresenter<ArticleListView> {

    public ArticleListPresenter(ArticleListView articleListView) {
        super(articleListView);
    }

    public void dataList(String bc_id, String page, String token) {
        // Sets RxHelper's static loading flag before the request. getBanner does not touch the
        // flag, so it runs with whatever value the flag already holds.
        RxHelper.setIsShowLoading(true);
        mApi.articleList(bc_id, page, token)
                .compose(RxHelper.<ResponseBean<List<Map<String, String>>>>handleResult())
                .subscribe(new RxHelper.MyObserver<ResponseBean<List<Map<String, String>>>>(getStr(R.string.layout_dialog_loading)) {
                    @Override
                    public void next(ResponseBean<List<Map<String, String>>> str) {
                        // The full response, not just its list, goes to the view.
                        mView.callDataListSuccess(str);
                    }
                });
    }

    public void getBanner(String banner_type) {
        mApi.getBanner(banner_type)
                .compose(RxHelper.<ResponseBean<List<Map<String, String>>>>handleResult())
                .subscribe(new RxHelper.MyObserver<ResponseBean<List<Map<String, String>>>>(getStr(R.string.layout_dialog_loading)) {
                    @Override
                    public void next(ResponseBean<List<Map<String, String>>> str) {
                        // Only the list_data of the response reaches the view.
                        mView.callBannerSuccess(str.getList_data());
                    }
                });
    }
}
