/*
 * Serves the more group-buy screen: loading a page of group buys for an id, and starting a group
 * buy. Each result goes to the bound MoreCollageView.
 */
package com.zaltavan.shanglian.mvp.presenter.activity;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.MoreCollage;
import com.zaltavan.shanglian.mvp.view.activity.MoreCollageView;

import java.util.Map;

public class MoreCollagePresenter extends BasePresenter<MoreCollageView> {
    public MoreCollagePresenter(MoreCollageView view) {
        super(view);
    }

    /**
     * 发起拼团
     *
     * @param token
     * @param cid
     * @param gid
     */
    public void launchCollage(String token, String cid, String gid) {
        e("--- CommodityDetailActivity --- 开始发起拼团,拼团课程ID是 ---> " + cid + ",拼团ID是 ---> " + gid);
        // Same request as the one on the course detail screen.
        mApi.launchCollage(token, cid, gid)
                .compose(RxHelper.<Map<String, String>>handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>(getStr(R.string.load_commodity_collage_launch)) {
                    @Override
                    public void next(Map<String, String> data) {
                        e("--- CommodityDetailActivity --- 发起拼团成功");
                        // The course id from the call is passed back together with the returned
                        // "group_id", so the view gets both ids. group_id is null if the response
                        // map lacks that key.
                        mView.collageLaunchSuccess(cid, data.get("group_id"));
                    }
                });
    }
    public void moreCollageList(String token,String id,Integer page) {
        e("--- MoreCollageListActivity --- 开始获取更多拼团列表");
        // id and page are forwarded unchanged, and the paging position stays with the caller.
        mApi.moreCollageList(token, id,page)
                .compose(RxHelper.<MoreCollage>handleResult())
                .subscribe(new RxHelper.MyObserver<MoreCollage>(getStr(R.string.load_commodity_detail_more_collage)) {
                    @Override
                    public void next(MoreCollage data) {
                        e("--- MoreCollageListActivity --- 获取更多拼团列表成功");
                        mView.success(data);
                    }
                });
    }
}
