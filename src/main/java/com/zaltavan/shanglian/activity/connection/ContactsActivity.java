/*
 * Drives the contacts screen: a header of fixed rows, then friends grouped under pinyin initials
 * with a side-bar letter index that scrolls the RecyclerView. initData builds the adapter and its
 * header before registering broadcast receivers and asking FriendListPresenter for the status
 * behind the header's unread dot, so those callbacks find the header views in place. Each onResume
 * and each "update_friend" broadcast refetch friends from SealUserInfoManager. updateFriends then
 * stores the list, computes each friend's letters, sorts with PinyinComparator and pushes the list
 * into FriendAdapter. The presenter's success callback instead replaces the friend rows stored
 * through LitePal and shows that list directly.
 */
package com.zaltavan.shanglian.activity.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.fragment.connection.FriendList;
import com.zaltavan.shanglian.mvp.presenter.fragment.connection.FriendListPresenter;
import com.zaltavan.shanglian.mvp.view.fragment.connection.FriendListView;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.PinyinComparator;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.zaltavan.shanglian.utils.StatusBarCompat;
import com.zaltavan.shanglian.widget.MorePopWindow;
import com.zaltavan.shanglian.widget.RoundImageView;
import com.zaltavan.shanglian.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class ContactsActivity extends BaseActivity<FriendListPresenter> implements View.OnClickListener, FriendListView {
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.iv_connection_back)
    ImageView mIvConnectionBack;
    @BindView(R.id.tv_connection_middle_title)
    TextView mTvConnectionMiddleTitle;
    @BindView(R.id.iv_connection_add)
    ImageView mIvConnectionAdd;
    @BindView(R.id.rl_tight)
    RelativeLayout mRlTight;
    @BindView(R.id.rv_contacts)
    RecyclerView mRvConnection;
    @BindView(R.id.sb_contacts_right_index)
    SideBar mSbConnectionRightIndex;
    @BindView(R.id.group_dialog)
    TextView mGroupDialog;
    @BindView(R.id.fl_contacts)
    FrameLayout mFlContacts;
    @BindView(R.id.tv_contacts_no_friend)
    TextView mTvConnectionNoFriend;
    /**
     * The list last passed to updateFriends; it is sorted in place and handed to setupAdapter.
     */
    private List<FriendList.ListDataBean> friends;
    private FriendAdapter adapter;
    private PinyinComparator comparator;
    /**
     * Header views stay null until the first setupAdapter call inflates the header, which initData
     * makes before registering receivers or requesting the dot status.
     */
    private TextView unreadDot;
    private RoundImageView meAvatar;
    private TextView meName;

    /**
     * Sets each friend's letters to the capitalized pinyin of the first character of the name, so
     * a pinyin of "zhang" gives "Zhang", or to "#" for an empty name; FriendAdapter later reads
     * only the first char.
     */
    private void computeLetters() {
        for (FriendList.ListDataBean friend : friends) {
            if (!TextUtils.isEmpty(friend.getMember_name())) {
                String pinyin = Pinyin.toPinyin(friend.getMember_name().charAt(0));
                friend.setLetters(capitalizeFirst(pinyin));

            } else {
                friend.setLetters("#");
            }
        }

    }

    /**
     * The first call creates FriendAdapter, inflates and wires the header and fills the personal
     * row; every later call only swaps the adapter's data, so the header and listeners are built
     * once.
     */
    private void setupAdapter(final List<FriendList.ListDataBean> reset_friends) {
        if (adapter == null) {
            adapter = new FriendAdapter(reset_friends);
            RecyclerViewUtils.init(mRvConnection, adapter, new LinearLayoutManager(this));
            View header = View.inflate(this, R.layout.contacts_item_header_layout, null);
            RelativeLayout rl_contacts_item_new_friend = header.findViewById(R.id.rl_contacts_item_new_friend);
            RelativeLayout rl_contacts_item_group = header.findViewById(R.id.rl_contacts_item_group);
            RelativeLayout rl_contacts_item_gong_zhong_hao = header.findViewById(R.id.rl_contacts_item_gong_zhong_hao);
            RelativeLayout rl_contacts_item_me = header.findViewById(R.id.rl_contacts_item_me);
            meAvatar = header.findViewById(R.id.contact_me_img);
            meName = header.findViewById(R.id.contact_me_name);
            unreadDot = header.findViewById(R.id.tv_contacts_item_unread);
            rl_contacts_item_new_friend.setOnClickListener(this);
            rl_contacts_item_group.setOnClickListener(this);
            rl_contacts_item_gong_zhong_hao.setOnClickListener(this);
            rl_contacts_item_me.setOnClickListener(this);
            loadMeInfo();
            adapter.addHeaderView(header);

            // Opens UserDetailActivity with the tapped friend's member id, read from the list
            // passed on the first call; later data arrives through replaceData rather than through
            // a new adapter, so this listener is not rebuilt.
            adapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(ContactsActivity.this, UserDetailActivity.class).putExtra("friendId", reset_friends.get(position).getMember_id())));
        } else {
            adapter.replaceData(reset_friends);
        }

    }

    /**
     * Registers two receivers under action names that onDestroy later removes by the same names:
     * "update_friend" reloads the list, and "update_red_dot" shows the unread dot.
     */
    private void registerReceivers() {
        BroadcastManager.getInstance(this).addAction("update_friend", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!TextUtils.isEmpty(intent.getAction())) {
                    //要加载的内容
                    requestFriends();
                }
            }
        });
        BroadcastManager.getInstance(this).addAction("update_red_dot", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!TextUtils.isEmpty(intent.getAction())) {
                    //要加载的内容
                    unreadDot.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 首字母转大写，空字符串返回 #
     */
    private String capitalizeFirst(String pinyin) {
        // Only ASCII a–z is shifted, by the 32-code gap to A–Z; any other first character, such as
        // a digit, is kept, and a null input also returns "#".
        if (!TextUtils.isEmpty(pinyin)) {
            char first = pinyin.charAt(0);

            if (first >= 'a' && first <= 'z') {
                first -= 32;
            }

            StringBuilder builder = new StringBuilder(String.valueOf(first));
            if (pinyin.length() > 1) {
                builder.append(pinyin.substring(1, pinyin.length()));
            }
            return builder.toString();
        }
        return "#";
    }

    /**
     * 将 RecyclerView 滚动到指定分组的位置
     */
    private void scrollToSection(RecyclerView recyclerView, int index) {
        // Layout positions of the first and last attached children; they count the header as
        // position 0, while index is a data position from getPositionForSection.
        int firstPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        // 目标group在屏幕之上：直接滚动
        if (index < firstPosition) {
            recyclerView.smoothScrollToPosition(index);
            // 目标group在屏幕之中：按其子视图的顶部偏移滚动
        } else if (index <= lastPosition) {
            // Child index of the target row is the data index plus one for the header, minus the
            // first visible layout position: with first position 3 and index 5, the row sits at
            // layout position 6, which is child 3. The bounds check skips the scroll when that
            // child is not attached.
            int move = index - firstPosition + 1;
            if (move >= 0 && move < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(move).getTop();
                // Scrolling by the child's top moves that row up to the top edge of the list.
                recyclerView.smoothScrollBy(0, top);
            }
            // 目标group在屏幕之下：直接滚动
        } else {
            recyclerView.smoothScrollToPosition(index);
        }
    }

    //更新 friends 集合
    private void updateFriends(List<FriendList.ListDataBean> reset_friends) {
        // The previous list is emptied before the new one replaces it; a null argument leaves
        // friends null, and the checks below treat null like an empty result.
        if (this.friends != null && this.friends.size() > 0) this.friends.clear();
        this.friends = reset_friends;
        if (reset_friends != null && reset_friends.size() > 0) {
            // Letters are set before sorting and display because FriendAdapter reads the first
            // char of each friend's letters.
            computeLetters();
            mTvConnectionNoFriend.setVisibility(View.GONE);
        } else {
            if (adapter != null) {
                adapter.replaceData(new ArrayList<>());
            }
            mTvConnectionNoFriend.setVisibility(View.VISIBLE);
        }
        // An empty or failed result clears the adapter's previous rows and shows the
        // "no friends" text.
        if (this.friends != null && this.friends.size() > 0) {
            // comparator is assigned in initData, and updateFriends is reached only from the
            // requestFriends callbacks.
            Collections.sort(this.friends, comparator);
            setupAdapter(this.friends);
        }
    }

    /**
     * 加载用户信息
     */
    private void loadMeInfo() {
        // Reads the stored nickname and portrait URL under these keys and shows them in the
        // header's personal row.
        String loginNickName = getString("loginnickname");
        String userPortrait = getString("loginPortrait");
        meName.setText(loginNickName);
        GlideUtils.load(this, userPortrait, meAvatar);
    }

    /**
     * 请求friends列表 更新ui数据
     */
    private void requestFriends() {
        // Both outcomes go through updateFriends: a failure passes null, which empties the adapter
        // and shows the no-friend text, and then shows the network error toast.
        SealUserInfoManager.getInstance().getFriends(new SealUserInfoManager.ResultCallback<List<FriendList.ListDataBean>>() {
            @Override
            public void onSuccess(List<FriendList.ListDataBean> listDataBeans) {
                updateFriends(listDataBeans);
            }

            @Override
            public void onError(String errString) {
                updateFriends(null);
                netWorkErrorToast();
            }
        });
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initData() {
        isStatusBarWhite = false;
        StatusBarCompat.modifyStatusBg(this, 0, R.mipmap.connection_top_bg);
        mRlTight.setVisibility(View.GONE);
        mIvConnectionBack.setVisibility(View.VISIBLE);
        mSbConnectionRightIndex.setTextView(mGroupDialog);
        mTvConnectionMiddleTitle.setText(R.string.connection_bottom_contacts);
        // The lookup returns a data index, which scrollToSection adjusts for the header; -1 means
        // no friend has that initial, and the list stays where it is.
        mSbConnectionRightIndex.setOnTouchingLetterChangedListener(s -> {
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                scrollToSection(mRvConnection, position);
            }
        });
        friends = new ArrayList<>();
        // Creating the adapter here with an empty list builds the header, so unreadDot exists
        // before the receivers and the status request below can reach it.
        setupAdapter(this.friends);
        registerReceivers();
        mPresenter.noPassFriend(mToken);
        // The comparator must be set before any updateFriends call sorts the list.
        comparator = PinyinComparator.getInstance();
    }

    @Override
    public void noPassFriend(String status) {
        // Only the exact string "1" shows the dot; any other value, including null, hides it.
        if (TextUtils.equals("1", status)) {
            unreadDot.setVisibility(View.VISIBLE);
        } else {
            unreadDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void applyAddFriendSuccess() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_contacts_item_group: {
                startActivity(GroupListActivity.class);
                break;
            }
            case R.id.rl_contacts_item_new_friend: {
                // Opening the new-friend list hides the dot on this screen right away.
                unreadDot.setVisibility(View.GONE);
                startActivity(NewFriendListActivity.class);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the two receivers added in registerReceivers; an IllegalArgumentException from
        // that is caught and printed so it does not escape onDestroy.
        try {
            BroadcastManager.getInstance(this).destroy("update_friend");
            BroadcastManager.getInstance(this).destroy("update_red_dot");
        } catch (IllegalArgumentException irae) {
            irae.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the list reloads each time the screen returns to the
        // foreground.
        requestFriends();
    }

    @OnClick({R.id.iv_connection_back, R.id.iv_connection_search, R.id.iv_connection_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_connection_back:
                finish();
                break;
            case R.id.iv_connection_search:
                startActivity(ConnectionSearchActivity.class);
                break;
            case R.id.iv_connection_add:
                MorePopWindow morePopWindow = new MorePopWindow(this);
                // The popup is shown anchored to the add icon.
                morePopWindow.showPopupWindow(mIvConnectionAdd);
                break;
        }
    }

    @Override
    protected FriendListPresenter createPresenter() {
        return new FriendListPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void success(FriendList friendList) {
        // A non-empty list replaces every friend row stored through LitePal and is shown as it is;
        // no letters are computed and no sort runs on this path, so each bean must already carry
        // letters for FriendAdapter to read.
        if (friendList != null) {
            List<FriendList.ListDataBean> list_data = friendList.getList_data();
            if (list_data != null && list_data.size() > 0) {
                List<FriendList.ListDataBean> listDataBeans = LitePal.findAll(FriendList.ListDataBean.class);
                if (listDataBeans != null && listDataBeans.size() > 0) LitePal.deleteAll(FriendList.ListDataBean.class);
                LitePal.saveAll(list_data);
                setupAdapter(list_data);
            } else {
                // An empty or null result hides the whole contacts frame, header included, and
                // shows the no-friend text.
                mFlContacts.setVisibility(View.GONE);
                mTvConnectionNoFriend.setVisibility(View.VISIBLE);
            }
        } else {
            mFlContacts.setVisibility(View.GONE);
            mTvConnectionNoFriend.setVisibility(View.VISIBLE);
        }
    }

    //adapter
    private class FriendAdapter extends BaseQuickAdapter<FriendList.ListDataBean, BaseViewHolder> {
        /**
         * getData holds only friends; the header added with addHeaderView sits outside it, so each
         * data index is one less than its adapter position.
         */
        public FriendAdapter(@Nullable List<FriendList.ListDataBean> data) {
            super(R.layout.contacts_friend_item_layout, data);
        }

        private int getSectionCharAt(int position) {
            // Returns the char code of the first character of the letters at a data index.
            return getData().get(position).getLetters().charAt(0);
        }

        // 判断字符串是否只包含字母、数字和中文
        private boolean isAlphanumericOrChinese(String input) {
            String regex = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
            return input.matches(regex);
        }

        /**
         * 根据分类的 首字母 的Char ascii值 获取其第一次出现该首字母的位置
         */
        public int getPositionForSection(int section) {
            // Linear scan for the first friend whose letters start with exactly this char; the
            // match is case-sensitive, and it is the start of a group only while getData is sorted
            // so that groups are contiguous.
            for (int i = 0; i < getData().size(); i++) {
                String sortStr = getData().get(i).getLetters();
                char firstChar = sortStr.charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        protected void convert(BaseViewHolder helper, FriendList.ListDataBean item) {
            int adapterPosition = helper.getAdapterPosition();
            // The adapter position counts the single header row, so subtracting 1 gives the data
            // index: the first friend, at adapter position 1, is data index 0.
            int i = adapterPosition - 1;
            final int section = getSectionCharAt(i);
            final String name = item.getMember_name();
            // Only the first friend of each group shows the letter header.
            if (i == getPositionForSection(section)) {
                helper.setVisible(R.id.tv_contacts_item_friend_top_letter, true);
                String letters = item.getLetters().toUpperCase();
                if (!TextUtils.isEmpty(letters)) {
                    // Letters made only of letters, digits or CJK show their first uppercased
                    // char, so "Zhang" shows "Z"; "#" fails the pattern and shows "#".
                    boolean alphanumericOrChinese = isAlphanumericOrChinese(letters);
                    if (alphanumericOrChinese) {
                        letters = String.valueOf(letters.toUpperCase().charAt(0));
                    } else {
                        letters = "#";
                    }
                }
                helper.setText(R.id.tv_contacts_item_friend_top_letter, letters);
            } else {
                // setGone with false sets the header to GONE, so the row keeps no space for it.
                helper.setGone(R.id.tv_contacts_item_friend_top_letter, false);
            }
            helper.setText(R.id.tv_contacts_item_friend_name, name);
            GlideUtils.load(mContext, item.getMember_avatar(), helper.getView(R.id.frienduri));
        }

    }
}
