// Stands in for BigImageViewPager's ImagePreview (cc.shinichi.library): builder for a full-screen image preview.
package cc.shinichi.library;

import android.content.Context;

import com.liji.imagezoom.util.ImageZoom;

import java.util.ArrayList;
import java.util.List;

/** Collects the preview settings; start() opens the shared ImageZoom preview screen. */
public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private int index;
    private List<String> imageList = new ArrayList<>();
    private boolean enableDragClose;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    /** Stored only: the shared preview closes on a tap rather than a drag. */
    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    /**
     * With no context or no images, nothing opens here. The library throws instead.
     */
    public void start() {
        ImageZoom.show(context, index, imageList);
        // The builder is shared: forget the context once used.
        context = null;
    }
}
