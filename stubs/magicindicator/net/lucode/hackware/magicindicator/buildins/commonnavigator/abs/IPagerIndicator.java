// Stand-in for MagicIndicator (...commonnavigator.abs.IPagerIndicator): the mark (a View drawn
// over the titles) that shows the current page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * Library passes PositionData instead.
 */
public interface IPagerIndicator {
    /** The title views, in page order, laid out in the same box as the indicator. */
    void onTitlesProvided(List<View> titles);

    void onPageScrolled(int position, float positionOffset);
}
