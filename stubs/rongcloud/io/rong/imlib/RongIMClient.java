// Stand-in for RongCloud IMLib 2.x (a cloud IM service that can't be had here): the connection, the conversations
// and their messages are held in memory; results are posted on the main looper.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus connectionStatus);
    }

    public interface OnReceiveMessageListener {
        /** left: how many messages are still to come. */
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static ConnectionStatusListener connectionStatusListener;
    private static OnReceiveMessageListener onReceiveMessageListener;

    private final List<Conversation> conversations = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Runnable> observers = new ArrayList<>();
    private String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        onReceiveMessageListener = listener;
    }

    /**
     * Connects in memory. The user id is the token's text before the first '@', or the whole
     * token; an empty token is reported as incorrect.
     */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        post(() -> {
            if (TextUtils.isEmpty(token)) {
                if (callback != null) {
                    callback.onTokenIncorrect();
                }
                return;
            }
            // The real client sends the token to the RongCloud server and gets the user id back
            // from it. This stub cuts the id out of the token text instead: "alice@k1" gives
            // "alice", while "@k1", whose '@' is at index 0, stays whole. It never calls onError.
            int at = token.indexOf('@');
            INSTANCE.currentUserId = at > 0 ? token.substring(0, at) : token;
            if (connectionStatusListener != null) {
                connectionStatusListener.onChanged(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            }
            if (callback != null) {
                callback.onSuccess(INSTANCE.currentUserId);
            }
        });
        return INSTANCE;
    }

    /** Tells the connection status listener about a change, e.g. KICKED_OFFLINE_BY_OTHER_CLIENT. */
    public static void changeConnectionStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            INSTANCE.currentUserId = null;
        }
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(status);
        }
    }

    /**
     * Delivers an incoming message: it becomes the latest of its conversation (one more unread),
     * then the receive listener gets it.
     */
    public static void receiveMessage(Message message) {
        // The real client has no such public call. Here it stands in for a message that the server
        // pushes, and it runs on the caller's thread rather than being posted.
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        Conversation conversation = INSTANCE.store(message);
        conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        INSTANCE.notifyConversationsChanged();
        if (onReceiveMessageListener != null) {
            // The left count is always 0 here, so every delivery reads as the last of its batch.
            onReceiveMessageListener.onReceived(message, 0);
        }
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** Sends in memory: the message, from the current user, becomes the latest of its conversation. */
    public void sendMessage(final Message message, final ResultCallback<Message> callback) {
        // Unlike the real client, nothing leaves the device here: the message is stored at once,
        // onSuccess follows on the main looper, and onError is never called.
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(currentUserId);
        store(message);
        notifyConversationsChanged();
        if (callback != null) {
            post(() -> callback.onSuccess(message));
        }
    }

    /** The messages of one conversation, oldest first. */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = new ArrayList<>();
        for (Message message : messages) {
            if (message.getConversationType() == type && message.getTargetId().equals(targetId)) {
                list.add(message);
            }
        }
        return list;
    }

    /** Keeps the message and makes it the latest of its conversation, which is made when missing. */
    private Conversation store(Message message) {
        messages.add(message);
        Conversation conversation = find(message.getConversationType(), message.getTargetId());
        if (conversation == null) {
            conversation = new Conversation(message.getConversationType(), message.getTargetId());
            conversations.add(conversation);
        }
        conversation.setLatestMessage(message.getContent());
        conversation.setSenderUserId(message.getSenderUserId());
        conversation.setSentTime(message.getSentTime());
        return conversation;
    }

    /** Conversations on top first, then the newest first. */
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(conversations);
        Collections.sort(list, (a, b) -> {
            if (a.isTop() != b.isTop()) {
                return a.isTop() ? -1 : 1;
            }
            return Long.compare(b.getSentTime(), a.getSentTime());
        });
        return list;
    }

    /** Answers null when there is no such conversation. */
    public void getConversation(Conversation.ConversationType type, String targetId,
                                final ResultCallback<Conversation> callback) {
        final Conversation conversation = find(type, targetId);
        if (callback != null) {
            post(() -> callback.onSuccess(conversation));
        }
    }

    /** Drops the messages; the conversation stays in the list. */
    public void clearMessages(Conversation.ConversationType type, String targetId,
                              final ResultCallback<Boolean> callback) {
        messages.removeAll(getMessages(type, targetId));
        Conversation conversation = find(type, targetId);
        if (conversation != null) {
            conversation.setLatestMessage(null);
            conversation.setUnreadMessageCount(0);
            notifyConversationsChanged();
        }
        if (callback != null) {
            post(() -> callback.onSuccess(true));
        }
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   final ResultCallback<Boolean> callback) {
        final Conversation conversation = find(type, targetId);
        if (conversation != null) {
            conversations.remove(conversation);
            notifyConversationsChanged();
        }
        if (callback != null) {
            post(() -> callback.onSuccess(conversation != null));
        }
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Conversation conversation = find(type, targetId);
        if (conversation != null && conversation.getUnreadMessageCount() > 0) {
            conversation.setUnreadMessageCount(0);
            notifyConversationsChanged();
        }
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     final ResultCallback<Boolean> callback) {
        final Conversation conversation = find(type, targetId);
        if (conversation != null) {
            conversation.setTop(isTop);
            notifyConversationsChanged();
        }
        if (callback != null) {
            post(() -> callback.onSuccess(conversation != null));
        }
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  final Conversation.ConversationNotificationStatus status,
                                                  final ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation conversation = find(type, targetId);
        if (conversation != null) {
            conversation.setNotificationStatus(status);
            notifyConversationsChanged();
        }
        if (callback != null) {
            post(() -> callback.onSuccess(status));
        }
    }

    /** The observer runs on the main looper after every change to the conversations. */
    public void addConversationObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeConversationObserver(Runnable observer) {
        observers.remove(observer);
    }

    private Conversation find(Conversation.ConversationType type, String targetId) {
        for (Conversation conversation : conversations) {
            if (conversation.getConversationType() == type && conversation.getTargetId().equals(targetId)) {
                return conversation;
            }
        }
        return null;
    }

    /** Runs every observer on the main looper. */
    public void notifyConversationsChanged() {
        for (Runnable observer : new ArrayList<>(observers)) {
            post(observer);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
