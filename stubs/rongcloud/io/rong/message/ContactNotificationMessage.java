// Stand-in for RongCloud IMLib 2.x (a cloud IM service that can't be had here): a friend request/answer notice.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * targetUserId has no getter in this stub, unlike IMLib's getTargetUserId.
 */
public class ContactNotificationMessage extends MessageContent {
    private String operation;
    private String sourceUserId;
    private String targetUserId;
    private String message;
    private String extra;

    /** operation: e.g. "Request" or "AcceptResponse". */
    public static ContactNotificationMessage obtain(String operation, String sourceUserId, String targetUserId,
                                                   String message) {
        ContactNotificationMessage notice = new ContactNotificationMessage();
        notice.operation = operation;
        notice.sourceUserId = sourceUserId;
        notice.targetUserId = targetUserId;
        notice.message = message;
        return notice;
    }

    public String getOperation() {
        return operation;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
