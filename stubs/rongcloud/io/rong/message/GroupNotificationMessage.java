// Stand-in for RongCloud IMLib 2.x (a cloud IM service that can't be had here): a group change notice.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * No getOperatorUserId here, unlike IMLib's class.
 */
public class GroupNotificationMessage extends MessageContent {
    private String operatorUserId;
    private String operation;
    private String data;
    private String message;

    /** operation: e.g. "Create", "Dismiss", "Kicked", "Add", "Quit", "Rename"; data: JSON. */
    public static GroupNotificationMessage obtain(String operatorUserId, String operation, String data, String message) {
        GroupNotificationMessage notice = new GroupNotificationMessage();
        notice.operatorUserId = operatorUserId;
        notice.operation = operation;
        notice.data = data;
        notice.message = message;
        return notice;
    }

    public String getOperation() {
        return operation;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
