/*
 * Binds a PrivacyView to BasePresenter and adds no requests or state beyond what it inherits.
 */
package com.zaltavan.shanglian.mvp.presenter.fragment;

import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.view.fragment.PrivacyView;

/**
 * {@link PrivacyView}对应的Presenter类
 *
 */

public class PrivacyPresenter extends BasePresenter<PrivacyView> {

    public PrivacyPresenter(PrivacyView privacyView) {
        super(privacyView);
    }
}
