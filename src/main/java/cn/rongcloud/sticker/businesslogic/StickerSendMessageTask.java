package cn.rongcloud.sticker.businesslogic;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import cn.rongcloud.sticker.model.Sticker;

/**
 * Sends a tapped sticker to the conversation the panel is open in (set with config when the
 * conversation opens). The sticker goes as a text message "[digest]" whose extra names it as
 * "packageId/stickerId".
 */
public class StickerSendMessageTask {

    private static Conversation.ConversationType conversationType;
    private static String targetId;

    /**
     * Must be called before sendMessage. The values are static, so the conversation configured
     * last receives every sticker.
     */
    public static void config(Conversation.ConversationType type, String target) {
        conversationType = type;
        targetId = target;
    }

    public static void sendMessage(final Sticker sticker) {
        // Does nothing, with no callback, when there is no sticker or config has not run.
        if (sticker == null || conversationType == null || targetId == null) {
            return;
        }
        final TextMessage message = TextMessage.obtain("[" + sticker.getDigest() + "]");
        // For example, package "p1" and sticker "s2" give the extra "p1/s2".
        message.setExtra(sticker.getPackageId() + "/" + sticker.getStickerId());
        // The send result is not observed, because the callback is null.
        RongIMClient.getInstance().sendMessage(Message.obtain(targetId, conversationType, message), null);
    }
}
