// Stand-in for RongCloud IMKit 2.x (a cloud IM service that can't be had here): shows the conversations
// held in memory, of the types named in the uri's query, through the given adapter.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class SubConversationListFragment extends Fragment {
    private final List<Conversation.ConversationType> types = new ArrayList<>();
    private final Runnable refresher = this::refresh;
    private ConversationListAdapter adapter;

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    /** rong://{package}/conversationlist?{type name}=true|false; each named type is shown. */
    public void setUri(Uri uri) {
        types.clear();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (uri.getQueryParameter(type.getName()) != null) {
                types.add(type);
            }
        }
    }

    /** Views shown above the conversations. */
    protected List<View> onAddHeaderView() {
        return new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final ListView listView = new ListView(getContext());
        for (View header : onAddHeaderView()) {
            listView.addHeaderView(header);
        }
        if (adapter == null) {
            adapter = new ConversationListAdapter(getContext());
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            int index = position - listView.getHeaderViewsCount();
            if (index < 0 || index >= adapter.getCount()) {
                return;
            }
            UIConversation item = adapter.getItem(index);
            Context context = view.getContext();
            RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
            if (listener == null || !listener.onConversationClick(context, view, item)) {
                RongIMClient.getInstance().clearMessagesUnreadStatus(item.getConversationType(),
                        item.getConversationTargetId());
                RongIM.getInstance().startConversation(context, item.getConversationType(),
                        item.getConversationTargetId(), item.getUIConversationTitle());
            }
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            int index = position - listView.getHeaderViewsCount();
            if (index < 0 || index >= adapter.getCount()) {
                return false;
            }
            RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
            return listener != null && listener.onConversationLongClick(view.getContext(), view, adapter.getItem(index));
        });
        RongIMClient.getInstance().addConversationObserver(refresher);
        refresh();
        return listView;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeConversationObserver(refresher);
        super.onDestroyView();
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        adapter.clear();
        List<UIConversation> shown = new ArrayList<>();
        for (Conversation conversation : RongIMClient.getInstance().getConversationList()) {
            if (types.isEmpty() || types.contains(conversation.getConversationType())) {
                shown.add(UIConversation.obtain(conversation));
            }
        }
        adapter.addCollection(shown);
        adapter.notifyDataSetChanged();
    }
}
