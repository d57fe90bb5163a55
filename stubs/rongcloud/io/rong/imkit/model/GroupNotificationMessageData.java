// Stand-in for RongCloud IMKit 2.x (a cloud IM service that can't be had here): the JSON data of a
// group notice, read with Gson.
package io.rong.imkit.model;

import java.util.List;

public class GroupNotificationMessageData {
    private String operatorNickname;
    private String targetGroupName;
    private List<String> targetUserIds;

    public String getOperatorNickname() {
        return operatorNickname;
    }

    public String getTargetGroupName() {
        return targetGroupName;
    }

    public List<String> getTargetUserIds() {
        return targetUserIds;
    }
}
