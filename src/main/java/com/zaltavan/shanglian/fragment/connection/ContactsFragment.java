package com.zaltavan.shanglian.fragment.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.promeg.pinyinhelper.Pinyin;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.SealUserInfoManager;
import com.zaltavan.shanglian.activity.connection.ConnectionSearchActivity;
import com.zaltavan.shanglian.activity.connection.GroupListActivity;
import com.zaltavan.shanglian.activity.connection.NewFriendListActivity;
import com.zaltavan.shanglian.activity.connection.UserDetailActivity;
import com.zaltavan.shanglian.base.BaseFragment;
import com.zaltavan.shanglian.mvp.model.fragment.connection.FriendList;
import com.zaltavan.shanglian.mvp.presenter.fragment.connection.FriendListPresenter;
import com.zaltavan.shanglian.mvp.view.fragment.connection.FriendListView;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.PinyinComparator;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.zaltavan.shanglian.widget.MorePopWindow;
import com.zaltavan.shanglian.widget.RoundImageView;
import com.zaltavan.shanglian.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * Contact list screen with a fixed header row (new friends, groups, public accounts, me) above the
 * friends list, sorted by pinyin. Item positions in the adapter are offset by that one header.
 */
public class ContactsFragment extends BaseFragment<FriendListPresenter> implements View.OnClickListener, FriendListView {
    @BindView(R.id.iv_connection_back)
    ImageView mIvConnectionBack;
    @BindView(R.id.rv_contacts)
    RecyclerView mRvConnection;
    @BindView(R.id.group_dialog)
    TextView mGroupDialog;
    @BindView(R.id.sb_contacts_right_index)
    SideBar mSbConnectionRightIndex;
    @BindView(R.id.tv_contacts_no_friend)
    TextView mTvConnectionNoFriend;
    @BindView(R.id.fl_contacts)
    FrameLayout mFlContacts;
    @BindView(R.id.iv_connection_add)
    ImageView mIvConnectionAdd;
    @BindView(R.id.tv_connection_middle_title)
    TextView mTvConnectionMiddleTitle;
    @BindView(R.id.rl_tight)
    RelativeLayout mRlTight;
    private String fromActivity;
    private FriendAdapter friendAdapter;
    private List<FriendList.ListDataBean> friendList;
    private PinyinComparator pinyinComparator = PinyinComparator.getInstance();
    private RoundImageView meAvatarView;
    private TextView meNameView;
    private TextView unreadDotView;

    /**
     * Each friend's section key comes from the pinyin of the first character of member_name. An
     * empty or null name gets "#".
     */
    private void assignLetters() {
        for (FriendList.ListDataBean bean : friendList) {
            if (!TextUtils.isEmpty(bean.getMember_name())) {
                String pinyin = Pinyin.toPinyin(bean.getMember_name().charAt(0));
                bean.setLetters(firstLetterOf(pinyin));
            } else {
                bean.setLetters("#");
            }
        }
    }

    /**
     * The adapter, header and click listeners are built only once. Later calls just swap the data,
     * so header views and listeners are not duplicated.
     */
    private void setupAdapter(List<FriendList.ListDataBean> list) {
        if (friendAdapter == null) {
            friendAdapter = new FriendAdapter(list);
            RecyclerViewUtils.init(mRvConnection, friendAdapter, new LinearLayoutManager(getActivity()));

            View header = View.inflate(getContext(), R.layout.contacts_item_header_layout, null);
            RelativeLayout rl_new_friend = header.findViewById(R.id.rl_contacts_item_new_friend);
            RelativeLayout rl_contacts_group = header.findViewById(R.id.rl_contacts_item_group);
            RelativeLayout rl_contacts_gzh = header.findViewById(R.id.rl_contacts_item_gong_zhong_hao);
            RelativeLayout rl_contacts_me = header.findViewById(R.id.rl_contacts_item_me);
            meAvatarView = header.findViewById(R.id.contact_me_img);
            meNameView = header.findViewById(R.id.contact_me_name);
            unreadDotView = header.findViewById(R.id.tv_contacts_item_unread);
            rl_new_friend.setOnClickListener(this);
            rl_contacts_group.setOnClickListener(this);
            rl_contacts_gzh.setOnClickListener(this);
            rl_contacts_me.setOnClickListener(this);

            // The header's "me" row is filled once, when the header is built. It is not refreshed
            // on later data loads.
            bindHeaderInfo();

            friendAdapter.addHeaderView(header);
            // The lambda captures the list passed on this first call, not the one passed to later
            // replaceData calls.
            friendAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(getActivity(), UserDetailActivity.class);
                intent.putExtra("friendId", list.get(position).getMember_id());
                startActivity(intent);
            });
        } else {
            friendAdapter.replaceData(list);
        }
    }

    /**
     * The receivers are keyed by action name. onDestroy must use the same two names to remove
     * them.
     */
    private void registerReceivers() {
        BroadcastManager.getInstance(getActivity()).addAction("update_friend",
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (!TextUtils.isEmpty(intent.getAction())) {
                            loadFriends();

                        }
                    }
                });
        BroadcastManager.getInstance(getActivity()).addAction("update_red_dot",
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (!TextUtils.isEmpty(intent.getAction())) {
                            unreadDotView.setVisibility(View.VISIBLE);

                        }
                    }
                });
    }

    /**
     * Uppercases only a leading ASCII a–z by subtracting 32. For example, "zhang" becomes "Zhang"
     * and "Li" stays "Li". Null or empty input gives "#".
     */
    private String firstLetterOf(String pinyin) {
        if (!TextUtils.isEmpty(pinyin)) {
            int characterValue = pinyin.charAt(0);
            if (characterValue >= 97 && characterValue <= 122) {
                characterValue = characterValue - 32;
            }

            StringBuffer sb = new StringBuffer(String.valueOf((char) characterValue));
            if (pinyin.length() > 1) {
                sb.append(pinyin.substring(1, pinyin.length()));
            }

            return sb.toString();
        }
        return "#";
    }

    /**
     * section is a data index. Layout positions count the header, so the matching child is section
     * + 1 - firstPosition. For example, with first visible layout position 3 and section 5, child
     * 3 is scrolled to the top.
     */
    private void scrollToSection(RecyclerView view, int section) {
        int firstPosition = view.getChildLayoutPosition(view.getChildAt(0));
        int lastPosition = view.getChildLayoutPosition(view.getChildAt(view.getChildCount() - 1));

        // Targets outside the visible range are reached with smoothScrollToPosition. Only a
        // visible target is aligned exactly, by scrolling its top edge to the top.
        if (section < firstPosition) {
            view.smoothScrollToPosition(section);
        } else if (section <= lastPosition) {
            int n = section - firstPosition + 1;
            // The bounds check covers the case where the target row is just past the last attached
            // child.
            if (n >= 0 && n < view.getChildCount()) {
                view.smoothScrollBy(0, view.getChildAt(n).getTop());
            }
        } else {
            view.smoothScrollToPosition(section);
        }
    }

    private void updateFriends(List<FriendList.ListDataBean> list) {
        // The previous list is cleared in place. The adapter may still hold that same object,
        // since it was set up in initData.
        if (friendList != null && friendList.size() > 0) {
            friendList.clear();
        }
        friendList = list;
        // A null or empty result shows the "no friends" text and leaves the adapter as it was.
        if (friendList != null && friendList.size() > 0) {
            assignLetters();
            mTvConnectionNoFriend.setVisibility(View.GONE);
        } else {
            mTvConnectionNoFriend.setVisibility(View.VISIBLE);
        }

        if (friendList != null && friendList.size() > 0) {
            // Letters must be assigned before sorting.
            Collections.sort(friendList, pinyinComparator);
            setupAdapter(friendList);
        }
    }

    private void bindHeaderInfo() {
        String loginNickname = getString("loginnickname");
        String loginPortrait = getString("loginPortrait");

        meNameView.setText(loginNickname);
        GlideUtils.load(getActivity(), loginPortrait, meAvatarView);
    }

    private void loadFriends() {
        SealUserInfoManager.getInstance().getFriends(new SealUserInfoManager.ResultCallback<List<FriendList.ListDataBean>>() {
            @Override
            public void onError(String errString) {
                // On error the same empty-list path runs as for an empty result, then a network
                // toast is shown.
                updateFriends(null);
                netWorkErrorToast();
            }

            @Override
            public void onSuccess(List<FriendList.ListDataBean> list) {
                updateFriends(list);
            }
        });
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return View.inflate(getContext(), R.layout.fragment_contacts, null);
    }

    @Override
    protected void initData() {
        // The "IsActivity" argument must be present. Only "YES" shows the back button.
        fromActivity = getArguments().getString("IsActivity");
        if (fromActivity.equals("YES")) {
            mIvConnectionBack.setVisibility(View.VISIBLE);
        } else {
            mIvConnectionBack.setVisibility(View.GONE);
        }
        mRlTight.setVisibility(View.GONE);
        mSbConnectionRightIndex.setTextView(mGroupDialog);
        mTvConnectionMiddleTitle.setText(R.string.connection_bottom_contacts);
        mSbConnectionRightIndex.setOnTouchingLetterChangedListener(letter -> {
            // -1 means no friend has a key starting with that letter, so nothing scrolls.
            final int section = friendAdapter.getPositionForSection(letter.charAt(0));
            if (section != -1) {
                scrollToSection(mRvConnection, section);
            }
        });
        // onResume may already have loaded the friends while this page was off screen; keep them.
        if (friendList == null) {
            friendList = new ArrayList<>();
        }
        setupAdapter(friendList);
        registerReceivers();
        mPresenter.noPassFriend(mToken);
    }


    @Override
    public void noPassFriend(String data) {
        // Only "1" shows the unread dot. Any other value, including null, hides it.
        if(TextUtils.equals("1",data)){
            unreadDotView.setVisibility(View.VISIBLE);
        }else {
            unreadDotView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_contacts_item_new_friend:
                // Opening the new-friend list hides the dot locally, without waiting for the
                // server.
                unreadDotView.setVisibility(View.GONE);
                startActivity(NewFriendListActivity.class);
                break;
            case R.id.rl_contacts_item_group:
                startActivity(GroupListActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            BroadcastManager.getInstance(getActivity()).destroy("update_friend");
            BroadcastManager.getInstance(getActivity()).destroy("update_red_dot");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFriends();
    }

    @Override
    public void applyAddFriendSuccess() {

    }

    private static final int defaultFlag = 1;

    @OnClick({R.id.iv_connection_back, R.id.iv_connection_add, R.id.iv_connection_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_connection_back:
                getActivity().finish();
                break;
            case R.id.iv_connection_add:
                MorePopWindow morePopWindow = new MorePopWindow(getActivity());
                morePopWindow.showPopupWindow(mIvConnectionAdd);
                break;
            case R.id.iv_connection_search:
                startActivity(ConnectionSearchActivity.class);
                break;
        }
    }

    @Override
    protected FriendListPresenter createPresenter() {
        return new FriendListPresenter(this);
    }

    @Override
    public void success(FriendList data) {
        if (data != null) {
            List<FriendList.ListDataBean> list_data = data.getList_data();
            if (list_data != null && list_data.size() > 0) {
                // The local LitePal copy is wiped and replaced with the new list. An empty or null
                // response leaves the stored copy untouched.
                List<FriendList.ListDataBean> all = LitePal.findAll(FriendList.ListDataBean.class);
                if (all != null && all.size() > 0) {
                    LitePal.deleteAll(FriendList.ListDataBean.class);
                }
                LitePal.saveAll(list_data);
                setupAdapter(list_data);
            } else {
                mFlContacts.setVisibility(View.GONE);
                mTvConnectionNoFriend.setVisibility(View.VISIBLE);
            }
        } else {
            mFlContacts.setVisibility(View.GONE);
            mTvConnectionNoFriend.setVisibility(View.VISIBLE);
        }
    }

    private class FriendAdapter extends BaseQuickAdapter<FriendList.ListDataBean, BaseViewHolder> {

        public FriendAdapter(@Nullable List<FriendList.ListDataBean> data) {
            super(R.layout.contacts_friend_item_layout, data);
        }

        /**
         * Section keys are compared as their first char code, matching what the SideBar passes in.
         */
        private int getLetterAt(int position) {
            return mData.get(position).getLetters().charAt(0);
        }

        private boolean isValidLetter(String sortStr) {
            // The key must consist only of ASCII letters, digits or CJK ideographs. Anything else
            // shows as "#".
            if (sortStr.matches("^[a-z0-9A-Z\u4e00-\u9fa5]+$")) {
                return true;
            }
            return false;
        }

        /**
         * Linear scan that returns the first index whose key starts with the given char. It relies
         * on the list being sorted so each section is contiguous.
         */
        public int getPositionForSection(int section) {
            for (int i = 0; i < mData.size(); i++) {
                char firstChar = mData.get(i).getLetters().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        protected void convert(BaseViewHolder helper, FriendList.ListDataBean item) {
            // the adapter has one header view, so item positions are shifted by one
            int position = helper.getAdapterPosition() - defaultFlag;
            // getLetters() must be non-empty for every item; assignLetters guarantees at least
            // "#".
            int section = getLetterAt(position);
            String name = item.getMember_name();

            // Only the first row of each section shows the letter heading. For example, for
            // "Zhang", "Zhao" only "Zhang" shows "Z".
            if (position == getPositionForSection(section)) {
                helper.setVisible(R.id.tv_contacts_item_friend_top_letter, true);
                String currentLetter = item.getLetters().toUpperCase();
                if (!TextUtils.isEmpty(currentLetter)) {
                    if (!isValidLetter(currentLetter)) {
                        currentLetter = "#";
                    } else {
                        currentLetter = String.valueOf(currentLetter.toUpperCase().charAt(0));
                    }
                }
                helper.setText(R.id.tv_contacts_item_friend_top_letter, currentLetter);
            } else {
                // Passing false to setGone hides the heading on the other rows of the section.
                helper.setGone(R.id.tv_contacts_item_friend_top_letter, false);
            }

            helper.setText(R.id.tv_contacts_item_friend_name, name);
            GlideUtils.load(mContext, item.getMember_avatar(), helper.getView(R.id.frienduri));
        }
    }
}
