/*
 * Lets the user compose a moments post of text plus up to nine images, then uploads it as one
 * multipart form. The grid adapter's list holds image paths followed by an empty string that
 * renders as the "add" tile, and a text-editor header sits above the grid, so adapter positions
 * are one ahead of list indexes. Picks from the gallery or camera come back through
 * onActivityResult, which inserts them just before the add tile. The publish button stays disabled
 * until the adapter binds an item. Its tap collects the non-empty paths, signs the token and
 * content, and hands the form to the presenter.
 */
package com.zaltavan.shanglian.activity.connection;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.liji.imagezoom.util.ImageZoom;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.fragment.dialog.ShopDecorationDeleteDialogFragment;
import com.zaltavan.shanglian.mvp.presenter.activity.connection.ChatMomentsPublishPresenter;
import com.zaltavan.shanglian.mvp.view.CommonView;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.FileUtils;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.MD5Utils;
import com.zaltavan.shanglian.utils.PopupUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.zaltavan.shanglian.utils.StatusBarCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChatMomentsPublishActivity extends BaseActivity<ChatMomentsPublishPresenter> implements CommonView {

    /**
     * Gallery and camera both use this code. onActivityResult tells them apart by whether a
     * camera path is pending, not by the code.
     */
    private static final int CHAT_MOMENT_REQUEST_CODE = 188;
    @BindView(R.id.rv_chat_moments_publish)
    RecyclerView mRvChatMomentsPublish;
    @BindView(R.id.tv_connection_right)
    TextView mTvConnectionRight;
    @BindView(R.id.ll_connection_right)
    LinearLayout mLlConnectionRight;
    private ImageGridAdapter adapter;
    private ShopDecorationDeleteDialogFragment cancelDialog;
    private EditText contentEditText;
    /**
     * Backing list shared with the adapter: image paths in display order, then at most one empty
     * string for the add tile. Whenever the list reaches 10 entries, index 9 is dropped, so nine
     * images leave no add tile.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Non-null only between a camera capture and its result; save and restore keep it across
     * activity recreation while the camera app is in front.
     */
    private String cameraImagePath;
    /**
     * Recomputed on each bind as the number of images still allowed, and passed to the gallery
     * picker as its limit.
     */
    private int maxSelectNum;

    /**
     * True if the text can scroll in either direction, meaning its content is taller than the
     * 200dp box.
     */
    private boolean isTextScrollable(EditText destination) {
        return destination.canScrollVertically(-1) || destination.canScrollVertically(1);
    }

    /**
     * The header makes getItemCount() one more than the list size, so getItemCount() - 2 is the
     * add tile's index. For example, ["a", ""] gives a count of 3, and inserting at 1 yields ["a",
     * "photo", ""]. Reaching 10 entries drops the trailing add tile.
     */
    private void addCameraImage() {
        adapter.addData(adapter.getItemCount() - 2, cameraImagePath);
        if (adapter.getData().size() == 10) {
            adapter.remove(9);
        }
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initImageGrid() {
        mRvChatMomentsPublish.setNestedScrollingEnabled(false);

        // Paths passed in by the caller under "imgList" pre-fill the grid ahead of the add tile.
        ArrayList<String> publishUrls = getIntent().getStringArrayListExtra("imgList");
        adapter = new ImageGridAdapter(imagePaths);
        if (publishUrls != null && publishUrls.size() > 0){
            for (String url : publishUrls) {
                adapter.addData(url);
            }
        }
        // The empty entry is the add tile and must come last. If nine passed-in paths plus this
        // entry make 10, it is removed again.
        adapter.addData("");
        if (adapter.getData().size() == 10) {
            adapter.remove(9);
        }

        RecyclerViewUtils.init(mRvChatMomentsPublish, adapter, new GridLayoutManager(this, 3),
                new SpaceItemDecoration(DensityUtils.dip2px(10), DensityUtils.dip2px(10)));

        // The last adapter position maps to the last list entry. While that entry is the add tile,
        // moves onto it are refused so the tile stays at the end.
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(adapter) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder taget) {
                if (taget.getAdapterPosition() == adapter.getItemCount() - 1) {
                    if (TextUtils.isEmpty(adapter.getData().get(adapter.getItemCount() - 2))) {
                        return false;
                    }
                }
                return super.onMove(recyclerView, source, taget);
            }
        };

        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRvChatMomentsPublish);
        // The drag handle is the image view, so the add tile, which hides that view, is not
        // dragged.
        adapter.enableDragItem(helper, R.id.iv_chat_moments_publish_item_img, true);

        View child = View.inflate(this, R.layout.chat_moments_publish_edit_text, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(200));
        child.setLayoutParams(layoutParams);
        child.setPadding(DensityUtil.dp2px(20), DensityUtil.dp2px(20), 0, DensityUtil.dp2px(20));
        child.requestLayout();

        // Added after the data setup. From here on, adapter positions equal list index + 1, which
        // explains the -1 and -2 offsets elsewhere.
        adapter.addHeaderView(child);
        contentEditText = child.findViewById(R.id.et_chat_moments_publish_text);
        // It compares the inflated root's id, not the EditText's. When the text can scroll, the
        // parent is asked not to steal the gesture until ACTION_UP, so the text scrolls instead of
        // the grid.
        contentEditText.setOnTouchListener((v, event) -> {
            if (child.getId() == R.id.et_chat_moments_publish_text) {
                if (isTextScrollable(contentEditText)) {
                    child.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        child.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            // Returning false leaves normal EditText touch handling, such as cursor and selection,
            // in place.
            return false;
        });
    }


    private void showPicSelectPopup() {
        hideSoftKeyboard();
        PopupUtils.initPicSelectPopupWindow(this, R.layout.activity_chat_moments_publish, new PopupUtils.PicSelectCallback() {
            @Override
            public void album() {
                // Clearing the path makes onActivityResult treat the next result as a gallery
                // pick.
                cameraImagePath = null;
                PictureSelector.create(ChatMomentsPublishActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(maxSelectNum)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isCamera(false)
                        .imageFormat(PictureMimeType.PNG)
                        .compress(true)
                        .previewEggs(true)
                        .minimumCompressSize(100)
                        .synOrAsy(true)
                        .forResult(CHAT_MOMENT_REQUEST_CODE);
            }

            @Override
            public void capture() {
                // The capture starts only after CAMERA is granted. Otherwise a toast explains the
                // denial and no path is stored.
                new RxPermissions(ChatMomentsPublishActivity.this).requestEach(Manifest.permission.CAMERA).subscribe(permission -> {
                    if (permission.granted) {
                        // The returned path is kept for onActivityResult, which tells a camera
                        // result apart by it.
                        cameraImagePath = PopupUtils.capturePic(ChatMomentsPublishActivity.this, CHAT_MOMENT_REQUEST_CODE);
                    } else {
                        ChatMomentsPublishActivity.this.toast("授权相机权限才能拍照");
                    }
                });
            }
        });
    }

    private void showCancelPublishDialog() {
        // The dialog is built once and reused. Its confirm action finishes the activity,
        // discarding the draft.
        if (cancelDialog == null) {
            cancelDialog = ShopDecorationDeleteDialogFragment.newInstance(
                    getString(R.string.connection_found_chat_moments_publish_dialog_title),
                    getString(R.string.connection_found_chat_moments_publish_dialog_content));
            cancelDialog.show(getSupportFragmentManager(), "CancelPublishDialog");
            cancelDialog.setOnDialogConfirmListener(ChatMomentsPublishActivity.this::finish);
        } else {
            cancelDialog.show(getSupportFragmentManager(), "CancelPublishDialog");
        }
    }

    @Override
    protected void initData() {
        isStatusBarWhite = false;
        StatusBarCompat.modifyStatusBg(this, Color.TRANSPARENT, R.mipmap.connection_top_bg);

        initImageGrid();
    }

    @Override
    protected void initTitle() {
        mLlConnectionRight.setVisibility(View.GONE);
        mTvConnectionRight.setText(R.string.connection_found_chat_moments_publish);
        // Publishing starts disabled and faded. A grid bind in the adapter enables it.
        mTvConnectionRight.setAlpha(0.5f);
        mTvConnectionRight.setClickable(false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_moments_publish;
    }


    @Override
    protected ChatMomentsPublishPresenter createPresenter() {
        return new ChatMomentsPublishPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks or captures leave both the grid and cameraImagePath untouched.
        if (resultCode != RESULT_OK) return;
        if (cameraImagePath == null) {
            if (requestCode == CHAT_MOMENT_REQUEST_CODE) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia image : images) {
                    String path;
                    // Takes the compressed file first, then the cropped one, then the original
                    // path.
                    if (image.isCompressed()) {
                        path = image.getCompressPath();
                    } else if (image.isCut()) {
                        path = image.getCutPath();
                    } else {
                        path = image.getPath();
                    }
                    adapter.addData(adapter.getItemCount() - 2, path);
                }
                if (adapter.getData().size() == 10) {
                    adapter.remove(9);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            //相机拍照 压缩图片
            FileUtils.LuBanHandle(this, cameraImagePath, new FileUtils.LuBanCallback() {
                @Override
                public void error() {
                    addCameraImage();
                }

                @Override
                public void success(String filePath) {
                    cameraImagePath = filePath;
                    addCameraImage();
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraImagePath = savedInstanceState.getString("cameraImagePath");
    }

    @Override
    public void onBackPressed() {
        showCancelPublishDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cancelDialog != null) {
            cancelDialog.dismiss();
            cancelDialog = null;
        }

        PopupUtils.dismissPopupWindow();
    }

    @OnClick({R.id.iv_connection_back, R.id.tv_connection_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_connection_back:
                showCancelPublishDialog();
                break;
            case R.id.tv_connection_right:
                if (adapter != null) {

                    // Rebuilt on each tap so repeated taps don't stack duplicate files. The empty
                    // add-tile entry is skipped.
                    selectedFiles.clear();
                    for (String src : adapter.getData()) {
                        if (!TextUtils.isEmpty(src)) {
                            File file = new File(src);
                            selectedFiles.add(file);
                        }
                    }
                    String moment = contentEditText.getText().toString().trim();
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", mToken);
                    map.put("content", moment);

                    builder.addFormDataPart("token", mToken);
                    builder.addFormDataPart("content", moment);
                    // The signature covers only token and content, not the files.
                    String sign = MD5Utils.getMD5Str(map);
                    builder.addFormDataPart("sign", sign);

                    for (int i = 0; i < selectedFiles.size(); i++) {
                        File file = selectedFiles.get(i);
                        // Parts are named by list order, for example "0file" and "1file", so the
                        // grid order the user dragged into is preserved.
                        builder.addFormDataPart(i + "file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                    }

                    // The upload runs only through isNetWorkConnected's callback.
                    isNetWorkConnected(() -> {
                        mPresenter.publishChatMoments(builder.build());
                    });
                }

                break;
        }
    }

    @Override
    public void success(Object data) {
        toast(R.string.toast_publish_chat_moments_success);
        // RESULT_OK tells the caller the post went through.
        setResult(RESULT_OK);
        finish();
    }


    /**
     * Reused across publish taps and cleared at the start of each one.
     */
    List<File> selectedFiles = new ArrayList<>();

    /**
     * Binds each list entry either as an image tile with a delete button or, for the empty entry,
     * as the add tile. It also refreshes the picker limit and the publish button on every bind.
     */
    private class ImageGridAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {
        public ImageGridAdapter(@Nullable List<String> data) {
            super(R.layout.chat_moments_publish_img_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            if (TextUtils.isEmpty(item)) {
                helper.setVisible(R.id.iv_chat_moments_publish_item_add_img, true);
                helper.setVisible(R.id.iv_chat_moments_publish_item_img, false);
                helper.setGone(R.id.iv_chat_moments_publish_item_delete, false);
            } else {
                helper.setGone(R.id.iv_chat_moments_publish_item_add_img, false);
                helper.setVisible(R.id.iv_chat_moments_publish_item_img, true);
                helper.setVisible(R.id.iv_chat_moments_publish_item_delete, true);

                ImageView img = helper.getView(R.id.iv_chat_moments_publish_item_img);
                GlideUtils.load(mContext, item, img);
            }

            // The preview list drops the add tile. Because that tile is last, adapter position - 1
            // is also the tapped image's index in this list.
            helper.setOnClickListener(R.id.iv_chat_moments_publish_item_img, (View v) -> {
                List<String> imagesUri = new ArrayList<>();
                for (String data : getData()) {
                    if (!TextUtils.isEmpty(data)) {
                        Uri uri = FileUtils.getImageFileUri(new File(data));
                        imagesUri.add(uri.toString());
                    }
                }

                ImageZoom.show(ChatMomentsPublishActivity.this, helper.getAdapterPosition() - 1, imagesUri);
            });

            // The count is list size + 1 for the header. With n images plus the add tile that is n
            // + 2, so the limit is 9 - n; for example, 3 images allow 6 more.
            maxSelectNum = 11 - getItemCount();

            helper.setOnClickListener(R.id.iv_chat_moments_publish_item_add_img, (View v) -> showPicSelectPopup());
            helper.setOnClickListener(R.id.iv_chat_moments_publish_item_delete, (View v) -> {
                // Position - 1 converts to a list index. If the list was full with no add tile,
                // the new last entry is an image, so an empty add tile is appended at the list
                // end.
                remove(helper.getAdapterPosition() - 1);
                if (!TextUtils.isEmpty(getData().get(getItemCount() - 2))) {
                    add(getItemCount() - 1, "");
                }
            });

            // The header plus any bound item makes the count above 1, so the first bind, even of
            // just the add tile, enables publishing.
            if (getItemCount() > 1) {
                mTvConnectionRight.setAlpha(1f);
                mTvConnectionRight.setClickable(true);
            }

        }
    }
}
