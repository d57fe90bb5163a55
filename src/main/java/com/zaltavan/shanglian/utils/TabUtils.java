/*
 * Builds a MagicIndicator tab strip for a ViewPager from a list of titles. Each title becomes a
 * color-transition view sharing the screen width evenly, and clicking one switches the page. An
 * underline indicator uses the selected color, and ViewPagerHelper.bind keeps the strip in step
 * with paging. The colors are static and are read when the adapter creates its views, so a color
 * change applies to every strip built afterwards.
 */
package com.zaltavan.shanglian.utils;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.zaltavan.shanglian.R;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class TabUtils {
    /**
     * Resolved once, when the class is first loaded.
     */
    private static final int defaultNormalColor = ResUtils.getColorRes(R.color.three_color);
    private static final int defaultSelectColor = ResUtils.getColorRes(R.color.colorAccent);

    /**
     * Shared by all strips; no method restores the defaults once changed.
     */
    private static int normalColor = defaultNormalColor;
    private static int selectColor = defaultSelectColor;

    public static int getNormalColor() {
        return normalColor;
    }

    public static void setNormalColor(int normalColor) {
        TabUtils.normalColor = normalColor;
    }

    public static int getSelectColor() {
        return selectColor;
    }

    public static void setSelectColor(int selectColor) {
        TabUtils.selectColor = selectColor;
    }

    public static void initTab(Context context, ViewPager viewPager, MagicIndicator magicIndicator, List<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs, so getTitleView is not asked for any index.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                //未选中颜色
                colorTransitionPagerTitleView.setNormalColor(normalColor);
                //选中颜色
                colorTransitionPagerTitleView.setSelectedColor(selectColor);
                colorTransitionPagerTitleView.setText(titles.get(index));
                // Even split with integer division, e.g. 1080 px over 3 titles gives 360 px each;
                // any remainder is left unused.
                colorTransitionPagerTitleView.setWidth(ScreenUtils.getScreenWidth() / titles.size());
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the title text rather than the full tab
                // width.
                indicator.setColors(selectColor);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Bound after setNavigator so page scrolls and selections drive the navigator that was
        // just set.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
