/*
 * Lets the buyer review each goods line of an order: every RecyclerView row carries a comment box,
 * four photo slots and an anonymous toggle, and all of them write straight into the row's item
 * bean. Tapping a photo slot records the row in position and the slot in imageIndex, then offers
 * gallery or camera. onActivityResult uses those two fields, plus the camera path saved for that
 * slot, to fill the slot in the bean and refresh the list. Commit walks every row, builds a
 * multipart form of photo files and per-goods text fields, signs the text fields with MD5Utils and
 * posts the form to the evaluate endpoint.
 */
package com.zaltavan.shanglian.activity.my;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.fragment.my.Order;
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

public class OrderAssessActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_order_assess)
    RecyclerView mRvOrderAssess;

    private AssessAdapter adapter;
    /**
     * Row index of the last tapped photo slot. onActivityResult and the commit handler both read
     * it, and it stays 0 until a slot is tapped.
     */
    private int position;
    /**
     * Slot 0–3 of the last tapped photo. It is also the gallery request code, and it picks which
     * capturePath field a camera shot is stored in.
     */
    private int imageIndex;
    /**
     * Camera output paths, one per slot. Each is kept from the moment capture starts until
     * onActivityResult processes that slot's file, and a second shot into the same slot overwrites
     * it.
     */
    private String capturePath1;
    private String capturePath2;
    private String capturePath3;
    private String capturePath4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_assess;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // The item list comes from the launching Intent. The adapter edits these same bean
        // objects, so they are also what commit reads.
        Intent intent = getIntent();
        ArrayList<Order.ListDataBean.ExtendOrderGoodsBean> commodityList = intent.getParcelableArrayListExtra("order_assess_commodity_list");
        initAdapter(commodityList);
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.order_assess_title);
    }

    private void initAdapter(List<Order.ListDataBean.ExtendOrderGoodsBean> commodityList) {
        adapter = new AssessAdapter(commodityList);
        // Rows are separated by a gap of 10dp, converted to pixels by DensityUtils.
        RecyclerViewUtils.init(mRvOrderAssess, adapter, new LinearLayoutManager(this),
                new SpaceItemDecoration(0, DensityUtils.dip2px(10)));
    }

    /**
     * Each control in a row writes into the bound bean, so the beans, not the views, hold the
     * review state that commit sends.
     */
    private class AssessAdapter extends BaseQuickAdapter<Order.ListDataBean.ExtendOrderGoodsBean, BaseViewHolder> {
        private int adapterPosition;

        public AssessAdapter(@Nullable List<Order.ListDataBean.ExtendOrderGoodsBean> data) {
            super(R.layout.order_assess_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Order.ListDataBean.ExtendOrderGoodsBean item) {
            ImageView ivCommodityImg = helper.getView(R.id.iv_order_assess_item_commodity_img);
            GlideUtils.load(mContext, item.getGoods_image_url(), ivCommodityImg);
            helper.setText(R.id.tv_order_assess_item_commodity_name, item.getGoods_name());
            ImageView ivImg1 = helper.getView(R.id.iv_order_assess_item_img1);
            ImageView ivImg2 = helper.getView(R.id.iv_order_assess_item_img2);
            ImageView ivImg3 = helper.getView(R.id.iv_order_assess_item_img3);
            ImageView ivImg4 = helper.getView(R.id.iv_order_assess_item_img4);
            String img1Path = item.getImg1Path();
            // A slot with a path shows that image and its delete button; a null or empty path
            // shows the placeholder and hides delete. Slots 2 to 4 below follow the same rule.
            if (!TextUtils.isEmpty(img1Path)) {
                GlideUtils.load(mContext, img1Path, ivImg1);
                helper.setVisible(R.id.iv_order_assess_item_delete1, true);
            } else {
                helper.setImageResource(R.id.iv_order_assess_item_img1, R.mipmap.order_assess_img);
                helper.setVisible(R.id.iv_order_assess_item_delete1, false);
            }
            String img2Path = item.getImg2Path();
            if (!TextUtils.isEmpty(img2Path)) {
                GlideUtils.load(mContext, img2Path, ivImg2);
                helper.setVisible(R.id.iv_order_assess_item_delete2, true);
            } else {
                helper.setImageResource(R.id.iv_order_assess_item_img2, R.mipmap.order_assess_img);
                helper.setVisible(R.id.iv_order_assess_item_delete2, false);
            }
            String img3Path = item.getImg3Path();
            if (!TextUtils.isEmpty(img3Path)) {
                GlideUtils.load(mContext, img3Path, ivImg3);
                helper.setVisible(R.id.iv_order_assess_item_delete3, true);
            } else {
                helper.setImageResource(R.id.iv_order_assess_item_img3, R.mipmap.order_assess_img);
                helper.setVisible(R.id.iv_order_assess_item_delete3, false);
            }
            String img4Path = item.getImg4Path();
            if (!TextUtils.isEmpty(img4Path)) {
                GlideUtils.load(mContext, img4Path, ivImg4);
                helper.setVisible(R.id.iv_order_assess_item_delete4, true);
            } else {
                helper.setImageResource(R.id.iv_order_assess_item_img4, R.mipmap.order_assess_img);
                helper.setVisible(R.id.iv_order_assess_item_delete4, false);
            }
            // The anonymous flag is drawn with the checked or unchecked cart icons.
            boolean anonymous = item.isAnonymous();
            if (anonymous) {
                helper.setImageResource(R.id.iv_order_assess_item_anonymous, R.mipmap.shopping_cart_select_all);
            } else {
                helper.setImageResource(R.id.iv_order_assess_item_anonymous, R.mipmap.shopping_cart_un_select);
            }
            EditText etComment = helper.getView(R.id.et_order_assess_item_content);
            // A recycled EditText still carries the watcher of the item it showed before. That
            // watcher is kept in the view's tag and removed first; otherwise the setText below
            // would copy this item's text into the previous item, and later typing would update
            // both beans.
            Object oldWatcher = etComment.getTag(R.id.et_order_assess_item_content);
            if (oldWatcher instanceof TextWatcher) {
                etComment.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            etComment.setText(item.getContent());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each change stores the whole current text into the bean, which is where
                    // commit reads the comment from.
                    item.setContent(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            etComment.addTextChangedListener(watcher);
            // Saved under the EditText's own id, so the next bind of this view can find and remove
            // it.
            etComment.setTag(R.id.et_order_assess_item_content, watcher);
            ivImg1.setOnClickListener(v -> {
                // The adapter position is read at click time rather than bind time, so it stays
                // correct if rows have shifted. For example, tapping the third photo of the second
                // row sets position 1 and imageIndex 2.
                adapterPosition = helper.getAdapterPosition();
                position = adapterPosition;
                imageIndex = 0;
                showPicSelectPopup();
            });
            ivImg2.setOnClickListener(v -> {
                adapterPosition = helper.getAdapterPosition();
                position = adapterPosition;
                imageIndex = 1;
                showPicSelectPopup();
            });
            ivImg3.setOnClickListener(v -> {
                adapterPosition = helper.getAdapterPosition();
                position = adapterPosition;
                imageIndex = 2;
                showPicSelectPopup();
            });
            ivImg4.setOnClickListener(v -> {
                adapterPosition = helper.getAdapterPosition();
                position = adapterPosition;
                imageIndex = 3;
                showPicSelectPopup();
            });
            // Clearing a path and calling notifyDataSetChanged rebinds every row, which restores
            // the placeholder and hides this delete button.
            helper.getView(R.id.iv_order_assess_item_delete1).setOnClickListener(v -> {
                item.setImg1Path(null);
                notifyDataSetChanged();
            });
            helper.getView(R.id.iv_order_assess_item_delete2).setOnClickListener(v -> {
                item.setImg2Path(null);
                notifyDataSetChanged();
            });
            helper.getView(R.id.iv_order_assess_item_delete3).setOnClickListener(v -> {
                item.setImg3Path(null);
                notifyDataSetChanged();
            });
            helper.getView(R.id.iv_order_assess_item_delete4).setOnClickListener(v -> {
                item.setImg4Path(null);
                notifyDataSetChanged();
            });
            // Flips the bean's flag; the rebind then redraws the icon.
            helper.setOnClickListener(R.id.ll_order_assess_item_anonymous, v -> {
                item.setAnonymous(!item.isAnonymous());
                notifyDataSetChanged();
            });
        }
    }

    /**
     * 显示图片选择弹框
     */
    private void showPicSelectPopup() {
        hideSoftKeyboard();
        // Either choice ends in onActivityResult, which fills the slot chosen by the position and
        // imageIndex that the slot click set just before this popup opened.
        PopupUtils.initPicSelectPopupWindow(OrderAssessActivity.this, R.layout.activity_order_assess, new PopupUtils.PicSelectCallback() {
            @Override
            public void album() {
                // Asks for exactly one image, cropped and compressed. Because the request code
                // equals the slot number, onActivityResult can switch on it to pick the setter.
                PictureSelector.create(OrderAssessActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 只选图片
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(1)// 选择模式
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(false)// 是否可预览视频 true or false
                        .isCamera(false)// 是否显示拍照按钮 true or false
                        .imageFormat(".jpg")// 拍照保存图片格式后缀
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(true)// 是否裁剪 true or false
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .cropCompressQuality(90)// 裁剪压缩质量
                        .minimumCompressSize(50)// 小于50kb的图片不压缩
                        .synOrAsy(true)//同步true或异步false 压缩
                        .forResult(imageIndex);// 以图片序号作为请求码
            }

            @Override
            public void capture() {
                // requestEach emits one result per requested permission; here that is only the
                // camera.
                new RxPermissions(OrderAssessActivity.this)
                        .requestEach("android.permission.CAMERA")
                        .subscribe(permission -> {
                            if (permission.granted) {
                                // The path is stored in this slot's field because
                                // onActivityResult's camera branch reads the photo from that
                                // field, not from the result Intent.
                                String capturePath = PopupUtils.capturePic(OrderAssessActivity.this, imageIndex);
                                if (imageIndex == 0) {
                                    capturePath1 = capturePath;
                                } else if (imageIndex == 1) {
                                    capturePath2 = capturePath;
                                } else if (imageIndex == 2) {
                                    capturePath3 = capturePath;
                                } else if (imageIndex == 3) {
                                    capturePath4 = capturePath;
                                }
                            } else {
                                toast("授权相机权限才能拍照");
                            }
                        });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled pick or shot leaves the slot unchanged. The
        // bean is fetched by position before branching, so the callbacks below, even if they run
        // later, still update that same row.
        if (resultCode == RESULT_OK) {
            Order.ListDataBean.ExtendOrderGoodsBean extendOrderGoodsBean = adapter.getData().get(position);
            List<LocalMedia> selectList = data != null ? PictureSelector.obtainMultipleResult(data) : null;
            // A gallery pick lists its media; a null or empty result is handled as a camera return.
            if (selectList != null && !selectList.isEmpty()) {
                LocalMedia media = selectList.get(0);
                // Path priority is compressed, then cropped, then original, so a file that was
                // both cropped and compressed yields its compress path.
                String path = media.isCompressed() ? media.getCompressPath()
                        : media.isCut() ? media.getCutPath() : media.getPath();
                // Request codes 0–3 map to slots 1–4. Any other code sets nothing but still
                // refreshes the list.
                switch (requestCode) {
                    case 0:
                        extendOrderGoodsBean.setImg1Path(path);
                        break;
                    case 1:
                        extendOrderGoodsBean.setImg2Path(path);
                        break;
                    case 2:
                        extendOrderGoodsBean.setImg3Path(path);
                        break;
                    case 3:
                        extendOrderGoodsBean.setImg4Path(path);
                        break;
                }
                adapter.notifyDataSetChanged();
            } else {
                // 拍照返回，先压缩，失败时用原图
                switch (requestCode) {
                    case 0:
                        // The result comes back through LuBanCallback, so the slot is set and the
                        // list refreshed inside each callback rather than after the switch.
                        FileUtils.LuBanHandle(this, capturePath1, new FileUtils.LuBanCallback() {
                            @Override
                            public void success(String result) {
                                extendOrderGoodsBean.setImg1Path(result);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void error() {
                                extendOrderGoodsBean.setImg1Path(capturePath1);
                                adapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    case 1:
                        FileUtils.LuBanHandle(this, capturePath2, new FileUtils.LuBanCallback() {
                            @Override
                            public void success(String result) {
                                extendOrderGoodsBean.setImg2Path(result);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void error() {
                                extendOrderGoodsBean.setImg2Path(capturePath2);
                                adapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    case 2:
                        FileUtils.LuBanHandle(this, capturePath3, new FileUtils.LuBanCallback() {
                            @Override
                            public void success(String result) {
                                extendOrderGoodsBean.setImg3Path(result);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void error() {
                                extendOrderGoodsBean.setImg3Path(capturePath3);
                                adapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    case 3:
                        FileUtils.LuBanHandle(this, capturePath4, new FileUtils.LuBanCallback() {
                            @Override
                            public void success(String result) {
                                extendOrderGoodsBean.setImg4Path(result);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void error() {
                                extendOrderGoodsBean.setImg4Path(capturePath4);
                                adapter.notifyDataSetChanged();
                            }
                        });
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the picture-source popup through PopupUtils when the activity is destroyed.
        PopupUtils.dismissPopupWindow();
    }

    @OnClick({R.id.iv_back, R.id.btn_order_assess_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Commit needs at least one non-empty comment across all rows; photos and anonymous
            // flags alone are not enough.
            case R.id.btn_order_assess_commit:
                // 获取所有评论内容
                List<Order.ListDataBean.ExtendOrderGoodsBean> data = adapter.getData();
                // order_id is taken from the row at position, which is the last row whose photo
                // slot was tapped (0 if none), and is sent once for the whole order.
                Order.ListDataBean.ExtendOrderGoodsBean orderInfo = data.get(position);
                // Two structures are filled in step: the multipart form, which carries files and
                // text, and map, which holds the same text fields and is what the sign is computed
                // from.
                MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
                Map<String, String> map = new HashMap<>();
                map.put("token", mToken);
                map.put("order_id", orderInfo.getOrder_id());
                StringBuilder content = new StringBuilder();
                for (Order.ListDataBean.ExtendOrderGoodsBean bean : data) {
                    String comment = bean.getContent();
                    // A row never typed in has no comment (null), which must not count as text.
                    if (comment != null) {
                        content.append(comment);
                    }
                    // Anonymous is sent as the string "1" or "0".
                    String anonymous = bean.isAnonymous() ? "1" : "0";
                    List<String> picList = new ArrayList<>();
                    // Form keys are the goods id plus a fixed suffix. A goods id 12 with photos in
                    // slots 1 and 3 gives file parts 12_picture1 and 12_picture3, plus a text part
                    // 12_picture whose value is [12_picture1, 12_picture3].
                    if (!TextUtils.isEmpty(bean.getImg1Path())) {
                        File file1 = new File(bean.getImg1Path());
                        String key1 = bean.getGoods_id() + "_picture1";
                        picList.add(key1);
                        multipartBody.addFormDataPart(key1, file1.getName(),
                                RequestBody.create(MediaType.parse("image/*"), file1));
                    }
                    if (!TextUtils.isEmpty(bean.getImg2Path())) {
                        File file2 = new File(bean.getImg2Path());
                        String key2 = bean.getGoods_id() + "_picture2";
                        picList.add(key2);
                        multipartBody.addFormDataPart(key2, file2.getName(),
                                RequestBody.create(MediaType.parse("image/*"), file2));
                    }
                    if (!TextUtils.isEmpty(bean.getImg3Path())) {
                        File file3 = new File(bean.getImg3Path());
                        String key3 = bean.getGoods_id() + "_picture3";
                        picList.add(key3);
                        multipartBody.addFormDataPart(key3, file3.getName(),
                                RequestBody.create(MediaType.parse("image/*"), file3));
                    }
                    if (!TextUtils.isEmpty(bean.getImg4Path())) {
                        File file4 = new File(bean.getImg4Path());
                        String key4 = bean.getGoods_id() + "_picture4";
                        picList.add(key4);
                        multipartBody.addFormDataPart(key4, file4.getName(),
                                RequestBody.create(MediaType.parse("image/*"), file4));
                    }
                    // The key-list part is added only when the row has at least one photo.
                    if (picList.size() > 0) {
                        map.put(bean.getGoods_id() + "_picture", picList.toString());
                        multipartBody.addFormDataPart(bean.getGoods_id() + "_picture", picList.toString());
                    }
                    map.put(bean.getGoods_id() + "_anony", anonymous);
                    // Comment parts are skipped for null or empty text, while the anony part below
                    // is added for every row.
                    if (!TextUtils.isEmpty(comment)) {
                        map.put(bean.getGoods_id() + "_comment", comment);
                        multipartBody.addFormDataPart(bean.getGoods_id() + "_comment", comment);
                    }
                    multipartBody.addFormDataPart(bean.getGoods_id() + "_anony", anonymous);
                }
                // The break leaves the switch before token, order_id and sign are added, so
                // nothing is posted and the partly built form is dropped.
                if (content.toString().length() == 0) {
                    toast(R.string.toast_order_assess_must_more_than_one);
                    break;
                }
                multipartBody.addFormDataPart("token", mToken);
                multipartBody.addFormDataPart("order_id", orderInfo.getOrder_id());
                // The sign is computed from map: token, order_id and each row's _picture, _anony
                // and _comment values. It does not cover the file parts.
                multipartBody.addFormDataPart("sign", MD5Utils.getMD5Str(map));
                // The body is built before the network check, so the lambda posts the finished
                // form.
                RequestBody body = multipartBody.build();
                isNetWorkConnected(() -> {
                    String url = APIRetrofit.serverUrl("https://app.mall.example/index.php/Api/MemberIndex/evaluate_add");
                    HttpUtils.post(this, url, body, getString(R.string.load_order_assess_success),
                            new OrderAssessCallback(this));
                });
                break;
        }
    }
}
