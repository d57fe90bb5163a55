package com.zaltavan.shanglian.activity.connection;

import com.zaltavan.shanglian.widget.DialogWithYesOrNoUtils;

/**
 * Confirm of the add-friend dialog: sends the friend request with the typed text as the message.
 * The screen hears back through applyAddFriendSuccess.
 */
class AddFriendListener implements DialogWithYesOrNoUtils.DialogCallBack {

    final SearchFriendActivity activity;
    /**
     * The user the request goes to, fixed when the dialog is built.
     */
    final String friendId;

    AddFriendListener(SearchFriendActivity activity, String friendId) {
        this.activity = activity;
        this.friendId = friendId;
    }

    @Override
    public void executeEditEvent(String editText) {
        // The typed text is sent unchanged as the request message, even when empty.
        activity.isNetWorkConnected(() -> activity.mPresenter.addFriend(activity.mToken, friendId, editText));
    }
}
