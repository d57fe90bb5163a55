/*
 * Overrides header-view creation of a conversation-list fragment: it appends a text view to one
 * list the parent returns and then returns the parent's result.
 */
package com.zaltavan.shanglian.fragment;

import android.view.View;
import android.widget.TextView;

import io.rong.imkit.fragment.SubConversationListFragment;

import java.util.List;

/**
 * @描述 会话列表  Fragment
 */
public class MyConversationListFragment extends SubConversationListFragment {



    @Override
    protected List<View> onAddHeaderView() {
        List<View> views = super.onAddHeaderView();
        TextView textView = new TextView(getActivity());
        textView.setText("1111");
        views.add(textView);

        return super.onAddHeaderView();
    }
}
