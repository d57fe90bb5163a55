/*
 * Manages two image lists for a shop's home page, cover images (list type Constants.NUM_1) and
 * inviting images (Constants.NUM_2), in one ViewPager with arrow buttons and add, use and delete
 * actions. The presenter fetches a list with loadDecorations and answers through success; adds,
 * deletes and "use" uploads answer through the matching *Success callbacks, which mostly patch the
 * shown list locally instead of fetching again. A single DecorationPagerAdapter is shared by both
 * lists: switchTab swaps which cached list it shows, and currentListType decides which list server
 * responses and uploads belong to. New images come from a camera-or-album popup whose request code
 * (1 add, 2 replace) routes the result in onActivityResult. The inviting list is fetched on the
 * first visit to its tab; later visits reuse the cached list.
 */
package com.zaltavan.shanglian.activity.my.open_shop.shop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.fragment.dialog.ShopDecorationDeleteDialogFragment;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.ShopDecoration;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.ShopDecorationPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.ShopDecorationView;
import com.zaltavan.shanglian.utils.FileUtils;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.PopupUtils;
import com.zaltavan.shanglian.utils.StatusBarCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 店铺主页装修界面
 */

public class ShopDecorateActivity extends BaseActivity<ShopDecorationPresenter> implements ShopDecorationView {
    @BindView(R.id.iv_shop_decorate_top_img)
    ImageView mIvShopDecorateTopImg;
    @BindView(R.id.rl_shop_decorate_shop_inviting)
    RelativeLayout mRlShopDecorateShopInviting;
    @BindView(R.id.tv_shop_decorate_text)
    TextView mTvShopDecorateText;
    @BindView(R.id.rl_shop_decorate_cover)
    RelativeLayout mRlShopDecorateCover;
    @BindView(R.id.rl_shop_decorate_list)
    RelativeLayout mRlShopDecorateList;
    @BindView(R.id.rl_shop_decorate_navigation)
    RelativeLayout mRlShopDecorateNavigation;
    @BindView(R.id.view_shop_decorate_shop_inviting)
    View mViewShopDecorateShopInviting;
    @BindView(R.id.view_shop_decorate_cover)
    View mViewShopDecorateCover;
    @BindView(R.id.view_shop_decorate_list)
    View mViewShopDecorateList;
    @BindView(R.id.view_shop_decorate_navigation)
    View mViewShopDecorateNavigation;
    @BindView(R.id.ll_shop_decorate_top_setting)
    LinearLayout mLlShopDecorateTopSetting;
    @BindView(R.id.tv_shop_decorate_more)
    TextView mTvShopDecorateMore;
    @BindView(R.id.iv_shop_decorate_left_arrow)
    ImageView mIvShopDecorateLeftArrow;
    @BindView(R.id.vp_shop_decorate)
    ViewPager mVpShopDecorate;
    @BindView(R.id.iv_shop_decorate_right_arrow)
    ImageView mIvShopDecorateRightArrow;
    @BindView(R.id.iv_shop_decorate_bottom_use)
    ImageView mIvShopDecorateBottomUse;
    @BindView(R.id.iv_shop_decorate_bottom_delete)
    ImageView mIvShopDecorateBottomDelete;
    //各个列表数据
    private List<ShopDecoration> coverDecorations, invitingDecorations;
    private DecorationPagerAdapter decorationAdapter; // 装修详情适配器
    /**
     * Created on the first delete tap and shown again on later taps, so its confirm listener is
     * attached once; onDestroy dismisses it.
     */
    private ShopDecorationDeleteDialogFragment deleteDialog;
    /**
     * currentPicPath is the last chosen image, read by the use button and by
     * shopDecorationAddSuccess; the pending paths hold the camera output for an add (code 1) or a
     * replace (code 2) and are overwritten with the compressed path when compression succeeds.
     */
    private String currentPicPath, pendingAddPicPath, pendingModifyPicPath;
    /**
     * Holds TAB_COVER or TAB_INVITING; the page-change listener reads it to pick the list whose
     * last index hides the right arrow.
     */
    private int currentTabType;
    /**
     * Set to 1 (add a new item) or 2 (replace the current item's image) just before the popup
     * opens, and passed as the request code to both camera and album so onActivityResult can route
     * the answer.
     */
    private int picRequestCode;
    /**
     * The list type sent with every fetch, add and use request, and the key that decides which
     * cached list success and shopDecorationAddSuccess write to; loadDecorations and switchTab
     * change it.
     */
    private Integer currentListType = Constants.NUM_1;
    /**
     * jumpToLastItem is set after an add so that a later refreshPagerItems lands on the new last
     * page; firstLoad makes the inviting tab fetch from the server only on its first visit.
     */
    private boolean jumpToLastItem = false, firstLoad = true;   //是否跳到最后一项,是否第一次加载
    /**
     * The list tab passes TAB_NAVIGATION and the navigation tab passes 3; switchTab only loads
     * content for TAB_COVER and TAB_INVITING, so those two tabs only change the highlight and
     * arrows.
     */
    private static final int TAB_LIST = 1, TAB_NAVIGATION = 2;
    /**
     * Tab ids compared in switchTab and in the page-change listener.
     */
    private static final int TAB_COVER = 0, TAB_INVITING = 1;

    /** 不显示title */
    @Override
    protected void initTitle() {

    }

    /**
     * The presenter gets this activity as its view, so its results return through success and the
     * *Success callbacks below.
     */
    @Override
    protected ShopDecorationPresenter createPresenter() {
        return new ShopDecorationPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_decorate;
    }

    @Override
    protected void initData() {
        // SYSTEM_UI_FLAG_VISIBLE clears every system UI flag, including the light-status-bar flag,
        // so the status bar uses its default icons over the black background set below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            isStatusBarWhite = false;
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        StatusBarCompat.modifyStatusBg(this, 1, Color.BLACK);
        // Every fetch in this class is preceded by setting the presenter's list to null.
        mPresenter.setShopDecorationList(null);
        loadDecorations(Constants.NUM_1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // A camera app may answer with an empty intent, so only an intent that holds a
            // selection is taken as the album's.
            if (intent != null && !PictureSelector.obtainMultipleResult(intent).isEmpty()) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(intent);
                // Only the first result is read because the album picker is limited to one
                // selection.
                LocalMedia media = result.get(0);
                // The album is opened with crop and compress on, so the cropped file is preferred,
                // then the compressed one, then the original.
                if (media.isCut()) {
                    currentPicPath = media.getCutPath();
                } else if (media.isCompressed()) {
                    currentPicPath = media.getCompressPath();
                } else {
                    currentPicPath = media.getPath();
                }
                //相册选择结果直接使用 currentPicPath
                switch (requestCode) {
                    case 1:
                        addDecoration(currentPicPath);
                        break;
                    case 2:
                        applyDecorationImage(currentPicPath);
                        break;
                }
            }else {
                //拍照结果先压缩
                switch (requestCode) {
                    case 1:
                        // After compression the compressed path is uploaded; if compression fails,
                        // the uncompressed file at the same pending path is uploaded instead, so
                        // the add still goes ahead.
                        FileUtils.LuBanHandle(this,pendingAddPicPath,new FileUtils.LuBanCallback() {
                            @Override
                            public void success(String picPath) {
                                pendingAddPicPath = picPath;
                                addDecoration(pendingAddPicPath);
                            }

                            @Override
                            public void error() {
                                addDecoration(pendingAddPicPath);
                            }
                        });

                        break;
                    case 2:
                        // Same as the add branch: the compressed path replaces the pending one on
                        // success, and the original capture is applied on error.
                        FileUtils.LuBanHandle(this,pendingModifyPicPath,new FileUtils.LuBanCallback() {
                            @Override
                            public void success(String picPath) {
                                pendingModifyPicPath = picPath;
                                applyDecorationImage(pendingModifyPicPath);
                            }

                            @Override
                            public void error() {
                                applyDecorationImage(pendingModifyPicPath);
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
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        if (decorationAdapter != null) {
            decorationAdapter = null;
        }
        PopupUtils.dismissPopupWindow();
    }

    @OnClick({R.id.iv_shop_decorate_back, R.id.iv_shop_decorate_bottom_add, R.id.ll_shop_decorate_top_setting,
            R.id.rl_shop_decorate_cover, R.id.rl_shop_decorate_navigation, R.id.rl_shop_decorate_shop_inviting,
            R.id.rl_shop_decorate_list, R.id.iv_shop_decorate_left_arrow, R.id.iv_shop_decorate_right_arrow,
            R.id.iv_shop_decorate_bottom_use, R.id.iv_shop_decorate_bottom_delete})
    public void onViewClicked(View view) {
        // Each id maps to one action; the picture actions first record the request code that
        // onActivityResult will route on.
        switch (view.getId()) {
            case R.id.iv_shop_decorate_back:
                finish();
                break;
            case R.id.ll_shop_decorate_top_setting:
                picRequestCode = 2;
                showPicSelectPopup();
                break;
            case R.id.iv_shop_decorate_bottom_add:
                picRequestCode = 1;
                showPicSelectPopup();
                break;
            case R.id.rl_shop_decorate_cover:
                switchTab(mRlShopDecorateCover, mViewShopDecorateCover, TAB_COVER);
                break;
            case R.id.rl_shop_decorate_list:
                switchTab(mRlShopDecorateList, mViewShopDecorateList, TAB_NAVIGATION);
                break;
            case R.id.rl_shop_decorate_navigation:
                switchTab(mRlShopDecorateNavigation, mViewShopDecorateNavigation, 3);
                break;
            case R.id.rl_shop_decorate_shop_inviting:
                switchTab(mRlShopDecorateShopInviting, mViewShopDecorateShopInviting, TAB_INVITING);
                break;
            case R.id.iv_shop_decorate_left_arrow:
                // ViewPager clamps the index to the valid range, so tapping left on page 0 or
                // right on the last page stays in place.
                mVpShopDecorate.setCurrentItem(mVpShopDecorate.getCurrentItem() - 1);
                break;
            case R.id.iv_shop_decorate_right_arrow:
                mVpShopDecorate.setCurrentItem(mVpShopDecorate.getCurrentItem() + 1);
                break;
            case R.id.iv_shop_decorate_bottom_use:
                //设置成所使用的图片
                File modifyAvatar = new File(currentPicPath);
                RequestBody modifyToken = RequestBody.create(MediaType.parse("text/plain"), token);
                RequestBody modifyListType = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(currentListType));
                RequestBody modifyId = RequestBody.create(
                        MediaType.parse("text/plain"), String.valueOf(mVpShopDecorate.getCurrentItem()));
                RequestBody modifyUserAvatar = RequestBody.create(MediaType.parse("multipart/form-data"), modifyAvatar);
                MultipartBody.Part modifyParts = MultipartBody.Part.createFormData("avatar", modifyAvatar.getName(), modifyUserAvatar);
                isNetWorkConnected(() -> mPresenter.shopDecorationModify(modifyToken, modifyParts, modifyListType, modifyId));

                break;
            case R.id.iv_shop_decorate_bottom_delete:
                // The listener is attached only when the dialog is first built; it reads the pager
                // index at confirm time, so the page shown when the user confirms is the one
                // deleted.
                if (deleteDialog == null) {
                    deleteDialog = ShopDecorationDeleteDialogFragment.newInstance(getString(R.string.shop_decorate_dialog_title), getString(R.string.shop_decorate_dialog_content));
                    deleteDialog.show(getSupportFragmentManager(), "ShopDecorationDialog");
                    deleteDialog.setOnDialogConfirmListener(() -> {
                        // The delete request sends the current page index and list type; the
                        // answer arrives in shopDecorationDeleteSuccess, which removes that same
                        // index locally.
                        isNetWorkConnected(() -> mPresenter.shopDecorationDelete(token, mVpShopDecorate.getCurrentItem(), currentListType));
                    });
                } else {
                    deleteDialog.show(getSupportFragmentManager(), "ShopDecorationDialog");
                }
                break;
        }
    }

    ///////////MVP 的View回调/////////////////

    @Override
    public void success(List<ShopDecoration> shopDecorations) {
        if (shopDecorations != null && shopDecorations.size() > 0) {
            for (ShopDecoration shopDecoration : shopDecorations) {
                shopDecoration.setUsing(true);
            }
        }
        // The first cover answer creates the adapter and the page listener; later cover answers
        // only swap the list through refreshPagerItems.
        if (currentListType == Constants.NUM_1) {
            coverDecorations = shopDecorations;
            if (decorationAdapter == null) {
                decorationAdapter = new DecorationPagerAdapter(this, shopDecorations);
                mVpShopDecorate.setAdapter(decorationAdapter);
                mVpShopDecorate.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        if (i == 0) {
                            mIvShopDecorateLeftArrow.setVisibility(View.INVISIBLE);
                        } else {
                            mIvShopDecorateLeftArrow.setVisibility(View.VISIBLE);
                        }
                        if (decorationAdapter != null) {
                            if (decorationAdapter.getItemLists().get(i).isUsing()) {
                                mIvShopDecorateBottomUse.setImageResource(R.mipmap.shop_decorate_use);
                                mIvShopDecorateBottomUse.setEnabled(false);
                            } else {
                                mIvShopDecorateBottomUse.setImageResource(R.mipmap.shop_decorate_un_use);
                                mIvShopDecorateBottomUse.setEnabled(true);
                            }
                        }
                        if (currentTabType == TAB_COVER) {
                            if (i == coverDecorations.size() - 1) {
                                mIvShopDecorateRightArrow.setVisibility(View.INVISIBLE);
                            } else {
                                mIvShopDecorateRightArrow.setVisibility(View.VISIBLE);
                            }
                        } else if (currentTabType == TAB_INVITING) {
                            if (i == invitingDecorations.size() - 1) {
                                mIvShopDecorateRightArrow.setVisibility(View.INVISIBLE);
                            } else {
                                mIvShopDecorateRightArrow.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });

            } else {
                refreshPagerItems(shopDecorations);
            }
            // A non-empty list shows the pager opened on its first page, so the left arrow starts
            // hidden and the right arrow is shown only when there are at least two items.
            if (shopDecorations != null && shopDecorations.size() > 0) {
                mVpShopDecorate.setVisibility(View.VISIBLE);
                toast(R.string.toast_shop_decoration_success);
                mLlShopDecorateTopSetting.setVisibility(View.VISIBLE);
                mIvShopDecorateLeftArrow.setVisibility(View.INVISIBLE);
                if (shopDecorations.size() == 1) {
                    mIvShopDecorateRightArrow.setVisibility(View.INVISIBLE);
                } else {
                    mIvShopDecorateRightArrow.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty or null cover list hides the pager, the use and delete buttons and both
                // arrows, and shows the cover-empty toast.
                showEmptyState(R.string.toast_shop_decoration_cover_empty);
                mLlShopDecorateTopSetting.setVisibility(View.INVISIBLE);
            }
        } else if (currentListType == Constants.NUM_2) {
            // The inviting answer is cached and shown only when it has items; the pager is
            // refreshed only if the cover answer has already created the adapter.
            if (shopDecorations != null && shopDecorations.size() > 0) {
                mVpShopDecorate.setVisibility(View.VISIBLE);
                mLlShopDecorateTopSetting.setVisibility(View.VISIBLE);
                mIvShopDecorateBottomUse.setVisibility(View.VISIBLE);
                mIvShopDecorateBottomDelete.setVisibility(View.VISIBLE);
                toast(R.string.toast_shop_decoration_success);
                invitingDecorations = shopDecorations;
                if (decorationAdapter != null) {
                    refreshPagerItems(shopDecorations);
                }
            } else {
                mLlShopDecorateTopSetting.setVisibility(View.INVISIBLE);
                showEmptyState(R.string.toast_shop_decoration_inviting_empty);
            }

        }
    }

    @Override
    public void shopDecorationAddSuccess() {
        toast(R.string.toast_shop_decoration_add_success);
        if (decorationAdapter != null) {
            mVpShopDecorate.setVisibility(View.VISIBLE);
            if (currentListType == Constants.NUM_1) {
                if (coverDecorations == null) {
                    coverDecorations = new ArrayList<>();
                }
                ShopDecoration shopDecoration = new ShopDecoration(currentPicPath, true);
                // The adapter holds this same list object, so the add is seen by the adapter and
                // kept in the cache for later tab switches.
                coverDecorations.add(shopDecoration);
                decorationAdapter.setItemLists(coverDecorations);
            } else if (currentListType == Constants.NUM_2) {
                if (invitingDecorations == null) {
                    invitingDecorations = new ArrayList<>();
                }
                ShopDecoration shopDecoration = new ShopDecoration(currentPicPath, true);
                invitingDecorations.add(shopDecoration);
                decorationAdapter.setItemLists(invitingDecorations);
            }
            decorationAdapter.notifyDataSetChanged();
            // Jumps to the new last page: for example, going from two items to three moves to page
            // 2 with the left arrow shown and the right arrow hidden.
            mVpShopDecorate.setCurrentItem(decorationAdapter.getItemLists().size() - 1);
            mIvShopDecorateBottomUse.setVisibility(View.VISIBLE);
            mIvShopDecorateBottomUse.setImageResource(R.mipmap.shop_decorate_use);
            mIvShopDecorateBottomUse.setEnabled(false);
            mIvShopDecorateBottomDelete.setVisibility(View.VISIBLE);
            if (decorationAdapter.getItemLists().size() == 1) {
                mIvShopDecorateLeftArrow.setVisibility(View.INVISIBLE);
                mIvShopDecorateRightArrow.setVisibility(View.INVISIBLE);
            } else {
                mIvShopDecorateLeftArrow.setVisibility(View.VISIBLE);
                mIvShopDecorateRightArrow.setVisibility(View.INVISIBLE);
            }
        } else {
            // With no adapter yet, the current list is fetched again; jumpToLastItem, set just
            // below, makes that fetch's refresh land on the last page.
            mPresenter.setShopDecorationList(null);
            loadDecorations(currentListType);
        }
        jumpToLastItem = true;
    }

    @Override
    public void shopDecorationDeleteSuccess() {
        toast(R.string.toast_shop_decoration_delete_success);
        int deleteIndex = mVpShopDecorate.getCurrentItem();
        if (decorationAdapter != null) {
            decorationAdapter.getItemLists().remove(deleteIndex);
            decorationAdapter.notifyDataSetChanged();
            // With one item left (for example, two items and one deleted) both arrows are hidden;
            // with none left, the top setting and the use and delete buttons are hidden too.
            if (decorationAdapter.getItemLists() != null && decorationAdapter.getItemLists().size() == 1) {
                mIvShopDecorateLeftArrow.setVisibility(View.INVISIBLE);
                mIvShopDecorateRightArrow.setVisibility(View.INVISIBLE);
            }
            if (decorationAdapter.getItemLists() == null || decorationAdapter.getItemLists().size() == 0) {
                mIvShopDecorateLeftArrow.setVisibility(View.INVISIBLE);
                mIvShopDecorateRightArrow.setVisibility(View.INVISIBLE);
                mLlShopDecorateTopSetting.setVisibility(View.INVISIBLE);
                mIvShopDecorateBottomUse.setVisibility(View.GONE);
                mIvShopDecorateBottomDelete.setVisibility(View.GONE);
            }
        } else {
            // With no adapter, the list is fetched again instead, and jumpToLastItem is cleared so
            // that refresh opens on page 0.
            mPresenter.setShopDecorationList(null);
            loadDecorations(currentListType);
        }

        jumpToLastItem = false;
    }

    @Override
    public void shopDecorationModifySuccess() {
        toast(R.string.toast_shop_decoration_modity_success);
        decorationAdapter.getItemLists().get(mVpShopDecorate.getCurrentItem()).setUsing(true);
        jumpToLastItem = false;
        mIvShopDecorateBottomUse.setImageResource(R.mipmap.shop_decorate_use);
        mIvShopDecorateBottomUse.setEnabled(false);
    }

    /**
     * 装修内容分页适配器
     */
    private class DecorationPagerAdapter extends PagerAdapter {
        private Context context;
        private List<ShopDecoration> decorations;

        public DecorationPagerAdapter(Context context, List<ShopDecoration> decorations) {
            this.context = context;
            this.decorations = decorations;
        }

        @Override

        public int getCount() {
            // A null list, which switchTab sets for an empty inviting tab, gives zero pages.
            return decorations == null ? 0 : decorations.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page's key is its inflated root view, as returned by instantiateItem.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflates a fresh page per position and loads that item's slide_img through
            // GlideUtils, which may be a server value or a local file path set by
            // applyDecorationImage.
            View parent = View.inflate(context, R.layout.shop_decoration_item_img_layout, null);
            ImageView imageView = parent.findViewById(R.id.iv_shop_decoration_item);
            GlideUtils.load(context, decorations.get(position).getSlide_img(), imageView);
            container.addView(parent);
            return parent;
        }


        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all
            // pages, so a swapped list or replaced image is redrawn instead of showing the old
            // page.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Replacing the list notifies at once, so the page count is updated before callers move
         * the current item.
         */
        public void setItemLists(List<ShopDecoration> itemLists) {
            decorations = itemLists;
            notifyDataSetChanged();
        }

        public List<ShopDecoration> getItemLists() {
            return decorations;
        }
    }

    /**
     * 刷新轮播元素
     */
    private void refreshPagerItems(List<ShopDecoration> shopDecorations) {
        // After swapping the list, the pager either jumps to the last page (after an add) or
        // returns to page 0, and the arrows are set to match: for example, three items with
        // jumpToLastItem set land on page 2 with only the left arrow shown.
        decorationAdapter.setItemLists(shopDecorations);
        if (jumpToLastItem) {
            mVpShopDecorate.setCurrentItem(shopDecorations.size() - 1);
            if (shopDecorations.size() == 1) {
                mIvShopDecorateLeftArrow.setVisibility(View.INVISIBLE);
                mIvShopDecorateRightArrow.setVisibility(View.INVISIBLE);
            } else {
                mIvShopDecorateLeftArrow.setVisibility(View.VISIBLE);
                mIvShopDecorateRightArrow.setVisibility(View.INVISIBLE);
            }
        } else {
            mVpShopDecorate.setCurrentItem(0);
            mIvShopDecorateLeftArrow.setVisibility(View.INVISIBLE);
            if (shopDecorations.size() == 1) {
                mIvShopDecorateRightArrow.setVisibility(View.INVISIBLE);
            } else {
                mIvShopDecorateRightArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 切换tab装修菜单
     */
    private void switchTab(RelativeLayout relativeLayout, View view, int tabType) {
        // Every tab is reset to black with its indicator hidden before the chosen tab is
        // highlighted, so exactly one tab looks selected.
        mRlShopDecorateCover.setBackgroundColor(Color.BLACK);
        mRlShopDecorateShopInviting.setBackgroundColor(Color.BLACK);
        mRlShopDecorateList.setBackgroundColor(Color.BLACK);
        mRlShopDecorateNavigation.setBackgroundColor(Color.BLACK);
        mViewShopDecorateCover.setVisibility(View.GONE);
        mViewShopDecorateShopInviting.setVisibility(View.GONE);
        mViewShopDecorateList.setVisibility(View.GONE);
        mViewShopDecorateNavigation.setVisibility(View.GONE);

        relativeLayout.setBackgroundColor(getResColor(R.color.shop_decorate_top_tab_select_bg_color));
        view.setVisibility(View.VISIBLE);
        mIvShopDecorateLeftArrow.setVisibility(View.INVISIBLE);
        mIvShopDecorateRightArrow.setVisibility(View.VISIBLE);
        mIvShopDecorateTopImg.setVisibility(View.VISIBLE);
        // The cover tab never fetches again; it shows the cached cover list and reopens at page 0.
        if (tabType == TAB_COVER) {
            currentTabType = TAB_COVER;
            currentListType = Constants.NUM_1;
            // The adapter is created by the first cover load in success; until then there is no
            // pager content to switch.
            if (decorationAdapter != null) decorationAdapter.setItemLists(coverDecorations);
            mVpShopDecorate.setCurrentItem(0);
            // A null cover list hides the pager and every action; otherwise the right arrow is
            // shown only for two or more items.
            if (coverDecorations != null) {
                if (coverDecorations.size() > 1) {
                    mIvShopDecorateRightArrow.setVisibility(View.VISIBLE);
                } else {
                    mIvShopDecorateRightArrow.setVisibility(View.INVISIBLE);
                }
                mVpShopDecorate.setVisibility(View.VISIBLE);
                mLlShopDecorateTopSetting.setVisibility(View.VISIBLE);
                mIvShopDecorateBottomUse.setVisibility(View.VISIBLE);
                mIvShopDecorateBottomDelete.setVisibility(View.VISIBLE);
            } else {
                mVpShopDecorate.setVisibility(View.GONE);
                mIvShopDecorateLeftArrow.setVisibility(View.INVISIBLE);
                mIvShopDecorateRightArrow.setVisibility(View.INVISIBLE);
                mLlShopDecorateTopSetting.setVisibility(View.INVISIBLE);
                mIvShopDecorateBottomUse.setVisibility(View.GONE);
                mIvShopDecorateBottomDelete.setVisibility(View.GONE);
            }
            // The pager was reset to page 0, so the left arrow is hidden on both branches.
            mIvShopDecorateLeftArrow.setVisibility(View.INVISIBLE);
            if (decorationAdapter != null) decorationAdapter.notifyDataSetChanged();

        } else if (tabType == TAB_INVITING) {
            currentTabType = TAB_INVITING;
            // The first visit fetches the inviting list, and loadDecorations sets currentListType
            // so the answer is routed to that list; later visits switch to the cached list without
            // a request.
            if (firstLoad) {
                firstLoad = false;
                mPresenter.setShopDecorationList(null);
                loadDecorations(Constants.NUM_2);
            } else {
                currentListType = Constants.NUM_2;
                if (invitingDecorations != null) {
                    if (decorationAdapter != null) decorationAdapter.setItemLists(invitingDecorations);
                    if (invitingDecorations.size() > 1) {
                        mIvShopDecorateRightArrow.setVisibility(View.VISIBLE);
                    } else {
                        mIvShopDecorateRightArrow.setVisibility(View.INVISIBLE);
                    }
                    mVpShopDecorate.setVisibility(View.VISIBLE);
                    mVpShopDecorate.setCurrentItem(0);
                    mLlShopDecorateTopSetting.setVisibility(View.VISIBLE);
                    mIvShopDecorateBottomUse.setVisibility(View.VISIBLE);
                    mIvShopDecorateBottomDelete.setVisibility(View.VISIBLE);
                } else {
                    // Setting a null list leaves the shared adapter with zero pages, so no cover
                    // pages stay visible under the inviting tab.
                    if (decorationAdapter != null) decorationAdapter.setItemLists(null);
                    mVpShopDecorate.setVisibility(View.GONE);
                    mIvShopDecorateLeftArrow.setVisibility(View.INVISIBLE);
                    mIvShopDecorateRightArrow.setVisibility(View.INVISIBLE);
                    mLlShopDecorateTopSetting.setVisibility(View.INVISIBLE);
                    mIvShopDecorateBottomUse.setVisibility(View.GONE);
                    mIvShopDecorateBottomDelete.setVisibility(View.GONE);
                }
                mIvShopDecorateLeftArrow.setVisibility(View.INVISIBLE);
                if (decorationAdapter != null) decorationAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * 弹出选择图片popup
     */
    private void showPicSelectPopup() {
        // The popup is anchored to this activity's layout; each option launches with
        // picRequestCode, so the answer returns to onActivityResult with 1 or 2.
        hideSoftKeyboard();
        PopupUtils.initPicSelectPopupWindow(this, R.layout.activity_shop_decorate, new PopupUtils.PicSelectCallback() {
            @Override
            public void capture() {
                // Camera permission is requested on every capture; if it is denied, only a toast
                // is shown and no capture path is recorded.
                new RxPermissions(ShopDecorateActivity.this).requestEach(Manifest.permission.CAMERA).subscribe(permission -> {
                    if (permission.granted) {
                        // The capture path is kept because the camera's answer carries no file;
                        // currentPicPath is also set so the use button and
                        // shopDecorationAddSuccess read this image.
                        String capturePath = PopupUtils.capturePic(ShopDecorateActivity.this, picRequestCode);
                        if (picRequestCode == 1) {  //添加:同时记为当前图片
                            pendingAddPicPath = capturePath;
                            currentPicPath = capturePath;
                        } else if (picRequestCode == 2) {
                            pendingModifyPicPath = capturePath;
                            currentPicPath = capturePath;
                        }
                    } else {
                        toast("授权相机权限才能拍照");
                    }
                });


            }

            @Override
            public void album() {
                // Opens the gallery for exactly one image with crop and compression on, so
                // onActivityResult finds a selection list with one entry.
                PictureSelector.create(ShopDecorateActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .previewVideo(false)
                        .isCamera(false)
                        .imageFormat(".jpg")
                        .enableCrop(true)
                        .circleDimmedLayer(false)
                        .compress(true)
                        .minimumCompressSize(50)
                        .synOrAsy(true)
                        .forResult(picRequestCode);
            }
        });
    }

    /**
     * 添加装修数据
     */
    private void addDecoration(String currentPicPath) {
        //调用添加数据接口
        RequestBody addToken = RequestBody.create(MediaType.parse("text/plain"), token);
        // Sends the token, list type and image file as the "avatar" part; the answer arrives in
        // shopDecorationAddSuccess.
        RequestBody addListType = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(currentListType));
        File addAvatar = new File(currentPicPath);
        RequestBody addPic = RequestBody.create(MediaType.parse("multipart/form-data"), addAvatar);
        MultipartBody.Part addParts = MultipartBody.Part.createFormData("avatar", addAvatar.getName(), addPic);
        isNetWorkConnected(() -> mPresenter.shopDecorationAdd(ShopDecorateActivity.this, addToken, addParts, addListType));
    }

    /**
     * Shows the given empty toast and hides the pager, the use and delete buttons and both arrows;
     * callers hide the top setting themselves.
     */
    private void showEmptyState(int emptyToastRes) {
        toast(emptyToastRes);
        mVpShopDecorate.setVisibility(View.INVISIBLE);
        mIvShopDecorateBottomUse.setVisibility(View.GONE);
        mIvShopDecorateBottomDelete.setVisibility(View.GONE);
        mIvShopDecorateLeftArrow.setVisibility(View.INVISIBLE);
        mIvShopDecorateRightArrow.setVisibility(View.INVISIBLE);
    }

    private void loadDecorations(Integer listType) {
        // currentListType is set before the request so that success stores the answer in the
        // matching list; the use button stays disabled until a page selection or a replacement
        // enables it.
        currentListType = listType;
        isNetWorkConnected(() -> mPresenter.shopDecoration(token, listType));
        mIvShopDecorateBottomUse.setEnabled(false);
    }

    /**
     * 应用修改后的图片
     */
    private void applyDecorationImage(String currentPicPath) {
        //替换当前项图片,待设置使用
        if (decorationAdapter != null) {
            // Replaces the current page's image path and clears its in-use flag, then rebuilds the
            // pages so the new image shows; the upload only happens when the use button is tapped.
            decorationAdapter.getItemLists().get(mVpShopDecorate.getCurrentItem()).setSlide_img(currentPicPath);
            decorationAdapter.getItemLists().get(mVpShopDecorate.getCurrentItem()).setUsing(false);
            decorationAdapter.notifyDataSetChanged();
        }

        // The use button is enabled whether or not the adapter exists, so the chosen image can
        // still be uploaded.
        mIvShopDecorateBottomUse.setImageResource(R.mipmap.shop_decorate_un_use);
        mIvShopDecorateBottomUse.setEnabled(true);
    }
}
