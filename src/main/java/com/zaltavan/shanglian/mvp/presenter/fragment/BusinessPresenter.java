/*
 * Feeds the home screen shown through BusinessView. It loads home-page data for a location, a page
 * of articles and a goods list, and sends a registration-id update whose reply is ignored. Each
 * call builds an mApi request, runs it through RxHelper.handleResult and delivers the typed result
 * to one BusinessView callback from MyObserver.next. Only homePage sets RxHelper's loading flag
 * first; the other calls leave it as it is.
 */
package com.zaltavan.shanglian.mvp.presenter.fragment;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.bean.ResponseBean;
import com.zaltavan.shanglian.bean.inter.fragment.Business;
import com.zaltavan.shanglian.mvp.model.Search;
import com.zaltavan.shanglian.mvp.view.fragment.BusinessView;

import java.util.List;
import java.util.Map;

/**
 * {@link com.zaltavan.shanglian.mvp.view.fragment.BusinessView}对应的Presenter类
 */

public class BusinessPresenter extends BasePresenter<BusinessView> {

    public BusinessPresenter(BusinessView businessView) {
        super(businessView);
    }

    public void updateRegistration(String token,String registration_id) {
        // The third argument is the fixed string "3703". next is empty, so neither the response
        // nor any success signal reaches the view.
        mApi.updateRegistration(token,registration_id,"3703")
                .compose(RxHelper.<ResponseBean<Map<String, String>>>handleResult())
                .subscribe(new RxHelper.MyObserver<ResponseBean<Map<String, String>>>("") {
                    @Override
                    public void next(ResponseBean<Map<String, String>> str) {
                    }
                });
    }

    /**
     * Arguments follow Api.homePage: longitude before latitude, then the city and province names.
     */
    public void homePage(String token, String longitude, String latitude, String cityName, String provinceName) {
        // The flag is set before subscribing, as in ArticleListPresenter.dataList.
        RxHelper.setIsShowLoading(true);
        e("--- BusinessFragment --- 首页开始请求数据,经度是 ---> " + longitude + ",纬度是 ---> " + latitude);
        mApi.homePage(token, longitude, latitude, cityName, provinceName)
                .compose(RxHelper.<Business>handleResult())
                .subscribe(new RxHelper.MyObserver<Business>(getStr(R.string.load_home_page)) {
                    @Override
                    public void next(Business business) {
                        e("--- BusinessFragment --- 首页请求数据成功");
                        // The Business object goes to the generic success callback rather than to
                        // a dedicated one.
                        mView.success(business);
                    }
                });
    }

    public void getArticleList(String articlecat_id, String page, String type) {
        // Calls the same articleList endpoint as ArticleListPresenter, with the third slot filled
        // from type here.
        mApi.articleList(articlecat_id, page, type).
                compose(RxHelper.<ResponseBean<List<Map<String, String>>>>handleResult())
                .subscribe(new RxHelper.MyObserver<ResponseBean<List<Map<String, String>>>>
                        (getStr(R.string.layout_dialog_loading)) {
                    @Override
                    public void next(ResponseBean<List<Map<String, String>>> bean) {
                        mView.callArticleListSuccess(bean);
                    }
                });
    }

    /**
     * Arguments follow Api.homeGoodsList: keyword, recommend_type, page, store_id and page size.
     */
    public void getGoodsList(String keyword, Integer recommendType,
                             Integer page,
                             String storeId, String limit) {
        // recommendType and page are boxed Integers handed through unchanged, and the Search
        // result goes to callGoodsListSuccess.
        mApi.homeGoodsList(keyword, recommendType, page, storeId, limit)
                .compose(RxHelper.<Search>handleResult())
                .subscribe(new RxHelper.MyObserver<Search>(getStr(R.string.layout_dialog_loading)) {
                    @Override
                    public void next(Search search) {
                        mView.callGoodsListSuccess(search);
                    }
                });
    }

}
