/*
 * Hosts two collection lists, goods and shops, as pages of a ViewPager with tab titles, and acts
 * as the go-between for both fragments. The fragments call back into getCommodityCollectionList,
 * getShopCollectionList and delete. The presenter's replies arrive in commodityCollection and
 * shopCollection, which pass each page on with the next page number and the total page count. Edit
 * mode is shared state: setEditing switches the title text, the bottom bar and the current
 * fragment's checkboxes. A page change or a finished delete turns it off.
 */
package com.zaltavan.shanglian.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BaseFragment;
import com.zaltavan.shanglian.fragment.collection.CommodityFragment;
import com.zaltavan.shanglian.fragment.collection.ShopFragment;
import com.zaltavan.shanglian.mvp.model.fragment.my.CommodityCollection;
import com.zaltavan.shanglian.mvp.model.fragment.my.ShopCollection;
import com.zaltavan.shanglian.mvp.presenter.activity.my.MyCollectionPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.MyCollectionView;
import com.zaltavan.shanglian.utils.TabUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 我的收藏: followed goods and shops in two tabs. The fragments ask this screen for their pages and
 * for deletes; the title-bar text switches the current tab into delete mode.
 */
public class MyCollectionActivity extends BaseActivity<MyCollectionPresenter> implements MyCollectionView {

    /**
     * Positions in fragments and titles; they match the order in which initData adds them.
     */
    private static final int TAB_COMMODITY = 0;
    private static final int TAB_SHOP = 1;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.mi_my_collection_magic_indicator)
    MagicIndicator mMiMyCollectionMagicIndicator;
    @BindView(R.id.vp_my_collection)
    ViewPager mVpMyCollection;
    @BindView(R.id.ll_my_collection_bottom)
    LinearLayout mLlMyCollectionBottom;
    @BindView(R.id.iv_my_collection_select_all)
    ImageView mIvMyCollectionSelectAll;

    private CommodityFragment commodityFragment;
    private ShopFragment shopFragment;
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * The page last asked for in each list; the fragments are given the one after it.
     */
    private int commodityPage = 1;
    private int shopPage = 1;
    /**
     * True while the bottom delete bar is shown; flipped by the title-bar text.
     */
    private boolean editing;
    /**
     * Mirrors the select-all icon; reset to false whenever setEditing runs.
     */
    private boolean selectAll;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected MyCollectionPresenter createPresenter() {
        return new MyCollectionPresenter(this);
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.my_collection_title);
        mTvRightText.setText(R.string.my_collection_edit);
    }

    @Override
    protected void initData() {
        commodityFragment = new CommodityFragment();
        shopFragment = new ShopFragment();
        // Both lists are cleared first, so running initData again does not leave four pages.
        fragments.clear();
        fragments.add(commodityFragment);
        fragments.add(shopFragment);
        titles.clear();
        titles.add(getString(R.string.my_collection_commodity));
        titles.add(getString(R.string.my_collection_shop));
        TabUtils.initTab(this, mVpMyCollection, mMiMyCollectionMagicIndicator, titles);
        mVpMyCollection.setAdapter(new CollectionPagerAdapter(getSupportFragmentManager()));
        mVpMyCollection.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Delete mode belongs to one tab; switching tabs leaves it.
                setEditing(false);
            }
        });
        // Both lists start loading page 1 right away, not when their tab is first shown.
        getCommodityCollectionList(1);
        getShopCollectionList(1);
    }

    public void getCommodityCollectionList(int page) {
        // The page is stored before the request so the reply handler can hand the fragment page +
        // 1; if two requests for one list overlap, the later page number is the one kept.
        commodityPage = page;
        isNetWorkConnected(() -> mPresenter.commodityCollectionList(mToken, page));
    }

    public void getShopCollectionList(int page) {
        shopPage = page;
        isNetWorkConnected(() -> mPresenter.shopCollectionList(mToken, page));
    }

    /**
     * @param ids  comma-joined goods or store ids
     * @param type "goods" or "store"
     */
    public void delete(String ids, String type) {
        // The presenter takes type first, then ids, then the token.
        isNetWorkConnected(() -> mPresenter.delete(type, ids, mToken));
    }

    public void setIsSelectAll(boolean isSelectAll) {
        selectAll = isSelectAll;
        mIvMyCollectionSelectAll.setImageResource(isSelectAll ? R.mipmap.shopping_cart_select_all : R.mipmap.shopping_cart_un_select);
    }

    @Override
    public void commodityCollection(CommodityCollection collection) {
        // The pager adds its fragments on its first layout; a reply that comes earlier waits for it.
        if (commodityFragment.getView() == null) {
            // Re-posts itself on the pager's queue until the fragment has a view; once the
            // activity is finishing it stops retrying and the reply is dropped.
            if (!isFinishing()) mVpMyCollection.post(() -> commodityCollection(collection));
            return;
        }
        List<CommodityCollection.ListDataBean> list = collection == null ? null : collection.getList_data();
        // A null reply becomes an empty list with 0 total pages.
        int totalPage = collection == null ? 0 : collection.getTotal_page();
        // Example: after getCommodityCollectionList(2), the fragment gets this page's items with
        // next page 3 and the server's total.
        commodityFragment.setCommodityCollectionList(list == null ? new ArrayList<>() : list, commodityPage + 1, totalPage);
    }

    @Override
    public void shopCollection(ShopCollection collection) {
        if (shopFragment.getView() == null) {
            if (!isFinishing()) mVpMyCollection.post(() -> shopCollection(collection));
            return;
        }
        List<ShopCollection.ListDataBean> list = collection == null ? null : collection.getList_data();
        int totalPage = collection == null ? 0 : collection.getTotal_page();
        shopFragment.setShopCollectionList(list == null ? new ArrayList<>() : list, shopPage + 1, totalPage);
    }

    @Override
    public void deleteCommodity() {
        // After a delete the screen leaves edit mode and asks for that list again from page 1.
        toast(R.string.toast_commodity_cancel_collection_success);
        setEditing(false);
        getCommodityCollectionList(1);
    }

    @Override
    public void deleteShop() {
        toast(R.string.toast_commodity_cancel_collection_success);
        setEditing(false);
        getShopCollectionList(1);
    }

    /**
     * Left empty: replies arrive through the typed callbacks above.
     */
    @Override
    public void success(Object o) {
    }

    /**
     * Shows or hides the checkboxes of the current tab and the bottom bar.
     */
    private void setEditing(boolean edit) {
        editing = edit;
        mTvRightText.setText(edit ? R.string.my_collection_done : R.string.my_collection_edit);
        mLlMyCollectionBottom.setVisibility(edit ? View.VISIBLE : View.GONE);
        // Select-all is cleared on both entering and leaving edit mode, so its icon does not carry
        // over between modes.
        setIsSelectAll(false);
        // Both tabs leave delete mode; only the current one enters it.
        boolean onCommodity = mVpMyCollection.getCurrentItem() == TAB_COMMODITY;
        // A fragment without a view yet is skipped, since it has no checkboxes to change.
        if (commodityFragment.getView() != null) {
            commodityFragment.setSelect(false);
            commodityFragment.setVisible(edit && onCommodity);
        }
        if (shopFragment.getView() != null) {
            shopFragment.setSelect(false);
            shopFragment.setVisible(edit && !onCommodity);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right_text, R.id.ll_my_collection_select_all, R.id.tv_my_collection_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right_text:
                // The same text enters and leaves edit mode, and setEditing switches its label
                // between edit and done.
                setEditing(!editing);
                break;
            case R.id.ll_my_collection_select_all:
                // The flag is flipped first, and the new value goes only to the fragment of the
                // current tab.
                setIsSelectAll(!selectAll);
                if (mVpMyCollection.getCurrentItem() == TAB_SHOP) {
                    shopFragment.setSelect(selectAll);
                } else {
                    commodityFragment.setSelect(selectAll);
                }
                break;
            case R.id.tv_my_collection_delete:
                if (mVpMyCollection.getCurrentItem() == TAB_SHOP) {
                    // The fragment gathers its own checked items; this screen only chooses which
                    // tab acts.
                    shopFragment.delete();
                } else {
                    commodityFragment.delete();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Serves the fragments and titles lists by position, so the page count follows their size.
     */
    private class CollectionPagerAdapter extends FragmentPagerAdapter {

        CollectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
