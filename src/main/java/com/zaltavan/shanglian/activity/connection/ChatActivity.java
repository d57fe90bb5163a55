/*
 * Runs a one-to-one or group chat screen: it pages messages from the presenter into a list drawn
 * bottom-up, and sends text, expression characters, voice recordings, pictures, videos and map
 * locations. initData reads the friend and group ids from the intent, asks for the first page and
 * the expression set, and wires the input listeners. The presenter answers through the ChatView
 * callbacks, and each send success reloads page 1 in place of the list. Static fields (ids,
 * presenter, token, activity, video views) let the static loadNewMsg and startVideo run without an
 * instance, and onResume writes this instance's ids and presenter back into them. The inputMode
 * flag is set to "YES" by resetInputState and cleared after 500 ms by resetInputModeDelayed, and
 * decides whether a touch on the list or the voice button first closes the keyboard and panels.
 */
package com.zaltavan.shanglian.activity.connection;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.adapter.recyclerview.ChatExpressionAdapter;
import com.zaltavan.shanglian.adapter.recyclerview.ChatListAdapter;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.bean.ResponseBean;
import com.zaltavan.shanglian.fragment.connection.ChatFragment;
import com.zaltavan.shanglian.mvp.model.activity.connection.Groups;
import com.zaltavan.shanglian.mvp.model.fragment.connection.FriendList;
import com.zaltavan.shanglian.mvp.presenter.activity.connection.ChatPresenter;
import com.zaltavan.shanglian.mvp.view.activity.connection.ChatView;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.utils.GlideEngine;
import com.zaltavan.shanglian.utils.PopupUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.zaltavan.shanglian.utils.ResUtils;
import com.zaltavan.shanglian.utils.SPUtils;
import com.zaltavan.shanglian.utils.StatusBarCompat;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.litepal.LitePal;

/**
 * Implements ChatView so the presenter's result callbacks (success, chatSendSuccess,
 * sendChatPhotoSuccess, the group and expression callbacks) land in this activity.
 */
public class ChatActivity extends BaseActivity<ChatPresenter> implements ChatView {

    @BindView(R.id.rv_chat_moments)
    RecyclerView mRvChatMoments;

    @BindView(R.id.srl_chat_moments)
    SmartRefreshLayout mSrlChatMoments;

    @BindView(R.id.rl_chat_moments_container)
    RelativeLayout mRlChatMomentsContainer;
    @BindView(R.id.et_chat_moments_comment)
    EditText mEtChatMomentsComment;
    @BindView(R.id.btn_chat_moments_comment_send)
    Button mBtnChatMomentsCommentSend;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Used only as the tag for the recorder failure log in startRecord.
     */
    private static final String logTag = "MainActivity";

    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.chat_ico_text)
    ImageView mChatIcoText;
    @BindView(R.id.chat_ico_voice)
    ImageView mChatIcoVoice;
    @BindView(R.id.chat_ico_more)
    ImageView mChatIcoMore;
    @BindView(R.id.rv_chat_expression_list)
    RecyclerView mRvChatExpressionList;
    @BindView(R.id.rl_chat_moments_bottom_expression)
    LinearLayout mRlChatMomentsBottomExpression;
    @BindView(R.id.chat_ico_expression)
    ImageView mChatIcoExpression;
    @BindView(R.id.rl_chat_moments_bottom_more)
    LinearLayout mRlChatMomentsBottomMore;

    @BindView(R.id.input_content)
    RelativeLayout mInputContent;

    @BindView(R.id.out_group)
    RelativeLayout mOutGroup;

    @BindView(R.id.rl_chat_moments_bottom_list)
    RelativeLayout mRlChatMomentsBottomList;
    @BindView(R.id.rl_chat_moments_bottom_comment)
    RelativeLayout mRlChatMomentsBottomComment;
    @BindView(R.id.tv_chat_moments_comment)
    TextView mTvChatMomentsComment;
    @BindView(R.id.rl_show_voice)
    RelativeLayout mRlShowVoice;
    /**
     * Static so the static startVideo can swap the message list for the player; initData assigns
     * them and stopVideo swaps them back.
     */
    public static LinearLayout mLlDataListLayout;
    public static RelativeLayout mLlVideoViewLayout;
    public static VideoView mVideoView;


    /**
     * Static so the static loadNewMsg can read them. A newer ChatActivity overwrites the values of
     * an older one until the older one resumes and puts its own back.
     */
    private static String friendId = "";
    private static String groupId = "";
    /**
     * This instance's own ids, copied from the normalised statics in initData so onResume can put
     * them back after another chat screen has overwritten the statics.
     */
    private String chatFriendId, chatGroupId;
    /**
     * This instance's presenter, kept for the same reason as the ids and restored into mPresenter
     * by onResume.
     */
    private ChatPresenter chatPresenter;

    private ChatListAdapter chatListAdapter;
    private ChatExpressionAdapter expressionAdapter;

    private String messageText;


    /**
     * Assigned in initData and onResume and read by the static loadNewMsg; mToken is the token
     * used for list and expression requests.
     */
    protected static ChatPresenter mPresenter;
    protected static String mToken;
    /**
     * Next page to ask for: loadMessages sets it to the page it requests, and success moves it on
     * once that page returns rows.
     */
    private int pageIndex = 1;
    /**
     * Page count from the latest list response. It starts at 0, so the scroll listener asks for no
     * page until the first response has arrived.
     */
    int totalPage;
    /**
     * Kept in step with the adapter's rows: replaced on a "YES" reload and appended to on every
     * other page.
     */
    private List<Map<String, String>> messages = new ArrayList<>();
    private Disposable permissionDisposable;
    /**
     * Built once in initData, so every recording made in this activity writes to the same file and
     * each release sends whatever was last recorded there.
     */
    private String voiceFilePath = null;
    /**
     * Message type sent with typed text. sendFileMessage's parameter of the same name hides this
     * field and carries "2", "3" or "5" instead.
     */
    private static Integer msgType = 1;
    /**
     * The most recently initialised instance, used by the static startVideo and by stopVideo to
     * recolour the status bar.
     */
    public static ChatActivity mActivity;
    /**
     * File that sendFileMessage uploads. It is set by a voice release, by each picked gallery
     * item, or by startVideoCapture before the camera returns.
     */
    private String voiceDirPath, mediaFilePath;
    private File recordDir;
    // 播放器
    private MediaPlayer mediaPlayer = null;
    // 录音
    private MediaRecorder mediaRecorder = null;
    private MediaController mediaController;
    /**
     * "" lets the next touch on the list, the voice button or a message close the keyboard and
     * panels. "YES" suppresses that until resetInputModeDelayed clears it.
     */
    private String inputMode = "";
    /**
     * Set to "YES" while this screen is resumed and back to "" in onDestroy; onResume clears the
     * matching flag on ChatFragment.
     */
    public static String isActivity = "";
    /**
     * Replaced by the image list of every list response and public so other classes can read it.
     */
    public static List<String> imageList = new ArrayList<>();
    private static Window window;

    @Override
    protected ChatPresenter createPresenter() {
        // Each call builds a new presenter; initData calls it again to fill the static mPresenter.
        return new ChatPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void success(Object response) {

    }

    @Override
    protected void initData() {
        // mToken feeds the list and expression requests, while token, read from SPUtils below,
        // feeds sending, group and member requests.
        mToken = getString("token");
        mPresenter = createPresenter();
        requestPermissions();
        mVideoView = findViewById(R.id.vv_video_view);
        mLlDataListLayout = findViewById(R.id.ll_data_list_layout);
        mLlVideoViewLayout = findViewById(R.id.ll_video_view_layout);
        window = getWindow();
        // The controller is anchored to the video view so playback started by startVideo shows the
        // standard media controls.
        mediaController = new MediaController(this);
        mediaController.setAnchorView(mVideoView);
        mVideoView.setMediaController(mediaController);

        isFinish = false;
        isStatusBarWhite = false;
        // Published so the static startVideo can reach this activity; a later ChatActivity
        // replaces it.
        mActivity = this;
        StatusBarCompat.modifyStatusBg(this, 0, R.mipmap.connection_top_bg);
        token = SPUtils.getString("token", "");
        friendId = getIntent().getStringExtra("friend_id");
        groupId = getIntent().getStringExtra("group_id");
        // Missing or empty ids become "0" so every later Integer.parseInt succeeds. An intent with
        // only friend_id "15" leaves groupId "0", so initTitle and btn_right take the private-chat
        // branch.
        if (friendId == null || friendId.equals(""))
            friendId = "0";
        if (groupId == null || groupId.equals(""))
            groupId = "0";
        chatFriendId = friendId;
        chatGroupId = groupId;
        chatPresenter = mPresenter;

        // First request: pageIndex is 1 and the flag is "", so success builds the adapter and
        // moves pageIndex to 2.
        loadMessages(pageIndex, "");
        mPresenter.chatExpressionList(mToken);

        // Pull-to-refresh stays off; older pages are fetched by scrollListener when the list
        // reaches its top instead.
        disableRefresh();

        // 注册广播
        BroadcastManager.getInstance(this).addAction("chat_moments", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });

        mEtChatMomentsComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty field swaps the more icon for an enabled send button, and clearing
                // the text swaps them back; chatSendSuccess relies on this when it empties the
                // field.
                if (!TextUtils.isEmpty(s.toString())) {
                    mBtnChatMomentsCommentSend.setVisibility(View.VISIBLE);
                    mChatIcoMore.setVisibility(View.GONE);
                    mBtnChatMomentsCommentSend.setBackgroundDrawable(ResUtils.getDrawableRes(R.drawable.contact_send_chat));
                    mBtnChatMomentsCommentSend.setTextColor(Color.WHITE);
                    mBtnChatMomentsCommentSend.setClickable(true);
                } else {
                    mBtnChatMomentsCommentSend.setVisibility(View.GONE);
                    mChatIcoMore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Gaining focus closes both bottom panels, opens the keyboard and scrolls to the newest
        // message.
        mEtChatMomentsComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideBottomPanels();
                    showSoftKeyboard(mEtChatMomentsComment);
                    setScrollToPosition();
                }
            }
        });

        // The click repeats the focus work because a tap on a field that already has focus fires
        // no focus change.
        mEtChatMomentsComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBottomPanels();
                mEtChatMomentsComment.requestFocus();
                showSoftKeyboard(mEtChatMomentsComment);
                setScrollToPosition();
            }
        });

        mRvChatMoments.addOnScrollListener(scrollListener);

        // Recordings live under the app's private files directory; startRecord creates the folder
        // on first use.
        voiceDirPath = getFilesDir().getAbsolutePath() + "/sample_app_file_path";
        voiceFilePath = voiceDirPath + "/" + "voice_" + System.currentTimeMillis() + ".mp3";

        // Recording is posted rather than run inline, so an ACTION_UP or ACTION_CANCEL that
        // arrives first can remove it before it runs.
        Handler handler = new Handler();
        final Runnable recordRunnable = new Runnable() {
            @Override
            public void run() {
                startRecord();
            }
        };
        mTvChatMomentsComment.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With inputMode "", the first touch closes the keyboard and panels and sets
                // inputMode to "YES".
                if (inputMode.equals("")) {
                    resetInputState();
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    handler.postDelayed(recordRunnable, 0);
                    mRlShowVoice.setVisibility(View.VISIBLE);
                }
                // Releasing the button stops recording and sends the file as type "2" only if it
                // exists; startRecord and stopRecord delete it when recording fails.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.removeCallbacks(recordRunnable);
                    mRlShowVoice.setVisibility(View.GONE);
                    stopRecord();
                    if (new File(voiceFilePath).exists()) {
                        mediaFilePath = voiceFilePath;
                        sendFileMessage("2");
                    }
                }
                // A cancelled gesture stops the recording without sending it.
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    handler.removeCallbacks(recordRunnable);
                    mRlShowVoice.setVisibility(View.GONE);
                    stopRecord();
                }
                // Returning true claims the whole gesture, so the later UP or CANCEL events reach
                // this listener.
                return true;
            }
        });
    }


    @Override
    protected void initTitle() {
        // A group chat takes its title from the member-list request. A private chat reads the
        // friend's name from the local LitePal table; someone not among the friends (a stranger
        // who wrote first) has no row there and leaves the title empty.
        if (Integer.parseInt(groupId) > 0) {
            loadGroupMembers();
        } else {
            List<FriendList.ListDataBean> friendList = LitePal.where("member_id = ?", friendId).find(FriendList.ListDataBean.class);
            if (!friendList.isEmpty()) {
                mTvTitle.setText(friendList.get(0).getMember_name());
            }
        }
        // The more icon is shown for both chat kinds; getGroupDetailSuccess removes its background
        // again.
        mBtnRight.setBackgroundDrawable(ResUtils.getDrawableRes(R.drawable.contact_more));
        mBtnRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before any extra is read.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Code 1 comes from MapSelectActivity; its "content" extra is sent directly through
            // chatSend as message type 4, with no file upload.
            case 1:
                String getLatLon = data.getStringExtra("content");
                mPresenter.chatSend(token, Integer.parseInt(friendId), Integer.parseInt(groupId), getLatLon, 4);
                break;

            // Each picked item is uploaded on its own as type "3", using the cropped path first,
            // then the compressed path, then the original.
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    if (media.isCut()) {
                        mediaFilePath = media.getCutPath();
                    } else if (media.isCompressed()) {
                        mediaFilePath = media.getCompressPath();
                    } else {
                        mediaFilePath = media.getPath();
                    }
                    sendFileMessage("3");
                }
                break;
            // Code 909 comes from startVideoCapture, which has already stored the capture path in
            // mediaFilePath; the clip is sent as type "5".
            case 909:
                // 视频返回
                Uri uri = data.getData();
                sendFileMessage("5");
                break;
            default:
                break;
        }
    }


    /**
     * Asks for each permission in turn and ignores every answer; startVideoCapture checks the
     * camera permission again on its own.
     */
    private void requestPermissions() {
        permissionDisposable = new RxPermissions(this)
                .requestEach(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.WAKE_LOCK,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                    }
                });
    }

    @OnClick({R.id.btn_chat_moments_comment_send, R.id.btn_left, R.id.chat_ico_expression,
            R.id.chat_ico_more, R.id.chat_ico_text, R.id.chat_ico_voice,
            R.id.rl_chat_moments_container, R.id.iv_video_stop, R.id.ll_chat_ico_pic, R.id.ll_chat_ico_video, R.id.ll_chat_ico_location, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_chat_moments_comment_send:
                // Newlines become "[br/][br/]" before sending, so "hi\nthere" goes out as
                // "hi[br/][br/]there" with message type 1. The field is cleared only in
                // chatSendSuccess.
                messageText = mEtChatMomentsComment.getText().toString();
                messageText = messageText.replace("\n", "[br/][br/]");
                mPresenter.chatSend(token, Integer.parseInt(friendId), Integer.parseInt(groupId), messageText, msgType);
                break;
            case R.id.btn_left:
                hideSoftKeyboard();
                finish();
                break;
            case R.id.ll_chat_ico_video: //拍摄视频
                startVideoCapture();
                break;

            case R.id.ll_chat_ico_pic:
                openPictureSelector();
                break;

            case R.id.ll_chat_ico_location:
                // Request code 1 is what onActivityResult matches for the returned location.
                Intent intent2 = new Intent(this, MapSelectActivity.class);
                startActivityForResult(intent2, 1);
                break;

            // Back to typing: as the text watcher does, the send button or the more icon is shown
            // depending on whether the field already holds text.
            case R.id.chat_ico_text:
                showSoftKeyboard(mEtChatMomentsComment);
                mChatIcoText.setVisibility(View.GONE);
                mTvChatMomentsComment.setVisibility(View.GONE);
                mChatIcoVoice.setVisibility(View.VISIBLE);
                mEtChatMomentsComment.setVisibility(View.VISIBLE);
                mEtChatMomentsComment.requestFocus();
                if (mEtChatMomentsComment.getText().toString().equals("")) {
                    mChatIcoMore.setVisibility(View.VISIBLE);
                    mBtnChatMomentsCommentSend.setVisibility(View.GONE);
                } else {
                    mChatIcoMore.setVisibility(View.GONE);
                    mBtnChatMomentsCommentSend.setVisibility(View.VISIBLE);
                }
                refreshScrollPosition();
                break;
            // Voice mode closes input first, then shows the hold-to-talk label in place of the
            // text field and send button.
            case R.id.chat_ico_voice:
                resetInputState();
                mChatIcoText.setVisibility(View.VISIBLE);
                mChatIcoMore.setVisibility(View.VISIBLE);
                mTvChatMomentsComment.setVisibility(View.VISIBLE);
                mChatIcoVoice.setVisibility(View.GONE);
                mEtChatMomentsComment.setVisibility(View.GONE);
                mBtnChatMomentsCommentSend.setVisibility(View.GONE);
                refreshScrollPosition();
                break;
            // Toggles the expression grid. Opening it closes everything, swaps the icon to the
            // keyboard icon, and re-arms inputMode after 500 ms. Closing it hides the grid and
            // opens the keyboard through focusCommentInput.
            case R.id.chat_ico_expression:
                mTvChatMomentsComment.setVisibility(View.GONE);
                mEtChatMomentsComment.setVisibility(View.VISIBLE);
                if (mRlChatMomentsBottomExpression.getVisibility() == View.GONE) {
                    resetInputState();
                    mRlChatMomentsBottomExpression.setVisibility(View.VISIBLE);
                    mChatIcoExpression.setImageResource(R.mipmap.chat_ico_text);
                    resetInputModeDelayed();
                } else {
                    focusCommentInput();
                    mChatIcoExpression.setImageResource(R.mipmap.chat_ico_expression);
                }
                refreshScrollPosition();
                break;
            // Same toggle pattern as the expression grid, for the panel holding the picture, video
            // and location entries.
            case R.id.chat_ico_more:
                mTvChatMomentsComment.setVisibility(View.GONE);
                mEtChatMomentsComment.setVisibility(View.VISIBLE);
                if (mRlChatMomentsBottomMore.getVisibility() == View.GONE) {
                    resetInputState();
                    mRlChatMomentsBottomMore.setVisibility(View.VISIBLE);
                    resetInputModeDelayed();
                } else {
                    focusCommentInput();
                }
                refreshScrollPosition();
                break;
            case R.id.rl_chat_moments_container:
                resetInputState();
                break;
            case R.id.iv_video_stop:
                stopVideo();
                break;
            // A group chat (groupId other than "0") opens the group details with TargetId; a
            // private chat opens the friend's profile.
            case R.id.btn_right:
                if (!groupId.equals("0")) {
                    Intent intent = new Intent(this, GroupDetailActivity.class);
                    intent.putExtra("TargetId", groupId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, UserDetailActivity.class);
                    intent.putExtra("friendId", friendId);
                    startActivity(intent);
                }
            default:
                break;

        }
    }

    /**
     * Static so the chat list can be reloaded without an activity reference. It depends on
     * mPresenter, mToken, friendId and groupId set by the most recent initData or onResume. It always
     * asks for page 1 with the "YES" flag, so success() replaces the whole list and sets pageIndex to
     * the page after it.
     */
    public static void loadNewMsg() {
        // With friendId "0" and groupId "12" this asks for dataList(mToken, 0, 12, 1, "YES").
        mPresenter.dataList(mToken, Integer.parseInt(friendId), Integer.parseInt(groupId), 1, "YES");
    }

    /**
     * The reverse layout puts item 0 at the bottom, so being unable to scroll up means the top of
     * the list is showing. With totalPage 3, reaching the top after page 1 asks for page 2, and
     * once pageIndex reaches 4 no further page is requested.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (inputMode.equals("")) {
                resetInputState();
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (mRvChatMoments != null && !mRvChatMoments.canScrollVertically(-1) && pageIndex <= totalPage) {
                    loadMessages(pageIndex, "");
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Delegates to setScrollToPosition.
     */
    private void refreshScrollPosition() {
        setScrollToPosition();
    }

    /**
     * Emptying the field also makes the text watcher hide the send button; the reload then
     * replaces the list with page 1 so the new message appears.
     */
    @Override
    public void chatSendSuccess() {
        mEtChatMomentsComment.setText("");
        loadNewMsg();
        setScrollToPosition();
        RxHelper.setIsShowLoading(true);
    }

    @Override
    public void getGroupDetailSuccess(Map<String, String> response) {
        if (response != null) {
            mTvTitle.setText(response.get("cg_name"));
            mBtnRight.setBackgroundDrawable(null);
            mInputContent.setVisibility(View.GONE);
            mOutGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getGroupMemberListSuccess(ResponseBean<List<Map<String, String>>> response) {
        // A locally stored group named "Team" with 5 members gives the title "Team(5)". An empty
        // or missing member list leaves the title as it was.
        if (response != null && response.getList_data() != null && response.getList_data().size() > 0) {
            List<Groups> data = LitePal.where("cg_id = ?", groupId).find(Groups.class);
            if (data.size() != 0) {
                mTvTitle.setText(data.get(0).getCg_name() + "(" + response.getList_data().size() + ")");
            } else {
                mPresenter.getGroupDetail(token, groupId);
            }
        }
        RxHelper.setIsShowLoading(true);
    }

    @Override
    public void sendChatPhotoSuccess() {
        loadNewMsg();
        setScrollToPosition();
        RxHelper.setIsShowLoading(true);
    }

    @Override
    public void chatExpressionSuccess(ResponseBean<List<Map<String, String>>> response) {
        // An empty or missing expression list leaves the grid as it was.
        if (response != null) {
            if (response.getList_data() != null && response.getList_data().size() > 0) {
                setExpressionList(response.getList_data());
            }
        }
        RxHelper.setIsShowLoading(true);
    }

    /**
     * Each call installs a new reversed, stack-from-end LinearLayoutManager, replacing the grid
     * manager set by updateChatList, and scrolls to item 0, the bottom row.
     */
    public void setScrollToPosition() {
        //RecyclerView滚动到底部
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        mRvChatMoments.setLayoutManager(linearLayoutManager);
        mRvChatMoments.scrollToPosition(0);
    }

    @Override
    protected void showSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        resetInputModeDelayed();
    }

    /**
     * Opens the gallery for images and videos, up to nine at once, with the camera option and
     * compression on. The result comes back under CHOOSE_REQUEST.
     */
    private void openPictureSelector() {
        // 照片，视频
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())         //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isOpenClickSound(false)// 是否开启点击声音
                .isPreviewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    /**
     * Asks for the camera permission before each capture. When it is granted,
     * PopupUtils.captureVideo starts the capture under code 909 and returns the path that
     * onActivityResult uploads.
     */
    private void startVideoCapture() {
        RxPermissions permissions = new RxPermissions(this);
        permissions.requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                if (permission.granted) {
                    mediaFilePath = PopupUtils.captureVideo(ChatActivity.this, 909);
                } else {
                    toast("授权相机权限才能拍照");
                }
            }
        });
    }


    /**
     * Builds a multipart form with token, friend_id, group_id, any typed text as content, msg_type
     * and the file as file_path. After initData both ids hold at least "0", so both id parts are
     * included.
     */
    private void sendFileMessage(final String msgType) {
        isNetWorkConnected(() -> {
                final File file = new File(mediaFilePath);
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                builder.addFormDataPart("token", token);
                if (!friendId.equals("")) { //私聊
                    builder.addFormDataPart("friend_id", friendId);
                }
                if (!groupId.equals("")) { //群聊
                    builder.addFormDataPart("group_id", groupId);
                }
                if (!mEtChatMomentsComment.getText().toString().equals("")) { //是否有内容
                    builder.addFormDataPart("content", mEtChatMomentsComment.getText().toString());
                }
                builder.addFormDataPart("msg_type", msgType + "");

                builder.addFormDataPart("file_path", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                isNetWorkConnected(() -> {
                        mPresenter.sendChatPhoto(builder.build());
                });
        });
    }

    /**
     * Each call posts its own 500 ms task, so several quick calls clear inputMode more than once;
     * only the last one matters.
     */
    private void resetInputModeDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMode = "";
            }
        }, 500);
    }

    /**
     * Turns off load-more and closes a header refresh if one is showing; used when a response
     * brings no rows.
     */
    private void stopRefreshing() {
        mSrlChatMoments.setEnableLoadMore(false);
        if (mSrlChatMoments.getState().isHeader) {
            mSrlChatMoments.finishRefresh();
        }
    }

    /**
     * The first non-empty list builds an 8-column grid with a header view, and later lists are
     * added to it.
     */
    private void setExpressionList(final List<Map<String, String>> response) {

        if (expressionAdapter == null) {
            expressionAdapter = new ChatExpressionAdapter(this, response);

            GridLayoutManager layoutManager = new GridLayoutManager(this, 8, GridLayoutManager.VERTICAL, false);

            RecyclerViewUtils.init(mRvChatExpressionList, expressionAdapter, layoutManager);

            View headerView = getLayoutInflater().inflate(R.layout.contacts_item_top_10, (ViewGroup) mRvChatExpressionList.getParent(), false);

            expressionAdapter.addHeaderView(headerView);

            expressionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                    Html.ImageGetter imageGetter = new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {

                            int resId = Integer.parseInt(source);
                            Drawable drawable = ContextCompat.getDrawable(ChatActivity.this, resId);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            return drawable;
                        }
                    };
                    // Appending the expression's character makes the text watcher show the send
                    // button.
                    mEtChatMomentsComment.append(response.get(position).get("expression_character"));
                }
            });
        } else {
            expressionAdapter.addData(response);
        }
    }

    /**
     * Static, so message rows can start playback: it hides the message list, shows the player with
     * a black status bar and plays the given path as a URI. It works on the views of the latest
     * initData.
     */
    public static void startVideo(String path) {
        StatusBarCompat.modifyStatusBg(mActivity, 1, Color.BLACK);
        mLlDataListLayout.setVisibility(View.GONE);
        mLlVideoViewLayout.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.VISIBLE);
        Uri uri = Uri.parse(path);
        mVideoView.setVideoURI(uri);
        mVideoView.start();
    }

    /**
     * Pauses rather than stops playback and restores the list and status bar.
     */
    public void stopVideo() {
        StatusBarCompat.modifyStatusBg(mActivity, 0, R.mipmap.connection_top_bg);
        mLlDataListLayout.setVisibility(View.VISIBLE);
        mLlVideoViewLayout.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        mVideoView.pause();
    }


    @Override
    public void onResume() {
        super.onResume();
        ChatFragment.isActivity = "";
        isActivity = "YES";
        friendId = chatFriendId;
        groupId = chatGroupId;
        mPresenter = chatPresenter;
        if (Integer.parseInt(groupId) > 0) {
            loadGroupMembers();
        }
    }

    /**
     * Records the requested page before the request. loadMessages(2, "") sets pageIndex to 2, and
     * a success with rows moves it to 3.
     */
    private void loadMessages(int page, String refresh) {
        pageIndex = page;
        isNetWorkConnected(() -> {
                mPresenter.dataList(mToken, Integer.parseInt(friendId), Integer.parseInt(groupId), page, refresh);
        });

    }

    /**
     * Sets inputMode to "YES". It stays that way until resetInputModeDelayed runs, which only the
     * panel toggles and showSoftKeyboard schedule, so after one collapse further scrolls and taps
     * do not collapse again.
     */
    private void resetInputState() {
        hideSoftKeyboard();
        mEtChatMomentsComment.clearFocus();
        hideBottomPanels();
        inputMode = "YES";
    }

    private void loadGroupMembers() {
        mPresenter.getGroupMemberList(token, groupId);
    }

    /**
     * Hides the more and expression panels without touching the keyboard or inputMode.
     */
    private void hideBottomPanels() {
        mRlChatMomentsBottomMore.setVisibility(View.GONE);
        mRlChatMomentsBottomExpression.setVisibility(View.GONE);
    }

    /**
     * Closes panels and keyboard, then reopens the keyboard on the text field; showSoftKeyboard
     * re-arms inputMode.
     */
    private void focusCommentInput() {
        resetInputState();
        mEtChatMomentsComment.requestFocus();
        showSoftKeyboard(mEtChatMomentsComment);
    }

    /**
     * The directory is created on first use, with mkdir, so its parent must already exist. An
     * failure while setting up, preparing or starting is logged, the recorder is released and
     * mediaRecorder set back to null, and the output file is removed.
     */
    public void startRecord() {
        recordDir = new File(voiceDirPath);
        if (!recordDir.exists()) {
            recordDir.mkdir();
        }
        mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setOutputFile(voiceFilePath);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(logTag, "prepare() failed ---" + e.getMessage());
            mediaRecorder.release();
            mediaRecorder = null;
            new File(voiceFilePath).delete();
        }
    }

    /**
     * Does nothing if no recording is running. MediaRecorder.stop throws when no audio was
     * captured, as after a very short press; the file is then deleted so the release handler sends
     * nothing.
     */
    public void stopRecord() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                new File(voiceFilePath).delete();
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * The first non-empty page creates a single-column reversed grid adapter and ignores the flag.
     * After that, "YES" replaces every row, and any other flag appends the page after the existing
     * rows, which the reverse layout draws above them.
     */
    private void updateChatList(List<Map<String, String>> response, String refreshList) {

        if (chatListAdapter == null) {
            chatListAdapter = new ChatListAdapter(this, response);

            GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, true);

            RecyclerViewUtils.init(mRvChatMoments, chatListAdapter, layoutManager);

            chatListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (inputMode.equals("")) {
                        resetInputState();
                    }
                }
            });

            setScrollToPosition();
        } else {
            if (refreshList.equals("YES")) {
                messages.clear();
                messages.addAll(response);
                chatListAdapter.replaceData(response);
            } else {
                if (mSrlChatMoments.getState() == RefreshState.Loading) {
                    messages.addAll(response);
                    chatListAdapter.addData(response);
                } else {
                    messages.addAll(response);
                    chatListAdapter.addData(response);
                }
            }
        }
        mRvChatMoments.measure(0, 0);
        finishRefresh(mSrlChatMoments);
    }

    /**
     * Turns off pull-down refresh for the message list.
     */
    private void disableRefresh() {
        mSrlChatMoments.setEnableRefresh(false);
    }

    /**
     * Paging callback. flag is the refresh argument passed to dataList: "YES" replaces the list
     * with page 1 so paging continues at 2, and anything else appends and moves pageIndex on. pageIndex only
     * advances when a page actually brought rows, so an empty page leaves it unchanged and the
     * next scroll to the top asks for the same page again.
     */
    @Override
    public void success(ResponseBean<List<Map<String, String>>> response, String flag) {
        if (response != null) {
            // totalPage 1 or less turns off load-more.
            totalPage = response.getTotal_page();
            imageList = response.getImage_list();
            if (totalPage <= 1) {
                mSrlChatMoments.setEnableLoadMore(false);
            }
            if (response.getList_data() != null && response.getList_data().size() > 0) {
                updateChatList(response.getList_data(), flag);
                // The first load in initData uses the flag "", so pageIndex moves from 1 to 2, the
                // same result a "YES" reload gives.
                if (flag.equals("YES")) {
                    pageIndex = 2;
                } else {
                    pageIndex++;
                }
            } else {
                stopRefreshing();
            }
        } else {
            stopRefreshing();
        }
        RxHelper.setIsShowLoading(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("CHAT_DEBUG", "onDestroy : 销毁地图");
        isActivity = "";
        stopRecord();
        BroadcastManager.getInstance(this).destroy("chat_moments");
        if (chatListAdapter != null) {
            chatListAdapter.onDestroy();
        }
    }
}
