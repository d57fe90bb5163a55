// Stand-in for RongCloud IMLib 2.x (a cloud IM service that can't be had here): base of message contents.
package io.rong.imlib.model;

/**
 * Not Parcelable in this stub, unlike the IMLib base class, which is.
 */
public abstract class MessageContent {
}
