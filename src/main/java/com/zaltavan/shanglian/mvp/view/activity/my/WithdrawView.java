package com.zaltavan.shanglian.mvp.view.activity.my;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.Withdraw;

/**
 * The cash id is handed back as a string.
 */
public interface WithdrawView extends BaseView<Withdraw> {
    void withDrawSuccess(String cashId);

    /** The server refused the withdrawal; the user may correct it and try again. */
    void withDrawFail();
}
