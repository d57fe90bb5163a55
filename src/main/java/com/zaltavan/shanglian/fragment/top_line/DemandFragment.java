package com.zaltavan.shanglian.fragment.top_line;

import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.base.TopLineBaseFragment;

/**
 * The demand tab of the top-line list; getTieZiList comes from TopLineBaseFragment.
 */
public class DemandFragment extends TopLineBaseFragment {
    @Override
    protected void tieZi() {
        // Always requests page 1 with the demand category; only the constant differs from the
        // sibling fragments.
        getTieZiList(1, Constants.TOP_LINE_DEMAND);
    }
}
