/*
 * Lets the user look up a member by mobile number and either open that member's details or send a
 * friend request. Typing into the search box triggers a presenter search once exactly 11
 * characters form a number that passes StringUtils.checkMobile. The presenter answers through the
 * FriendListView callbacks. success shows the first match and wires a click handler onto the
 * result row. That handler opens UserDetailActivity when the match is the user themselves or an
 * existing friend, and otherwise shows an edit dialog whose AddFriendListener carries the member
 * id.
 */
package com.zaltavan.shanglian.activity.connection;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.SealUserInfoManager;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.fragment.connection.FriendList;
import com.zaltavan.shanglian.mvp.presenter.fragment.connection.FriendListPresenter;
import com.zaltavan.shanglian.mvp.view.fragment.connection.FriendListView;
import com.zaltavan.shanglian.utils.ActivityManager;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.StatusBarCompat;
import com.zaltavan.shanglian.utils.StringUtils;
import com.zaltavan.shanglian.widget.DialogWithYesOrNoUtils;
import com.zaltavan.shanglian.widget.SelectableRoundedImageView;

import java.util.List;


/**
 * 搜索好友
 */
public class SearchFriendActivity extends BaseActivity<FriendListPresenter> implements FriendListView {

    @BindView(R.id.search_edit)
    EditText mSearchEdit;
    @BindView(R.id.search_header)
    SelectableRoundedImageView mSearchHeader;
    @BindView(R.id.search_name)
    TextView mSearchName;
    @BindView(R.id.search_result)
    LinearLayout mSearchResult;
    @BindView(R.id.tv_title)
    TextView mTvConnectionTitle;
    String keyword;
    /**
     * Passed as the "type" extra when UserDetailActivity is opened from a search result.
     */
    private static final int CONNECTION_TYPE=1;
    /**
     * Only assigned in isSelfOrFriend, when the typed number equals the stored login mobile; it is
     * built from the user's own id, nickname and portrait.
     */
    private FriendList.ListDataBean currentUser;
    @Override
    protected void initTitle() {
        mTvConnectionTitle.setText(R.string.search_friend);
    }


    @Override
    protected void initData() {
        isStatusBarWhite = false;
       StatusBarCompat.modifyStatusBg(this, 0, R.mipmap.connection_top_bg);
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The length is checked on the raw text, so spaces count toward 11. Typing the
                // 11th digit sends a search, and deleting one digit (length 10) hides the result
                // row. An 11-character string that fails checkMobile returns early and leaves the
                // result row as it was.
                if (s.length() == 11) {
                    String mobile = s.toString().trim();
                    if (!StringUtils.checkMobile(mobile)) {
                        return;
                    }
                    hideSoftKeyboard();
                    // The answer comes back asynchronously through success below.
                    mPresenter.searchFriendByMobile(mToken, mobile);
                } else {
                    mSearchResult.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected FriendListPresenter createPresenter() {
        return new FriendListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_friend;
    }

    @Override
    public void success(FriendList list) {
        // A null response and an empty list_data both give the same empty toast, and the result
        // row's visibility is left unchanged.
        if (list != null) {
            final List<FriendList.ListDataBean> listData = list.getList_data();
            if (listData != null && listData.size() > 0) {
                toast(R.string.toast_search_friend_success);
                // Only the first match is shown, even when several come back.
                final FriendList.ListDataBean bean = listData.get(0);
                GlideUtils.load(this, bean.getMember_avatar(), mSearchHeader);
                mSearchResult.setVisibility(View.VISIBLE);
                mSearchName.setText(bean.getMember_name());
                GlideUtils.load(this, bean.getMember_avatar(), mSearchHeader);
                // Each successful search replaces the row's listener, so a click acts on the
                // member from the latest result.
                mSearchResult.setOnClickListener(v -> {
                    final String friendId = bean.getMember_id();
                    if(isSelfOrFriend(friendId)){
                        final Intent intent=new Intent(this, UserDetailActivity.class);
                        intent.putExtra("friendId",friendId);
                        intent.putExtra("type",CONNECTION_TYPE);
                        startActivity(intent);
                        // The activity is registered with ActivityManager only after the detail
                        // screen has been started.
                        ActivityManager.pushActivity(this);
                        return;
                    }
                    // A request is offered only to members who are neither the user nor already a
                    // friend.
                    DialogWithYesOrNoUtils.getInstance().showEditDialog(SearchFriendActivity.this, getString(R.string.add_text), getString(R.string.add_friend), new AddFriendListener(SearchFriendActivity.this, friendId));
                });
            } else {
                toast(R.string.toast_search_friend_empty);
            }
        } else {
            toast(R.string.toast_search_friend_empty);
        }
    }

    @Override
    public void noPassFriend(String m) {

    }

    @Override
    public void applyAddFriendSuccess() {
        // Called when the presenter reports that a friend request was sent, and shows a
        // confirmation toast.
        toast(R.string.apply_add_friend);
    }


    /**
     * The check uses the text currently in the search box, not the number that produced the
     * result. A match with the value stored under "mobile" counts as self. Otherwise the friend
     * relationship is looked up in SealUserInfoManager by member id.
     */
    private boolean isSelfOrFriend( String friendId){
        final String input = mSearchEdit.getText().toString().trim();
        final String mobile = getString("mobile");
        if (input != null) {
            if (input.equals(mobile)) {
                currentUser = new FriendList.ListDataBean(mUserId, getString("loginnickname"), getString("loginPortrait"));
                return true;
            }
            if (SealUserInfoManager.getInstance().isFriendsRelationship(friendId)) {
                return true;
            }
        }
        return false;
    }
}
