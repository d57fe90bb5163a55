/*
 * Puts the adapter back as the map's camera-change listener once an animated camera move finishes;
 * onCancel does nothing, so a cancelled move leaves the listener as it was.
 */
package com.zaltavan.shanglian.adapter.recyclerview;

import com.amap.api.maps.AMap;

class ChatListCameraCallback implements AMap.CancelableCallback {
    final ChatListAdapter chatListAdapter;

    ChatListCameraCallback(ChatListAdapter chatListAdapter) {
        this.chatListAdapter = chatListAdapter;
    }

    @Override
    public void onFinish() {
        chatListAdapter.aMap.setOnCameraChangeListener(chatListAdapter);
    }

    @Override
    public void onCancel() {

    }
}
