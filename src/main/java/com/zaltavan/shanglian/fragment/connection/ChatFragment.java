/*
 * Shows the chat conversation list with a header for new friends and group lists, a plus-menu
 * popup and QR-scan handling. onResume stores the token and asks the presenter for conversations.
 * The presenter answers through success, which binds the list, and through noPassFriend, which
 * toggles the unread marker in the header. The presenter and token live in static fields so
 * loadNewMsg can reload the list without an instance. Scans started from the popup return to
 * onActivityResult, which opens a group or user page from the scanned text or shows the text in a
 * toast.
 */
package com.zaltavan.shanglian.fragment.connection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.SealUserInfoManager;
import com.zaltavan.shanglian.activity.connection.ChatActivity;
import com.zaltavan.shanglian.activity.connection.ConnectionSearchActivity;
import com.zaltavan.shanglian.activity.connection.ContactsActivity;
import com.zaltavan.shanglian.activity.connection.GroupDetailActivity;
import com.zaltavan.shanglian.activity.connection.GroupListActivity;
import com.zaltavan.shanglian.activity.connection.MyBinaryCodeActivity;
import com.zaltavan.shanglian.activity.connection.MyCaptureActivity;
import com.zaltavan.shanglian.activity.connection.NewFriendListActivity;
import com.zaltavan.shanglian.activity.connection.SearchFriendActivity;
import com.zaltavan.shanglian.activity.connection.SearchGroupActivity;
import com.zaltavan.shanglian.activity.connection.SecretSettingActivity;
import com.zaltavan.shanglian.activity.connection.SelectFriendsActivity;
import com.zaltavan.shanglian.activity.connection.UserDetailActivity;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.base.BaseFragment;
import com.zaltavan.shanglian.bean.ResponseBean;
import com.zaltavan.shanglian.mvp.model.activity.connection.Groups;
import com.zaltavan.shanglian.mvp.model.fragment.connection.FriendList;
import com.zaltavan.shanglian.mvp.presenter.activity.connection.ChatFragmentPresenter;
import com.zaltavan.shanglian.mvp.view.activity.connection.ChatFragmentView;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.utils.GlideRoundTransform;
import com.zaltavan.shanglian.utils.PinyinComparator;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 社交类Fragment
 *
 */

public class ChatFragment extends BaseFragment<ChatFragmentPresenter> implements View.OnClickListener, ChatFragmentView {
    private static final int DEFAULT_FLAG = 1;
    /**
     * Public static flag, set to "YES" in onResume and reset to "" in onDestroy, which other
     * classes can read.
     */
    public static String isActivity = "";
    @BindView(R.id.tv_connection_middle_title)
    TextView mTvConnectionMiddleTitle;
    @BindView(R.id.rv_contacts)
    RecyclerView mRvConnection;
    @BindView(R.id.iv_connection_add)
    ImageView mIvConnectionAdd;
    @BindView(R.id.fl_contacts)
    FrameLayout mFlContacts;
    /**
     * Unread marker in the list header; it is only set once bindChatList has built the adapter.
     */
    private TextView unreadView;
    private ChatFragment.ChatListAdapter chatAdapter;
    /**
     * Starts empty in initData and is replaced by each non-null response.
     */
    private List<Map<String, String>> chatList;
    private PinyinComparator comparator;
    /**
     * Static, so loadNewMsg works without an instance. These fields hold the presenter of the
     * latest page and the token from the most recent onResume.
     */
    protected static ChatFragmentPresenter mPresenter;

    // 用户token
    protected static String mToken;


    /**
     * 绑定列表
     * @param list_data 会话数据
     */
    private void bindChatList(final List<Map<String, String>> list_data) {
        // The first list builds the adapter, header and click handlers once; later lists only
        // replace the rows.
        if (chatAdapter == null) {
            chatAdapter = new ChatFragment.ChatListAdapter(list_data);
            //设置rv
            RecyclerViewUtils.init(mRvConnection, chatAdapter, new LinearLayoutManager(getActivity()));

            //设置头
            View header = View.inflate(getContext(), R.layout.contacts_item_header_layout, null);
            chatAdapter.addHeaderView(header);
            RelativeLayout new_friend = header.findViewById(R.id.rl_contacts_item_new_friend);
            RelativeLayout chat_list = header.findViewById(R.id.rl_contacts_item_group);
            unreadView = header.findViewById(R.id.tv_contacts_item_unread);
            LinearLayout linearLayout = header.findViewById(R.id.item_header_bottom);
            linearLayout.setVisibility(View.VISIBLE);

            // Opening the new-friend list hides the unread marker at once, without waiting for the
            // presenter.
            new_friend.setOnClickListener(view -> {
                unreadView.setVisibility(View.GONE);
                startActivity(NewFriendListActivity.class);
            });

            //设置群聊列表
            chat_list.setOnClickListener(view -> startActivity(GroupListActivity.class));

            // Asked only once, when the header is built; the answer arrives in noPassFriend, which
            // needs unreadView to be set above.
            mPresenter.noPassFriend(mToken);


            //监听点击事件
            chatAdapter.setOnItemClickListener((adapter, view, position) -> {
                //跳转到聊天页
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // Both friend_id and group_id are copied from the row map; a key the row lacks
                // gives a null extra.
                Map<String, String> map = list_data.get(position);
                intent.putExtra("friend_id", map.get("friend_id"));
                intent.putExtra("group_id", map.get("group_id"));
                startActivity(intent);
            });
        } else {
            chatAdapter.replaceData(list_data);
        }
    }

    /**
     * 重新获取会话列表
     */
    public static void loadNewMsg() {
        // Uses the static presenter and token, so initData and onResume must have run at least
        // once before this is called.
        mPresenter.dataList(mToken);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return View.inflate(getContext(), R.layout.fragment_chat, null);
    }

    @Override
    protected void initData() {
        // The field is static and outlives an earlier instance, so each new page binds its own.
        mPresenter = createPresenter();

        //标题
        mTvConnectionMiddleTitle.setText(R.string.connection_bottom_chat);
        chatList = new ArrayList<>();

        comparator = PinyinComparator.getInstance();

    }



    @OnClick({R.id.iv_connection_add, R.id.iv_group_add_search, R.id.iv_connection_search})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Any id other than iv_connection_add lands in this first branch, where only
        // iv_connection_search acts, so iv_group_add_search does nothing; only the add button
        // reaches the popup.
        if (i == R.id.iv_group_add_search || (i != R.id.iv_connection_add)) {
            if (i == R.id.iv_connection_search) {
                startActivity(ConnectionSearchActivity.class);
            }
        } else {
            // A new popup is built on every tap of the add button.
            MorePopWindow morePopWindow = new MorePopWindow(getActivity());
            morePopWindow.showPopupWindow(mIvConnectionAdd);
        }
    }

    /**
     * Plus-menu popup; each entry starts its screen from the given activity and then dismisses the
     * popup.
     */
    public class MorePopWindow extends PopupWindow {
        // 弹窗视图
        @SuppressLint("InflateParams")
        public MorePopWindow(Activity activity) {
            // 获取自定义布局的视图
            View popview = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_add, null);
            setContentView(popview);

            // 设置弹出窗体的宽和高
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable and outside-touchable, together with the transparent background set below,
            // so a tap outside the popup closes it.
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.update();

            // 实例化一个透明的ColorDrawable
            ColorDrawable dw = new ColorDrawable(0x00000000);
            // 设置弹出窗体的背景
            this.setBackgroundDrawable(dw);
            // 设置弹出动画
            this.setAnimationStyle(R.style.AnimationPreview);

            RelativeLayout friends = popview.findViewById(R.id.re_addfriends);
            RelativeLayout chatroom = popview.findViewById(R.id.re_chatroom);
            RelativeLayout scanner = popview.findViewById(R.id.re_scanner);
            RelativeLayout setting = popview.findViewById(R.id.re_setting);
            RelativeLayout groups = popview.findViewById(R.id.re_add_group);
            RelativeLayout scan = popview.findViewById(R.id.re_scan);
            RelativeLayout my_qr_code = popview.findViewById(R.id.re_my_qr_code);
            RelativeLayout my_friends = popview.findViewById(R.id.re_myfriends);
            // The my-friends entry is made visible here, and its click opens ContactsActivity.
            my_friends.setVisibility(View.VISIBLE);

            // 添加群聊
            friends.setOnClickListener(v -> {
                Intent intent = new Intent(new Intent(activity, SelectFriendsActivity.class));
                // Passes createGroup true; the chatroom entry below opens the same
                // SelectFriendsActivity without this extra.
                intent.putExtra("createGroup", true);
                activity.startActivity(intent);
                this.dismiss();
            });

            // 创建群聊
            chatroom.setOnClickListener(v -> {
                activity.startActivity(new Intent(activity, SelectFriendsActivity.class));

                this.dismiss();
            });

            // 添加朋友
            scanner.setOnClickListener(v -> {
                activity.startActivity(new Intent(activity, SearchFriendActivity.class));
                this.dismiss();
            });

            // 添加群组
            groups.setOnClickListener(v -> {
                activity.startActivity(new Intent(activity, SearchGroupActivity.class));

                this.dismiss();
            });

            // 扫一扫
            scan.setOnClickListener(v -> {
                Intent intent = new Intent(activity, MyCaptureActivity.class);
                // Started through the fragment rather than the activity, so the result comes back
                // to this fragment's onActivityResult under IntentIntegrator.REQUEST_CODE.
                startActivityForResult(intent, IntentIntegrator.REQUEST_CODE);
                this.dismiss();
            });

            // 我的二维码
            my_qr_code.setOnClickListener(v -> {
                activity.startActivity(new Intent(activity, MyBinaryCodeActivity.class));
                this.dismiss();
            });

            // 设置
            setting.setOnClickListener(v -> {
                activity.startActivity(new Intent(activity, SecretSettingActivity.class));
                this.dismiss();
            });

            // 我的好友
            my_friends.setOnClickListener(v -> {
                activity.startActivity(new Intent(activity, ContactsActivity.class));
                this.dismiss();
            });

        }

        /**
         * 显示popupWindow
         * @param v 显示位置视图
         */
        public void showPopupWindow(View v) {

            // Works as a toggle: a call while the popup shows dismisses it; otherwise it drops
            // down under v with no offset.
            if (!this.isShowing()) {
                this.showAsDropDown(v, 0, 0);
            } else {
                this.dismiss();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shown flag and destroys the two named broadcasts; an IllegalArgumentException
        // from these calls is printed and ignored.
        try {
            ChatFragment.isActivity = "";
            BroadcastManager.getInstance(getActivity()).destroy("update_friend");
            BroadcastManager.getInstance(getActivity()).destroy("update_red_dot");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivity = "YES";
        // The token is read again on every resume, before the reload that uses it.
        mToken = getString("token");
        mPresenter.dataList(mToken);
    }



    /**
     * The untyped success callback does nothing; list results arrive through the typed overload
     * below.
     */
    @Override
    public void success(Object data) {

    }

    @Override
    public void success(ResponseBean<List<Map<String,String>>> data) {
        // A null response hides the whole contact frame; a non-null one replaces chatList and
        // rebinds it.
        if (data != null) {
            chatList = data.getList_data();
            bindChatList(chatList);
        } else {
            mFlContacts.setVisibility(View.GONE);
        }

        // Opens the local user-info store and requests friends and groups; both callbacks leave
        // the results unused here.
        SealUserInfoManager.getInstance().openDB();
        SealUserInfoManager.getInstance().getFriends(new SealUserInfoManager.ResultCallback<List<FriendList.ListDataBean>>() {
            @Override
            public void onSuccess(List<FriendList.ListDataBean> friendsList) {
            }

            @Override
            public void onError(String errString) {

            }
        });
        SealUserInfoManager.getInstance().getGroups(new SealUserInfoManager.ResultCallback<List<Groups>>() {
            @Override
            public void onSuccess(List<Groups> groups) {
            }

            @Override
            public void onError(String errString) {

            }
        });

    }

    @Override
    public void onClick(View v) {

    }


    // 会话列表Item设置
    private class ChatListAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

        public ChatListAdapter(@Nullable List<Map<String,String>> data) {
            super(R.layout.contacts_chat_item_layout, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, Map<String,String> item) {
            final TextView item_title = helper.getView(R.id.item_list_title);
            final TextView item_time = helper.getView(R.id.item_list_time);
            final TextView item_name = helper.getView(R.id.item_list_name);

            final ImageView item_image = helper.getView(R.id.item_list_image);
            // The corner radius is Constants.CHATIMAGE scaled by screen density, so a density of
            // 2.0 doubles it in pixels.
            WindowManager wm = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);

            DisplayMetrics metric = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metric);
            float density= metric.density;

            GlideRoundTransform glideRoundTransform = new GlideRoundTransform(mContext, (Constants.CHATIMAGE * density));

            RequestOptions options = new RequestOptions();
            options.transform(glideRoundTransform);
            glideRoundTransform.setExceptCorner(false,false,false,false);
            Glide.with(mContext)
                    .load(item.get("chat_images"))
                    .apply(options)
                    .into(item_image);
            // Each "[br/][br/]" pair in the message preview becomes a single space.
            item_title.setText(item.get("content").replace("[br/][br/]", " "));
            item_time.setText(item.get("add_time"));
            item_name.setText(item.get("chat_name"));
        }
    }



    @Override
    public void noPassFriend(String isRead) {
        // Only the string "1" shows the marker; anything else, null included, hides it.
        if (TextUtils.equals("1",isRead)) {
            unreadView.setVisibility(View.VISIBLE);
        } else {
            unreadView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scanner results are handled here; other request codes pass through after the super
        // call.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result == null) {
                return;
            }

            //处理扫描结果
            if (result.getContents() != null) {
                // group_id is checked first, so text containing both keys opens the group page.
                boolean boo = result.getContents().indexOf("group_id") >= 0;
                if (boo) {
                    String[] parts = result.getContents().split("/group_id/");
                    // Takes the segment after "/group_id/" up to the next slash, e.g.
                    // ".../group_id/42/x" gives "42"; text that has "group_id" but not
                    // "/group_id/" gives "" and nothing opens.
                    String group_id = parts.length > 1 ? parts[1].split("/")[0] : "";

                    if (!group_id.equals("")) {
                        Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
                        intent.putExtra("TargetId", group_id);
                        startActivity(intent);

                    }
                } else {
                    boolean temp = result.getContents().indexOf("friend_id") >= 0;
                    if (temp) {
                        String[] parts = result.getContents().split("/friend_id/");
                        // Same parsing as for groups, using "/friend_id/"; the id is sent as
                        // "friendId" rather than "TargetId".
                        String friend_id = parts.length > 1 ? parts[1].split("/")[0] : "";
                        if (!friend_id.equals("")) {
                            Intent intent = new Intent(getActivity(), UserDetailActivity.class);
                            intent.putExtra("friendId", friend_id);
                            startActivity(intent);
                        }
                    } else {
                        // Text that names neither key is shown in a toast after the scan_result
                        // label.
                        toast(getString(R.string.scan_result) + result.getContents());
                    }
                }

            }
        }
    }

    @Override
    protected ChatFragmentPresenter createPresenter() {
        // Called from initData, so each new page replaces the static mPresenter with one bound to
        // itself.
        return new ChatFragmentPresenter(this);
    }
}
