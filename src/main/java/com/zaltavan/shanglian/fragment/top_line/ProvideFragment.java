/*
 * Top-line tab whose tieZi hook passes page 1 and the provide category constant to getTieZiList.
 */
package com.zaltavan.shanglian.fragment.top_line;

import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.base.TopLineBaseFragment;

public class ProvideFragment extends TopLineBaseFragment {
    @Override
    protected void tieZi() {
        getTieZiList(1, Constants.TOP_LINE_PROVIDE);
    }
}
