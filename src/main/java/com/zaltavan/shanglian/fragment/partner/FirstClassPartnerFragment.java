/*
 * Requests page 1 of partners of type Constants.PARTNER_TYPE_1, and supplies the first-class toast
 * that empty() shows.
 */
package com.zaltavan.shanglian.fragment.partner;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.base.PartnerBaseFragment;

public class FirstClassPartnerFragment extends PartnerBaseFragment {
    @Override
    protected void getPartnerList() {
        getPartnerList(1, Constants.PARTNER_TYPE_1);
    }

    @Override
    protected void empty() {
        toast(R.string.toast_first_partner_empty);
    }
}
