// Stand-in for RongCloud IMKit 2.x (a cloud IM service that can't be had here): one conversation's messages
// held in memory, each drawn by the template registered for its content, with an input that sends text and a
// location button that asks the location provider. Portrait and message taps go to the behaviour listener.
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends Fragment {
    private final List<Message> messages = new ArrayList<>();
    private final Runnable refresher = this::refresh;
    private Conversation.ConversationType type;
    private String targetId;
    private BaseAdapter adapter;

    /** rong://{package}/conversation/{type name}?targetId=.. */
    public void setUri(Uri uri) {
        for (Conversation.ConversationType each : Conversation.ConversationType.values()) {
            if (each.getName().equals(uri.getLastPathSegment())) {
                type = each;
            }
        }
        targetId = uri.getQueryParameter("targetId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Message getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(parent, position, getItem(position));
            }
        };
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout input = new LinearLayout(context);
        final EditText text = new EditText(context);
        input.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button location = new Button(context);
        location.setText("位置");
        location.setOnClickListener(v -> {
            RongIM.LocationProvider provider = RongIM.getLocationProvider();
            if (provider != null) {
                provider.onStartLocation(v.getContext(), new RongIM.LocationProvider.LocationCallback() {
                    @Override
                    public void onSuccess(LocationMessage message) {
                        send(message);
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
            }
        });
        input.addView(location);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(text.getText())) {
                send(TextMessage.obtain(text.getText().toString()));
                text.setText("");
            }
        });
        input.addView(send);
        root.addView(input);

        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
        RongIMClient.getInstance().addConversationObserver(refresher);
        refresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeConversationObserver(refresher);
        super.onDestroyView();
    }

    private void send(MessageContent content) {
        RongIMClient.getInstance().sendMessage(Message.obtain(targetId, type, content), null);
    }

    private void refresh() {
        messages.clear();
        messages.addAll(RongIMClient.getInstance().getMessages(type, targetId));
        adapter.notifyDataSetChanged();
    }

    /** The sender's portrait beside the message drawn by its template; what I sent sits on the right. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private View row(ViewGroup parent, int position, final Message message) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
        row.setGravity(sent ? Gravity.END : Gravity.START);
        int size = Math.round(40 * context.getResources().getDisplayMetrics().density);
        ImageView portrait = new ImageView(context);
        portrait.setBackgroundColor(Color.LTGRAY);
        portrait.setOnClickListener(v -> {
            RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
            if (listener != null) {
                listener.onUserPortraitClick(v.getContext(), type, RongIM.getInstance().getUserInfo(message.getSenderUserId()));
            }
        });
        View content;
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(message.getContent().getClass());
        if (provider != null) {
            content = provider.newView(context, row);
            provider.bindView(content, position, message.getContent(), UIMessage.obtain(message));
        } else {
            TextView plain = new TextView(context);
            plain.setText(message.getContent() instanceof LocationMessage
                    ? "[位置] " + ((LocationMessage) message.getContent()).getPoi()
                    : "[" + message.getContent().getClass().getSimpleName() + "]");
            content = plain;
        }
        content.setOnClickListener(v -> {
            RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
            if (listener != null) {
                listener.onMessageClick(v.getContext(), v, message);
            }
        });
        row.addView(content);
        row.addView(portrait, sent ? 1 : 0, new LinearLayout.LayoutParams(size, size));
        return row;
    }
}
