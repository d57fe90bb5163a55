/*
 * Lets the user request a refund for one order. The activity reads the order id and order total
 * from its launch intent and collects an amount, a reason, a refund type and up to three photos,
 * then posts them all as one multipart form. Photos live in picList, which the grid adapter shares
 * and which ends in an empty string acting as the add-photo cell until three real paths fill the
 * grid. Album picks and camera shots both come back through onActivityResult, and camera shots are
 * compressed before addPicToAdapter inserts them. Submitting validates the input and shows a
 * confirmation dialog, and only its confirm builds and sends the request.
 */
package com.zaltavan.shanglian.activity.my;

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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.fragment.dialog.ShopDecorationDeleteDialogFragment;
import com.zaltavan.shanglian.utils.FileUtils;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.PopupUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 申请退款界面
 */
public class OrderBackActivity extends BaseActivity {
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * 仅退款img
     */
    @BindView(R.id.iv_only_back)
    ImageView mIvOnlyBack;

    /**
     * 全退款img
     */
    @BindView(R.id.iv_all_back)
    ImageView mIvAllBack;

    /**
     * 退款金额
     */
    @BindView(R.id.et_order_back_money)
    EditText mEtOrderBackMoney;

    /**
     * 退款理由
     */
    @BindView(R.id.et_order_back_reason)
    EditText mEtOrderBackReason;

    /**
     * 上传图片
     */
    @BindView(R.id.rv_order_back)
    RecyclerView mRvOrderBack;

    /**
     * 是否为全退款
     */
    private boolean refundAll = false;

    /**
     * Backing list shared with imageAdapter; the empty-string entry is the add-photo cell and is
     * skipped on upload.
     */
    private List<String> picList = new ArrayList<>();

    /**
     * Path of the latest camera capture, set when the camera starts and replaced by the compressed
     * path when compression succeeds.
     */
    private String picPath;

    private PublishImageAdapter imageAdapter;

    /**
     * How many more photos the album may return, recomputed each time a cell is bound.
     */
    private int remainingPicCount;

    private ShopDecorationDeleteDialogFragment confirmDialog;

    private String orderId;

    /**
     * Order total as received in the intent, parsed as a double only when checking the refund
     * amount against it.
     */
    private String orderMoney;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the network call goes straight through APIRetrofit and RxHelper.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_back;
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("order_id");
        orderMoney = getIntent().getStringExtra("order_money");

        // Seeds the list with the empty add-photo placeholder before the adapter is built on it.
        picList.add("");

        imageAdapter = new PublishImageAdapter(picList);

        RecyclerViewUtils.init(mRvOrderBack, imageAdapter, new GridLayoutManager(this, 3));

        // Refuses a drop onto the last position while it holds the empty placeholder, so the add
        // cell stays at the end of the grid.
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(imageAdapter) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                if (target.getAdapterPosition() == imageAdapter.getItemCount() - 1 && TextUtils.isEmpty(imageAdapter.getData().get(imageAdapter.getItemCount() - 1))) {
                    return false;
                } else {
                    return super.onMove(recyclerView, source, target);
                }
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRvOrderBack);

        // Drags start from the image view inside each cell, and the true flag makes a long press
        // on it begin the drag.
        imageAdapter.enableDragItem(itemTouchHelper, R.id.iv_chat_moments_publish_item_img, true);
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.order_back_title);
    }

    @OnClick({R.id.iv_back, R.id.ll_only_back, R.id.ll_all_back, R.id.tv_order_back_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_only_back:
                // The two rows act as a radio pair: each swaps both icons and sets refundAll,
                // which later picks refund_type 2 for a full refund and 1 otherwise.
                mIvOnlyBack.setImageResource(R.mipmap.shopping_cart_select_all);
                mIvAllBack.setImageResource(R.mipmap.shopping_cart_un_select);
                refundAll = false;
                break;
            case R.id.ll_all_back:
                mIvAllBack.setImageResource(R.mipmap.shopping_cart_select_all);
                mIvOnlyBack.setImageResource(R.mipmap.shopping_cart_un_select);
                refundAll = true;
                break;
            case R.id.tv_order_back_confirm:
                // The checks run in order, and each shows a toast and stops on failure: empty
                // amount, non-numeric amount, zero, more than orderMoney, then empty reason. For
                // example, an order of 50 with an input of 60 stops at the fourth check.
                final String moneyStr = mEtOrderBackMoney.getText().toString().trim();
                if (TextUtils.isEmpty(moneyStr)) {
                    toast("请先填写退款金额");
                    return;
                }
                double money;
                try {
                    money = Double.parseDouble(moneyStr);
                } catch (NumberFormatException e) {
                    toast("请先填写退款金额");
                    return;
                }
                if (money == 0) {
                    toast("退款金额不能为0");
                    return;
                }
                if (money > Double.parseDouble(orderMoney)) {
                    toast("退款金额不得大于订单金额");
                    return;
                }
                final String reason = mEtOrderBackReason.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    toast("请先填写退款原因");
                    return;
                }

                // The dialog is built on the first click that passes the checks and reshown
                // later; its confirm listener is set on every click, so it sends this click's
                // amount and reason.
                if (confirmDialog == null) {
                    confirmDialog = ShopDecorationDeleteDialogFragment.newInstance(getString(R.string.publish_total_order_back_title), getString(R.string.publish_total_order_back_content));
                }
                confirmDialog.show(getSupportFragmentManager(), "OrderBackDialog");
                // On confirm, isNetWorkConnected gates the upload, and the form is built from the
                // adapter's list as it stands at that moment.
                confirmDialog.setOnDialogConfirmListener(() -> isNetWorkConnected(() -> {
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    // Each non-empty path becomes a part named refund_pic plus its list index, and
                    // the placeholder is skipped. With photos at 0 and 1 and the add cell at 2,
                    // the parts are refund_pic0 and refund_pic1.
                    for (int i = 0; i < imageAdapter.getData().size(); i++) {
                        String path = imageAdapter.getData().get(i);
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            builder.addFormDataPart("refund_pic" + i, file.getName(),
                                    RequestBody.create(MediaType.parse("image/*"), file));
                        }
                    }

                    String type = refundAll ? "2" : "1";

                    builder.addFormDataPart("order_id", orderId);//订单号
                    builder.addFormDataPart("token", mToken);
                    builder.addFormDataPart("refund_amount", moneyStr);
                    builder.addFormDataPart("reason_info", reason);
                    builder.addFormDataPart("refund_type", type);

                    // RxHelper runs the call with the given loading text; on success RESULT_OK is
                    // set so the calling screen can see that the refund was submitted.
                    RxHelper.handleObservable(APIRetrofit.getApiWithSign().orderBack(builder.build()), responseBody -> {
                        toast(R.string.toast_order_back);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }, getString(R.string.load_order_back));

                }));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera both use CHOOSE_REQUEST. A data intent with no selection, or none, is
        // treated as the camera result.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && !PictureSelector.obtainMultipleResult(data).isEmpty()) {
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Prefers the compressed file, then the cropped one, then the original path.
                    for (LocalMedia local : selectList) {
                        String path;
                        if (local.isCompressed()) {
                            path = local.getCompressPath();
                        } else if (local.isCut()) {
                            path = local.getCutPath();
                        } else {
                            path = local.getPath();
                        }
                        // Inserting at itemCount - 1 keeps the placeholder last.
                        imageAdapter.addData(imageAdapter.getItemCount() - 1, path);
                    }
                    // A size of 4 means three photos plus the placeholder, so the placeholder at
                    // index 3 is dropped and the add cell disappears.
                    if (imageAdapter.getData().size() == 4) {
                        imageAdapter.remove(3);
                    }
                    imageAdapter.notifyDataSetChanged();
                }
            } else {
                // If compression fails, the uncompressed picPath is added; if it succeeds, the
                // compressed path replaces picPath first.
                FileUtils.LuBanHandle(this, picPath, new FileUtils.LuBanCallback() {
                    @Override
                    public void error() {
                        addPicToAdapter();
                    }

                    @Override
                    public void success(String newPicPath) {
                        picPath = newPicPath;
                        addPicToAdapter();
                    }
                });
            }
        }
    }

    /**
     * Inserts picPath before the placeholder and applies the same three-photo cap as the album
     * path.
     */
    private void addPicToAdapter() {
        //相机请求结果回调
        imageAdapter.addData(imageAdapter.getItemCount() - 1, picPath);
        if (imageAdapter.getData().size() == 4) {
            imageAdapter.remove(3);
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog and any PopupUtils popup so neither outlives the activity.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        PopupUtils.dismissPopupWindow();
    }

    /**
     * Hides the keyboard, then opens the album-or-camera chooser popup, whose two callbacks start
     * the matching picker.
     */
    private void showPicSelector() {
        hideSoftKeyboard();
        PopupUtils.initPicSelectPopupWindow(OrderBackActivity.this, R.layout.activity_order_back, new PopupUtils.PicSelectCallback() {
            @Override
            public void album() {
                //相册选择
                PictureSelector.create(OrderBackActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(remainingPicCount)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(false)
                        .previewVideo(false)
                        .isCamera(false)
                        .imageFormat(".jpg")
                        .isZoomAnim(true)
                        .enableCrop(true)
                        .circleDimmedLayer(false)
                        .compress(true)
                        .cropCompressQuality(90)
                        .minimumCompressSize(50)
                        .synOrAsy(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void capture() {
                //相机选择
                RxPermissions rxPermissions = new RxPermissions(OrderBackActivity.this);
                // The camera opens only after CAMERA is granted, and the path returned by
                // capturePic is kept in picPath for onActivityResult to read back.
                rxPermissions.requestEach(Manifest.permission.CAMERA)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                picPath = PopupUtils.capturePic(OrderBackActivity.this, PictureConfig.CHOOSE_REQUEST);
                            } else {
                                toast("授权相机权限才能拍照");
                            }
                        });
            }
        });
    }

    /**
     * Grid adapter over picList: an empty string renders as the add cell, and any other string
     * renders as a loaded image with a delete button.
     */
    private class PublishImageAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {

        public PublishImageAdapter(@Nullable List<String> data) {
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
                ImageView imageView = helper.getView(R.id.iv_chat_moments_publish_item_img);
                GlideUtils.load(mContext, item, imageView);
            }

            // Counts the placeholder as a cell, so one photo plus the add cell gives 4 - 2 = 2
            // more photos from the album.
            remainingPicCount = 4 - getItemCount();

            helper.setOnClickListener(R.id.iv_chat_moments_publish_item_add_img, view -> showPicSelector());
            // Delete removes the cell at its current position. If the new last item is a real
            // path, meaning the placeholder had been dropped at three photos, an empty slot is
            // appended so adding works again.
            helper.setOnClickListener(R.id.iv_chat_moments_publish_item_delete, view -> {
                remove(helper.getAdapterPosition());
                //防止最后一个被删除后，无法添加
                if (!TextUtils.isEmpty(getData().get(getItemCount() - 1))) {
                    add(getItemCount(), "");
                }
            });
        }
    }
}
