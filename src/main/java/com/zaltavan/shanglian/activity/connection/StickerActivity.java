/*
 * Hosts the sticker widgets for one fixed package. initData points message sending at a private
 * conversation, registers the package's download address and places a download view inside the
 * frame. When that view reports the download finished, it is removed and showStickers reads
 * stickers.json from the package folder. It builds one Sticker per entry and fills a four-column
 * grid. Previewing and sending are left to the sticker widgets; this class supplies their data and
 * handles the back button.
 */
package com.zaltavan.shanglian.activity.connection;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rongcloud.sticker.businesslogic.StickerPackageDownloadTask;
import cn.rongcloud.sticker.businesslogic.StickerSendMessageTask;
import cn.rongcloud.sticker.model.Sticker;
import cn.rongcloud.sticker.model.StickerPackage;
import cn.rongcloud.sticker.widget.DownloadStickerView;
import cn.rongcloud.sticker.widget.StickerGridItemView;
import cn.rongcloud.sticker.widget.StickerGridView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BasePresenter;

import io.rong.imlib.model.Conversation;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * An example host of the sticker widgets (cn.rongcloud.sticker), doing the chat kit's part: it
 * registers a package's address on the server, shows the package's download page, then its grid. A
 * long press previews a sticker; a tap sends it to the private conversation with the Intent's
 * "targetId". The package's zip holds stickers.json ([{stickerId, digest}]) and, per sticker,
 * stickerId.png (thumbnail) and stickerId.gif.
 */
public class StickerActivity extends BaseActivity<BasePresenter> {

    /**
     * The same id names the package directory, the server file names and every Sticker, so all of
     * them must agree with the downloaded package.
     */
    private static final String PACKAGE_ID = "demo";
    /**
     * Set on both the grid and each item view. Change this one constant to keep the two values
     * equal.
     */
    private static final int COLUMNS = 4;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_sticker)
    FrameLayout mFlSticker;
    @BindView(R.id.gv_sticker)
    StickerGridView mGvSticker;

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.sticker_title);
    }

    @Override
    protected void initData() {
        // If the Intent has no "targetId" extra, null is passed as the conversation target.
        StickerSendMessageTask.config(Conversation.ConversationType.PRIVATE, getIntent().getStringExtra("targetId"));
        StickerPackageDownloadTask.setPackageUrl(PACKAGE_ID,
                APIRetrofit.serverUrl("https://app.mall.example/files/sticker_" + PACKAGE_ID + ".zip"));
        final DownloadStickerView download = new DownloadStickerView(this);
        download.setStickerPackage(new StickerPackage(PACKAGE_ID, getString(R.string.sticker_package_name),
                APIRetrofit.serverUrl("https://app.mall.example/files/sticker_" + PACKAGE_ID + ".png")));
        // The download view takes itself out of the frame before the grid is filled, so only the
        // grid remains.
        download.setOnDownloaded(() -> {
            mFlSticker.removeView(download);
            showStickers();
        });
        mFlSticker.addView(download);
    }

    private void showStickers() {
        File dir = StickerPackageDownloadTask.getPackageDir(this, PACKAGE_ID);
        List<Sticker> stickers = new ArrayList<>();
        // try-with-resources closes the file reader even when reading stops partway.
        try (Reader reader = new FileReader(new File(dir, "stickers.json"))) {
            // Entries are added in file order, and each one needs both stickerId and digest.
            // Example: stickerId "a1" gives a1.png and a1.gif inside the package directory.
            for (JsonElement element : new Gson().fromJson(reader, JsonArray.class)) {
                JsonObject item = element.getAsJsonObject();
                String id = item.get("stickerId").getAsString();
                stickers.add(new Sticker(PACKAGE_ID, id, item.get("digest").getAsString(),
                        new File(dir, id + ".png").getPath(), new File(dir, id + ".gif").getPath()));
            }
        } catch (IOException e) {
            // After a read failure the grid is still shown. It holds only the stickers parsed
            // before the failure, possibly none.
            e.printStackTrace();
        }
        mGvSticker.setNumColumns(COLUMNS);
        mGvSticker.setAdapter(new ArrayAdapter<Sticker>(this, 0, stickers) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled item view when the grid offers one. The adapter's resource
                // id 0 is never inflated, because getView builds each view itself.
                StickerGridItemView item = convertView == null
                        ? new StickerGridItemView(getContext()) : (StickerGridItemView) convertView;
                item.setNumColumns(COLUMNS);
                item.setSticker(getItem(position));
                return item;
            }
        });
        // The grid is made visible only after the stickers have been read.
        mGvSticker.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; nothing in this screen calls one.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sticker;
    }
}
