package com.zaltavan.shanglian.fragment.main;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.connection.ConnectionSearchActivity;
import com.zaltavan.shanglian.adapter.viewpager.MessageViewPagerAdapter;
import com.zaltavan.shanglian.base.BaseFragment;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.utils.TabUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.SubConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 消息列表
 */
public class MessageFragment extends BaseFragment {
    @BindView(R.id.iv_connection_back)
    ImageView mIvBack;
    @BindView(R.id.tv_connection_middle_title)
    TextView mTvTitle;
    @BindView(R.id.vp_message)
    ViewPager mVpMessage;
    @BindView(R.id.mi_message_magic_indicator)
    MagicIndicator mMiMessageMagicIndicator;
    @BindView(R.id.iv_connection_search)
    ImageView mIvRightIcon;
    @BindView(R.id.rl_tight)
    RelativeLayout mRlRight;

    /**
     * These lists are parallel by index, and both are cleared and refilled on each initViewPager
     * call.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return View.inflate(getContext(), R.layout.fragment_message, null);
    }

    @Override
    protected void initData() {
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText(R.string.message_title);

        initViewPager();

        // The right-hand search area and its icon start hidden.
        mRlRight.setVisibility(View.GONE);
        mIvRightIcon.setVisibility(View.GONE);
        mIvRightIcon.setOnClickListener(view -> startActivity(ConnectionSearchActivity.class));
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created because this screen makes no data requests of its own.
        return null;
    }

    private SubConversationListFragment conversationListFragment = null;
    private SubConversationListFragment systemConversationListFragment = null;

    private Fragment createConversationListFragment() {

        // The fragment is built only on the first call; later calls return the cached instance.
        if (conversationListFragment == null) {

            SubConversationListFragment listFragment = new SubConversationListFragment();

            ConversationListAdapterEx adapter = new ConversationListAdapterEx(RongContext.getInstance()); //设置adapter

            listFragment.setAdapter(adapter);
            // The URI takes the app's package name as host and the conversationlist path, and sets
            // the same value, false, for each of the four listed conversation types.
            Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                    .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")
                    .build();
            listFragment.setUri(uri);
            conversationListFragment = listFragment;
        }
        return conversationListFragment;
    }

    private Fragment createSystemConversationListFragment() {
        if (systemConversationListFragment == null) {
            SubConversationListFragment listFragment = new SubConversationListFragment();

            ConversationListAdapterEx adapter = new ConversationListAdapterEx(RongContext.getInstance());
            listFragment.setAdapter(adapter);
            // This tab's URI names only the SYSTEM type and uses true, the opposite of the value
            // the other tab uses.
            Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true") //系统
                    .build();
            listFragment.setUri(uri);
            systemConversationListFragment = listFragment;
        }

        return systemConversationListFragment;
    }

    private void initViewPager() {
        titles.clear();
        // The titles are added in the same order as the fragments below, so tab 0 shows the system
        // list.
        titles.add(getString(R.string.message_system));
        titles.add(getString(R.string.message_title));

        TabUtils.initTab(getContext(), mVpMessage, mMiMessageMagicIndicator, titles);

        fragments.clear();
        fragments.add(createSystemConversationListFragment());
        fragments.add(createConversationListFragment());
        // The pager adapter uses this fragment's child manager, not the activity's fragment
        // manager.
        MessageViewPagerAdapter messageViewPagerAdapter = new MessageViewPagerAdapter(getChildFragmentManager(), fragments,
                titles);
        mVpMessage.setAdapter(messageViewPagerAdapter);
    }

    /**
     * 用做listview的adapter，继承ConversationListAdapter
     */
    public class ConversationListAdapterEx extends ConversationListAdapter {

        public ConversationListAdapterEx(Context context) {
            super(context);
        }

        @Override
        protected View newView(Context context, int position, ViewGroup group) {
            return super.newView(context, position, group);
        }

        @Override
        protected void bindView(View v, int position, UIConversation data) {
            if (data != null) {
                // Discussion conversations are switched to REMIND_ONLY before the default binding
                // runs; other types and null data go to super unchanged.
                if (data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {
                    data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
                }
            }
            super.bindView(v, position, data);
        }
    }
}
