/*
 * Popup that previews a sticker's GIF just above the grid cell it was opened from. show sets the
 * bubble background, asks GifImageLoader for the GIF bytes, which arrive through a callback, and
 * places the window with showAsDropDown. On the first show the content view has not been laid out
 * yet, so it is measured first to compute the offsets from its size.
 */
package cn.rongcloud.sticker.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.rongcloud.sticker.R;
import cn.rongcloud.sticker.businesslogic.GifImageLoader;
import cn.rongcloud.sticker.model.Sticker;

import com.felipecsl.gifimageview.library.GifImageView;

import io.rong.imkit.utilities.RongUtils;

public class StickerPopupWindow extends PopupWindow {
    /**
     * Created on the first getInstance call with that call's context. Later calls return it
     * whatever context they pass. StickerGridView constructs a new window for each popup instead.
     */
    private static StickerPopupWindow instance;

    StickerPopupWindow(Context context) {
        setContentView(LayoutInflater.from(context).
                inflate(R.layout.rc_sticker_popup, null));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static synchronized StickerPopupWindow getInstance(Context context) {
        if (instance == null) {
            instance = new StickerPopupWindow(context);
        }
        return instance;
    }

    private int computeOffset(View anchor, Background bg, int contentWidth) {
        int xoff = 0;
        switch (bg) {
            case MIDDLE:
                // Centers the content over the anchor: a 270-pixel anchor and 200-pixel content
                // give 35. Content wider than the anchor gives a negative offset.
                xoff = (anchor.getWidth() - contentWidth) / 2;
                break;
            case LEFT:
                // The left edge column shifts right by popup_window_xoff, and the right edge
                // column shifts left by the same amount.
                xoff = (anchor.getWidth() - contentWidth) / 2
                        + anchor.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.popup_window_xoff);
                break;
            case RIGHT:
                xoff = (anchor.getWidth() - contentWidth) / 2
                        - anchor.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.popup_window_xoff);
                break;
            default:
                break;
        }

        return xoff;
    }

    public void show(View anchor, Sticker sticker, Background bg) {
        View content = getContentView();
        content.findViewById(R.id.bg).setBackgroundResource(bg.resId);

        final GifImageView gifView = content.findViewById(R.id.gif_view);
        // The GIF appears whenever the callback delivers bytes. The positioning below does not
        // wait for it.
        GifImageLoader.getInstance().obtain(sticker, new GifImageLoader.SimpleCallback() {
            @Override
            public void onSuccess(byte[] bytes) {
                //使用 gifView 展示图片
                gifView.setBytes(bytes);
                gifView.startAnimation();
            }

            @Override
            public void onFail() {
                //资源加载失败时清空图片
                gifView.setBytes(null);
            }
        });

        int xoff;
        int yoff;
        // A height of 0 means the content has not been laid out yet, so it is measured with the
        // screen size as an upper bound.
        if (content.getHeight() == 0) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(RongUtils.screenWidth, View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(RongUtils.screenHeight, View.MeasureSpec.AT_MOST);
            content.measure(widthSpec, heightSpec);

            xoff = computeOffset(anchor, bg, content.getMeasuredWidth());
            // showAsDropDown places the popup below the anchor, so moving up by the anchor's
            // height plus the popup's height puts it directly above.
            yoff = -(anchor.getHeight() + content.getMeasuredHeight());
        } else {
            xoff = computeOffset(anchor, bg, content.getWidth());
            yoff = -(anchor.getHeight() + content.getHeight());
        }
        showAsDropDown(anchor, xoff, yoff);
    }

    public enum Background {
        /**
         * Each constant carries the bubble drawable applied in show.
         */
        LEFT(R.drawable.rc_zuoyulan),
        MIDDLE(R.drawable.rc_zhongyulan),
        RIGHT(R.drawable.rc_youyulan);

        private final int resId;

        Background(int resId) {
            this.resId = resId;
        }
    }

}
