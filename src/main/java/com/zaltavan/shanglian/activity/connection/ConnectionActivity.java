/*
 * Hosts three pages in a ViewPager (chats, contacts and found) and keeps a three-tab bottom bar in
 * step with the visible page. initData builds the fragments in a fixed order, and that index order
 * is shared by the adapter, by selectTab and by the tab click handler. Taps on a tab move the
 * pager, and page changes from swipes or taps update the tab highlights. The activity also
 * receives barcode scan results and opens a group or a user profile from the scanned text.
 */
package com.zaltavan.shanglian.activity.connection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.fragment.connection.ChatFragment;
import com.zaltavan.shanglian.fragment.connection.ContactsFragment;
import com.zaltavan.shanglian.fragment.connection.FoundFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脉: chats, contacts and discovery in one pager with a bottom tab bar.
 */
public class ConnectionActivity extends BaseActivity<BasePresenter> {

    /**
     * Request code of the scan started by MorePopWindow on this activity.
     */
    private static final int SCAN_REQUEST = 0xC0DE;

    /**
     * Static so that ActivityManager.popAllActivity can return to the first page; null while no
     * connection screen is open.
     */
    public static ViewPager mVpConnection;

    @BindView(R.id.tv_connection_tab_chat)
    TextView mTvTabChat;
    @BindView(R.id.tv_connection_tab_contacts)
    TextView mTvTabContacts;
    @BindView(R.id.tv_connection_tab_found)
    TextView mTvTabFound;

    /**
     * Index order is the contract: chat is 0, contacts 1 and found 2, matching selectTab and
     * onViewClicked.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initData() {
        // Assigned to the static field, so other code can reach the pager until onDestroy clears
        // it.
        mVpConnection = findViewById(R.id.vp_connection);

        // Cleared first, so running initData again does not append a second set of three pages.
        fragments.clear();
        fragments.add(new ChatFragment());
        // ContactsFragment reads this argument unguarded; inside the pager it has no back button.
        ContactsFragment contactsFragment = new ContactsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("IsActivity", "NO");
        contactsFragment.setArguments(arguments);
        fragments.add(contactsFragment);
        fragments.add(new FoundFragment());

        // With three pages, a limit equal to the page count keeps every fragment attached, so
        // switching tabs never recreates one.
        mVpConnection.setOffscreenPageLimit(fragments.size());
        mVpConnection.setAdapter(new ConnectionPagerAdapter(getSupportFragmentManager()));
        mVpConnection.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The listener is not called for the page shown first, so the initial highlight is set by
        // hand.
        selectTab(0);
    }

    @OnClick({R.id.tv_connection_tab_chat, R.id.tv_connection_tab_contacts, R.id.tv_connection_tab_found})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_connection_tab_chat) {
            // Passing false jumps without a scroll animation; the page change listener then
            // updates the tab highlight.
            mVpConnection.setCurrentItem(0, false);
        } else if (id == R.id.tv_connection_tab_contacts) {
            mVpConnection.setCurrentItem(1, false);
        } else if (id == R.id.tv_connection_tab_found) {
            mVpConnection.setCurrentItem(2, false);
        }
    }

    private void selectTab(int position) {
        // Exactly one tab is selected for a position from 0 to 2; any other position leaves all
        // three unselected.
        mTvTabChat.setSelected(position == 0);
        mTvTabContacts.setSelected(position == 1);
        mTvTabFound.setSelected(position == 2);
    }

    /**
     * Scans started from the contacts page's popup come back here; a scan started by ChatFragment
     * is passed on to it by super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Called first so that fragments get their own results before the scan check below.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != SCAN_REQUEST) {
            return;
        }
        // This returns null when the result does not belong to the scanner, and the contents are
        // null when the scan was cancelled; both cases are ignored.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null || result.getContents() == null) {
            return;
        }
        openScanResult(result.getContents());
    }

    /**
     * Same rules as ChatFragment: ".../group_id/42/..." opens the group, ".../friend_id/9/..." the
     * user, anything else is shown as text.
     */
    private void openScanResult(String contents) {
        // The group check comes first, so text containing both markers opens the group.
        if (contents.contains("group_id")) {
            String[] parts = contents.split("/group_id/");
            // For "a/group_id/42/b" the split gives "a" and "42/b", and the first segment of the
            // second part is "42". If "group_id" appears without slashes on both sides, nothing
            // opens and no toast is shown.
            String groupId = parts.length > 1 ? parts[1].split("/")[0] : "";
            if (!groupId.equals("")) {
                Intent intent = new Intent(this, GroupDetailActivity.class);
                intent.putExtra("TargetId", groupId);
                startActivity(intent);
            }
        } else if (contents.contains("friend_id")) {
            String[] parts = contents.split("/friend_id/");
            String friendId = parts.length > 1 ? parts[1].split("/")[0] : "";
            if (!friendId.equals("")) {
                Intent intent = new Intent(this, UserDetailActivity.class);
                intent.putExtra("friendId", friendId);
                startActivity(intent);
            }
        } else {
            // Any other scanned text is shown as a toast after the localised prefix.
            toast(getString(R.string.scan_result) + contents);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super so that no later code holds on to this destroyed pager through the
        // static field.
        mVpConnection = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connection;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private class ConnectionPagerAdapter extends FragmentPagerAdapter {

        ConnectionPagerAdapter(FragmentManager fm) {
            // The default behaviour keeps setUserVisibleHint, which BaseFragment's lazy load uses.
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the fragment instance built in initData; the adapter never creates pages on
            // its own.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
