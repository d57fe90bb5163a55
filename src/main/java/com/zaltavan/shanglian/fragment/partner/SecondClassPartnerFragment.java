/*
 * Requests page 1 of partners of type Constants.PARTNER_TYPE_2 after relabelling the tab with
 * text_number. It supplies the second-class toast that empty() shows.
 */
package com.zaltavan.shanglian.fragment.partner;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.base.PartnerBaseFragment;

public class SecondClassPartnerFragment extends PartnerBaseFragment {
    @Override
    protected void getPartnerList() {
        setTabName(getString(R.string.text_number));
        getPartnerList(1, Constants.PARTNER_TYPE_2);
    }

    @Override
    protected void empty() {
        toast(R.string.toast_second_partner_empty);
    }
}
