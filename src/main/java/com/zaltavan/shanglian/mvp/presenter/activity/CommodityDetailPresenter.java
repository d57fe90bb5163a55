/*
 * Drives the course detail screen: loading details and group-buy data, starting a group buy,
 * adding to the cart, collecting and uncollecting the course, and fetching single settings. Every
 * request goes through mApi, handleResult and a MyObserver, and each result goes to its own view
 * callback. Calls that return nothing useful report success from onComplete. The four setting
 * fetchers all use the same getOneSetup endpoint and differ only in the type they pass, the
 * loading text and the callback they call.
 */
package com.zaltavan.shanglian.mvp.presenter.activity;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.CommodityDetail;
import com.zaltavan.shanglian.mvp.model.activity.CollageDetail;
import com.zaltavan.shanglian.mvp.view.activity.CommodityDetailView;

import java.util.List;
import java.util.Map;

public class CommodityDetailPresenter extends BasePresenter<CommodityDetailView> {

    public CommodityDetailPresenter(CommodityDetailView view) {
        super(view);
    }

    /**
     * 请求课程详情
     *
     * @param token
     * @param cid   课程ID
     */
    public void commodityDetail(String token, String cid) {
        e("--- CommodityDetailActivity --- 请求课程详情开始,课程ID是 ---> " + cid);
        // token is sent with the course id.
        mApi.commodityDetail(token, cid)
                .compose(RxHelper.<CommodityDetail>handleResult())
                .subscribe(new RxHelper.MyObserver<CommodityDetail>(getStr(R.string.load_commodity_detail)) {
                    @Override
                    public void next(CommodityDetail data) {
                        e("--- CommodityDetailActivity --- 请求课程详情成功");
                        mView.success(data);
                    }
                });
    }


    public void collageDetailNew(String cid) {
        e("--- CommodityDetailActivity --- 获取课程拼团详细信息,课程ID是 ---> " + cid);
        // Sent with the course id alone and no token.
        mApi.collageDetailNew(cid)
                .compose(RxHelper.<CollageDetail>handleResult())
                .subscribe(new RxHelper.MyObserver<CollageDetail>(getStr(R.string.load_commodity_collage_detail)) {
                    @Override
                    public void next(CollageDetail data) {
                        e("--- CommodityDetailActivity --- 获取课程拼团详细信息成功");
                        mView.collageDetailSuccess(data);
                    }
                });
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
        mApi.launchCollage(token, cid, gid)
                .compose(RxHelper.<Map<String, String>>handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>(getStr(R.string.load_commodity_collage_launch)) {
                    @Override
                    public void next(Map<String, String> data) {
                        e("--- CommodityDetailActivity --- 发起拼团成功");
                        // Only the "group_id" entry reaches the view. If the map lacks that key,
                        // get returns null and the view receives null.
                        mView.collageLaunchSuccess(data.get("group_id"));
                    }
                });
    }

    /**
     * 添加购物车
     *
     * @param token       token
     * @param cid         课程ID
     * @param specCateId  课程规格ID
     */
    public void addShopCart(String token, String cid, String specCateId) {
        e("--- CommodityDetailActivity --- 开始加入购物车");
        mApi.addShopCart(token, cid, specCateId)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_commodity_add_shop_cart)) {
                    @Override
                    public void next(Object data) {
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- CommodityDetailActivity --- 加入购物车成功");
                        mView.addShopCartSuccess();
                    }
                });
    }

    /**
     * 课程收藏
     *
     * @param cid   课程ID
     * @param token 用户token
     */
    public void commodityCollection(String cid, String token) {
        e("--- CommodityDetailActivity --- 课程收藏开始,课程ID是 ---> " + cid);
        // The argument order here is course id, then token.
        mApi.commodityCollection(cid, token)
                .compose(RxHelper.<List<Object>>handleResult())
                .subscribe(new RxHelper.MyObserver<List<Object>>(getStr(R.string.load_commodity_collection)) {
                    @Override
                    public void next(List<Object> data) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- CommodityDetailActivity --- 课程收藏成功");
                        // Collecting and uncollecting share one callback, and the boolean gives
                        // the new state: true here, false after cancelling.
                        mView.commodityCollectionCallback(true);
                    }
                });
    }

    /**
     * 课程取消收藏
     *
     * @param cid   课程ID
     * @param token 用户token
     */
    public void commodityCancelCollection(String cid, String token) {
        e("--- CommodityDetailActivity --- 课程取消收藏开始,课程ID是 ---> " + cid);
        // The literal "goods" is sent as the first argument, followed by the course id and token.
        mApi.cancelCollection("goods",cid, token)
                .compose(RxHelper.<List<Object>>handleResult())
                .subscribe(new RxHelper.MyObserver<List<Object>>(getStr(R.string.load_commodity_cancel_collection)) {
                    @Override
                    public void next(List<Object> data) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- CommodityDetailActivity --- 课程取消收藏成功");
                        mView.commodityCollectionCallback(false);
                    }
                });
    }

    /**
     * 获取电话设置
     */
    public void getOneSetup(String type) {
        // The type string picks which setting is returned; the map goes to callTelSuccess and
        // shows the generic loading text.
        mApi.getOneSetup(type)
                .compose(RxHelper.<Map<String, String>>handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>(getStr(R.string.layout_dialog_loading)) {
                    @Override
                    public void next(Map<String, String> data) {
                        mView.callTelSuccess(data);
                    }
                });
    }

    /**
     * 获取分享设置
     */
    public void getShareSetup(String type) {
        // Same request as getOneSetup, but with an empty observer text, and the result is routed
        // to callShareSuccess.
        mApi.getOneSetup(type)
                .compose(RxHelper.<Map<String, String>>handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>("") {
                    @Override
                    public void next(Map<String, String> data) {
                        mView.callShareSuccess(data);
                    }
                });
    }

    /**
     * 获取QQ空间设置
     */
    public void getOneSetupQQZone(String type) {
        // Same request again, with its result routed to callQQZoneSuccess.
        mApi.getOneSetup(type)
                .compose(RxHelper.<Map<String, String>>handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>("") {
                    @Override
                    public void next(Map<String, String> data) {
                        mView.callQQZoneSuccess(data);
                    }
                });
    }

    /**
     * 获取微信设置
     */
    public void getOneSetupWeiXin(String type) {
        // Same request again, with its result routed to callWeiXinSuccess.
        mApi.getOneSetup(type)
                .compose(RxHelper.<Map<String, String>>handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>("") {
                    @Override
                    public void next(Map<String, String> data) {
                        mView.callWeiXinSuccess(data);
                    }
                });
    }
}
