/*
 * Lists groups from SealUserInfoManager and opens a group chat on tap, filtered by the text in the
 * search box. The full result lives in groups and is filled only by loadGroups. filter copies the
 * matching entries into the adapter and toggles the empty view, so every reload or keystroke
 * rebuilds the shown rows from that master list. Loads happen once at start and again on each
 * GROUP_LIST_UPDATE or group_dismiss broadcast, and onDestroy unregisters both actions.
 */
package com.zaltavan.shanglian.activity.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.SealUserInfoManager;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.connection.Groups;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊: the groups I am in, filtered by the typed name; a tap opens the group chat.
 */
public class GroupListActivity extends BaseActivity<BasePresenter> {

    /**
     * What SearchTextWatcher filters through.
     */
    interface SearchHolder {
        /**
         * initData passes a lambda returning this activity, so the watcher reaches the
         * package-private filter through the activity it is given.
         */
        GroupListActivity getActivity();
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_group_list_search)
    EditText mEtSearch;
    @BindView(R.id.rv_group_list)
    RecyclerView mRvGroupList;
    @BindView(R.id.tv_group_list_empty)
    TextView mTvEmpty;

    /**
     * Master copy of the loaded groups: filter never changes it, and each successful load replaces
     * its whole contents.
     */
    private final List<Groups> groups = new ArrayList<>();
    private GroupAdapter adapter;

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.group_list_title);
    }

    @Override
    protected void initData() {
        // The adapter starts with its own empty list and afterwards holds only filter's output,
        // never groups itself.
        adapter = new GroupAdapter(new ArrayList<>());
        adapter.setOnItemClickListener((a, view, position) -> {
            // getItem reads the adapter's filtered data, so the tapped position maps to the right
            // group even while a search hides some rows.
            Groups group = adapter.getItem(position);
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("group_id", group.getCg_id());
            startActivity(intent);
        });
        mRvGroupList.setLayoutManager(new LinearLayoutManager(this));
        mRvGroupList.setAdapter(adapter);
        // Registered before the first load, so text typed before the groups arrive is applied
        // again when loadGroups succeeds.
        mEtSearch.addTextChangedListener(new SearchTextWatcher(() -> this));
        // Empty until the groups arrive; the manager does not call back for an empty list.
        filter("");

        // Both receivers only reload, and their action names must match the ones passed to destroy
        // in onDestroy.
        BroadcastReceiver reload = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadGroups();
            }
        };
        BroadcastManager.getInstance(this).addAction("GROUP_LIST_UPDATE", reload);
        BroadcastManager.getInstance(this).addAction("group_dismiss", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadGroups();
            }
        });
        // Initial load; later loads come only from the two broadcasts.
        loadGroups();
    }

    private void loadGroups() {
        SealUserInfoManager manager = SealUserInfoManager.getInstance();
        // Without a manager instance nothing loads, and the list keeps whatever it showed before.
        if (manager == null) {
            return;
        }
        // getGroups works on the manager's worker thread, which openDB starts.
        manager.openDB();
        manager.getGroups(new SealUserInfoManager.ResultCallback<List<Groups>>() {
            @Override
            public void onSuccess(List<Groups> list) {
                // A result arriving while the activity is finishing is dropped rather than
                // touching its views.
                if (isFinishing()) {
                    return;
                }
                // Clearing before the null check means a null result empties the screen instead of
                // keeping stale groups.
                groups.clear();
                if (list != null) {
                    groups.addAll(list);
                }
                // Re-applies the current search text, so a reload does not undo the filter the
                // user typed.
                filter(mEtSearch.getText().toString());
            }

            @Override
            public void onError(String errString) {
                // An empty error message shows no toast, and the list stays as it was.
                if (!TextUtils.isEmpty(errString)) {
                    toast(errString);
                }
            }
        });
    }

    /**
     * Shows the groups whose name contains the text; an empty text shows all.
     */
    void filter(String text) {
        // The key is trimmed and matched case-sensitively: ' abc ' becomes 'abc' and matches a
        // name like 'abc team'. A group with a null name is hidden whenever the key is not empty.
        String key = text == null ? "" : text.trim();
        List<Groups> shown = new ArrayList<>();
        for (Groups group : groups) {
            if (key.isEmpty() || (group.getCg_name() != null && group.getCg_name().contains(key))) {
                shown.add(group);
            }
        }
        // A new list on every call, so the adapter never shares storage with groups.
        adapter.setNewData(shown);
        mTvEmpty.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, using the same action names as initData.
        BroadcastManager.getInstance(this).destroy("GROUP_LIST_UPDATE");
        BroadcastManager.getInstance(this).destroy("group_dismiss");
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen calls SealUserInfoManager directly.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_list;
    }

    /**
     * Static, so it holds no reference to the activity and reads everything from the Groups item.
     */
    private static class GroupAdapter extends BaseQuickAdapter<Groups, BaseViewHolder> {

        GroupAdapter(@Nullable List<Groups> data) {
            super(R.layout.item_connection_user, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Groups item) {
            GlideUtils.load(mContext, item.getCg_img(), helper.getView(R.id.iv_item_connection_avatar));
            helper.setText(R.id.tv_item_connection_name, item.getCg_name());
            // Rows are recycled, so every visibility is set on each bind. The owner label shows
            // only when is_group_owner is 1, and the shared row layout's action text and checkbox
            // stay hidden.
            helper.setGone(R.id.tv_item_connection_sub, item.getIs_group_owner() == 1);
            helper.setText(R.id.tv_item_connection_sub, R.string.group_list_owner);
            helper.setGone(R.id.tv_item_connection_action, false);
            helper.setGone(R.id.cb_item_connection_select, false);
        }
    }
}
