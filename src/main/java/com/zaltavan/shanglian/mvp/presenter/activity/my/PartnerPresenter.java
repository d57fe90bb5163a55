/*
 * Fetches one page of the user's partner list for a given type and hands the Partner result to the
 * view. Type and page are forwarded unchanged, so changing the type needs a new call with whatever
 * page the caller passes.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.Partner;
import com.zaltavan.shanglian.mvp.view.activity.my.PartnerView;

public class PartnerPresenter extends BasePresenter<PartnerView> {

    public PartnerPresenter(PartnerView view) {
        super(view);
    }

    /** 我的合伙人列表 */
    public void partner(String token, Integer type, Integer page) {
        e("--- MyPartnerActivity --- 开始获取我的合伙人列表,获取类型是 ---> " + type);
        mApi.partner(token, type, page)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Partner>(getStr(R.string.load_partner)) {
                    @Override
                    public void next(Partner partner) {
                        e("--- MyPartnerActivity --- 我的合伙人列表获取成功");
                        // Errors are not passed to the view by this class.
                        mView.success(partner);
                    }
                });
    }

}
