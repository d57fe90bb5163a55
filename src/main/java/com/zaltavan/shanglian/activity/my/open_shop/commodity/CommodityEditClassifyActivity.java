package com.zaltavan.shanglian.activity.my.open_shop.commodity;

import android.graphics.Color;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.fragment.dialog.ShopDecorationDeleteDialogFragment;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityClassify;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityEditDetail;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityManage;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.CommodityEditClassifyPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.CommodityManageView;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.List;

/**
 * 商品分类编辑页面
 */
public class CommodityEditClassifyActivity extends BaseActivity<CommodityEditClassifyPresenter> implements CommodityManageView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.et_commodity_edit_classify_title)
    EditText mEtCommodityEditClassifyTitle;
    @BindView(R.id.tv_commodity_edit_classify_yes)
    TextView mTvCommodityEditClassifyYes;
    @BindView(R.id.tv_commodity_edit_classify_no)
    TextView mTvCommodityEditClassifyNo;
    @BindView(R.id.rv_commodity_edit_classify)
    RecyclerView mRvCommodityEditClassify;
    @BindView(R.id.rv_commodity_edit_un_classify)
    RecyclerView mRvCommodityEditUnClassify;
    @BindView(R.id.srl_commodity_classify)
    SmartRefreshLayout mSrlCommodityClassify;
    private Integer classifyState;
    private String classifyId;//分类ID
    private String originalName;//原始名称
    private boolean isInitialLoad = true;
    private boolean hasUnsavedChanges = false;//是否有未保存的修改
    private ShopDecorationDeleteDialogFragment exitDialog;//退出弹窗Dialog
    private boolean showingClassified = true;//是否显示已分类商品
    private ClassifyItemAdapter classifiedAdapter;//分类商品适配器
    private ClassifyItemAdapter unclassifiedAdapter;//未分类商品适配器
    private int classifiedTotalPages;// 已分类总页数
    private int unclassifiedTotalPages;// 未分类总页数
    private int classifiedCount = 1;// 已分类商品数量
    private int unclassifiedCount = 0;// 未分类商品数量
    private int pageIndex = 1;// 页码
    private boolean inClassifiedList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_edit_classify;
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.commodity_edit_classify_title);
        mTvRightText.setText(R.string.commodity_edit_classify_save);
    }

    @Override
    protected void initData() {
        initRefreshListeners();
        // 获取从上一次页面带过来的值
        classifyId = getIntent().getStringExtra("commodity_classify_id");
        originalName = getIntent().getStringExtra("commodity_classify_name");
        mEtCommodityEditClassifyTitle.setText(originalName);
        // 默认展示已分类商品
        classifyState = null;
        loadPage(pageIndex);
        // 接受从上一个页面传递过来的值
        classifiedCount = Integer.parseInt(getIntent().getStringExtra("commodity_classify_count"));
        unclassifiedCount = getIntent().getIntExtra("commodity_classify_un_count", 0);
        initClassifyCount();
        // 监听用户是否输入或更改名字--判断是否可以直接是退回上一个页面
        mEtCommodityEditClassifyTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hasUnsavedChanges = true; // 用户修改了名称
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected CommodityEditClassifyPresenter createPresenter() {
        return new CommodityEditClassifyPresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_commodity_edit_classify_yes, R.id.tv_commodity_edit_classify_no, R.id.tv_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commodity_edit_classify_yes:
                // 已分类商品
                selectTab(mTvCommodityEditClassifyYes, mTvCommodityEditClassifyNo);
                showingClassified = true;
                classifyState = null;
                loadPage(1);
                break;
            case R.id.tv_commodity_edit_classify_no:
                // 未分类商品
                selectTab(mTvCommodityEditClassifyNo, mTvCommodityEditClassifyYes);
                showingClassified = false;
                classifyState = 1;
                loadPage(1);
                break;
            case R.id.tv_right_text:
                // 修改分类信息
                String newName = mEtCommodityEditClassifyTitle.getText().toString().trim();
                // 空输入校验
                if (TextUtils.isEmpty(newName)) {
                    toast(R.string.toast_commodity_classify_add_dialog_content_empty);
                    return;
                }
                // 长度校验
                if (newName.length() > 20) {
                    toast(R.string.toast_commodity_classify_add_dialog_content_length_error);
                    return;
                }
                // 未更改校验
                if (TextUtils.equals(originalName, newName)) {
                    toast(R.string.toast_commodity_classify_add_dialog_no_modify);
                    return;
                }
                isNetWorkConnected(() -> mPresenter.classifyNameModify(token, newName, classifyId));
                break;
            default:
                break;
        }
    }

    /**
     * 加载页面
     */
    private void loadPage(Integer page) {
        pageIndex = page;
        isNetWorkConnected(() -> mPresenter.editClassify(token, classifyId, classifyState, page));
    }

    @Override
    public void success(CommodityManage commodityManage) {
        if (commodityManage == null) {
            return;
        }
        if (classifyState == null) {
            classifiedTotalPages = commodityManage.getTotal_page();
            if (classifiedTotalPages <= 1) {
                mSrlCommodityClassify.setEnableLoadMore(false);
            } else {
                mSrlCommodityClassify.setEnableLoadMore(true);
            }
        } else {
            unclassifiedTotalPages = commodityManage.getTotal_page();
            if (unclassifiedTotalPages <= 1) {
                mSrlCommodityClassify.setEnableLoadMore(false);
            } else {
                mSrlCommodityClassify.setEnableLoadMore(true);
            }
        }
        final List<CommodityManage.ListDataBean> list_data = commodityManage.getList_data();
        if (list_data != null && list_data.size() > 0) {
            toast(R.string.toast_commodity_classify_success);
            // 更新页面数据
            if (classifyState == null) {
                showClassifiedList(list_data);
            } else {
                showUnclassifiedList(list_data);
            }
            pageIndex++; // 加载成功后递增页码
        } else {
            toast(R.string.toast_commodity_classify_fail);
        }
    }

    @Override
    public void commodityEditDetail(CommodityEditDetail commodityEditDetail) {
    }

    @Override
    public void commodityClassifySuccess(List<CommodityClassify> commodityClassifies) {

    }

    @Override
    public void commodityDetailOperationSuccess() {
        toast(R.string.toast_commodity_classify_save_success);
        hasUnsavedChanges = false;
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void batchOperationSuccess(int position, String tip) {
        // 删除或添加成功后，从列表移除该项
        if (inClassifiedList) {
            classifiedAdapter.remove(position);
            classifiedCount -= 1;
            unclassifiedCount += 1;
        } else {
            unclassifiedAdapter.remove(position);
            unclassifiedCount -= 1;
            classifiedCount += 1;
        }
        initClassifyCount();
    }

    /**
     * 活动结束前校验和弹窗
     */
    @Override
    public void finish() {
        if (hasUnsavedChanges) {
            if (exitDialog == null) {
                exitDialog = ShopDecorationDeleteDialogFragment.newInstance(getString(R.string.commodity_edit_classify_dialog_title), getString(R.string.commodity_edit_classify_dialog_content));
                exitDialog.show(getSupportFragmentManager(), "ClassifyExitDialog");
                exitDialog.setOnDialogConfirmListener(() -> super.finish());
            } else {
                exitDialog.show(getSupportFragmentManager(), "ClassifyExitDialog");
            }
        } else {
            super.finish();
        }
    }

    /**
     * 选择Tab
     */
    private void selectTab(TextView selected, TextView unselected) {
        selected.setTextColor(getResColor(R.color.commodity_manage_top_tab_text_color));
        unselected.setTextColor(Color.BLACK);
    }

    /**
     * 显示已分类商品
     */
    private void showClassifiedList(List<CommodityManage.ListDataBean> data) {
        mRvCommodityEditUnClassify.setVisibility(View.GONE);
        mRvCommodityEditClassify.setVisibility(View.VISIBLE);
        if (classifiedAdapter == null) {
            classifiedAdapter = new ClassifyItemAdapter(data);
            RecyclerViewUtils.init(mRvCommodityEditClassify, classifiedAdapter, new LinearLayoutManager(this));
        } else {
            //上拉刷新’下拉加载也不一样值
            if (mSrlCommodityClassify.getState() == RefreshState.Loading) {
                //原数据 来自上拉加载 追加
                classifiedAdapter.addData(data);
            } else {
                //原数据 来自下拉刷新 替换
                classifiedAdapter.replaceData(data);
            }
        }
        finishRefresh(mSrlCommodityClassify);
    }

    /**
     * 显示未分类商品
     */
    private void showUnclassifiedList(List<CommodityManage.ListDataBean> data) {
        mRvCommodityEditClassify.setVisibility(View.GONE);
        mRvCommodityEditUnClassify.setVisibility(View.VISIBLE);
        if (unclassifiedAdapter == null) {
            unclassifiedAdapter = new ClassifyItemAdapter(data);
            RecyclerViewUtils.init(mRvCommodityEditUnClassify, unclassifiedAdapter, new LinearLayoutManager(this));
        } else {
            //上拉刷新’下拉加载也不一样值
            if (mSrlCommodityClassify.getState() == RefreshState.Loading) {
                //原数据 来自上拉加载 追加
                unclassifiedAdapter.addData(data);
            } else {
                //原数据 来自下拉刷新 替换
                unclassifiedAdapter.replaceData(data);
            }
        }
        finishRefresh(mSrlCommodityClassify);
    }

    /**
     * 设置上拉下拉刷新
     */
    private void initRefreshListeners() {
        // 下拉刷新：重置为第一页
        mSrlCommodityClassify.setOnRefreshListener(refreshLayout -> {
            loadPage(1);
        });

        // 上拉加载：检查总页数，防止无效请求
        mSrlCommodityClassify.setOnLoadMoreListener(refreshLayout -> {
            if (classifyState == null) {
                if (pageIndex <= classifiedTotalPages) {
                    loadPage(pageIndex);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    toast(R.string.toast_commodity_classify_no_more);
                }
            } else {
                if (pageIndex <= unclassifiedTotalPages) {
                    loadPage(pageIndex);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    toast(R.string.toast_commodity_classify_no_more);
                }
            }
        });
    }

    /**
     * 显示数量
     */
    public void initClassifyCount() {
        mTvCommodityEditClassifyYes.setText(getString(R.string.commodity_edit_classify_yes) + "(" + classifiedCount + ")");
        mTvCommodityEditClassifyNo.setText(getString(R.string.commodity_edit_classify_no) + "(" + unclassifiedCount + ")");
    }

    /***商品适配器*/
    private class ClassifyItemAdapter extends BaseQuickAdapter<CommodityManage.ListDataBean, BaseViewHolder> {

        public ClassifyItemAdapter(@Nullable List<CommodityManage.ListDataBean> data) {
            super(R.layout.commodity_edit_classify_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommodityManage.ListDataBean item) {
            ImageView photoImageView = helper.getView(R.id.iv_commodity_edit_classify_item);
            GlideUtils.load(mContext, item.getThumb(), photoImageView);//设置图片
            helper.setBackgroundRes(R.id.rl_commodity_edit_classify_item, R.mipmap.default_photo);
            helper.setText(R.id.tv_commodity_edit_classify_item, "自营课程");
            helper.setText(R.id.tv_commodity_edit_classify_item_title, item.getGoods_name());//设置标题
            if (TextUtils.equals(item.getIs_new(), "1")) {
                helper.setVisible(R.id.tv_commodity_edit_classify_item_content, true);
                helper.setText(R.id.tv_commodity_edit_classify_item_content, "店长推荐");
            } else {
                helper.setGone(R.id.tv_commodity_edit_classify_item_content, false);
            }
            // 根据数据列表判断点击事件：未分类-添加；已分类-删除
            if (showingClassified) {
                helper.setImageResource(R.id.iv_commodity_edit_classify_item_delete, R.mipmap.commodity_edit_classify_delete);
            } else {
                helper.setImageResource(R.id.iv_commodity_edit_classify_item_delete, R.mipmap.ic_add);
            }
            helper.setOnClickListener(R.id.iv_commodity_edit_classify_item_delete, view -> {
                if (showingClassified) {
                    inClassifiedList = true;
                    isNetWorkConnected(() -> mPresenter.classifyOperation(token, item.getGoods_commonid(), Constants.NUM_4, classifyId, helper.getAdapterPosition()));
                } else {
                    inClassifiedList = false;
                    isNetWorkConnected(() -> mPresenter.classifyOperation(token, item.getGoods_commonid(), Constants.NUM_1, classifyId, helper.getAdapterPosition()));
                }
            });
        }
    }
}
