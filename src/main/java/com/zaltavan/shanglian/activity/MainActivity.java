package com.zaltavan.shanglian.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.connection.ConnectionActivity;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.fragment.main.BusinessFragment;
import com.zaltavan.shanglian.fragment.main.CampFragment;
import com.zaltavan.shanglian.fragment.main.MessageFragment;
import com.zaltavan.shanglian.fragment.dialog.AppUpdateDialog;
import com.zaltavan.shanglian.fragment.main.MyFragment;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.widget.DragPointView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

/**
 * Main screen: the bottom bar switches between the tab fragments, which stay added and are shown
 * or hidden; the connection tab opens ConnectionActivity. It also answers the app's broadcasts
 * keeps the message tab's unread badge and checks for a new version. There is no presenter.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.iv_main_bottom_business)
    ImageView mIvMainBottomBusiness;
    @BindView(R.id.tv_main_bottom_business)
    TextView mTvMainBottomBusiness;
    @BindView(R.id.iv_main_bottom_connection)
    ImageView mIvMainBottomConnection;
    @BindView(R.id.tv_main_bottom_connection)
    TextView mTvMainBottomConnection;
    @BindView(R.id.iv_main_bottom_publish)
    ImageView mIvMainBottomPublish;
    @BindView(R.id.tv_main_bottom_publish)
    TextView mTvMainBottomPublish;
    @BindView(R.id.iv_main_bottom_message)
    ImageView mIvMainBottomMessage;
    @BindView(R.id.tv_main_bottom_message)
    TextView mTvMainBottomMessage;
    @BindView(R.id.iv_main_bottom_my)
    ImageView mIvMainBottomMy;
    @BindView(R.id.tv_main_bottom_my)
    TextView mTvMainBottomMy;
    @BindView(R.id.dpv_main_bottom_message_point)
    DragPointView mDpvMainBottomMessagePoint;
    @BindView(R.id.main_nav)
    LinearLayout mainNav;
    @BindView(R.id.main_nav_line)
    View mainNavLine;

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> texts = new ArrayList<>();
    private int currentTab = -1;
    private final IUnReadMessageObserver unreadObserver = count ->
            mDpvMainBottomMessagePoint.setText(count > 0 ? String.valueOf(count) : "");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initData() {
        fragments.add(new BusinessFragment());
        fragments.add(new CampFragment());
        fragments.add(new MessageFragment());
        fragments.add(new MyFragment());
        icons.add(mIvMainBottomBusiness);
        icons.add(mIvMainBottomPublish);
        icons.add(mIvMainBottomMessage);
        icons.add(mIvMainBottomMy);
        texts.add(mTvMainBottomBusiness);
        texts.add(mTvMainBottomPublish);
        texts.add(mTvMainBottomMessage);
        texts.add(mTvMainBottomMy);
        // "exit" is set when the user logged out: the app reopens on the my tab.
        boolean exit = getBoolean("exit", false);
        if (exit) {
            putBoolean("exit", false);
        }
        showTab(exit ? 3 : 0);

        BroadcastManager broadcastManager = BroadcastManager.getInstance(this);
        // The cart's "stroll" button and a finished group buy send the user back to shopping.
        broadcastManager.addAction("shop_cart", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showTab(0);
            }
        });
        // The home page follows the account and shows the headlines, so a login or a new post
        // refreshes it.
        BroadcastReceiver refreshHome = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ((BusinessFragment) fragments.get(0)).refresh();
            }
        };
        broadcastManager.addAction("login", refreshHome);
        broadcastManager.addAction("FA_TIE_SUCCESS", refreshHome);
        // The message tab's badge counts the unread messages of the conversations it lists.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(unreadObserver,
                Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP,
                Conversation.ConversationType.PUBLIC_SERVICE, Conversation.ConversationType.APP_PUBLIC_SERVICE,
                Conversation.ConversationType.SYSTEM);
        checkUpdate();
    }

    /**
     * Asks the server for the newest version; a different one is offered in AppUpdateDialog, whose
     * update button opens the download address.
     */
    private void checkUpdate() {
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        RxHelper.setIsShowLoading(false);
        APIRetrofit.getApiWithSign().updateInfo(version)
                .compose(RxHelper.<Map<String, String>>handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>("") {
                    @Override
                    public void next(Map<String, String> info) {
                        if (TextUtils.isEmpty(info.get("version")) || TextUtils.equals(info.get("version"), version)) {
                            return;
                        }
                        AppUpdateDialog dialog = AppUpdateDialog.newInstance(info.get("title"), info.get("content"),
                                info.get("version"), info.get("id_force"));
                        dialog.setOnDialogConfirmListener((tvUpdate, showDownloadBg, llBottom) ->
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.get("url")))));
                        dialog.show(getSupportFragmentManager(), "app_update");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        BroadcastManager broadcastManager = BroadcastManager.getInstance(this);
        broadcastManager.destroy("shop_cart");
        broadcastManager.destroy("login");
        broadcastManager.destroy("FA_TIE_SUCCESS");
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(unreadObserver);
        super.onDestroy();
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_main_bottom_business:
                showTab(0);
                break;
            case R.id.ll_main_bottom_connection:
                startActivity(ConnectionActivity.class);
                break;
            case R.id.ll_main_bottom_publish:
                showTab(1);
                break;
            case R.id.ll_main_bottom_about:
                showTab(2);
                break;
            case R.id.ll_main_bottom_my:
                showTab(3);
                break;
        }
    }

    /**
     * Adds the tab's fragment on first use, hides the others and marks the tab selected. The
     * visibility hint starts the fragment's lazy loading.
     */
    public void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            boolean selected = i == index;
            if (selected && !fragment.isAdded()) {
                transaction.add(R.id.fl_main_content, fragment);
            }
            if (fragment.isAdded() || selected) {
                if (selected) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
            }
            fragment.setUserVisibleHint(selected);
            icons.get(i).setSelected(selected);
            texts.get(i).setSelected(selected);
        }
        transaction.commitNowAllowingStateLoss();
        currentTab = index;
    }
}
