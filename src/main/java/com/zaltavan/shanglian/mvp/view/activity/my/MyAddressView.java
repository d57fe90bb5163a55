/*
 * BaseView typed with MyAddress plus four callbacks for address changes.
 */
package com.zaltavan.shanglian.mvp.view.activity.my;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.MyAddress;

public interface MyAddressView extends BaseView<MyAddress> {
    /**
     * Only the add callback carries data, as a String.
     */
    void addAddressSuccess(String data);
    void editAddressSuccess();
    void deleteAddressSuccess();
    void orderAddressModifySuccess();
}
