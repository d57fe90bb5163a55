/*
 * Shows a paged feed of moments (text, images, likes, comments) and lets the user like, comment,
 * reply, copy and delete. User actions go out as presenter calls: chatMomentsList, chatMomentsZan,
 * chatMomentsComment, chatMomentsCommentDelete and chatMomentsDelete. The results come back
 * through success, zanOrCancelSuccess, commentSuccess, deleteCommentSuccess and deleteSuccess,
 * which mostly patch the adapter's data in place rather than reloading. MomentAdapter binds each
 * moment row and builds a fresh MomentCommentAdapter for its comments and an ImageAdapter grid for
 * multiple images. The fields replyTargetId, replyMemberId, currentPosition and commentContent
 * carry state from the tap that opens the bottom comment bar to the send button and on to the
 * success callback.
 */
package com.zaltavan.shanglian.activity.connection;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liji.imagezoom.util.ImageZoom;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.fragment.dialog.ShopDecorationDeleteDialogFragment;
import com.zaltavan.shanglian.mvp.model.activity.connection.ChatMoments;
import com.zaltavan.shanglian.mvp.presenter.activity.connection.ChatMomentsPresenter;
import com.zaltavan.shanglian.mvp.view.activity.connection.ChatMomentsView;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.zaltavan.shanglian.utils.StatusBarCompat;
import com.zaltavan.shanglian.widget.SoftKeyBoardListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功  能: 聊天互乐
 */

public class ChatMomentsActivity extends BaseActivity<ChatMomentsPresenter> implements ChatMomentsView {

    /**
     * Its RefreshState is read in showMomentList and success: Loading means the arriving page is
     * appended, and any other state means it replaces the list.
     */
    @BindView(R.id.srl_chat_moments)
    SmartRefreshLayout mSrlChatMoments;
    @BindView(R.id.iv_connection_add)
    ImageView mIvConnectionAdd;
    @BindView(R.id.tv_connection_right)
    TextView mTvConnectionRight;
    @BindView(R.id.tv_connection_title)
    TextView mTvConnectionTitle;
    @BindView(R.id.iv_connection_search)
    ImageView mIvConnectionSearch;
    @BindView(R.id.rv_chat_moments)
    RecyclerView mRvChatMoments;
    @BindView(R.id.rl_chat_moments_container)
    RelativeLayout mRlChatMomentsContainer;
    @BindView(R.id.et_chat_moments_comment)
    EditText mEtChatMomentsComment;
    @BindView(R.id.btn_chat_moments_comment_send)
    Button mBtnChatMomentsCommentSend;
    /**
     * The visibility of this bottom comment bar also acts as state: the keyboard-hide listener,
     * the scroll listener and MomentAdapter's like-icon binding all read it.
     */
    @BindView(R.id.rl_chat_moments_bottom_comment)
    RelativeLayout mRlChatMomentsBottomComment;
    /**
     * Page to request next. loadMoments stores the requested page here, and success adds one after
     * a non-empty page. A refresh to page 1 therefore leaves 2 here. Load-more keeps requesting
     * while this is at most totalPage.
     */
    private int pageNo = 1;
    private MomentAdapter momentAdapter;
    /**
     * Sent as the target of chatMomentsComment. Both shown paths fill it with a moment's article
     * id: the popup reads it from the row, and the comment paths read the id MomentAdapter.convert
     * stamps onto every comment bean.
     */
    private String replyTargetId;//回复评论点击的内容id,可能是chat_moments_id,也有可能是评论的id
    /**
     * Set to an empty string for a top-level comment opened from the popup, and to the tapped
     * comment's member id for a reply. It is sent as the last argument of chatMomentsComment.
     */
    private String replyMemberId;//回复评论点击的内容的会员id,可能是空,也有可能是给出的回复的用户id
    /**
     * Trimmed text captured by the send button. commentSuccess reads it back to build the local
     * comment, so it must not be overwritten between sending and the callback.
     */
    private String commentContent;//评论内容
    /**
     * Adapter position of the moment acted on last, through its like icon or a reply to one of
     * its comments. zanOrCancelSuccess and commentSuccess use it to find the moment to update
     * locally.
     */
    private int currentPosition;//当前点击item的position，在点赞评论用户的时候用到
    /**
     * Single shared like/comment popup. A tap while it is showing dismisses it and sets this to
     * null, so the following tap builds a new window.
     */
    private PopupWindow popupWindow;
    /**
     * Maps a moment id assigned in showMomentList to its measured text state. A missing key means
     * the row has not been measured yet. The map is cleared whenever the list is replaced, because
     * new ids restart at 0.
     */
    private SparseIntArray expandStates = new SparseIntArray();
    /**
     * Kept in a field so the same listener instance stays attached to the moment list for the
     * activity's life.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Copied from every non-null response in success. It stays 0 until the first response arrives.
     */
    int totalPage;//总页数
    /**
     * Created lazily on the first delete tap and reused afterwards. Only its confirm listener is
     * replaced per tap.
     */
    private ShopDecorationDeleteDialogFragment deleteDialog;//删除dialog
    /**
     * Reassigned on every bindLaudTags call, so it refers only to the most recently bound row's
     * tag adapter.
     */
    private TagAdapter<ChatMoments.ListDataBean.LaudArrBean> laudTagAdapter;//点赞列表适配器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_moments;
    }

    /**
     * 删除评论
     */
    private void deleteComment(String id, int cacPosition, int position) {
        // cac_id identifies the comment for the server. cacPosition is the comment's index inside
        // its moment's list, and position is the moment's adapter position. These are the two
        // indexes deleteCommentSuccess uses to remove the comment locally.
        isNetWorkConnected(() -> mPresenter.chatMomentsCommentDelete(mToken, id, cacPosition, position));
    }

    /**
     * 加载ChatMoments
     */
    private void loadMoments(int page) {
        // Stored before the request so that success's increment continues from the requested page.
        // For example, loadMoments(1) sets 1 here, and a non-empty reply raises it to 2.
        pageNo = page;
        isNetWorkConnected(() -> mPresenter.chatMomentsList(mToken, page));
    }

    /**
     * ChatMoments评论列表
     *
     * @param recyclerView 列表
     * @param cacBeans     评论数据
     */
    private void bindCommentList(RecyclerView recyclerView, List<ChatMoments.ListDataBean.CommentArrBean> cacBeans) {
        // The shared commentAdapter field is replaced for each row bound, so it only ever refers
        // to the last row's adapter.
        commentAdapter = new MomentCommentAdapter(cacBeans);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // A recycled RecyclerView already carries its spacing decoration. Adding it only when none
        // is present stops the 5dp gaps from stacking on every rebind.
        if (recyclerView.getItemDecorationCount() == 0) {
            RecyclerViewUtils.init(recyclerView, commentAdapter, manager, new SpaceItemDecoration(DensityUtil.dp2px(5),
                    DensityUtil.dp2px(5)));
        } else {
            RecyclerViewUtils.init(recyclerView, commentAdapter, manager);
        }
        // A tap on one of the user's own comments opens a copy/delete dialog. A tap on anyone
        // else's comment opens the bottom bar to reply to it.
        commentAdapter.setOnItemClickListener((adapter, view, position) -> {
            String comment = cacBeans.get(position).getCac_content();
            // Both reply fields are written before the branch, so even a tap on the user's own
            // comment overwrites the previous reply target.
            replyMemberId = cacBeans.get(position).getCac_member_id();
            replyTargetId = cacBeans.get(position).getId();
            String cac_id = cacBeans.get(position).getCac_id();
            String name = cacBeans.get(position).getCac_member_name();
            // getIs_own() equal to 1 marks the current user's comment. Any other value takes the
            // reply branch.
            if (cacBeans.get(position).getIs_own() == 1) {
                // The moment's adapter position, which MomentAdapter.convert stamped onto this
                // comment bean when the row was last bound.
                int p = cacBeans.get(position).getPosition();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View inflate = View.inflate(this, R.layout.chat_moments_item_dialog, null);
                builder.setView(inflate);
                AlertDialog dialog = builder.create();
                dialog.show();
                // Tapping outside the dialog dismisses it without any action.
                dialog.setCanceledOnTouchOutside(true);

                TextView tvCopy = inflate.findViewById(R.id.tv_chat_moments_copy);
                TextView tvDelete = inflate.findViewById(R.id.tv_chat_moments_delete);
                tvCopy.setOnClickListener(copy -> {
                    dialog.dismiss();
                    // getSystemService can return null, so the copy and its toast only happen when
                    // a clipboard service exists.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", comment);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                        toast(R.string.toast_chat_moments_copy_success);
                    }
                });
                tvDelete.setOnClickListener(delete -> {
                    dialog.dismiss();
                    // position is this comment's index in cacBeans, and p is the owning moment's
                    // row. deleteCommentSuccess later removes comment_arr[position] from moment p.
                    deleteComment(cac_id, position, p);
                });
            } else {
                // currentPosition is pointed at the owning moment so that commentSuccess appends
                // the reply to that moment.
                currentPosition = cacBeans.get(position).getPosition();
                mRlChatMomentsBottomComment.setVisibility(View.VISIBLE);
                // Clearing the text disables the send button through the TextWatcher until the
                // user types. The hint names the person being replied to.
                mEtChatMomentsComment.setText("");
                mEtChatMomentsComment.setHint("回复" + name);
                showSoftKeyboard(mEtChatMomentsComment);
                mEtChatMomentsComment.requestFocus();
            }
        });
        // A long press always opens the dialog. Copy is always offered, and delete only for the
        // user's own comments.
        commentAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            String cac_content = cacBeans.get(position).getCac_content();
            String cac_id = cacBeans.get(position).getCac_id();
            int p = cacBeans.get(position).getPosition();

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View inflate = View.inflate(this, R.layout.chat_moments_item_dialog, null);
            builder.setView(inflate);
            AlertDialog dialog = builder.create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);

            TextView tvCopy = inflate.findViewById(R.id.tv_chat_moments_copy);
            TextView tvDelete = inflate.findViewById(R.id.tv_chat_moments_delete);
            View view1 = inflate.findViewById(R.id.view_chat_moments_dialog_line);
            // The delete option and its divider line are shown or hidden together, so the dialog
            // never shows a separator above nothing.
            if (cacBeans.get(position).getIs_own() == 1) {
                tvDelete.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
            } else {
                tvDelete.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
            }
            tvCopy.setOnClickListener(copy -> {
                dialog.dismiss();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", cac_content);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    toast(R.string.toast_chat_moments_copy_success);
                }
            });
            tvDelete.setOnClickListener(delete -> {
                dialog.dismiss();
                deleteComment(cac_id, position, p);
            });
            // Returning true consumes the long press, so the item click listener does not also
            // fire when the finger lifts.
            return true;
        });
    }

    /**
     * ChatMoments图片列表
     *
     * @param recyclerView 列表
     * @param imgs         图片数据
     */
    private void bindImageGrid(RecyclerView recyclerView, List<ChatMoments.ListDataBean.ImgArrBean> imgs) {
        BaseQuickAdapter momentImageAdapter = new ImageAdapter(imgs);
        // Builds the list of small-image paths for the whole grid and opens the zoom viewer at the
        // tapped index, so the user can swipe through every image in the moment.
        momentImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<String> strings = new ArrayList<>();
            for (ChatMoments.ListDataBean.ImgArrBean bean : imgs) {
                strings.add(bean.getCai_small_img_path());
            }
            for (String string : strings) {
            }
            ImageZoom.show(this, position, strings);
        });
        int spanCount;
        // Four images get 2 columns, forming a 2x2 square. Any other count gets 3 columns: for
        // example, 5 images lay out as 3 + 2. MomentAdapter only calls this for two or more
        // images.
        if (imgs.size() == 4) {
            spanCount = 2;
        } else {
            spanCount = 3;
        }
        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        // The spacing decoration is added only once per RecyclerView, for the same reason as in
        // bindCommentList.
        if (recyclerView.getItemDecorationCount() == 0) {
            RecyclerViewUtils.init(recyclerView, momentImageAdapter, manager, new SpaceItemDecoration(DensityUtils.dip2px(4), DensityUtils.dip2px(4)));
        } else {
            RecyclerViewUtils.init(recyclerView, momentImageAdapter, manager);
        }
    }

    /**
     * 显示ChatMoments列表
     *
     * @param listDataBeans 数据
     */
    private void showMomentList(List<ChatMoments.ListDataBean> listDataBeans) {
        // Ids follow list order across all loaded pages. expandStates uses these ids as keys. A
        // page that arrives during load-more is appended. In any other state, such as a refresh,
        // it replaces the whole list.
        boolean append = momentAdapter != null && mSrlChatMoments.getState() == RefreshState.Loading;
        // Appended pages continue numbering after the loaded rows. With 10 rows loaded, a new page
        // of 10 gets ids 10..19, while a refresh numbers its rows from 0.
        int offset = append ? momentAdapter.getData().size() : 0;
        for (int i = 0; i < listDataBeans.size(); i++) {
            // Ids are unique only within the current list. That is enough for expandStates,
            // because the map is cleared whenever numbering restarts.
            listDataBeans.get(i).setId(offset + i);
        }
        // The first page creates the adapter and attaches it with a vertical LinearLayoutManager.
        // Later pages reuse the same adapter.
        if (momentAdapter == null) {
            momentAdapter = new MomentAdapter(listDataBeans);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            RecyclerViewUtils.init(mRvChatMoments, momentAdapter, layoutManager);
        } else if (append) {
            momentAdapter.addData(listDataBeans);
        } else {
            // Clearing must come before replaceData. Otherwise rebinding rows with ids 0.. would
            // pick up the collapsed or expanded states of the old rows that had the same ids.
            expandStates.clear();
            momentAdapter.replaceData(listDataBeans);
        }
        finishRefresh(mSrlChatMoments);
    }

    /**
     * 初始化刷新
     * <p>1.下拉刷新从第一页开始
     * <p>2.上拉加载更多，判断当前页数
     */
    private void initRefresh() {
        // Pull-to-refresh always restarts at page 1. Because the layout is not in the Loading
        // state then, showMomentList replaces the list.
        mSrlChatMoments.setOnRefreshListener(refresh -> {
            loadMoments(1);
        });
        mSrlChatMoments.setOnLoadMoreListener(load -> {
            // Example: with totalPage 3 and pages 1-3 loaded, pageNo is 4, so load-more stops,
            // marks that there is no more data and shows a toast.
            if (pageNo <= totalPage) {
                loadMoments(pageNo);
            } else {
                load.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_chat_moments_no_more);
            }
        });
    }

    /**
     * 点赞的名字标签列表
     *
     * @param tfl      列表
     * @param laudArrs 标签数据
     */
    private void bindLaudTags(TagFlowLayout tfl, List<ChatMoments.ListDataBean.LaudArrBean> laudArrs) {//点赞标签列表
        // A new TagAdapter is built for each row bind and wraps that row's laud list directly.
        laudTagAdapter = new TagAdapter<ChatMoments.ListDataBean.LaudArrBean>(laudArrs) {
            @Override
            public void onSelected(int position, View view) {
                // Tapping a name opens UserDetailActivity with type 2 and that liker's member id
                // as friendId.
                super.onSelected(position, view);
                Intent intent = new Intent(ChatMomentsActivity.this, UserDetailActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("friendId", laudArrs.get(position).getCal_member_id());
                startActivity(intent);
            }

            @Override
            public View getView(FlowLayout parent, int position, ChatMoments.ListDataBean.LaudArrBean bean) {
                TextView tvLaudItem = (TextView) View.inflate(ChatMomentsActivity.this, R.layout.chat_moments_text_view_layout, null);
                // Every name except the last is followed by a separator. For example, three likers
                // A, B and C render as "A ,", "B ," and "C".
                if (position == laudArrs.size() - 1) {
                    tvLaudItem.setText(bean.getCal_member_name());
                } else {
                    tvLaudItem.setText(bean.getCal_member_name() + " ,");
                }
                tvLaudItem.setTextColor(getResColor(R.color.chat_moments_name_text_color));
                return tvLaudItem;
            }
        };
        tfl.setAdapter(laudTagAdapter);
        // Tells the TagFlowLayout to lay out the tags again from the new adapter.
        laudTagAdapter.notifyDataChanged();
    }

    @Override
    protected void initTitle() {
        // The search and add icons are hidden. The right-hand text becomes the publish entry
        // handled in onViewClicked.
        mIvConnectionSearch.setVisibility(View.GONE);
        mIvConnectionAdd.setVisibility(View.GONE);
        mTvConnectionTitle.setText(R.string.connection_found_chat_moments);
        mTvConnectionRight.setText(R.string.connection_found_chat_moments_publish);
    }

    @Override
    protected void initData() {
        // Only keyBoardHide acts: the bottom bar is closed when the keyboard goes away with an
        // empty input, so a half-typed comment keeps its bar.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                if (mRlChatMomentsBottomComment.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(mEtChatMomentsComment.getText().toString().trim())) {
                        mRlChatMomentsBottomComment.setVisibility(View.GONE);
                    }
                }
            }
        });

        isStatusBarWhite = false;
        // Sets the status bar background for this screen, with isStatusBarWhite set to false just
        // before.
        StatusBarCompat.modifyStatusBg(this, 0, R.mipmap.connection_top_bg);

        // The first request uses pageNo's initial value of 1. initRefresh is installed right
        // after.
        loadMoments(pageNo);

        initRefresh();

        // A "chat_moments" broadcast closes this screen. onDestroy removes the receiver by the
        // same key.
        BroadcastManager.getInstance(this).addAction("chat_moments", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        });

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Small jitters are ignored. Scrolling more than 8 px horizontally or 3 px
                // vertically closes the comment bar and keyboard, even if text was typed.
                if (Math.abs(dx) > 8 || Math.abs(dy) > 3) {
                    if (mRlChatMomentsBottomComment.getVisibility() == View.VISIBLE) {
                        mRlChatMomentsBottomComment.setVisibility(View.GONE);
                        hideSoftKeyboard();
                    }
                }
            }
        };
        mRvChatMoments.addOnScrollListener(scrollListener);

        mEtChatMomentsComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text gives the send button the highlight colours and makes it
                // clickable. Empty text greys it out and blocks clicks.
                if (!TextUtils.isEmpty(s.toString())) {
                    mBtnChatMomentsCommentSend.setBackgroundColor(getResColor(R.color.shop_list_top_tab_text_color));
                    mBtnChatMomentsCommentSend.setTextColor(Color.WHITE);
                    mBtnChatMomentsCommentSend.setClickable(true);
                } else {
                    mBtnChatMomentsCommentSend.setBackgroundColor(getResColor(R.color.e_color));
                    mBtnChatMomentsCommentSend.setTextColor(getResColor(R.color.nine_color));
                    mBtnChatMomentsCommentSend.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 18 is the request code this class uses for ChatMomentsPublishActivity. A successful
        // publish reloads page 1, which replaces the list.
        if (requestCode == 18 && resultCode == RESULT_OK) {
            loadMoments(1);
        } else if (requestCode == 188 && data != null) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);//获取图片地址
            if (images != null && images.size() > 0) {
                ArrayList<String> arrayList = new ArrayList<>();
                for (LocalMedia bean : images
                ) {
                    // For each image the compressed file is preferred, then the cropped file, then
                    // the original path. An image that is both compressed and cropped therefore
                    // contributes its compressed path.
                    if (bean.isCompressed()) {
                        arrayList.add(bean.getCompressPath());
                    } else if (bean.isCut()) {
                        arrayList.add(bean.getCutPath());
                    } else {
                        arrayList.add(bean.getPath());
                    }
                }
                // The picked paths are forwarded to the publish screen under request code 18, so a
                // successful publish also lands in the reload branch above.
                Intent intent = new Intent(this, ChatMomentsPublishActivity.class);
                intent.putExtra("imgList", arrayList);
                startActivityForResult(intent, 18);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the "chat_moments" receiver added in initData.
        BroadcastManager.getInstance(this).destroy("chat_moments");
    }

    @Override
    protected ChatMomentsPresenter createPresenter() {
        return new ChatMomentsPresenter(this);
    }

    @Override
    public void success(ChatMoments bean) {
        // The container is revealed on the first response, even when that response is empty or
        // null.
        mRlChatMomentsContainer.setVisibility(View.VISIBLE);
        if (bean != null) {
            totalPage = bean.getTotal_page();
            List<ChatMoments.ListDataBean> listData = bean.getList_data();
            // Only a non-empty page advances pageNo, so an empty reply never skips a page number.
            if (listData != null && listData.size() > 0) {
                showMomentList(listData);
                pageNo++;
            } else {
                // An empty or missing page list clears the existing rows when an adapter already
                // exists, except during load-more, where the loaded rows are kept.
                boolean loadingMore = mSrlChatMoments.getState() == RefreshState.Loading;
                mSrlChatMoments.finishRefresh();
                if (momentAdapter != null && !loadingMore) {
                    // A null list is replaced by an empty ArrayList so the adapter never receives
                    // null.
                    momentAdapter.replaceData(listData != null ? listData : new ArrayList<>());
                }
            }
        } else {
            // A null response only ends the refresh animation. The rows and totalPage are left
            // unchanged.
            mSrlChatMoments.finishRefresh();
        }
    }

    @Override
    public void zanOrCancelSuccess(Integer im) {
        // im follows the popup's is_own_laud convention: 0 is treated as a new like, and any other
        // value as a cancel.
        if (im == 0) {
            toast(R.string.toast_chat_moments_zan);
        } else {
            toast(R.string.toast_chat_moments_zan_cancel);
        }
        // currentPosition was set when the like icon was tapped. It must still index the same
        // moment when this callback runs.
        ChatMoments.ListDataBean listDataBean = momentAdapter.getData().get(currentPosition);
        List<ChatMoments.ListDataBean.LaudArrBean> laudArr = listDataBean.getLaud_arr();
        if (im == 0) {
            // If no nickname is stored, a fixed fallback name is used for the local like entry.
            // commentSuccess does the same.
            String loginnickname = getString("loginnickname");
            String name;
            if (TextUtils.isEmpty(loginnickname)) {
                name = "匿名";
            } else {
                name = loginnickname;
            }
            String imid = getString("im_user_id");
            // The current user is appended at the end of the like list, so their name shows last
            // without a reload.
            laudArr.add(new ChatMoments.ListDataBean.LaudArrBean(name, imid, 1));
            listDataBean.setIs_own_laud(1);
        } else {
            // Cancel removes the user's own like, wherever others' likes put it in the list.
            for (int i = laudArr.size() - 1; i >= 0; i--) {
                if (laudArr.get(i).getIs_own() == 1) {
                    laudArr.remove(i);
                    break;
                }
            }
            listDataBean.setIs_own_laud(0);
        }
        listDataBean.setLaud_arr(laudArr);
        // setData writes the bean back, and notifyDataSetChanged then rebinds every visible row,
        // including the laud tags.
        momentAdapter.setData(currentPosition, listDataBean);
        momentAdapter.notifyDataSetChanged();
    }

    @Override
    public void commentSuccess(String chatMomentIndex) {
        toast(R.string.toast_chat_moments_comment_success);
        String loginnickname = getString("loginnickname");
        String name;
        if (TextUtils.isEmpty(loginnickname)) {
            name = "匿名";
        } else {
            name = loginnickname;
        }
        // The comment is attached to the moment at currentPosition, which the like icon or a reply
        // tap set before the bar opened. That moment's comment_arr must be a non-null list here.
        ChatMoments.ListDataBean listDataBean = momentAdapter.getData().get(currentPosition);
        listDataBean.getComment_arr().add(new ChatMoments.ListDataBean.CommentArrBean(chatMomentIndex, "0", commentContent
                , name, 1));
        // Rebinding the row re-runs convert, which stamps the article id and position onto the new
        // comment bean and rebuilds the comment list.
        momentAdapter.setData(currentPosition, listDataBean);
    }

    @Override
    public void deleteCommentSuccess(int cacIndex, Integer chatMomentIndex) {
        toast(R.string.toast_chat_moments_comment_delete_success);
        // chatMomentIndex is a moment's adapter position, and cacIndex is an index into that
        // moment's comments.
        ChatMoments.ListDataBean listDataBean = momentAdapter.getData().get(chatMomentIndex);
        List<ChatMoments.ListDataBean.CommentArrBean> commentArr = listDataBean.getComment_arr();
        // cacIndex is an int, so List.remove(int) removes by position rather than by matching an
        // object.
        commentArr.remove(cacIndex);
        listDataBean.setComment_arr(commentArr);
        momentAdapter.setData(chatMomentIndex, listDataBean);
    }

    @Override
    public void deleteSuccess(Integer pIndex) {
        toast(R.string.toast_chat_moments_delete_success);
        // pIndex is the row position read by helper.getAdapterPosition() when the delete was
        // confirmed.
        momentAdapter.remove(pIndex);
    }

    /**
     * Binds one moment row: its text with a collapse/expand toggle, author, images, delete option,
     * like/comment popup, like names and comments. The STATE constants are the values stored in
     * expandStates.
     */
    private class MomentAdapter extends BaseQuickAdapter<ChatMoments.ListDataBean, BaseViewHolder> {
        private final int MAX_COLLAPSED_LINES = 3;
        /**
         * -1 is the default passed to SparseIntArray.get, so an id with no entry reads as
         * unmeasured.
         */
        private final int STATE_UNMEASURED = -1;
        private final int STATE_SHORT = 1;
        private final int STATE_COLLAPSED = 2;
        private final int STATE_EXPANDED = 3;

        public MomentAdapter(@Nullable List<ChatMoments.ListDataBean> data) {
            super(R.layout.chat_moments_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChatMoments.ListDataBean item) {
            TextView tvContent = helper.getView(R.id.tv_chat_moments_item_content);
            String content = item.getContent();
            if (TextUtils.isEmpty(content)) {
                helper.setGone(R.id.tv_chat_moments_item_content, false);
                helper.setGone(R.id.tv_chat_moments_item_total, false);
            } else {
                // The state is looked up by the moment id from showMomentList, so it survives view
                // recycling and rebinding.
                int state = expandStates.get(item.getId(), STATE_UNMEASURED);
                if (state == STATE_UNMEASURED) {
                    // Line count is known only after layout, so the first bind measures in a
                    // pre-draw callback. The callback removes itself so it runs once per bind.
                    tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                            final int lineCount = tvContent.getLineCount();
                            // Example: text that lays out in 5 lines is clipped to 3, shows the
                            // expand label and is stored as collapsed. Text of 2 lines is stored
                            // as short and the label is hidden.
                            if (lineCount > MAX_COLLAPSED_LINES) {
                                tvContent.setMaxLines(MAX_COLLAPSED_LINES);
                                helper.setVisible(R.id.tv_chat_moments_item_total, true);
                                helper.setText(R.id.tv_chat_moments_item_total, getString(R.string.connection_found_chat_moments_total));
                                expandStates.put(item.getId(), STATE_COLLAPSED);
                            } else {
                                helper.setGone(R.id.tv_chat_moments_item_total, false);
                                expandStates.put(item.getId(), STATE_SHORT);
                            }
                            // Returning true lets this frame draw with the new line limit.
                            return true;
                        }
                    });
                    // The limit is lifted before measuring because a recycled view may still be
                    // capped at 3 lines from another row, which would under-report the line count.
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    helper.setText(R.id.tv_chat_moments_item_content, content);
                } else {
                    // Rows already measured reapply their stored state directly, with no further
                    // measuring.
                    switch (state) {
                        case STATE_SHORT:
                            helper.setGone(R.id.tv_chat_moments_item_total, false);
                            break;
                        case STATE_COLLAPSED:
                            tvContent.setMaxLines(MAX_COLLAPSED_LINES);
                            helper.setVisible(R.id.tv_chat_moments_item_total, true);
                            helper.setText(R.id.tv_chat_moments_item_total, getString(R.string.connection_found_chat_moments_total));
                            break;
                        case STATE_EXPANDED:
                            tvContent.setMaxLines(Integer.MAX_VALUE);
                            helper.setVisible(R.id.tv_chat_moments_item_total, true);
                            helper.setText(R.id.tv_chat_moments_item_total, getString(R.string.connection_found_chat_moments_stop));
                            break;
                    }
                    helper.setText(R.id.tv_chat_moments_item_content, content);
                }
            }

            // A long press on a moment's text offers copy only. The delete option and its divider
            // are hidden.
            helper.setOnLongClickListener(R.id.tv_chat_moments_item_content, v -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(ChatMomentsActivity.this);
                View inflate = View.inflate(ChatMomentsActivity.this, R.layout.chat_moments_item_dialog, null);
                builder.setView(inflate);
                AlertDialog dialog = builder.create();
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);

                TextView tvCopy = inflate.findViewById(R.id.tv_chat_moments_copy);
                TextView tvDelete = inflate.findViewById(R.id.tv_chat_moments_delete);
                View view = inflate.findViewById(R.id.view_chat_moments_dialog_line);
                tvDelete.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                tvCopy.setOnClickListener(copy -> {
                    dialog.dismiss();
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", content);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                        toast(R.string.toast_chat_moments_copy_success);
                    }
                });
                return true;
            });

            GlideUtils.load(mContext, item.getMember_avatar(), helper.getView(R.id.iv_chat_moments_item_photo));
            // The avatar and the name both open UserDetailActivity with type 2 and the author's
            // member id.
            helper.setOnClickListener(R.id.iv_chat_moments_item_photo, v -> {
                Intent intent = new Intent(ChatMomentsActivity.this, UserDetailActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("friendId", item.getMember_id());
                startActivity(intent);
            });
            helper.setText(R.id.tv_chat_moments_item_name, item.getMember_name());
            helper.setOnClickListener(R.id.tv_chat_moments_item_name, v -> {
                Intent intent = new Intent(ChatMomentsActivity.this, UserDetailActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("friendId", item.getMember_id());
                startActivity(intent);
            });
            // The label toggles only between collapsed and expanded. Short or not-yet-measured
            // rows are left unchanged.
            helper.setOnClickListener(R.id.tv_chat_moments_item_total, v -> {
                int state = expandStates.get(item.getId(), STATE_UNMEASURED);
                if (state == STATE_COLLAPSED) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    helper.setText(R.id.tv_chat_moments_item_total, getString(R.string.connection_found_chat_moments_stop));
                    expandStates.put(item.getId(), STATE_EXPANDED);
                } else if (state == STATE_EXPANDED) {
                    tvContent.setMaxLines(MAX_COLLAPSED_LINES);
                    helper.setText(R.id.tv_chat_moments_item_total, getString(R.string.connection_found_chat_moments_total));
                    expandStates.put(item.getId(), STATE_COLLAPSED);
                }
            });
            List<ChatMoments.ListDataBean.ImgArrBean> imgArrs = item.getImg_arr();
            if (imgArrs != null && imgArrs.size() != 0) {
                helper.setVisible(R.id.rl_chat_moments_item, true);
                // One image uses the single-image view and hides the grid. Two or more hide the
                // single view and use bindImageGrid.
                if (imgArrs.size() == 1) {
                    helper.setVisible(R.id.iv_chat_moments_item_single_pic, true);
                    helper.setGone(R.id.rv_chat_moments_item, false);
                    GlideUtils.load(mContext, imgArrs.get(0).getCai_small_img_path()
                            , helper.getView(R.id.iv_chat_moments_item_single_pic));
                    helper.setOnClickListener(R.id.iv_chat_moments_item_single_pic, v -> {
                        List<String> strings = new ArrayList<>();
                        strings.add(imgArrs.get(0).getCai_small_img_path());
                        ImageZoom.show(ChatMomentsActivity.this, 0, strings);
                    });
                } else {
                    helper.setGone(R.id.iv_chat_moments_item_single_pic, false);
                    helper.setVisible(R.id.rv_chat_moments_item, true);
                    RecyclerView recyclerView = helper.getView(R.id.rv_chat_moments_item);
                    bindImageGrid(recyclerView, imgArrs);
                }
            } else {
                helper.setGone(R.id.rl_chat_moments_item, false);
            }

            helper.setText(R.id.tv_chat_moments_item_time, item.getAdd_time());
            // The delete option appears only on moments where getIs_own() is 1.
            if (item.getIs_own() == 1) {
                helper.setVisible(R.id.tv_chat_moments_item_delete, true);
            } else {
                helper.setGone(R.id.tv_chat_moments_item_delete, false);
            }

            ImageView ivZan = helper.getView(R.id.iv_chat_moments_item_zan);
            // The like icon is disabled while the comment bar is open. This is checked only when a
            // row is bound, so rows bound earlier keep their previous setting.
            if (mRlChatMomentsBottomComment.getVisibility() == View.VISIBLE) {
                ivZan.setEnabled(false);
                ivZan.setClickable(false);
            } else {
                ivZan.setEnabled(true);
                ivZan.setClickable(true);
            }
            helper.setOnClickListener(R.id.tv_chat_moments_item_delete, delete -> {
                // The dialog is created once and reused; each tap points its confirm at this moment.
                if (deleteDialog == null) {
                    deleteDialog = ShopDecorationDeleteDialogFragment.newInstance(getString(R.string.connection_found_chat_moments_delete_title), getString(R.string.connection_found_chat_moments_delete_content));
                }
                deleteDialog.show(getSupportFragmentManager(), "DeleteDialog");
                deleteDialog.setOnDialogConfirmListener(() -> {
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }
                    // The row position is read when delete is confirmed, so rows removed above it
                    // in the meantime do not shift the target.
                    isNetWorkConnected(() -> mPresenter.chatMomentsDelete(mToken, item.getArticle_id(), helper.getAdapterPosition()));
                });
            });

            helper.setOnClickListener(R.id.iv_chat_moments_item_zan, v -> {
                // Records which moment the popup acts on. zanOrCancelSuccess and the popup's
                // comment option both read it.
                currentPosition = helper.getAdapterPosition();
                int[] location = new int[2];
                // The popup is placed to the left of the icon: x = iconX - popupWidth - 10dp, y =
                // iconY - 10dp. For example, at 3 px per dp with the icon at x = 900 px: 900 - 480
                // - 30 = 390 px.
                ivZan.getLocationOnScreen(location);
                View view = View.inflate(mContext, R.layout.chat_moments_popup_layout, null);

                // The like state is captured at tap time. It picks the popup text and is what the
                // like option sends.
                int isLaud = item.getIs_own_laud();
                TextView tvZan = view.findViewById(R.id.tv_chat_moments_popup_zan);
                RelativeLayout rlZan = view.findViewById(R.id.rl_chat_moments_popup_zan);
                RelativeLayout rlComment = view.findViewById(R.id.rl_chat_moments_popup_comment);
                if (isLaud == 0) {
                    tvZan.setText(R.string.connection_found_chat_moments_zan);
                } else {
                    tvZan.setText(R.string.connection_found_chat_moments_zan_cancel);
                }

                // There are three cases. With no popup, one is built and shown. If one is showing,
                // the tap dismisses it and drops it. If one exists but is hidden, its content is
                // swapped for this row's view and it is shown again.
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(view, DensityUtil.dp2px(160), DensityUtil.dp2px(35));
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setTouchable(true);
                    popupWindow.setAnimationStyle(R.style.PopupRightAnimStyle);
                    popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - popupWindow.getWidth() - DensityUtil.dp2px(10), location[1] - DensityUtil.dp2px(10));
                } else {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    } else {
                        popupWindow.setContentView(view);
                        popupWindow.update();
                        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - popupWindow.getWidth() - DensityUtil.dp2px(10), location[1] - DensityUtil.dp2px(10));
                    }
                }
                // Sends the captured isLaud so the server can tell a like from a cancel. The
                // result returns through zanOrCancelSuccess.
                rlZan.setOnClickListener(zan -> {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    isNetWorkConnected(() -> mPresenter.chatMomentsZan(mToken, item.getArticle_id(), isLaud));
                });
                rlComment.setOnClickListener(comment -> {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    mRlChatMomentsBottomComment.setVisibility(View.VISIBLE);
                    mEtChatMomentsComment.setText("");
                    mEtChatMomentsComment.setHint(R.string.connection_found_chat_moments_comment);
                    showSoftKeyboard(mEtChatMomentsComment);
                    mEtChatMomentsComment.requestFocus();
                    // A top-level comment targets the moment's article id, and the empty
                    // replyMemberId marks it as not being a reply to anyone.
                    replyTargetId = getData().get(currentPosition).getArticle_id();
                    replyMemberId = "";
                });
            });

            List<ChatMoments.ListDataBean.LaudArrBean> laudArrs = item.getLaud_arr();
            // The like block and tag layout appear only when the list is non-empty. Otherwise both
            // are hidden.
            if (laudArrs != null && laudArrs.size() != 0) {
                helper.setVisible(R.id.ll_chat_moments_zan, true);
                helper.setVisible(R.id.tfl_chat_moments_item_zan, true);
                TagFlowLayout tfLayout = helper.getView(R.id.tfl_chat_moments_item_zan);
                bindLaudTags(tfLayout, laudArrs);
            } else {
                helper.setGone(R.id.ll_chat_moments_zan, false);
                helper.setGone(R.id.tfl_chat_moments_item_zan, false);
            }

            // The divider starts hidden and is shown only when a row has both likes and comments.
            helper.setGone(R.id.view_chat_moments_line, false);
            List<ChatMoments.ListDataBean.CommentArrBean> cacArrs = item.getComment_arr();
            if (cacArrs != null && cacArrs.size() != 0) {
                if (laudArrs != null && laudArrs.size() > 0) {
                    helper.setVisible(R.id.view_chat_moments_line, true);
                }
                helper.setVisible(R.id.rv_chat_moments_item_comment, true);
                RecyclerView recyclerView = helper.getView(R.id.rv_chat_moments_item_comment);
                // Each comment bean is stamped with its moment's article id and adapter position.
                // Reply targeting and comment deletion read them back, so they are correct only as
                // of this bind.
                for (ChatMoments.ListDataBean.CommentArrBean bean : cacArrs) {
                    bean.setId(item.getArticle_id());
                    bean.setPosition(helper.getAdapterPosition());
                }
                bindCommentList(recyclerView, cacArrs);
            } else {
                helper.setGone(R.id.view_chat_moments_line, false);
                helper.setGone(R.id.rv_chat_moments_item_comment, false);
            }

            // The lower area is shown if the row has any likes or any comments, and hidden
            // otherwise.
            if ((laudArrs != null && laudArrs.size() != 0) || (cacArrs != null && cacArrs.size() != 0)) {
                helper.setVisible(R.id.ll_chat_moments_bottom, true);
            } else {
                helper.setGone(R.id.ll_chat_moments_bottom, false);
            }
        }
    }

    /**
     * Reassigned in bindCommentList for each row bound, so it holds only the last row's comment
     * adapter.
     */
    private MomentCommentAdapter commentAdapter;

    /**
     * Renders each comment as one spanned line. The commenter's name, the replied-to name and the
     * whole text each carry their own click behaviour.
     */
    private class MomentCommentAdapter extends BaseQuickAdapter<ChatMoments.ListDataBean.CommentArrBean, BaseViewHolder> {
        public MomentCommentAdapter(@Nullable List<ChatMoments.ListDataBean.CommentArrBean> data) {
            super(R.layout.chat_moments_comment_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChatMoments.ListDataBean.CommentArrBean item) {
            // The two names use the name colour, and the connecting text is drawn in black.
            ForegroundColorSpan span = new ForegroundColorSpan(getResColor(R.color.chat_moments_name_text_color));
            ForegroundColorSpan span1 = new ForegroundColorSpan(Color.BLACK);
            TextView tvComment = helper.getView(R.id.tv_chat_moments_comment_name);
            ClickableSpan explicitCommentName = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(ChatMomentsActivity.this, UserDetailActivity.class);
                    intent.putExtra("type", 2);
                    // The position is read at click time, so the profile opened matches the
                    // comment currently in this slot.
                    intent.putExtra("friendId", getData().get(helper.getAdapterPosition()).getCac_member_id());
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan explicitReplyName = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(ChatMomentsActivity.this, UserDetailActivity.class);
                    intent.putExtra("type", 2);
                    // The replied-to user's profile opens with the id held in cac_replay_id.
                    intent.putExtra("friendId", getData().get(helper.getAdapterPosition()).getCac_replay_id());
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan contentClickable = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // This span mirrors the item click in bindCommentList. Own comments get
                    // copy/delete, and others open the reply bar.
                    String comment = getData().get(helper.getAdapterPosition()).getCac_content();
                    getOuterActivity().replyMemberId = getData().get(helper.getAdapterPosition()).getCac_member_id();
                    getOuterActivity().replyTargetId = getData().get(helper.getAdapterPosition()).getId();
                    String cac_id = getData().get(helper.getAdapterPosition()).getCac_id();
                    String name = getData().get(helper.getAdapterPosition()).getCac_member_name();
                    if (getData().get(helper.getAdapterPosition()).getIs_own() == 1) {
                        // The owning moment's adapter position, as stamped by
                        // MomentAdapter.convert.
                        int position = getData().get(helper.getAdapterPosition()).getPosition();
                        AlertDialog.Builder builder = new AlertDialog.Builder(ChatMomentsActivity.this);
                        View inflate = View.inflate(ChatMomentsActivity.this, R.layout.chat_moments_item_dialog, null);
                        builder.setView(inflate);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(true);

                        TextView tvCopy = inflate.findViewById(R.id.tv_chat_moments_copy);
                        TextView tvDelete = inflate.findViewById(R.id.tv_chat_moments_delete);
                        tvCopy.setOnClickListener(copy -> {
                            dialog.dismiss();
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Label", comment);
                            if (clipboard != null) {
                                clipboard.setPrimaryClip(clip);
                                toast(R.string.toast_chat_moments_copy_success);
                            }
                        });
                        tvDelete.setOnClickListener(delete -> {
                            dialog.dismiss();
                            // The comment's current index in this adapter and its moment position
                            // become the two indexes that deleteCommentSuccess uses.
                            deleteComment(cac_id, helper.getAdapterPosition(), position);
                        });
                    } else {
                        // getOuterActivity reaches the activity's currentPosition so
                        // commentSuccess can append the reply to this moment.
                        getOuterActivity().currentPosition = getData().get(helper.getAdapterPosition()).getPosition();
                        mRlChatMomentsBottomComment.setVisibility(View.VISIBLE);
                        mEtChatMomentsComment.setText("");
                        mEtChatMomentsComment.setHint("回复" + name);
                        showSoftKeyboard(mEtChatMomentsComment);
                        mEtChatMomentsComment.requestFocus();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan onLongClick = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // A click on this span installs a long-press listener on the whole TextView.
                    // The dialog then offers copy, plus delete for the user's own comments.
                    widget.setOnLongClickListener(v -> {
                        String cac_id = getData().get(helper.getAdapterPosition()).getCac_id();
                        String cac_content = getData().get(helper.getAdapterPosition()).getCac_content();
                        int p = getData().get(helper.getAdapterPosition()).getPosition();
                        AlertDialog.Builder builder = new AlertDialog.Builder(ChatMomentsActivity.this);
                        View inflate = View.inflate(ChatMomentsActivity.this, R.layout.chat_moments_item_dialog, null);
                        builder.setView(inflate);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(true);

                        TextView tvCopy = inflate.findViewById(R.id.tv_chat_moments_copy);
                        TextView tvDelete = inflate.findViewById(R.id.tv_chat_moments_delete);
                        View view = inflate.findViewById(R.id.view_chat_moments_dialog_line);
                        // The delete option and its divider show only when the comment's is_own is
                        // 1.
                        if (getData().get(helper.getAdapterPosition()).getIs_own() == 1) {
                            tvDelete.setVisibility(View.VISIBLE);
                            view.setVisibility(View.VISIBLE);
                        } else {
                            tvDelete.setVisibility(View.GONE);
                            view.setVisibility(View.GONE);
                        }
                        tvCopy.setOnClickListener(copy -> {
                            dialog.dismiss();
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Label", cac_content);
                            if (clipboard != null) {
                                clipboard.setPrimaryClip(clip);
                                toast(R.string.toast_chat_moments_copy_success);
                            }
                        });
                        tvDelete.setOnClickListener(delete -> {
                            dialog.dismiss();
                            deleteComment(cac_id, helper.getAdapterPosition(), p);
                        });
                        // Returning true consumes the long press.
                        return true;
                    });
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            SpannableString spannableString;
            String cac_replay_id = item.getCac_replay_id();
            // The reply id is parsed as a long. A value above 0 selects the "name, reply word,
            // reply name: content" form, and anything else selects "name: content".
            if (Long.parseLong(cac_replay_id) > 0) {
                String content = item.getCac_member_name() + " " + getString(R.string.article_bottom_reply_text) + " " + item.getCac_replay_name() + ": " + item.getCac_content();
                spannableString = new SpannableString(content);
                // With a 3-character member name and a 2-character reply name, the name is
                // coloured over 0..3, black covers 3..6 and the reply name is coloured and
                // clickable over 6..10.
                spannableString.setSpan(span, 0, item.getCac_member_name().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(explicitCommentName, 0, item.getCac_member_name().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(span1, item.getCac_member_name().length(), item.getCac_member_name().length() + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ForegroundColorSpan span2 = new ForegroundColorSpan(getResColor(R.color.chat_moments_name_text_color));
                spannableString.setSpan(span2, item.getCac_member_name().length() + 3, item.getCac_member_name().length() + item.getCac_replay_name().length() + 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(explicitReplyName, item.getCac_member_name().length() + 3, item.getCac_member_name().length() + item.getCac_replay_name().length() + 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The content and long-press spans cover the whole text, on top of the name spans
                // set before them.
                spannableString.setSpan(contentClickable, 0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(onLongClick, 0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                String content = item.getCac_member_name() + ": " + item.getCac_content();
                spannableString = new SpannableString(content);
                // Example: for the name "Ann" and the content "ok", the text is "Ann: ok". Indexes
                // 0..4 ("Ann:") are coloured and open the profile, and 4..7 (" ok") are black.
                spannableString.setSpan(span, 0, item.getCac_member_name().length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(explicitCommentName, 0, item.getCac_member_name().length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(span1, item.getCac_member_name().length() + 1, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(contentClickable, 0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(onLongClick, 0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // LinkMovementMethod is needed for ClickableSpans to receive taps. The transparent
            // highlight stops the tapped span from being shaded.
            tvComment.setMovementMethod(LinkMovementMethod.getInstance());
            tvComment.setText(spannableString);
            tvComment.setHighlightColor(Color.TRANSPARENT);
        }

        /**
         * Gives the spans an explicit reference to the activity, used to write its reply fields
         * and currentPosition.
         */
        final ChatMomentsActivity getOuterActivity() {
            return ChatMomentsActivity.this;
        }
    }

    /**
     * Grid cell adapter for moments with two or more images. Each cell loads the image's small
     * path.
     */
    private class ImageAdapter extends BaseQuickAdapter<ChatMoments.ListDataBean.ImgArrBean, BaseViewHolder> {
        public ImageAdapter(@Nullable List<ChatMoments.ListDataBean.ImgArrBean> data) {
            super(R.layout.chat_moments_sub_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChatMoments.ListDataBean.ImgArrBean item) {
            GlideUtils.load(mContext, item.getCai_small_img_path(), helper.getView(R.id.iv_chat_moments_sub_item_pic));
        }
    }

    @OnClick({R.id.iv_connection_back, R.id.tv_connection_right, R.id.iv_connection_add, R.id.btn_chat_moments_comment_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_connection_back:
                finish();
                break;
            case R.id.tv_connection_right:
                Intent intent1 = new Intent(this, ChatMomentsPublishActivity.class);
                startActivityForResult(intent1, 18);
                break;
            case R.id.btn_chat_moments_comment_send:
                hideSoftKeyboard();
                mRlChatMomentsBottomComment.setVisibility(View.GONE);
                commentContent = mEtChatMomentsComment.getText().toString().trim();
                // replyTargetId and replyMemberId come from whichever popup or comment tap last
                // opened the bar. commentContent is read back in commentSuccess.
                isNetWorkConnected(() -> mPresenter.chatMomentsComment(mToken, replyTargetId, commentContent, replyMemberId));
                break;
        }
    }
}
