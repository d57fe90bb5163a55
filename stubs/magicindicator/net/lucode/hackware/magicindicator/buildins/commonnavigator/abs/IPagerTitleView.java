// Stand-in for MagicIndicator (...commonnavigator.abs.IPagerTitleView): a tab title (a View) that
// follows the pager's selection.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * onLeave/onEnter here lack the library's leftToRight.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The page of this title scrolls out; percent runs 0 (still selected) to 1 (gone). */
    void onLeave(int index, int totalCount, float leavePercent);

    /** The page of this title scrolls in; percent runs 0 (not shown) to 1 (selected). */
    void onEnter(int index, int totalCount, float enterPercent);
}
