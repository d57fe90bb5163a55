/*
 * Gives a WheelPicker one color, the shop_list_top_tab_text_color resource, for its top line,
 * divider, item text, submit button and cancel button.
 */
package com.zaltavan.shanglian.utils;

import cn.qqtheme.framework.picker.WheelPicker;

import com.zaltavan.shanglian.R;

public class PickerUtils {
    public static void setTextColor(WheelPicker picker) {
        picker.setTopLineColor(ResUtils.getColorRes(R.color.shop_list_top_tab_text_color));
        picker.setDividerColor(ResUtils.getColorRes(R.color.shop_list_top_tab_text_color));
        picker.setSubmitTextColor(ResUtils.getColorRes(R.color.shop_list_top_tab_text_color));
        picker.setTextColor(ResUtils.getColorRes(R.color.shop_list_top_tab_text_color));
        picker.setCancelTextColor(ResUtils.getColorRes(R.color.shop_list_top_tab_text_color));
    }
}
