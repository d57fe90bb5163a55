/*
 * Loads one article's details by id and passes the view only the list_data part of the returned
 * ResponseBean.
 */
package com.zaltavan.shanglian.mvp.presenter.activity;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.bean.ResponseBean;
import com.zaltavan.shanglian.mvp.view.activity.ArticleListTextDetailsView;

import java.util.Map;

public class ArticleListTextDetailsPresenter extends BasePresenter<ArticleListTextDetailsView> {

    public ArticleListTextDetailsPresenter(ArticleListTextDetailsView mView) {
        super(mView);
    }
    /**
     * 获取文章详情
     * @param data_id
     */
    public void getArticleDetails(String data_id) {
        // handleResult unwraps to a ResponseBean whose list_data is a string map. Any other fields
        // of that bean are dropped, because only getList_data reaches callSuccess.
        mApi.getArticleDetails(data_id)
                .compose(RxHelper.<ResponseBean<Map<String,String>>>handleResult())
                .subscribe(new RxHelper.MyObserver<ResponseBean<Map<String,String>>>(getStr(R.string.layout_dialog_loading)) {
                    @Override
                    public void next(ResponseBean<Map<String,String>> data) {
                        mView.callSuccess(data.getList_data());
                    }
                });
    }
}
