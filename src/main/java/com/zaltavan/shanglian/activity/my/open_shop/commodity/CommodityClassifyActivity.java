/*
 * Shows a shop's commodity categories in a list and lets the user add them, open one for editing,
 * or delete several at once. Loading goes through the presenter with the token. The presenter
 * answers through success, commodityClassifyAddSuccess or commodityClassifyDeleteSuccess, and each
 * of these reloads the list or updates the adapter in place. One deleteMode flag switches both the
 * delete button and item taps between editing and selecting, and each item's showDelete flag is
 * kept in step with it before the adapter redraws. The add dialog is held in a field, reused
 * across taps and dismissed when the screen pauses.
 */
package com.zaltavan.shanglian.activity.my.open_shop.commodity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.fragment.dialog.CommodityClassifyAddAndExplainEvaluateDialogFragment;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityClassify;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.CommodityClassifyPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.CommodityClassifyView;

import java.util.List;

public class CommodityClassifyActivity extends BaseActivity<CommodityClassifyPresenter> implements CommodityClassifyView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_commodity_classify)
    RecyclerView mRvCommodityClassify;
    @BindView(R.id.tv_commodity_classify_delete)
    TextView mTvCommodityClassifyDelete;

    /**
     * Created on the first successful load and reused afterwards; it stays null until then, which
     * the delete-button branch checks for.
     */
    private CommodityClassifyAdapter adapter;
    /**
     * True while items show their selection icons; item taps then toggle selection instead of
     * opening the editor.
     */
    private boolean deleteMode;
    /**
     * Set once a category has been added, after which every later non-empty load skips the
     * load-success toast.
     */
    private boolean hasAddedClassify;
    private CommodityClassifyAddAndExplainEvaluateDialogFragment addDialog;

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.commodity_classify_title);
    }

    @Override
    protected void initData() {
        loadCommodityClassify();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_classify;
    }

    private void loadCommodityClassify() {
        // The request runs only through isNetWorkConnected, and its result arrives in success.
        isNetWorkConnected(() -> mPresenter.commodityClassify(token));
    }

    @Override
    protected CommodityClassifyPresenter createPresenter() {
        return new CommodityClassifyPresenter(this);
    }


    // --------------------------------- overwrite start ------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 22 is the request code used when the edit screen is opened, so a saved edit triggers a
        // fresh load.
        if (requestCode == 22 && resultCode == RESULT_OK){
            loadCommodityClassify();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog exists only after the add button has been tapped, hence the null check.
        if (addDialog != null){
            addDialog.dismiss();
        }
    }

    // --------------------------------- overwrite end ------------------------------------------

    @Override
    public void success(List<CommodityClassify> classifies) {
        // Copies the current mode onto the fresh items, so a reload during delete mode still shows
        // the selection icons.
        for (CommodityClassify classify : classifies){
            classify.setShowDelete(deleteMode);
        }
        showClassifyList(classifies);
        if (classifies.size() > 0){
            if (!hasAddedClassify){
                toast(R.string.toast_commodity_classify_success);
            }
        }else {
            // showClassifyList has just made sure the adapter exists, so clearing it with null
            // here cannot hit a null adapter.
            adapter.setNewData(null);
            toast(R.string.toast_commodity_classify_empty);
        }
    }

    /**
     * Builds the adapter, layout manager and item click listener once; later calls only swap the
     * data, so the listener registered here stays for the life of the screen.
     */
    private void showClassifyList(List<CommodityClassify> classifies){
        if (adapter == null){
            adapter = new CommodityClassifyAdapter(classifies);
            mRvCommodityClassify.setAdapter(adapter);
            LinearLayoutManager llm = new LinearLayoutManager(this);
            mRvCommodityClassify.setLayoutManager(llm);
            adapter.setOnItemClickListener((baseQuickAdapter, view1, position) -> {
                // Normal mode opens the editor with the category's id, name and both goods counts;
                // the result comes back through onActivityResult with code 22.
                if (!deleteMode){
                    Intent intent = new Intent(this,CommodityEditClassifyActivity.class);
                    CommodityClassify classify = adapter.getData().get(position);
                    intent.putExtra("commodity_classify_id",classify.getStc_id());
                    intent.putExtra("commodity_classify_name",classify.getStc_name());
                    intent.putExtra("commodity_classify_count",classify.getGoods_count());
                    intent.putExtra("commodity_classify_un_count",classify.getOther_goods_count());
                    startActivityForResult(intent, 22);
                }else {
                    // Delete mode flips the item's isDelete flag, which convert draws as the
                    // selected or unselected icon.
                    CommodityClassify current = adapter.getData().get(position);
                    current.setDelete(!current.isDelete());
                    adapter.setData(position,current);
                    adapter.notifyDataSetChanged();
                }
            });
        }else {
            adapter.replaceData(classifies);
        }
    }

    // ----------------------- method onClick start -----------------------------------------------

    @OnClick({R.id.iv_back, R.id.tv_commodity_classify_delete,R.id.tv_commodity_classify_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commodity_classify_delete:
                // classifies is null while no load has produced an adapter; each use below sits
                // behind an adapter check.
                List<CommodityClassify> classifies = adapter == null ? null : adapter.getData();
                // Second tap in delete mode: send the selected ids, or leave delete mode if
                // nothing was selected.
                if (deleteMode){
                    if (adapter != null && classifies.size() > 0){
                        StringBuilder classifyIds = new StringBuilder();
                        for (CommodityClassify classify : classifies){
                            if (classify.isDelete()){
                                classifyIds.append(classify.getStc_id()).append(",");
                            }
                        }
                        if (classifyIds.length() > 0){
                            // Drops the trailing comma, e.g. selected ids 3 and 7 give "3,7," and
                            // then "3,7".
                            String ids = classifyIds.subSequence(0, classifyIds.length() - 1).toString();
                            isNetWorkConnected(() -> mPresenter.commodityClassifyDelete(token,ids));
                        }else {
                            for (CommodityClassify classify : classifies){
                                classify.setShowDelete(false);
                            }
                            adapter.notifyDataSetChanged();
                            // The mode is reset here only when nothing was chosen; after a
                            // request, commodityClassifyDeleteSuccess resets it.
                            resetDeleteButton();
                        }
                    }
                }else {
                    // First tap: the button takes the delete colour and text, and every loaded
                    // item shows its selection icon.
                    mTvCommodityClassifyDelete.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
                    mTvCommodityClassifyDelete.setText(R.string.commodity_classify_delete);
                    if (adapter != null){
                        for (CommodityClassify classify : classifies){
                            classify.setShowDelete(true);
                        }
                    }
                    if (adapter != null){
                        adapter.notifyDataSetChanged();
                    }
                    // Set even without an adapter, so the next tap takes the delete branch, which
                    // does nothing until data has loaded.
                    deleteMode = true;
                }
                break;
            case R.id.tv_commodity_classify_add:
                // Built once with a 20-character limit and reused on later taps.
                if (addDialog == null) {
                    addDialog = CommodityClassifyAddAndExplainEvaluateDialogFragment.newInstance(getString(R.string.commodity_classify_add_dialog_name), getString(R.string.commodity_classify_add_dialog_hint));
                    addDialog.setMaxInputLength(20);
                }
                addDialog.show(getSupportFragmentManager(),"CommodityClassifyAddDialog");
                // The confirm listener is set again after every show; empty names and names over
                // 20 characters get a toast and leave the dialog open, otherwise the dialog closes
                // and the add request is sent.
                addDialog.setOnDialogConfirmListener(classifyName -> {
                    if (TextUtils.isEmpty(classifyName)){
                        toast(R.string.toast_commodity_classify_add_dialog_content_empty);
                    } else {
                        if (classifyName.length() > 20){
                            toast(R.string.toast_commodity_classify_add_dialog_content_length_error);
                        } else {
                            if (addDialog != null) {
                                addDialog.dismiss();
                            }
                            isNetWorkConnected(() -> mPresenter.commodityClassifyAdd(token,classifyName));
                        }
                    }
                });
                break;
        }
    }

    // ----------------------- method onClick end -------------------------------------------------

    @Override
    public void commodityClassifyAddSuccess() {
        toast(R.string.toast_commodity_classify_add_success);
        // Suppresses the load-success toast on the reload that follows and on every later one.
        hasAddedClassify = true;
        loadCommodityClassify();
    }

    /**
     * Restores the button's idle colour and text and leaves delete mode; the callers hide the item
     * icons separately.
     */
    private void resetDeleteButton() {
        mTvCommodityClassifyDelete.setTextColor(getResColor(R.color.six_color));
        mTvCommodityClassifyDelete.setText(R.string.commodity_classify_delete_type);
        deleteMode = false;
    }

    @Override
    public void commodityClassifyDeleteSuccess(String classifyIds) {
        resetDeleteButton();
        // classifyIds is a comma-joined list such as "3,7", and the ids are compared ignoring
        // case.
        String [] ids = classifyIds.split(",");
        List<CommodityClassify> classifies = adapter.getData();
        for (int i = 0; i < classifies.size(); i++){
            for (String id : ids){
                if (classifies.get(i).getStc_id().equalsIgnoreCase(id)){
                    // Example: with [a,b,c] and a and b deleted, removing a at 0 shifts b to 0, i
                    // goes to -1 and back to 0, b is removed, then c is checked at 0 and kept.
                    adapter.remove(i);
                    // the next item has moved into position i
                    i--;
                    break;
                }
            }
        }
        // The remaining items hide their icons now that delete mode has ended; their isDelete
        // flags are left as they were.
        for (CommodityClassify classify : adapter.getData()){
            classify.setShowDelete(false);
        }
        adapter.notifyDataSetChanged();
        toast(R.string.toast_commodity_classify_delete_success);
    }

    /**
     * Draws each category as its name, its goods count in brackets and a select icon whose image
     * follows isDelete and whose visibility follows isShowDelete.
     */
    private class CommodityClassifyAdapter extends BaseQuickAdapter<CommodityClassify,BaseViewHolder> {

        public CommodityClassifyAdapter(@Nullable List<CommodityClassify> data) {
            super(R.layout.commodity_classify_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommodityClassify item) {
            helper.setText(R.id.tv_commodity_classify_item_title,item.getStc_name());
            helper.setText(R.id.tv_commodity_classify_item_content,"(" + item.getGoods_count() + getString(R.string.commodity_classify_item_text) + ")");
            if (item.isDelete()){
                helper.setImageResource(R.id.iv_commodity_classify_item_select,R.mipmap.shopping_cart_select_all);
            }else {
                helper.setImageResource(R.id.iv_commodity_classify_item_select,R.mipmap.shopping_cart_un_select);
            }
            if (item.isShowDelete()){
                helper.setVisible(R.id.iv_commodity_classify_item_select,true);
            }else {
                // With false, setGone takes the icon out of the layout instead of only making it
                // invisible.
                helper.setGone(R.id.iv_commodity_classify_item_select,false);
            }
        }
    }
}
