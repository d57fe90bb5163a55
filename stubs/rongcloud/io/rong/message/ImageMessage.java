// Stand-in for RongCloud IMLib 2.x (a cloud IM service that can't be had here): an image message.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
    private Uri thumUri;
    private Uri localUri;

    /**
     * No getters here, unlike IMLib's ImageMessage, which has getThumUri and getLocalUri.
     */
    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.localUri = localUri;
        return message;
    }
}
