/*
 * Shows the current user's friends as a list grouped by initial letter, so one can be picked to
 * receive a share whose fields come from the launching Intent. Friends come from
 * SealUserInfoManager, skipping the current RongIM user. Each gets an uppercase initial taken from
 * the pinyin of the first character of the name, then the list is sorted with PinyinComparator and
 * handed to ContactAdapter. The side bar jumps to the first row of a touched letter through the
 * adapter's section lookup, and the search box rebuilds the adapter's list from the full contacts
 * list on every keystroke. Tapping a row opens a confirmation dialog whose confirm action connects
 * to RongIM and passes the share fields and the chosen user to ShareConnectCallback.
 */
package com.zaltavan.shanglian.activity.connection;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.SealUserInfoManager;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.fragment.dialog.ConnectionShareDialog;
import com.zaltavan.shanglian.mvp.model.fragment.connection.FriendList;
import com.zaltavan.shanglian.utils.StatusBarCompat;

import io.rong.imkit.RongIM;
import io.rong.imkit.mention.SideBar;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactListActivity extends BaseActivity {

    private ListView listView;
    private ContactAdapter adapter;
    private List<ContactItem> contacts;

    /**
     * Uppercases the first character only when it is ASCII a–z, by subtracting 32 (the gap between
     * 'a' and 'A'), and keeps the rest unchanged: "zhang" becomes "Zhang", while "3d" stays "3d".
     * A null or empty input returns "#", the catch-all group.
     */
    private String capitalizeFirst(String pinyin) {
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

    @Override
    protected void initTitle() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        isStatusBarWhite = false;
        StatusBarCompat.modifyStatusBg(this, 0, R.mipmap.connection_top_bg);
        final EditText myFilter = findViewById(R.id.rc_edit_text);
        listView = findViewById(R.id.rc_list);
        final SideBar sideBar = findViewById(R.id.rc_sidebar);
        sideBar.setTextView((TextView) findViewById(R.id.rc_popup_bg));
        findViewById(R.id.rc_btn_cancel).setOnClickListener(view -> finish());
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra; the four values are captured by the
        // click listener below and are used only once a contact is confirmed.
        String share_url = intent.getStringExtra("share_url");
        String share_title = intent.getStringExtra("share_title");
        String share_desc = intent.getStringExtra("share_desc");
        String share_img_url = intent.getStringExtra("share_img_url");
        adapter = new ContactAdapter();
        listView.setAdapter(adapter);
        contacts = new ArrayList<>();
        // Friends load asynchronously, so the list stays empty until onSuccess fills contacts and
        // refreshes the adapter; onError leaves it empty.
        SealUserInfoManager.getInstance().getFriends(new SealUserInfoManager.ResultCallback<List<FriendList.ListDataBean>>() {
            @Override
            public void onSuccess(List<FriendList.ListDataBean> listDataBeans) {
                for (FriendList.ListDataBean dataBean : listDataBeans) {
                    if (dataBean != null) {
                        // Excludes the entry whose member id equals the current RongIM user id.
                        if (!dataBean.getMember_id().equals(RongIMClient.getInstance().getCurrentUserId())) {
                            String member_name = dataBean.getMember_name();
                            UserInfo userInfo = new UserInfo(dataBean.getMember_id(), member_name, Uri.parse(dataBean.getMember_avatar()));
                            ContactItem contactItem = new ContactItem(userInfo);
                            if (!TextUtils.isEmpty(member_name)) {
                                // Only the first character's pinyin is used, and toUpperCase
                                // forces the initial to uppercase whatever case toPinyin returns;
                                // a name with an empty pinyin or an empty name goes under "#".
                                String capitalizeFirst = capitalizeFirst(Pinyin.toPinyin(member_name.charAt(0)));
                                contactItem.setLetter(capitalizeFirst.toUpperCase().charAt(0) + "");
                            } else {
                                contactItem.setLetter("#");
                            }
                            contacts.add(contactItem);
                        }
                    }
                }
                // Sorting makes each letter's rows contiguous, which both getPositionForSection
                // and the header check in getView depend on.
                Collections.sort(contacts, PinyinComparator.getInstance());
                // setData keeps this same list object rather than a copy, so the empty-query path
                // of the filter later re-sorts and reuses it.
                adapter.setData(contacts);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errString) {

            }
        });

        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            // Position i indexes the adapter's current list, which is the filtered one while a
            // query is active, so it must not be looked up in contacts.
            UserInfo userInfo = adapter.getItem(i).userInfo;
            ConnectionShareDialog shareDialog = ConnectionShareDialog.newInstance(userInfo.getPortraitUri().toString(), userInfo.getName());
            shareDialog.show(getSupportFragmentManager(), "ConnectionShareDialog");
            // RongIM.connect runs only from the dialog's confirm listener, so showing the dialog
            // on its own starts no connection.
            shareDialog.setOnDialogConfirmListener(() -> RongIM.connect(mImToken, new ShareConnectCallback(ContactListActivity.this, share_title, share_desc, share_img_url, share_url, userInfo)));
        });

        sideBar.setOnTouchingLetterChangedListener(s -> {
            // Maps the touched letter to the first row of its group; -1 means no contact has that
            // initial, and the list is left where it is.
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                listView.setSelection(position);
            }
        });

        //过滤事件
        myFilter.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                List<ContactItem> _data = new ArrayList<>();
                // An empty query restores the full list.
                if (TextUtils.isEmpty(s.toString())) {
                    _data = contacts;
                } else {
                    _data.clear();
                    ContactItem contactItem;
                    for (int i = 0; i < contacts.size(); i++) {
                        contactItem = contacts.get(i);
                        String name = contactItem.userInfo.getName();
                        if (!TextUtils.isEmpty(name)) {
                            // A row matches when its name contains the query or when the
                            // capitalized pinyin of its first character starts with it; that
                            // second test is case-sensitive, and the pinyin's first letter has
                            // already been capitalized.
                            if (name.contains(s)
                                    || capitalizeFirst(Pinyin.toPinyin(name.charAt(0))).startsWith(s.toString())) {
                                _data.add(contactItem);
                            }
                        }
                    }
                }
                // Re-sorting keeps each letter's rows together, so the section headers stay
                // correct for the filtered list.
                Collections.sort(_data, PinyinComparator.getInstance());
                adapter.setData(_data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rc_ac_contact_members;
    }

    /**
     * Pairs a friend's UserInfo with a one-character group letter, or "#", used for sorting,
     * section lookup and the row header.
     */
    private static class ContactItem {
        UserInfo userInfo;
        String letter;

        ContactItem(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }
    }

    /**
     * Renders contact rows and maps between group letters and row positions; a section value here
     * is a letter's char code, not an index into getSections.
     */
    private static class ContactAdapter extends BaseAdapter implements SectionIndexer {
        private List<ContactItem> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ContactItem getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getPositionForSection(int section) {
            for (int i = 0; i < getCount(); i++) {
                // Returns the first row whose uppercased letter equals the section char; this is
                // the start of the group only because the list is kept sorted.
                if (items.get(i).getLetter().toUpperCase().charAt(0) == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the letter's char code as the section, so getView can convert position to
            // section and back for its first-of-group check.
            return items.get(position).getLetter().charAt(0);
        }

        @Override
        public Object[] getSections() {
            return new Object[0];
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_list_item_contact_card, null);

                holder.nameView = convertView.findViewById(R.id.rc_user_name);
                holder.avatar = convertView.findViewById(R.id.rc_user_portrait);
                holder.letterView = convertView.findViewById(R.id.letter);

                // The holder stored in the tag lets a recycled row reuse its three views without
                // calling findViewById again.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            UserInfo userInfo = items.get(position).userInfo;

            if (userInfo != null) {
                holder.nameView.setText(userInfo.getName());
                holder.avatar.setAvatar(userInfo.getPortraitUri());
            }


            // A row shows its letter header only when it is the first row of its group: with rows
            // A, A, B, headers appear at positions 0 and 2.
            if (position == getPositionForSection(getSectionForPosition(position))) {
                holder.letterView.setVisibility(View.VISIBLE);
                holder.letterView.setText(items.get(position).getLetter());
            } else {
                holder.letterView.setVisibility(View.GONE);
            }
            return convertView;
        }

        public void setData(List<ContactItem> data) {
            // Stores the caller's list by reference; notifyDataSetChanged must follow for the
            // ListView to redraw.
            this.items = data;
        }
    }

    private static class ViewHolder {
        AsyncImageView avatar;
        TextView nameView;
        TextView letterView;
    }

    /**
     * One shared instance is created on the first getInstance call and reused by both sorts in
     * this activity.
     */
    public static class PinyinComparator implements Comparator<ContactItem> {
        public static PinyinComparator instance = null;
        public static PinyinComparator getInstance() {
            if (instance == null) {
                instance = new PinyinComparator();
            }

            return instance;
        }

        @Override
        public int compare(ContactItem lhs, ContactItem rhs) {
            // "@" sorts before everything and "#" after everything; other letters compare as
            // strings. Items with the same letter compare as equal.
            if (lhs.getLetter().equals(rhs.getLetter())) {
                return 0;
            } else if (lhs.getLetter().equals("@")
                    || rhs.getLetter().equals("#")) {
                return -1;
            } else if (lhs.getLetter().equals("#")
                    || rhs.getLetter().equals("@")) {
                return 1;
            } else {
                return lhs.getLetter().compareTo(rhs.getLetter());
            }
        }
    }
}
