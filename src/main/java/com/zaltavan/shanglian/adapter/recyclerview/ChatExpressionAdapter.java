/*
 * Shows each expression as text: the "expression_character" value from each map is written into
 * the row's item_list_ico TextView, so the expression is displayed as characters rather than as an
 * image.
 */
package com.zaltavan.shanglian.adapter.recyclerview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;

import java.util.List;
import java.util.Map;

public class ChatExpressionAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {


    //构造器
    public ChatExpressionAdapter(Context context, List<Map<String, String>> data) {
        super(R.layout.item_chat_expression_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {

        LinearLayout itemListLl = helper.getView(R.id.item_list_ll);
        TextView itemListIco = helper.getView(R.id.item_list_ico);


        // A map without that key passes null, which leaves the TextView empty.
        itemListIco.setText(item.get("expression_character"));

    }
}
