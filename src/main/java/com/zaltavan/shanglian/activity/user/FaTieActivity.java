/*
 * Lets a signed-in user write a post with a topic, body text, a category and one to nine images,
 * then uploads it as a multipart form. The picked image paths live in imagePaths, which the grid
 * adapter shares and displays. An empty string at the end of that list is the "add" cell. The
 * gallery, camera and delete paths all keep that placeholder last, and drop it once nine images
 * are present. The chosen category sets classifyId, which is sent as hac_id. finish() is
 * overridden so that leaving with unsent input first asks for confirmation.
 */
package com.zaltavan.shanglian.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liji.imagezoom.util.ImageZoom;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.fragment.dialog.ShopDecorationDeleteDialogFragment;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.FileUtils;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.HttpUtils;
import com.zaltavan.shanglian.utils.MD5Utils;
import com.zaltavan.shanglian.utils.PopupUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FaTieActivity extends BaseActivity
{
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_fa_tie_topic)
    EditText mEtFaTieTopic;
    @BindView(R.id.et_fa_tie_content)
    EditText mEtFaTieContent;
    @BindView(R.id.tv_fa_tie_classify)
    TextView mTvFaTieClassify;
    @BindView(R.id.rv_fa_tie)
    RecyclerView mRvFaTie;
    /**
     * Wraps the same list object as imagePaths, so changes made through the adapter are what
     * submit reads back.
     */
    private PicGridAdapter imageAdapter;
    /**
     * Local file paths of chosen images; an empty string as the last entry stands for the add cell
     * and is never uploaded.
     */
    private List<String> imagePaths = new ArrayList<>();
    //分类数据列表
    private List<String> classifyTitles = new ArrayList<>();
    /**
     * Parallel to classifyTitles: the title at index i maps to the id at index i, so both lists
     * must keep the same order and length.
     */
    private List<Integer> classifyIds = new ArrayList<>();
    //选中的分类的id
    int classifyId = 1;
    //是否提交过
    boolean submitting = false;
    //是否选择了分类
    private boolean classifyChosen = false;
    //选择分类的下标
    private int selectedClassifyIndex;
    /**
     * Created on the first guarded finish() and reused for later ones; dismissed and cleared in
     * onDestroy.
     */
    private ShopDecorationDeleteDialogFragment exitDialog;
    /**
     * Path of the last camera shot; replaced by the compressed file's path when compression
     * succeeds.
     */
    private String capturePath;
    //最多选择图片的数量
    private int maxSelectNum;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_fa_tie;
    }

    @Override
    protected void initTitle()
    {
        mTvTitle.setText(R.string.fa_tie_title);
    }


    @Override
    protected BasePresenter createPresenter()
    {
        return null;
    }

    @Override
    protected void initData()
    {
        // Must run before the picker can open, since the picker and the id lookup both read these
        // lists.
        initClassifyData();
        showSoftKeyboard(mEtFaTieTopic);
        initImageRecyclerView();
        // Shows the first category title, matching the default classifyId of 1 before the user
        // picks anything.
        mTvFaTieClassify.setText(R.string.publish_fragment_top_line);
    }

    private void initImageRecyclerView()
    {
        // Seeds the grid with only the add cell, so a fresh screen shows one tappable slot.
        imagePaths.add("");
        imageAdapter = new PicGridAdapter(imagePaths);
        // Three columns, vertical scroll; nine images plus no placeholder fill three full rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        RecyclerViewUtils.init(mRvFaTie, imageAdapter, gridLayoutManager, new SpaceItemDecoration(DensityUtils.dip2px(5), DensityUtils.dip2px(10)));
    }

    private void initClassifyData()
    {
        classifyTitles.add(getString(R.string.publish_fragment_top_line));
        classifyTitles.add(getString(R.string.publish_fragment_demand));
        classifyTitles.add(getString(R.string.publish_fragment_provide));
        classifyTitles.add(getString(R.string.publish_fragment_task));

        classifyIds.add(1);
        classifyIds.add(2);
        classifyIds.add(3);
        classifyIds.add(4);
    }

    @OnClick({R.id.iv_back, R.id.rl_fa_tie_id, R.id.btn_fa_tie_confirm})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_fa_tie_id:
                OptionPicker optionPicker = new OptionPicker(this, classifyTitles);
                optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener()
                {
                    @Override
                    public void onOptionPicked(int position, String option)
                    {
                        // Stored so that reopening the picker preselects the last choice.
                        selectedClassifyIndex = position;
                        mTvFaTieClassify.setText(option);
                        // Translates the picked position into the server id through the parallel
                        // list, e.g. position 2 gives id 3.
                        classifyId = classifyIds.get(position);
                        // Marks the form as edited, so finish() will ask before leaving even if
                        // the text fields are empty.
                        classifyChosen = true;
                    }
                });
                optionPicker.setSelectedIndex(selectedClassifyIndex);
                optionPicker.setTitleText(getString(R.string.fa_tie_classify_select));
                optionPicker.show();
                break;
            case R.id.btn_fa_tie_confirm:
                // The limit applies after trimming, so surrounding spaces don't count toward the
                // 30 characters.
                String topic = mEtFaTieTopic.getText().toString().trim();
                if (TextUtils.isEmpty(topic))
                {
                    toast(R.string.toast_fa_tie_topic_empty);
                    return;
                } else if (topic.length() > 30)
                {
                    toast(R.string.toast_fa_tie_topic_length_error);
                    return;
                }
                String content = mEtFaTieContent.getText().toString().trim();
                if (TextUtils.isEmpty(content))
                {
                    toast(R.string.toast_fa_tie_content_empty);
                    return;
                }
                List<String> data = imageAdapter.getData();
                //获取到文件列表
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // Mirrors every text form part; this map is only used to compute the sign value,
                // so its keys and values must match what is sent.
                Map<String, String> params = new HashMap<>();
                params.put("token", mToken);
                params.put("hac_id", "" + classifyId);
                params.put("article_title", topic);
                params.put("article_content", content);
                List<String> fileNames = new ArrayList<>();
                // More than one entry means at least one real image besides the placeholder; a
                // grid with only the add cell is rejected with a toast.
                if (data.size() > 1)
                {
                    // Stops at the first empty entry, which is the trailing placeholder. When nine
                    // images fill the grid there is no placeholder and it runs to the end. Parts
                    // are named article_image0, article_image1 and so on.
                    for (int i = 0; i < data.size() && !TextUtils.isEmpty(data.get(i)); i++)
                    {
                        String path = data.get(i);
                        File file = new File(path);
                        fileNames.add("article_image" + i);
                        builder.addFormDataPart("article_image" + i, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                    }
                    // The names list is sent as its toString form, e.g. two images give
                    // "[article_image0, article_image1]".
                    params.put("article_image", fileNames.toString());
                    builder.addFormDataPart("token", mToken);
                    builder.addFormDataPart("hac_id", "" + classifyId);
                    builder.addFormDataPart("article_title", topic);
                    builder.addFormDataPart("article_content", content);
                    builder.addFormDataPart("article_image", fileNames.toString());
                    // Hashes the params map built above, so any text part added or changed must
                    // also be put into params.
                    builder.addFormDataPart("sign", MD5Utils.getMD5Str(params));
                    RequestBody body = builder.build();
                    // The upload runs inside isNetWorkConnected, and the response goes to
                    // FaTieCallback with a loading message.
                    isNetWorkConnected(() ->
                            HttpUtils.post(FaTieActivity.this, APIRetrofit.serverUrl("https://app.example/index.php/Api/HeadlineArticle/article_add"), body, getString(R.string.load_fa_tie), new FaTieCallback(FaTieActivity.this)));
                } else
                {
                    toast(R.string.toast_fa_tie_pic_error);
                }
                break;
        }
    }

    private class PicGridAdapter extends BaseQuickAdapter<String, BaseViewHolder>
    {
        public PicGridAdapter(@Nullable List<String> data)
        {
            super(R.layout.fa_tie_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item)
        {
            // An empty item is the add cell: it shows the plus image and hides the delete button.
            if (TextUtils.isEmpty(item))
            {
                helper.setImageResource(R.id.iv_fa_tie_item_img, R.mipmap.fa_tie_add);
                helper.setVisible(R.id.iv_fa_tie_item_delete, false);
            } else
            {
                helper.setVisible(R.id.iv_fa_tie_item_delete, true);
                GlideUtils.load(mContext, item, helper.getView(R.id.iv_fa_tie_item_img));
            }
            helper.setOnClickListener(R.id.iv_fa_tie_item_img, v ->
            {
                // The same image view either opens the picker (add cell) or the zoom viewer (real
                // image).
                if (TextUtils.isEmpty(item))
                {
                    //选择 或者 拍照
                    maxSelectNum = 10 - getItemCount();
                    // The remaining quota counts the placeholder as an item: 3 images plus the add
                    // cell is 4 items, so 10 - 4 = 6 more may be picked, capping the total at 9.
                    showPicSelectPopup();
                } else
                {
                    //跳转到图片浏览
                    List<String> urls = new ArrayList<>();
                    // Skips the placeholder; because it sits last, each image's adapter position
                    // equals its index in urls.
                    for (String url : getData())
                    {
                        if (!TextUtils.isEmpty(url))
                        {
                            String uriString = FileUtils.getImageFileUri(new File(url)).toString();
                            urls.add(uriString);
                        }
                    }
                    ImageZoom.show(FaTieActivity.this, helper.getAdapterPosition(), urls);
                }
            });

            helper.setOnClickListener(R.id.iv_fa_tie_item_delete, v ->
            {
                // Removes the tapped image by its current position, not the bound item, so it
                // stays right after earlier deletes.
                getData().remove(helper.getAdapterPosition());
                // If the list was full with no placeholder, its last entry is a real path, so an
                // add cell is appended again. For example, deleting one of nine images leaves
                // eight plus the add cell.
                if (!TextUtils.isEmpty(getData().get(getItemCount() - 1)))
                {
                    getData().add("");
                }
                notifyDataSetChanged();
            });
        }
    }

    /**
     * 显示选择图片 或者 拍照的弹窗
     */
    private void showPicSelectPopup()
    {
        // Hides the keyboard first so it does not cover the popup.
        hideSoftKeyboard();
        PopupUtils.initPicSelectPopupWindow(this, R.layout.activity_fa_tie, new PopupUtils.PicSelectCallback()
        {
            // Opens a multi-select gallery with images only and no camera tile, limited to
            // maxSelectNum, and returns compressed files under CHOOSE_REQUEST.
            @Override
            public void album()
            {
                //选择图片
                PictureSelector.create(FaTieActivity.this)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(maxSelectNum)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(false)
                        .compress(true)
                        .minimumCompressSize(50)
                        .synOrAsy(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            // Asks for the camera permission each time; on denial it only shows a toast.
            @Override
            public void capture()
            {
                //申请相机权限
                new RxPermissions(FaTieActivity.this).requestEach(Manifest.permission.CAMERA).subscribe(permission ->
                {
                    if (permission.granted)
                    {
                        // Uses the same request code as the gallery, so onActivityResult tells the
                        // two apart by whether the Intent holds a selection.
                        capturePath = PopupUtils.capturePic(FaTieActivity.this, PictureConfig.CHOOSE_REQUEST);
                    } else
                    {
                        toast("授权相机权限才能拍照");
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any other result code, such as a cancel, leaves the grid unchanged.
        if (resultCode == Activity.RESULT_OK)
        {
            // An Intent holding a selection is handled as a gallery result; any other as a photo
            // written to capturePath.
            if (requestCode == PictureConfig.CHOOSE_REQUEST)
            {
                if (data != null && !PictureSelector.obtainMultipleResult(data).isEmpty())
                {
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    // Drops the trailing add cell, appends the picks, then re-adds it so the
                    // placeholder stays last.
                    imageAdapter.remove(imageAdapter.getItemCount() - 1);
                    for (LocalMedia localMedia : localMedias)
                    {
                        imageAdapter.addData(localMedia.getPath());
                    }
                    imageAdapter.addData("");
                    // Ten entries means nine images plus the add cell; removing index 9 drops the
                    // add cell so no more can be added.
                    if (imageAdapter.getData().size() == 10)
                    {
                        imageAdapter.getData().remove(9);
                    }
                    imageAdapter.notifyDataSetChanged();
                } else
                {
                    // Compresses the captured photo; on error the uncompressed path in capturePath
                    // is used instead.
                    FileUtils.LuBanHandle(FaTieActivity.this, capturePath, new FileUtils.LuBanCallback()
                    {
                        @Override
                        public void error()
                        {
                            refreshImageGrid();
                        }

                        @Override
                        public void success(String outPath)
                        {
                            capturePath = outPath;
                            refreshImageGrid();
                        }
                    });
                }
            }
        }
    }

    /**
     * 刷新图片布局
     */
    private void refreshImageGrid()
    {
        // Same placeholder rule as the gallery branch: remove the add cell, append capturePath,
        // re-add the cell, and drop it at ten entries.
        imageAdapter.remove(imageAdapter.getItemCount() - 1);
        imageAdapter.addData(capturePath);
        imageAdapter.addData("");
        if (imageAdapter.getData().size() == 10)
        {
            imageAdapter.getData().remove(9);
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Dismisses the exit dialog and the picture popup so neither outlives the activity.
        if (exitDialog != null)
        {
            exitDialog.dismiss();
            exitDialog = null;
        }
        PopupUtils.dismissPopupWindow();
    }

    @Override
    public void finish()
    {
        // Closes at once while submitting or when there is no token; otherwise it checks for
        // unsent input.
        if (submitting || TextUtils.isEmpty(mToken))
        {
            super.finish();
        } else
        {
            String topic = mEtFaTieTopic.getText().toString().trim();
            String content = mEtFaTieContent.getText().toString().trim();
            // Any topic, content, picked category or at least one image counts as unsent input.
            if (!TextUtils.isEmpty(topic) || !TextUtils.isEmpty(content) || classifyChosen || imageAdapter.getData().size() > 1)
            {
                if (exitDialog == null)
                {
                    exitDialog = ShopDecorationDeleteDialogFragment.newInstance(getString(R.string.fa_tie_exit_title), getString(R.string.fa_tie_exit_content));
                    exitDialog.show(getSupportFragmentManager(), "FaTieExitDialog");
                    // super::finish bypasses this override, so confirming closes the screen
                    // without asking again.
                    exitDialog.setOnDialogConfirmListener(FaTieActivity.super::finish);
                } else
                {
                    exitDialog.show(getSupportFragmentManager(), "FaTieExitDialog");
                }
            } else
            {
                super.finish();
            }
        }
    }

}
