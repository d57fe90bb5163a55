/*
 * A ViewPager page transformer in which the page entering from the right stays pinned under the
 * current one and grows from half size to full. Pages further right wait at half scale. Pages more
 * than one step to the left, or two or more to the right, are made transparent.
 */
package com.zaltavan.shanglian.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MyViewPagerPageTransformer implements ViewPager.PageTransformer {

    /**
     * 缩小系数
     */
    private static final float MIN_SCALE = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // view的宽度
        int vWidth = page.getWidth();
        // Alpha is reset on every call, so a page made invisible earlier becomes visible again
        // once it moves back into range.
        page.setAlpha(1);

        if (position < -1) {//不可见的左边页面
            page.setAlpha(0);

        } else if (position <=0) { //页面 [-1,0]

            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else if (position <= 1) {  //  页面 [0,1]
            // 滑动过程中 放大动画
            page.setTranslationX(-vWidth * position);
            float mScaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(mScaleFactor);
            page.setScaleY(mScaleFactor);

        }
        else if (position < 1.7) { //未激活页面的动画
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            // Between 1 and 1.7, the page is held one width back at half scale.
            page.setTranslationX(-vWidth);

        }
        else if (position <2) { //未激活页面的动画
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            // At 1.7 this gives −vWidth, matching the previous branch. At 1.9 it gives −0.8 ×
            // vWidth, so the page slides right as position nears 2.
            page.setTranslationX(vWidth * (position-2.7f));

        }
        else {//不可见的右边页面
            page.setAlpha(0);

        }


    }
}
