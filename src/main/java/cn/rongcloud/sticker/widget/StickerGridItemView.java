/*
 * One square grid cell showing a sticker's local thumbnail above its digest text. setSticker
 * stores the sticker and binds it, and setNumColumns sizes the cell from the screen width.
 */
package cn.rongcloud.sticker.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.sticker.R;
import cn.rongcloud.sticker.model.Sticker;

import io.rong.imkit.utilities.RongUtils;

public class StickerGridItemView extends LinearLayout {
    private ImageView imageView;
    private TextView textView;

    private Sticker sticker;

    public StickerGridItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.rc_sticker, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        imageView = findViewById(R.id.iv);
        textView = findViewById(R.id.tv);
    }

    private void bindData() {
        //查询本地缩略图，显示
        Bitmap thumbnailBitmap = BitmapFactory.decodeFile(sticker.getLocalThumbUrl());
        imageView.setImageBitmap(thumbnailBitmap);
        textView.setText(sticker.getDigest());
    }

    public Sticker getSticker() {
        return sticker;
    }

    public void setNumColumns(int numColumns) {
        int screenWidth = RongUtils.getScreenWidth();
        // Integer division drops the remainder: a 1080-pixel screen with 4 columns gives 270-pixel
        // cells. numColumns must not be 0.
        int width = screenWidth / numColumns;

        // AbsListView params suit a child of a GridView. Using the width for both sides keeps the
        // cell square.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, width);
        setLayoutParams(params);
    }

    public void setSticker(Sticker sticker) {
        this.sticker = sticker;
        bindData();
    }
}
