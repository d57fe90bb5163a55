/*
 * Loads a paged post list and the banner shown above it as two separate requests. Each method logs
 * a start message, runs the API call through RxHelper.handleResult, then logs success and pushes
 * the result to the view. Failure handling is left to RxHelper.MyObserver, and the presenter keeps
 * no state of its own.
 */
package com.zaltavan.shanglian.mvp.presenter.activity;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.bean.BannerItem;
import com.zaltavan.shanglian.mvp.model.activity.TopLine;
import com.zaltavan.shanglian.mvp.view.activity.TopLineView;

public class TopLinePresenter extends BasePresenter<TopLineView> {

    public TopLinePresenter(TopLineView view) {
        super(view);
    }

    // 帖子
    public void tieZi(Integer pageNum, Integer pageSize) {
        e("--- TopLineBaseFragment --- " + "帖子列表开始获取 ");
        // The page number and size go to the API unchanged, so a null or out-of-range value is
        // whatever the server makes of it.
        mApi.tieZi(pageNum, pageSize)
                .compose(RxHelper.<TopLine>handleResult())
                .subscribe(new RxHelper.MyObserver<TopLine>(getStr(R.string.load_top_line_tie_zi)) {
                    @Override
                    public void next(TopLine topLine) {
                        e("--- TopLineBaseFragment --- " + "帖子列表获取成功");
                        mView.success(topLine);
                    }
                });
    }

    // 帖子顶部轮播图
    public void tieZiTopBanner(Integer pageNum) {
        e("--- TopLineBaseFragment --- " + "帖子顶部轮播图开始获取");
        mApi.tieZiTopBanner(pageNum)
                .compose(RxHelper.<BannerItem>handleResult())
                .subscribe(new RxHelper.MyObserver<BannerItem>() {
                    @Override
                    public void next(BannerItem data) {
                        e("--- TopLineBaseFragment --- " + "帖子顶部轮播图获取成功");
                        // Only the list_data part of the banner response reaches the view.
                        mView.tieZiTopBanner(data.getList_data());
                    }
                });
    }

}
