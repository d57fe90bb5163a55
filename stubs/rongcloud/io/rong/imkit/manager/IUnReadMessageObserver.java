package io.rong.imkit.manager;

/**
 * Stand-in for RongCloud IMKit's unread-count observer (the IM cloud can't be had here).
 */
public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
