/*
 * Shows one group-buy's details and drives its invite, countdown and exit actions. initData reads
 * the collage_id extra and asks CollageInfoPresenter for the group, which answers through success.
 * success fills the shared header, then picks one of three layouts by group_success: finished (1),
 * bottom bar hidden (2), or still open. The open layout starts a one-second Handler loop that
 * rewrites the remaining time until end_time is reached. success also stores the share fields and
 * the isCollageOver flag that onViewClicked later reads, and onDestroy stops the loop, disposes
 * any live Disposable and releases the share helper.
 */
package com.zaltavan.shanglian.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.collage.CollageInfo;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.collage.CollageInfoPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.collage.CollageInfoView;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.utils.ActivityManager;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.zaltavan.shanglian.utils.ShareUtils;
import com.zaltavan.shanglian.utils.StringUtils;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 开团购页面
 */

public class LaunchCollageActivity extends BaseActivity<CollageInfoPresenter> implements CollageInfoView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_launch_collage_img)
    ImageView mIvLaunchCollageImg;
    @BindView(R.id.tv_launch_collage_content)
    TextView mTvLaunchCollageContent;
    @BindView(R.id.tv_launch_collage_total_price)
    TextView mTvLaunchCollageTotalPrice;
    @BindView(R.id.tv_launch_collage_total_count)
    TextView mTvLaunchCollageTotalCount;
    @BindView(R.id.view_launch_collage_left_line)
    View mCollageLeftLine;
    @BindView(R.id.tv_launch_collage_text)
    TextView mTvLaunchCollageText;
    @BindView(R.id.view_launch_collage_right_line)
    View mCollageRightLine;
    @BindView(R.id.iv_launch_collage_success_img)
    ImageView mIvLaunchCollageSuccessImg;
    @BindView(R.id.tv_launch_collage_condition)
    TextView mTvLaunchCollageCondition;
    @BindView(R.id.tv_launch_collage_end_date)
    TextView mTvLaunchCollageEndDate;
    @BindView(R.id.btn_launch_collage_invite_friend_join)
    Button mBtnLaunchCollageInviteFriendJoin;
    @BindView(R.id.ll_collage_info_container)
    LinearLayout mLlCollageInfoContainer;
    @BindView(R.id.rv_launch_collage)
    RecyclerView mRvLaunchCollage;
    @BindView(R.id.ll_launch_collage_bottom)
    LinearLayout mLlLaunchCollageBottom;
    @BindView(R.id.tv_launch_collage_state)
    TextView mTvLaunchCollageState;
    @BindView(R.id.rl_launch_collage_member)
    RelativeLayout mRlLaunchCollageMember;
    private SimpleDateFormat df;
    /**
     * Share title, link and description, plus goodsImg, are filled by success and passed to
     * ShareUtils.share when the button is tapped; they stay null until a response arrives.
     */
    private String shareName;
    private String shareUrl;
    private String shareDesc;
    private String goodsImg;
    private Disposable disposable;
    /**
     * Set true only in the group_success == 1 branch and false in the open branch; when true, the
     * bottom button goes to the main screen instead of sharing.
     */
    private boolean isCollageOver;
    /**
     * Created for each open-group response to run the countdown; onDestroy clears its queue and
     * nulls it.
     */
    private Handler mHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch_collage;
    }

    @Override
    protected void initData() {
        df = new SimpleDateFormat("dd HH:mm:ss");
        // The group id comes from the launching Intent, and the request goes through the base
        // class's network check with the token the base class holds.
        String group_id = getIntent().getStringExtra("collage_id");

        isNetWorkConnected(() -> mPresenter.collageInfo(mToken, group_id));
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.launch_collage_title);
    }

    @Override
    protected void onDestroy() {
        // Pending countdown posts are removed so the runnable cannot update views of a destroyed
        // screen; the Disposable is disposed only if it is still live.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        ShareUtils.destroy();
    }

    @OnClick({R.id.btn_launch_collage_invite_friend_join, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_launch_collage_invite_friend_join:
                // When the group is finished, a "shop_cart" broadcast is sent and MainActivity is
                // started before the activity stack is popped; otherwise the stored share fields
                // go to ShareUtils.
                if (isCollageOver) {
                    BroadcastManager.getInstance(this).sendBroadcast("shop_cart");
                    startActivity(new Intent(this, MainActivity.class));
                    ActivityManager.popAllActivity();
                } else {
                    ShareUtils.share(LaunchCollageActivity.this, R.layout.activity_launch_collage, shareUrl, shareName, goodsImg, shareDesc);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected CollageInfoPresenter createPresenter() {
        return new CollageInfoPresenter(this);
    }

    @Override
    public void success(CollageInfo info) {

        // The container is made visible before the null check, so a null info still shows it with
        // its layout defaults.
        mLlCollageInfoContainer.setVisibility(View.VISIBLE);
        if (info != null) {
            // The state label comes from the launching Intent, not from the response.
            String state = getIntent().getStringExtra("state");
            CollageInfo.GroupInfoBean group_info = info.getGroup_info();
            goodsImg = group_info.getGoods_image();
            GlideUtils.load(this, goodsImg, mIvLaunchCollageImg);

            mTvLaunchCollageContent.setText(group_info.getGoods_name());

            mTvLaunchCollageTotalPrice.setText("¥" + group_info.getGroup_price());
            String group_number = group_info.getGroup_number();
            mTvLaunchCollageTotalCount.setText(group_number + "人团");

            mTvLaunchCollageState.setText(state);

            // group_success chooses the layout: 1 shows the success view and the member grid. 2
            // only hides the bottom bar and leaves isCollageOver as it was. Any other value is
            // treated as an open group with a live countdown.
            if (group_info.getGroup_success() == 1) {
                // 拼团成功

                mCollageLeftLine.setVisibility(View.GONE);
                mCollageRightLine.setVisibility(View.GONE);

                mTvLaunchCollageEndDate.setVisibility(View.GONE);
                mTvLaunchCollageCondition.setVisibility(View.GONE);

                // The colour span runs from index 2 to 4 plus the length of group_number. For "3"
                // the text is "已有 3位 参加, 拼团成功", and indices 2 up to 5 (exclusive) colour " 3位".
                SpannableString success_ss = new SpannableString("已有 " + group_number + "位 参加, 拼团成功");
                //设置指定位置文字的颜色
                success_ss.setSpan(new ForegroundColorSpan(getResColor(R.color.shop_list_top_tab_text_color)), 2, (4 + group_number.length()), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mTvLaunchCollageText.setText(success_ss);

                mBtnLaunchCollageInviteFriendJoin.setText(R.string.launch_collage_hall);
                // 分享按钮按钮操作,点击: 切换到拼团大厅

                mIvLaunchCollageSuccessImg.setVisibility(View.VISIBLE);
                mLlLaunchCollageBottom.setVisibility(View.VISIBLE);

                // The member row is shown only for a non-empty list; a null or empty list hides
                // the whole row.
                List<CollageInfo.MemberListBean> member_list = info.getMember_list();
                if (member_list != null && member_list.size() > 0) {
                    mRlLaunchCollageMember.setVisibility(View.VISIBLE);
                    // 拼团详情列表
                    setupMemberList(member_list);
                } else {
                    mRlLaunchCollageMember.setVisibility(View.GONE);
                }

                // 拼团结束
                isCollageOver = true;
            } else if (group_info.getGroup_success() == 2) {
                mLlLaunchCollageBottom.setVisibility(View.GONE);
            } else {
                // 拼团中
                isCollageOver = false;
                mCollageLeftLine.setVisibility(View.VISIBLE);
                mCollageRightLine.setVisibility(View.VISIBLE);

                mLlLaunchCollageBottom.setVisibility(View.VISIBLE);
                mIvLaunchCollageSuccessImg.setVisibility(View.GONE);
                mTvLaunchCollageText.setText(R.string.launch_collage_already_join);


                // The current time uses the same yyyy-MM-dd HH:mm:ss pattern as end_time, both for
                // the first label and for the string comparison inside the loop.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String nowTime = sdf.format(new Date());
                String endTime = group_info.getEnd_time();
                String sign_time = StringUtils.getTimeDifference(nowTime, endTime);
                int waitGroup = group_info.getSurplus_number();
                // For surplus_number 2 the text is "还差2位伙伴,  人满才能成团", and the span from 2 to 3 + 1
                // = 4 colours "2位".
                SpannableString ss = new SpannableString("还差" + waitGroup + "位伙伴,  人满才能成团");
                //设置指定位置文字的颜色
                ss.setSpan(new ForegroundColorSpan(getResColor(R.color.shop_list_top_tab_text_color)), 2, 3 + String.valueOf(waitGroup).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mTvLaunchCollageCondition.setText(ss);

                mTvLaunchCollageEndDate.setText("还剩" + sign_time + "拼单结束");
                mBtnLaunchCollageInviteFriendJoin.setText(R.string.launch_collage_invite_friend_join);
                // 分享按钮按钮操作,点击: 分享

                /** 刷新倒计时 **/
                mHandler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        //每隔1s循环执行run方法
                        String countDown = sdf.format(new Date());
                        // end_time is re-read on each tick from the captured group_info. The check
                        // below compares strings, which follows time order only while end_time
                        // uses the same zero-padded pattern.
                        String endTime = group_info.getEnd_time();
                        String leftTime = StringUtils.getTimeDifference(countDown, endTime);
                        // The countdown stops once the formatted current second reaches or
                        // passes end_time. Otherwise it reposts itself after 1000 ms.
                        if (countDown.compareTo(endTime) >= 0) {
                            mTvLaunchCollageCondition.setVisibility(View.GONE);
                            mTvLaunchCollageEndDate.setVisibility(View.GONE);
                            mTvLaunchCollageState.setText("拼团截止");
                            mBtnLaunchCollageInviteFriendJoin.setText(R.string.launch_collage_hall);
                            // Clearing the queue here ends the loop, since no further post is
                            // made.
                            mHandler.removeCallbacksAndMessages(null);
                        } else {
                            mTvLaunchCollageEndDate.setText("还剩" + leftTime + "拼单结束");
                            // Reposting this same runnable keeps exactly one pending tick at a
                            // time.
                            mHandler.postDelayed(this, 1000);
                        }
                    }
                };
                mHandler.postDelayed(runnable, 1000);

                List<CollageInfo.MemberListBean> member_list = info.getMember_list();
                if (member_list != null && member_list.size() > 0) {
                    mRlLaunchCollageMember.setVisibility(View.VISIBLE);
                    // 拼团详情列表
                    setupMemberList(member_list);
                } else {
                    mRlLaunchCollageMember.setVisibility(View.GONE);
                }
            }
            // 分享
            shareName = group_info.getGoods_share_name();
            shareUrl = group_info.getGoods_share_url();
            shareDesc = group_info.getGoods_share_desc();


        }
    }


    /**
     * 成员列表
     *
     * @param member_list
     */
    private void setupMemberList(List<CollageInfo.MemberListBean> member_list) {
        // Each call builds a new adapter over the given list in a 3-column grid; the decoration
        // receives 0 and 10 dp converted to pixels.
        CollageMemberAdapter memberAdapter = new CollageMemberAdapter(member_list);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        RecyclerViewUtils.init(mRvLaunchCollage, memberAdapter, layoutManager, new SpaceItemDecoration(0, DensityUtil.dp2px(10)));
    }

    /**
     * Binds one member per grid cell using launch_collage_item_layout.
     */
    private class CollageMemberAdapter extends BaseQuickAdapter<CollageInfo.MemberListBean, BaseViewHolder> {
        public CollageMemberAdapter(@Nullable List<CollageInfo.MemberListBean> data) {
            super(R.layout.launch_collage_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CollageInfo.MemberListBean item) {
            // Only group_leader == 1 shows the leader badge. setGone with false removes it for any
            // other value, which matters because recycled cells keep the previous member's
            // visibility.
            if (item.getGroup_leader() == 1) {
                // 拼团队长
                helper.setVisible(R.id.riv_launch_collage_item_launcher, true);
            } else {
                helper.setGone(R.id.riv_launch_collage_item_launcher, false);
            }

            // The name and avatar are set on every bind, so recycled cells never show stale
            // members.
            helper.setText(R.id.tv_launch_collage_launcher_item_name, item.getMember_truename());
            GlideUtils.load(mContext, item.getMember_avatar(), helper.getView(R.id.riv_launch_collage_item_img));
        }
    }
}
