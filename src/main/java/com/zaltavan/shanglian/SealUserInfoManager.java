/*
 * Connects the RongIM chat SDK to the app's REST API and LitePal tables. It registers one object
 * as the SDK's user, group, group-member and location provider and as its conversation, connection
 * and message listener, and answers lookups from an in-memory user cache, the stored tables or
 * network calls. Network and database work is posted to one HandlerThread created by openDB, and
 * ResultCallback moves results to the main thread through the static mainHandler set in the
 * constructor. A bit mask in syncState records which of friends, groups and group members have
 * been fetched; it is saved under getAllUserInfoState so getAllUserInfo refetches only the missing
 * stages. Contact and group notifications update the tables and send app broadcasts, and logout
 * wipes stored data, calls quit and restarts the UI; init must run before getInstance, and openDB
 * before any method that posts to workHandler.
 */
package com.zaltavan.shanglian;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.zaltavan.shanglian.activity.MainActivity;
import com.zaltavan.shanglian.activity.connection.AMAPLocationActivity;
import com.zaltavan.shanglian.activity.connection.NewFriendListActivity;
import com.zaltavan.shanglian.activity.connection.UserDetailActivity;
import com.zaltavan.shanglian.activity.user.LoginActivity;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.api.HttpResult;
import com.zaltavan.shanglian.bean.commodity.SealExtensionModule;
import com.zaltavan.shanglian.db.connection.GroupMember;
import com.zaltavan.shanglian.mvp.model.activity.connection.Groups;
import com.zaltavan.shanglian.mvp.model.activity.connection.UserDetail;
import com.zaltavan.shanglian.mvp.model.fragment.connection.ChatList;
import com.zaltavan.shanglian.mvp.model.fragment.connection.FriendList;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.utils.AppUtils;
import com.zaltavan.shanglian.utils.ResUtils;
import com.zaltavan.shanglian.utils.SPUtils;
import com.zaltavan.shanglian.utils.ToastUtils;
import com.zaltavan.shanglian.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupNotificationMessageData;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The constructor registers the instance with RongIM at once, so SDK callbacks can arrive before
 * openDB; provider methods that post to workHandler depend on openDB having run by then.
 */
public class SealUserInfoManager implements RongIM.ConversationBehaviorListener, RongIM.LocationProvider, RongIM.ConversationListBehaviorListener, RongIMClient.ConnectionStatusListener, RongIM.GroupInfoProvider, RongIM.IGroupMembersProvider, RongIMClient.OnReceiveMessageListener, RongIM.UserInfoProvider {

    /**
     * Broadcast action sent by onReceived for a group Rename notification; its payload is a list
     * of the group id, the new name and the operator nickname.
     */
    public static final String UPDATE_GROUP_NAME = "update_group_name";

    private static final String TAG = "SealUserInfoManager";
    private static final int SYNC_DELAY_MS = 800;

    /**
     * Bit flags combined in syncState: each stage sets or clears its own bit, and
     * STATE_MEMBERS_PENDING marks member data whose table must be emptied and refetched.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_FRIENDS_SYNCED = 1;
    private static final int STATE_GROUPS_SYNCED = 2;
    private static final int STATE_MEMBERS_PENDING = 4;
    private static final int STATE_MEMBERS_SYNCED = 8;
    private static final int STATE_RESERVED = 16;
    /**
     * Equals 1|2|8|16 = 27. isAllSynced compares for exact equality, so a state that also has the
     * pending bit, such as 31, does not count as fully synced.
     */
    private static final int STATE_ALL_SYNCED = STATE_FRIENDS_SYNCED | STATE_GROUPS_SYNCED |
            STATE_MEMBERS_SYNCED | STATE_RESERVED;

    /**
     * Set by init; getInstance returns null until then.
     */
    private static SealUserInfoManager instance;
    /**
     * Static so the static nested ResultCallback can post to the main thread; assigned in the
     * constructor, so onCallback and onFail need init to have run.
     */
    static Handler mainHandler;
    private final Context context;
    /**
     * Null until openDB and again after quit; every method that posts to it without a null check
     * needs openDB first.
     */
    private Handler workHandler;
    private HandlerThread workThread;
    /**
     * Keyed by member id. fetchFriends, getGroupMember and fetchUserInfo add entries, and the
     * first two add only ids not yet present. It is null outside openDB and quit, which is why
     * each access checks for null.
     */
    private LinkedHashMap<String, UserInfo> userInfoCache;    //通讯列表好友信息
    private LinkedHashMap<String, Groups> groupCache;        //通讯列表群组信息
    /**
     * Holds the last list from fetchGroups, searchGroups or a read of the Groups table. Member
     * syncs reload it from the table when it is null, and quit resets it.
     */
    private List<Groups> cachedGroups;
    private SharedPreferences prefs;
    /**
     * Bit mask of the STATE_ flags. openDB loads it from preferences, and it is written back under
     * getAllUserInfoState after each sync step.
     */
    private int syncState;
    /**
     * Raised at the start of getAllUserInfo's worker runnable and cleared by saveSyncState;
     * getGroups(String) and getGroupMember return without work while it is set.
     */
    private boolean isSyncing = false;

    /**
     * Only stores the context and registers with the SDK; the worker thread, the caches and the
     * saved sync state come from openDB.
     */
    public SealUserInfoManager(Context context) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        cachedGroups = null;
        registerListeners();
    }


    public static SealUserInfoManager getInstance() {
        return instance;
    }

    /**
     * Replaces any earlier instance, and the new constructor registers the new object with RongIM
     * again.
     */
    public static void init(Context context) {
        instance = new SealUserInfoManager(context);

    }

    /**
     * True only when the synced bit is set and the pending bit is clear. For example, 11 (1|2|8)
     * gives true and 15 (1|2|4|8) gives false.
     */
    private boolean isMembersSynced() {
        int state = syncState;
        return (state & STATE_MEMBERS_SYNCED) != 0 && (state & STATE_MEMBERS_PENDING) == 0;
    }

    private boolean isAllSynced() {
        return syncState == STATE_ALL_SYNCED;
    }

    private boolean isFriendsSynced() {
        return (syncState & STATE_FRIENDS_SYNCED) != 0;
    }

    private boolean isGroupsSynced() {
        return (syncState & STATE_GROUPS_SYNCED) != 0;
    }

    /**
     * The opposite pairing: pending set and synced clear, so 7 (1|2|4) gives true. A state with
     * both bits or with neither makes this and isMembersSynced both false.
     */
    private boolean isMembersPending() {
        int state = syncState;
        return (state & STATE_MEMBERS_SYNCED) == 0 && (state & STATE_MEMBERS_PENDING) != 0;
    }

    private boolean isStateNone() {
        return syncState == STATE_NONE;
    }

    /**
     * Counts a connection that is still being set up as available, and returns false when there is
     * no active network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Delivers onError(null) on the main thread through onFail, and does nothing for a null
     * callback.
     */
    private void notifyFailure(ResultCallback<?> callback) {
        if (callback != null) {
            callback.onFail(null);
        }
    }

    /**
     * Saves the friend row on the worker thread, so it needs openDB to have run.
     */
    public void addFriend(FriendList.ListDataBean friendListDataBean) {
        workHandler.post(() -> {
            friendListDataBean.save();
        });
    }

    /**
     * Unlike addFriend, this saves on the caller's thread.
     */
    public void addGroup(Groups groups) {
        groups.save();
    }

    public void deleteGroupMembers(String groupID) {
    }

    /**
     * Deletes every stored group row whose cg_id matches, on the worker thread.
     */
    public void deleteGroups(String groupID) {
        workHandler.post(() -> {
            LitePal.deleteAll(Groups.class, "cg_id = ?", groupID);
        });
    }

    /**
     * Does nothing when offline or when syncState already equals STATE_ALL_SYNCED; otherwise runs
     * the stages in order on the worker thread.
     */
    public void getAllUserInfo() {
        if (!isNetworkAvailable()) {
            return;
        }
        if (isAllSynced()) {
            return;
        }
        workHandler.post(() -> {
            isSyncing = true;
            // State 0, after logout or on first use: fetch friends and then groups.
            if (isStateNone()) {
                if (!fetchFriends(null)) {
                    saveSyncState();
                }
                // fetchGroups enqueues its request and returns false, so this path saves the state
                // and ends here. The groups bit is set later by the response callback.
                if (!fetchGroups("", null)) {
                    saveSyncState();
                    return;
                }
            } else {
                // Resumed sync: each stage runs only when its bit is missing. For example, a saved
                // state of 1 skips friends and goes on to groups.
                if (!isFriendsSynced()) {
                    if (!fetchFriends(null)) {
                        saveSyncState();
                    }
                }
                if (!isGroupsSynced()) {
                    if (!fetchGroups("", null)) {
                        saveSyncState();
                    }
                    if (!isMembersSynced()) {
                        if (!fetchGroupMembers("", null)) {
                            saveSyncState();
                        }
                    }
                }
                // Members are refetched whenever isMembersSynced is false. A pending state first
                // empties the member table, so the refetch starts from no rows.
                if (!isMembersSynced()) {
                    if (isMembersPending()) {
                        LitePal.deleteAll(GroupMember.ListDataBean.class);
                    }
                    // Loads the stored groups when nothing has filled cachedGroups in this
                    // session.
                    if (cachedGroups == null) {
                        cachedGroups = LitePal.findAll(Groups.class);
                    }
                    fetchGroupMembers("", null);
                }
            }
            // Persists whatever bits the steps set and clears isSyncing.
            saveSyncState();
        });
    }

    /**
     * Returns the first stored friend row whose member_id matches, read on the caller's thread;
     * null for an empty id or when no row matches.
     */
    public FriendList.ListDataBean getFriendByID(final String userID) {
        if (TextUtils.isEmpty(userID)) return null;
        List<FriendList.ListDataBean> friendList = LitePal.where("member_id = ?", userID).find(FriendList.ListDataBean.class);
        if (friendList == null || friendList.size() == 0) return null;
        return friendList.get(0);
    }

    /**
     * Online, refetches the friend list, which also replaces the friend table. Offline, returns
     * the stored rows. Both paths reach the callback on the main thread through onCallback.
     */
    public void getFriends(final ResultCallback<List<FriendList.ListDataBean>> callback) {

        // When openDB has not run, or quit has cleared the worker, the same work runs
        // synchronously on the calling thread.
        if (workHandler != null) {
            workHandler.post(() -> {
                if (isNetworkAvailable()) {
                    fetchFriends(callback);
                    // Saves syncState so a friends bit set by fetchFriends is still there after a
                    // restart.
                    SPUtils.putInt("getAllUserInfoState", syncState);
                } else {
                    List<FriendList.ListDataBean> list = LitePal.findAll(FriendList.ListDataBean.class);
                    if (callback != null) {
                        callback.onCallback(list);
                    }
                }
            });
        } else {
            if (isNetworkAvailable()) {
                fetchFriends(callback);
                SPUtils.putInt("getAllUserInfoState", syncState);
            } else {
                List<FriendList.ListDataBean> list = LitePal.findAll(FriendList.ListDataBean.class);
                if (callback != null) {
                    callback.onCallback(list);
                }
            }
        }
    }

    /**
     * Always returns null to the SDK. The answer comes later through refreshGroupInfoCache built
     * from the stored group; if the id is not stored, a group-list fetch is started instead.
     */
    @Override
    public io.rong.imlib.model.Group getGroupInfo(String groupId) {
        if (TextUtils.isEmpty(groupId)) return null;
        workHandler.post(() -> {
            Groups groups = getGroupsByID(groupId);
            if (groups != null) {
                io.rong.imlib.model.Group group = new io.rong.imlib.model.Group(groupId, groups.getCg_name(), Uri.parse(groups.getCg_img()));
                RongIM.getInstance().refreshGroupInfoCache(group);
            } else {
                fetchGroups(groupId, null);

            }
        });
        return null;
    }

    /**
     * Refreshes one group's members on the worker thread, but does nothing while getAllUserInfo is
     * syncing. The path depends on the member bits: synced means a request for this group only,
     * and anything else means a full member fetch.
     */
    public void getGroupMember(final String groupID) {
        workHandler.post(() -> {
            if (isSyncing) {
                return;
            }
            if (isMembersSynced()) {
                Response<HttpResult<GroupMember>> response = null;
                try {
                    Call<HttpResult<GroupMember>> groupMemberListCall = APIRetrofit.getApiWithSign()
                            .groupMemberList(SPUtils.getString("token", ""), groupID);

                    if (groupMemberListCall != null) {
                        // execute blocks, which is why this whole path runs on the worker thread.
                        response = groupMemberListCall.execute();
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    // A failed call marks members pending, so the next getAllUserInfo empties and
                    // refetches the member table.
                    markMembersPending();
                    return;
                }
                if (response != null && response.code() == 200) {
                    HttpResult<GroupMember> result = response.body();
                    if (result != null && result.isSuccess()) {
                        List<GroupMember.ListDataBean> list = result.getData().getList_data();
                        if (list != null && list.size() > 0) {

                            for (GroupMember.ListDataBean bean : list) {
                                bean.setGroupId(groupID);
                                if (userInfoCache != null) {
                                    UserInfo userInfo = userInfoCache.get(bean.getMember_id());
                                    // Only ids missing from the cache are added, so an entry that
                                    // fetchUserInfo stored with a remark name stays as it is.
                                    if (userInfo == null) {
                                        userInfo = new UserInfo(bean.getMember_id(), bean.getMember_name(), Uri.parse(bean.getMember_avatar()));
                                        userInfoCache.put(bean.getMember_id(), userInfo);
                                    }
                                }
                            }
                        }

                    } else if (result.getRet_code() == -1) {
                        // A ret_code of -1 is handled as an expired login: a toast posted to the
                        // UI thread, then AppUtils.clear.
                        UIUtils.post(() -> {
                            ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_login_out_of_date));
                        });
                        AppUtils.clear();
                    } else {
                        // Any other failed result marks members pending and persists that at once.
                        markMembersPending();
                        SPUtils.putInt("getAllUserInfoState", syncState);
                    }
                } else {
                    markMembersPending();
                    SPUtils.putInt("getAllUserInfoState", syncState);
                }

                isMembersSynced();

            } else {
                // Members are not marked synced: make sure a group list is loaded, then run the
                // member fetch with an empty group id.
                if (cachedGroups == null) {
                    cachedGroups = LitePal.findAll(Groups.class);
                }
                try {
                    fetchGroupMembers("", null);
                    SPUtils.putInt("getAllUserInfoState", syncState);
                } catch (Exception e) {
                    markMembersPending();
                    SPUtils.putInt("getAllUserInfoState", syncState);
                }

            }
        });
    }

    /**
     * Online, requests the group's members; fetchGroupMembers calls onSuccess directly on the
     * worker thread, and only for a non-empty list. Offline, the stored rows reach the main thread
     * through onCallback.
     */
    public void getGroupMembers(final String groupID, final ResultCallback<List<GroupMember.ListDataBean>> callback) {
        workHandler.post(() -> {
            if (isNetworkAvailable()) {
                fetchGroupMembers(groupID, callback);
                SPUtils.putInt("getAllUserInfoState", syncState);
            } else {
                List<GroupMember.ListDataBean> list = LitePal.findAll(GroupMember.ListDataBean.class);
                if (callback != null) {
                    callback.onCallback(list);
                }
            }
        });
    }

    /**
     * Returns every stored member row for this user across groups, read on the caller's thread;
     * null for an empty id.
     */
    public List<GroupMember.ListDataBean> getGroupMembersWithUserId(final String userId) {
        if (TextUtils.isEmpty(userId)) return null;

        return LitePal.where("memberId = ?", userId).find(GroupMember.ListDataBean.class);
    }

    /**
     * Refreshes one group on the worker thread, but does nothing while getAllUserInfo is syncing.
     * Without the groups bit it refetches the whole list; with it, it requests this group's detail
     * and saves a row built from the reply.
     */
    @SuppressLint("CheckResult")
    public void getGroups(String groupId) {
        workHandler.post(() -> {
            try {
                if (isSyncing) {
                    return;
                }
                if (!isGroupsSynced()) {
                    fetchGroups("", null);
                } else {
                    Response<HttpResult<Groups>> groups = APIRetrofit.getApiWithSign()
                            .groupDetail(SPUtils.getString("token", ""), groupId)
                            .execute();
                    if (groups != null && groups.code() == 200) {
                        HttpResult<Groups> result = groups.body();
                        if (result != null) {
                            if (result.isSuccess()) {
                                Groups group = result.getData();
                                if (group != null) {
                                    // Copies only the id, name, image and owner flag into a new
                                    // Groups before saving it.
                                    saveGroup(new Groups(group.getCg_id(),
                                            group.getCg_name(), group.getCg_img(), group.getIs_group_owner()));
                                }
                            } else {
                                if (result.getRet_code() == -1) {
                                    UIUtils.post(() -> {
                                        ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_login_out_of_date));
                                    });
                                    AppUtils.clear();
                                }
                            }
                        }

                    } else {
                        // Clearing the groups bit makes the next call, and getAllUserInfo, refetch
                        // the full group list.
                        syncState = syncState & ~STATE_GROUPS_SYNCED;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                syncState = syncState & ~STATE_GROUPS_SYNCED;
            }
            // Persists syncState on every path, including the ones that cleared the groups bit.
            SPUtils.putInt("getAllUserInfoState", syncState);
        });

    }

    /**
     * An empty id calls onError at once, on the caller's thread. The lookup is still posted, and
     * because getGroupsByID returns null for an empty id, onSuccess(null) follows.
     */
    public void getGroupsByID(final String groupID, final ResultCallback<Groups> callback) {
        if (TextUtils.isEmpty(groupID)) {
            if (callback != null) callback.onError(null);
        }
        workHandler.post(() -> {
            Groups groups = getGroupsByID(groupID);
            if (callback != null) {
                // onSuccess runs directly on the worker thread, not through mainHandler.
                callback.onSuccess(groups);
            }
        });
    }

    /**
     * The search runs through searchGroups, whose response callback fills cachedGroups and sets
     * the groups bit.
     */
    public void getSearchGroups(String keyword, ResultCallback<List<Groups>> groupList) {
        workHandler.post(() -> {
            searchGroups(keyword, groupList);
            // The enqueued search has not answered yet, so this saves the state as it was before
            // the search.
            SPUtils.putInt("getAllUserInfoState", syncState);
        });
    }

    /**
     * Always returns null. fetchUserInfo gives the answer to RongIM later through
     * refreshUserInfoCache.
     */
    @Override
    public UserInfo getUserInfo(String userId) {
        fetchUserInfo(userId);
        return null;
    }

    /**
     * Queues a group refresh and a member refresh on the worker, then broadcasts
     * update_group_member at once, before either refresh has finished.
     */
    public void handleGroupAdd(String groupID) {
        getGroups(groupID);
        getGroupMember(groupID);
        BroadcastManager.getInstance(context).sendBroadcast("update_group_member", groupID);
    }

    /**
     * Chains three SDK calls: get the conversation, clear its messages, then remove it. An error
     * at either step ends the chain without any action. The table deletes and the two broadcasts
     * run at once, without waiting for the chain.
     */
    public void handleGroupDismiss(String groupID) {
        RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, groupID, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupID, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupID, null);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        deleteGroups(groupID);
        deleteGroupMembers(groupID);
        BroadcastManager.getInstance(context).sendBroadcast("GROUP_LIST_UPDATE");
        BroadcastManager.getInstance(context).sendBroadcast("group_dismiss", groupID);
    }

    /**
     * Deletes the listed users' member rows by memberId, then broadcasts the change for groupID.
     */
    public void handleGroupRemove(List<String> userIdList, String groupID) {
        for (String id : userIdList) {
            LitePal.deleteAll(GroupMember.ListDataBean.class, "memberId = ?", id);
        }
        BroadcastManager.getInstance(context).sendBroadcast("update_group_member", groupID);
    }


    /**
     * Ends a sync: clears isSyncing and persists syncState, so getAllUserInfo calls it on every
     * way out of its runnable.
     */
    private void saveSyncState() {
        isSyncing = false;
        SPUtils.putInt("getAllUserInfoState", syncState);
    }

    /**
     * Clears the synced bit and sets pending. For example, 11 (1|2|8) becomes 7 (1|2|4).
     */
    private void markMembersPending() {
        syncState = (syncState & ~STATE_MEMBERS_SYNCED) | STATE_MEMBERS_PENDING;
    }

    /**
     * The reverse step: 7 (1|2|4) becomes 11 (1|2|8).
     */
    private void markMembersSynced() {
        syncState = (syncState & ~STATE_MEMBERS_PENDING) | STATE_MEMBERS_SYNCED;
    }


    /**
     * Turns on read receipts for private, group and discussion conversations.
     */
    private void setReadReceiptTypes() {
        Conversation.ConversationType[] readReceiptConversationTypeList = {Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP, Conversation.ConversationType.DISCUSSION};
        RongIM.getInstance().setReadReceiptConversationTypeList(readReceiptConversationTypeList);
    }

    private void saveGroup(Groups data) {
        data.save();
    }

    /**
     * Blocking friend-list request that passes Integer.MAX_VALUE as its second argument. It
     * returns true only when execute throws IOException, and false on every other path. On a
     * successful body it adds unknown members to userInfoCache, replaces the friend table and
     * passes the list to the callback on the main thread.
     */
    @SuppressLint("CheckResult")
    private boolean fetchFriends(ResultCallback<List<FriendList.ListDataBean>> callback) {

        Response<HttpResult<FriendList>> response;
        try {
            response = APIRetrofit.getApiWithSign()
                    .friendList(SPUtils.getString("token", ""), Integer.MAX_VALUE)
                    .execute();

        } catch (IOException e) {
            e.printStackTrace();
            return true;
        }

        if (response != null && response.code() == 200) {
            HttpResult<FriendList> data = response.body();
            if (data != null && data.isSuccess()) {

                FriendList result = data.getData();

                if (result != null) {
                    List<FriendList.ListDataBean> list_data = result.getList_data();

                    for (FriendList.ListDataBean bean : list_data) {
                        if (userInfoCache != null) {
                            UserInfo userInfo = userInfoCache.get(bean.getMember_id());
                            if (userInfo == null) {
                                userInfo = new UserInfo(bean.getMember_id(), bean.getMember_name(), Uri.parse(bean.getMember_avatar()));
                                userInfoCache.put(bean.getMember_id(), userInfo);
                            }
                        }
                    }
                    // Delete then save replaces the table as a whole, so friends the server no
                    // longer returns are also gone from local storage.
                    LitePal.deleteAll(FriendList.ListDataBean.class);
                    LitePal.saveAll(list_data);
                    if (callback != null) {
                        callback.onCallback(list_data);
                    }
                } else {
                    // A success with no data still completes the callback, with null.
                    if (callback != null) callback.onCallback(null);
                }

            } else if (data.getRet_code() == -1) {
                UIUtils.post(() -> {
                    ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_login_out_of_date));
                });
                AppUtils.clear();
            }
            // The friends bit is set for any HTTP 200, whether or not the API reported success.
            syncState = syncState | STATE_FRIENDS_SYNCED;
        }
        return false;
    }

    /**
     * Blocking request for one group's members; an IOException is printed and leaves response
     * null. The callback's onSuccess is called directly on the current thread, and only for a
     * non-empty list. onFail is called only when the empty-list case carries ret_code -1, and no
     * other outcome reaches the callback. Returns false and leaves syncState unchanged.
     */
    @SuppressLint("CheckResult")
    private boolean fetchGroupMembers(String groupID, ResultCallback<List<GroupMember.ListDataBean>> callback) {
        Response<HttpResult<GroupMember>> response = null;
        try {
            response = APIRetrofit.getApiWithSign()
                    .groupMemberList(SPUtils.getString("token", ""), groupID)
                    .execute();

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (response != null) {
            if (response.code() == 200) {
                HttpResult<GroupMember> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {

                        List<GroupMember.ListDataBean> list = result.getData().getList_data();
                        if (list != null && list.size() > 0) {
                            if (callback != null) {
                                callback.onSuccess(list);
                            }
                        } else {
                            if (result.getRet_code() == -1) {
                                if (callback != null) {
                                    callback.onFail("");
                                }
                                UIUtils.post(() -> {
                                    ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_login_out_of_date));
                                });
                                AppUtils.clear();
                            }
                        }
                    }

                }
            }
        }

        return false;
    }

    /**
     * Asynchronous: enqueue returns at once, so the method returns false before any response
     * arrives, and all storage and state changes happen in onResponse. The request sends an empty
     * string as its second argument.
     */
    @SuppressLint("CheckResult")
    private boolean fetchGroups(String groupID, ResultCallback<List<Groups>> groupCallback) {

        Call<HttpResult<List<Groups>>> call = APIRetrofit.getApiWithSign()
                .groupList(SPUtils.getString("token", ""), "");

        if (call != null) {

            call.enqueue(new Callback<HttpResult<List<Groups>>>() {
                @Override
                public void onResponse(Call<HttpResult<List<Groups>>> call, Response<HttpResult<List<Groups>>> response) {
                    if (response.code() == 200) {
                        HttpResult<List<Groups>> result = response.body();
                        if (result != null) {
                            if (result.isSuccess()) {
                                List<Groups> data = result.getData();
                                // Only a non-empty list replaces the Groups table and
                                // cachedGroups; an empty list leaves both as they are and skips
                                // the callback.
                                if (data != null && data.size() > 0) {
                                    LitePal.deleteAll(Groups.class);
                                    LitePal.saveAll(data);
                                    cachedGroups = data;
                                    if (groupCallback != null) {
                                        groupCallback.onSuccess(cachedGroups);
                                    }
                                }
                            } else {
                                if (result.getRet_code() == -1) {
                                    AppUtils.clear();
                                    UIUtils.post(() -> {
                                        ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_login_out_of_date));
                                    });

                                }

                            }
                        }
                        // Any HTTP 200 sets the groups bit, including a failed or empty result.
                        syncState = syncState | STATE_GROUPS_SYNCED;
                    }
                }

                // Transport failures change nothing, so the groups bit stays unset for the next
                // sync.
                @Override
                public void onFailure(Call<HttpResult<List<Groups>>> call, Throwable t) {

                }
            });
        }


        return false;
    }

    /**
     * Enqueued keyword search. A hit replaces cachedGroups, but not the table, and goes to
     * onSuccess; no hit gives onSuccess(null). groupCallback is dereferenced without a check here,
     * so callers must pass one.
     */
    @SuppressLint("CheckResult")
    private boolean searchGroups(String keyword, ResultCallback<List<Groups>> groupCallback) {
        Call<HttpResult<List<Groups>>> call = APIRetrofit.getApiWithSign()
                .searchGroup(SPUtils.getString("token", ""), keyword);
        if (call != null) {

            call.enqueue(new Callback<HttpResult<List<Groups>>>() {
                @Override
                public void onResponse(Call<HttpResult<List<Groups>>> call, Response<HttpResult<List<Groups>>> response) {
                    if (response.code() == 200) {
                        HttpResult<List<Groups>> result = response.body();
                        if (result != null) {
                            if (result.isSuccess()) {
                                List<Groups> data = result.getData();
                                if (data != null && data.size() > 0) {
                                    cachedGroups = data;
                                    groupCallback.onSuccess(cachedGroups);
                                } else {
                                    groupCallback.onSuccess(null);
                                }
                            } else {
                                if (result.getRet_code() == -1) {
                                    AppUtils.clear();
                                    UIUtils.post(() -> {
                                        ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_login_out_of_date));
                                    });

                                }

                            }
                        }
                        // Sets the groups bit on any HTTP 200, the same way fetchGroups does.
                        syncState = syncState | STATE_GROUPS_SYNCED;
                    }
                }

                @Override
                public void onFailure(Call<HttpResult<List<Groups>>> call, Throwable t) {

                }
            });
        }


        return false;
    }

    /**
     * Resolves a user in three steps: the in-memory cache on the caller's thread, then the stored
     * friend row on the worker, then the userInfo request. Each step that finds the user pushes a
     * UserInfo into RongIM's cache and stops.
     */
    private void fetchUserInfo(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        UserInfo cached = userInfoCache != null ? userInfoCache.get(userId) : null;
        if (cached != null) {
            RongIM.getInstance().refreshUserInfoCache(cached);
            return;
        }
        workHandler.post(() -> {
            FriendList.ListDataBean dbCached = getFriendByID(userId);
            if (dbCached != null) {
                UserInfo info = new UserInfo(dbCached.getMember_id(), dbCached.getMember_name(),
                        Uri.parse(dbCached.getMember_avatar()));
                RongIM.getInstance().refreshUserInfoCache(info);
                return;
            }

            // The Rx chain runs the request on the io scheduler and the handler on the main
            // thread, so the worker is free again once subscribe returns.
            APIRetrofit.getApiWithSign()
                    .userInfo(SPUtils.getString("token", ""), userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(userDetailHttpResult -> {
                        if (userDetailHttpResult.isSuccess()) {
                            UserDetail userDetail = userDetailHttpResult.getData();
                            // Uses the remark name, and falls back to the member name when the
                            // remark is empty.
                            String portraitName = userDetail.getMember_remark_name();
                            if (TextUtils.isEmpty(portraitName)) {
                                portraitName = userDetail.getMember_name();
                            }
                            UserInfo info = new UserInfo(userDetail.getMember_id(), portraitName, Uri.parse(userDetail.getMember_avatar()));
                            // the cache may have been released by quit() while the request was running
                            if (userInfoCache != null) {
                                userInfoCache.put(userDetail.getMember_id(), info);
                            }
                            RongIM.getInstance().refreshUserInfoCache(info);
                        } else {
                            if (userDetailHttpResult.getRet_code() == -1) {
                                UIUtils.post(() -> {
                                    ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_login_out_of_date));
                                });
                                AppUtils.clear();
                            }
                        }
                    }, Throwable::printStackTrace);
        });
    }

    /**
     * Registers this object with RongIM for each role it implements; the true flags on the user
     * and group providers let the SDK cache the info it is given. Also adds the app_exit receiver,
     * which logs out without the kicked flag.
     */
    private void registerListeners() {
        RongIM.setConversationBehaviorListener(this);
        RongIM.setConversationListBehaviorListener(this);
        RongIM.setConnectionStatusListener(this);
        RongIM.setUserInfoProvider(this, true);
        RongIM.setGroupInfoProvider(this, true);
        RongIM.setLocationProvider(this);
        setReadReceiptTypes();
        // setInputProvider also registers this object as the message receive listener.
        setInputProvider();
        RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
        RongIM.getInstance().enableUnreadMessageIcon(true);
        RongIM.getInstance().setGroupMembersProvider(this);

        BroadcastManager.getInstance(context).addAction("app_exit", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                logout(false);
            }
        });
    }

    @SuppressLint("CheckResult")
    public void chatSend(Integer isGroup, Integer gId, String content, Integer errorType, final ResultCallback<List<ChatList.ListDataBean>> callback) {
    }


    /**
     * Only KICKED_OFFLINE_BY_OTHER_CLIENT is acted on, by logging out with the kicked flag; every
     * other status is ignored.
     */
    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        if (connectionStatus.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT)) {
            logout(true);
        }
    }

    /**
     * A user counts as a friend when a friend row for the id is stored; this reads the database on
     * the caller's thread.
     */
    public boolean isFriendsRelationship(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        return getFriendByID(userId) != null;
    }

    /**
     * Handles only contact notifications and returns true for them to claim the click; every other
     * message type returns false so the SDK handles it.
     */
    @Override
    public boolean onConversationClick(Context context, View view, UIConversation conversation) {

        MessageContent messageContent = conversation.getMessageContent();
        if (messageContent instanceof ContactNotificationMessage) {
            ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) messageContent;
            if (contactNotificationMessage.getOperation().equals("AcceptResponse")) {
                if (contactNotificationMessage.getExtra() != null) {
                    // Opens a private chat with the sender, titled by the part of extra before the
                    // first comma; extra "a,b" gives the title "a".
                    RongIM.getInstance().startPrivateChat(context, conversation.getConversationSenderId(), contactNotificationMessage.getExtra().split(",")[0]);
                }
            } else {
                // Any operation other than AcceptResponse opens the new-friend list.
                Intent intent = new Intent(context, NewFriendListActivity.class);
                context.startActivity(intent);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, final UserInfo userInfo) {

        // For every type except customer, public and app public service, the click is claimed; the
        // detail screen opens only when the user info has both a name and a portrait.
        if (conversationType != Conversation.ConversationType.CUSTOMER_SERVICE &&
                conversationType != Conversation.ConversationType.PUBLIC_SERVICE &&
                conversationType != Conversation.ConversationType.APP_PUBLIC_SERVICE
        ) {
            if (userInfo != null && userInfo.getName() != null && userInfo.getPortraitUri() != null) {
                Intent friendintent = new Intent(context, UserDetailActivity.class);
                friendintent.putExtra("conversationType", conversationType.getValue());
                friendintent.putExtra("friendId", userInfo.getUserId());
                friendintent.putExtra("type", 1);
                context.startActivity(friendintent);

            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    /**
     * Returns true only for group notifications; contact notifications and text messages return
     * false after their side effects.
     */
    @Override
    public boolean onReceived(Message message, int i) {

        MessageContent messageContent = message.getContent();
        if (messageContent instanceof ContactNotificationMessage) {
            ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) messageContent;
            // An incoming friend request only refreshes the red dot.
            if (contactNotificationMessage.getOperation().equals("Request")) {
                BroadcastManager.getInstance(context).sendBroadcast("update_red_dot");
            } else if (contactNotificationMessage.getOperation().equals("AcceptResponse")) {
                // An accept from someone already stored as a friend is ignored; otherwise the
                // friend list is refetched and the red dot refreshed.
                if (isFriendsRelationship(contactNotificationMessage.getSourceUserId())) {
                    return false;
                }
                refreshFriends();

                BroadcastManager.getInstance(context).sendBroadcast("update_red_dot");

            }
        } else if (messageContent instanceof GroupNotificationMessage) {
            GroupNotificationMessage groupNotificationMessage = (GroupNotificationMessage) messageContent;
            String groupId = message.getTargetId();
            try {
                String currentUserId = RongIM.getInstance().getCurrentUserId();
                GroupNotificationMessageData data = null;
                try {
                    // An unparsable data payload leaves data null, which skips the Kicked, Quit
                    // and Rename handling but not Create, Dismiss or Add.
                    data = new Gson().fromJson(groupNotificationMessage.getData(), GroupNotificationMessageData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (groupNotificationMessage.getOperation().equals("Create")) {
                    getGroups(groupId);
                    // This member request blocks and runs directly on the thread that calls
                    // onReceived.
                    fetchGroupMembers(groupId, null);
                } else if (groupNotificationMessage.getOperation().equals("Dismiss")) {
                    handleGroupDismiss(groupId);
                } else if (groupNotificationMessage.getOperation().equals("Kicked")) {
                    if (data != null) {
                        List<String> userIdList = data.getTargetUserIds();
                        if (userIdList != null) {
                            for (String userId : userIdList) {
                                // When the current user is among the kicked ids, the group
                                // conversation is removed.
                                if (currentUserId.equals(userId)) {
                                    RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, message.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean aBoolean) {

                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {

                                        }
                                    });
                                }
                            }
                        }
                        List<String> userIdList1 = data.getTargetUserIds();
                        if (userIdList1 != null && userIdList1.size() > 0) {
                            for (String id : userIdList1) {
                                // The kicked users' member rows are deleted by memberId, and
                                // update_group_member is broadcast only when the id list is
                                // non-empty.
                                LitePal.deleteAll(GroupMember.ListDataBean.class, "memberId = ?", id);
                            }
                            BroadcastManager.getInstance(context).sendBroadcast("update_group_member", groupId);
                        }
                    }
                } else if (groupNotificationMessage.getOperation().equals("Add")) {
                    getGroups(groupId);
                    getGroupMember(groupId);
                    BroadcastManager.getInstance(context).sendBroadcast("update_group_member", groupId);
                } else if (groupNotificationMessage.getOperation().equals("Quit")) {
                    if (data != null) {
                        List<String> userIdList = data.getTargetUserIds();
                        if (userIdList != null && userIdList.size() > 0) {
                            for (String id : userIdList) {
                                // Quit deletes only this group's rows for each departing user.
                                LitePal.deleteAll(GroupMember.ListDataBean.class, "groupId = ? and memberId = ?", groupId, id);
                            }
                            BroadcastManager.getInstance(context).sendBroadcast("update_group_member", groupId);
                        }

                    }
                } else if (groupNotificationMessage.getOperation().equals("Rename")) {
                    if (data != null) {
                        String name = data.getTargetGroupName();
                        Groups groups = getGroupsByID(groupId);
                        if (groups != null) {
                            groups.setCg_name(name);
                            // updateAll writes the new name to every stored row with this cg_id.
                            groups.updateAll("cg_id = ?", groupId);
                        }
                        // The payload is a list of the group id, the new name and the operator
                        // nickname, in that order.
                        List<String> list = new ArrayList<>();
                        list.add(groupId);
                        list.add(data.getTargetGroupName());
                        list.add(data.getOperatorNickname());
                        BroadcastManager.getInstance(context).sendBroadcast(UPDATE_GROUP_NAME, list);
                        if (groups != null) {
                            // Keeps the stored image while pushing the new name into RongIM's
                            // group cache.
                            Group groupInfo = new Group(groupId, data.getTargetGroupName(), Uri.parse(groups.getCg_img()));
                            RongIM.getInstance().refreshGroupInfoCache(groupInfo);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (!(messageContent instanceof ImageMessage) && messageContent instanceof TextMessage) {
            String extra = ((TextMessage) messageContent).getExtra();

            if (!TextUtils.isEmpty(extra)) {
                try {
                Map map = new Gson().fromJson(extra, Map.class);
                // Gson reads JSON numbers in an untyped Map as Double, hence the string round
                // trip: {"type":101} gives 101.0.
                Double type = Double.parseDouble("" + map.get("type"));
                if (type.doubleValue() == 100.0) {
                    BroadcastManager.getInstance(context).sendBroadcast("update_red_dot");
                } else if (type.doubleValue() == 101.0) {
                    // data is split on commas, and its first field is checked as a user id against
                    // the friend table.
                    String[] list = ("" + map.get("data")).split(",");
                    if (isFriendsRelationship(list[0])) {
                        return false;
                    }
                    refreshFriends();
                    BroadcastManager.getInstance(context).sendBroadcast("update_red_dot");
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        return false;
    }


    /**
     * Refetches friends through getFriends and broadcasts update_friend on success, from the main
     * thread because getFriends delivers through onCallback. When fetchFriends hits an IOException
     * the callback is never called, so nothing is broadcast.
     */
    private void refreshFriends() {
        getFriends(new ResultCallback<List<FriendList.ListDataBean>>() {
            @Override
            public void onError(String errString) {
            }

            @Override
            public void onSuccess(List<FriendList.ListDataBean> list) {
                BroadcastManager.getInstance(context).sendBroadcast("update_friend");
            }
        });
    }

    // 实现高德地图
    private LocationCallback lastLocationCallback;

    /**
     * Keeps the SDK's callback so it can be read back through getLastLocationCallback, then starts
     * the map screen; FLAG_ACTIVITY_NEW_TASK allows starting it from a context that is not an
     * activity.
     */
    @Override
    public void onStartLocation(Context context, LocationCallback locationCallback) {
        //设置地位回调
        setLastLocationCallback(locationCallback);
        //开始实现地位界面
        Intent intent = new Intent(context, AMAPLocationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Prepares the session. The worker thread and caches are created only when missing, so
     * repeated calls reuse them. syncState is reloaded from preferences on every call, which
     * replaces any bits not yet saved.
     */
    public void openDB() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        if (workHandler == null) {
            workThread = new HandlerThread("sealUserInfoManager");
            workThread.start();
            workHandler = new Handler(workThread.getLooper());
        }
        if (userInfoCache == null) {
            userInfoCache = new LinkedHashMap<>();
        }
        if (groupCache == null) {
            groupCache = new LinkedHashMap<>();
        }
        // The default of 0 means nothing has been synced yet.
        syncState = SPUtils.getInt("getAllUserInfoState", 0);
    }

    /**
     * Wipes the session: resets the saved sync state, removes the login and IM keys from
     * preferences, and empties the friend, member and group tables. It then stops the worker
     * through quit before starting the next screen.
     */
    private void logout(boolean isKickedOffline) {
        if (isKickedOffline) {
            BroadcastManager.getInstance(context).sendBroadcast("quit");
        }
        SPUtils.putInt("getAllUserInfoState", 0);
        SPUtils.remove("im_token");
        SPUtils.remove("im_user_id");
        SPUtils.remove("login_flag");
        LitePal.deleteAll(FriendList.ListDataBean.class);
        LitePal.deleteAll(GroupMember.ListDataBean.class);
        LitePal.deleteAll(Groups.class);
        SPUtils.remove("token");
        // The table wipes above run on the calling thread, so they finish before the worker is
        // stopped.
        quit();
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TASK drops the existing back stack and allows starting from a
        // context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (isKickedOffline) {
            intent.setClass(context, LoginActivity.class);
            if (isKickedOffline) {
                intent.putExtra("kickedByOtherClient", true);
            }
        } else {
            // A voluntary exit sets the exit flag and opens MainActivity instead of the login
            // screen.
            SPUtils.putBoolean("exit", Boolean.TRUE);
            intent.setClass(context, MainActivity.class);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }

    //消息长按事件
    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    /**
     * Stops the worker looper, which discards tasks not yet run, and drops the caches; methods
     * that post to workHandler need another openDB afterwards.
     */
    public void quit() {
        if (workThread != null) {
            workThread.quit();
            workThread = null;
            workHandler = null;
        }
        if (userInfoCache != null) {
            userInfoCache.clear();
            userInfoCache = null;
        }
        if (groupCache != null) {
            groupCache.clear();
            groupCache = null;
        }
        cachedGroups = null;
    }

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId) {
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId) {
        return false;
    }

    /**
     * Also registers this object as the receive listener. Replaces the SDK's
     * DefaultExtensionModule with SealExtensionModule, and does so only when a default module is
     * found in the registered list.
     */
    public void setInputProvider() {
        RongIM.setOnReceiveMessageListener(this);
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new SealExtensionModule());
            }
        }
    }

    public LocationCallback getLastLocationCallback() {
        return lastLocationCallback;
    }

    public void setLastLocationCallback(LocationCallback lastLocationCallback) {
        this.lastLocationCallback = lastLocationCallback;
    }

    //更新群组信息
    public void updateGroup(Groups data) {
        // Builds a new Groups carrying the four given fields and calls updateAll for that cg_id on
        // the worker thread.
        workHandler.post(() -> {
            Groups groups = new Groups();
            groups.setCg_name(data.getCg_name());
            groups.setCg_img(data.getCg_img());
            groups.setCg_id(data.getCg_id());
            groups.setIs_group_owner(data.getIs_group_owner());
            groups.updateAll("cg_id = ?", data.getCg_id());
        });
    }


    /**
     * Subclasses implement onError and onSuccess. onCallback and onFail post those onto the main
     * thread through the static mainHandler, while direct calls to them run on the caller's
     * thread.
     */
    public abstract static class ResultCallback<T> {

        public abstract void onError(String errString);

        public abstract void onSuccess(T t);

        public void onCallback(final T t) {
            mainHandler.post(() -> onSuccess(t));
        }

        public void onFail(String errString) {
            mainHandler.post(() -> onError(errString));
        }

        public static class Result<T> {
            public T t;
        }
    }

    /**
     * Converts the app's member rows into SDK UserInfo objects. A null list gives an empty result,
     * and onError gives null.
     */
    @Override
    public void getGroupMembers(String groupId, RongIM.IGroupMemberCallback callback) {
        getGroupMembers(groupId, new ResultCallback<List<GroupMember.ListDataBean>>() {
            @Override
            public void onError(String errString) {
                callback.onGetGroupMembersResult(null);
            }

            @Override
            public void onSuccess(List<GroupMember.ListDataBean> data) {
                List<UserInfo> result = new ArrayList<>();
                if (data != null) {
                    for (GroupMember.ListDataBean userInfo : data) {
                        if (userInfo != null) {
                            result.add(new UserInfo(userInfo.getMember_id(), userInfo.getMember_name(), Uri.parse(userInfo.getMember_avatar())));
                        }
                    }
                    callback.onGetGroupMembersResult(result);
                } else {
                    callback.onGetGroupMembersResult(result);
                }
            }
        });
    }

    /**
     * Online, fetchGroups passes the list to groupList.onSuccess from its response callback, and
     * only for a non-empty list. Offline, the stored rows arrive through onCallback.
     */
    public void getGroups(ResultCallback<List<Groups>> groupList) {
        workHandler.post(() -> {
            if (isNetworkAvailable()) {
                fetchGroups("", groupList);
                // Saved before the enqueued request answers, so the groups bit it may set is
                // stored only by a later save.
                SPUtils.putInt("getAllUserInfoState", syncState);
            } else {
                List<Groups> list = LitePal.findAll(Groups.class);
                if (groupList != null) {
                    groupList.onCallback(list);
                }
            }
        });
    }

    /**
     * Returns the first stored row with this cg_id, read on the caller's thread; null for an empty
     * id or when no row matches.
     */
    public Groups getGroupsByID(final String groupID) {
        if (TextUtils.isEmpty(groupID)) return null;
        List<Groups> groups = LitePal.where("cg_id = ?", groupID).find(Groups.class);
        if (groups != null && groups.size() > 0) {
            return groups.get(0);
        }
        return null;
    }
}
