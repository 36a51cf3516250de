/*
 * Shows one post with its comment thread and its list of likers, and lets the viewer comment,
 * reply, delete their own comments, like, report the post, or delete it if they wrote it. The
 * intent extras "title", "user_id" and "secret_id" drive the screen: bundle is assigned in
 * initTitle and then read by onResume, by every request builder and by several click handlers.
 * onRefresh resets both page counters and reloads the post, the first comment page and the first
 * likes page. Reaching the bottom of the scroll view fetches the next page for whichever tab is
 * checked. postInfo, filled by getSecretInfo, gates the click actions, and the comment and like
 * counts live as text in rb_1 and rb_2, where successful writes adjust them locally.
 */
package com.galbeto.flirt.app.ui.act;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.base.BaseActivity;
import com.galbeto.flirt.app.base.BaseApplication;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.dialog.DialogUtils;
import com.galbeto.flirt.app.dialog.inputmsg.InputTextMsgDialog;
import com.galbeto.flirt.app.grouprecycler.GroupRecyclerAdapter;
import com.galbeto.flirt.app.grouprecycler.MemberViewHolder;
import com.galbeto.flirt.app.grouprecycler.OnChildClickListener;
import com.galbeto.flirt.app.grouprecycler.OnGroupClickListener;
import com.galbeto.flirt.app.grouprecycler.TeamViewHolder;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.SubscriberOnNextListener;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.http.subscriber.ProgressSubscriber;
import com.galbeto.flirt.app.http.transformers.HttpResultFunc;
import com.galbeto.flirt.app.http.transformers.TransformUtils;
import com.galbeto.flirt.app.ui.ada.ReplyGiveAda;
import com.galbeto.flirt.app.ui.ent.BaseEnt;
import com.galbeto.flirt.app.ui.ent.ReplyGiveEnt;
import com.galbeto.flirt.app.ui.ent.ReplyListList;
import com.galbeto.flirt.app.ui.ent.SecretEnt;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.DensityUtil;
import com.galbeto.flirt.app.utils.GlideRoundTransUtils;
import com.galbeto.flirt.app.utils.StateBarTranslucentUtils;
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.utils.SystemUtil;
import com.galbeto.flirt.app.views.BitmapProviderFactory;
import com.galbeto.flirt.app.views.CustomScrollView;
import com.galbeto.flirt.app.views.RoundImageView;
import com.galbeto.flirt.app.views.VerticalSwipeRefreshLayout;
import com.sum.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

/**
 * Serves as its own listener for the tab radio group, pull-to-refresh, scroll events of the custom
 * scroll view and item clicks from the likers adapter, so all of those callbacks are methods of
 * this class.
 */
public class NewDetails extends BaseActivity implements RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener, CustomScrollView.ScrollViewListener, ReplyGiveAda.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.title_more)
    ImageView title_more;
    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.customScrollView)
    CustomScrollView customScrollView;
    @BindView(R.id.rg_home)
    RadioGroup rgHome;
    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.rb_2)
    RadioButton rb_2;
    @BindView(R.id.rl_view1)
    RelativeLayout rl_view1;
    @BindView(R.id.rl_view2)
    RelativeLayout rl_view2;
    @BindView(R.id.iv_showImg)
    ImageView iv_showImg;
    @BindView(R.id.riv_img)
    ImageView riv_img;
    @BindView(R.id.riv_head)
    RoundImageView riv_head;
    @BindView(R.id.tv_headType)
    TextView tv_headType;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;

    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;

    @BindView(R.id.iv_btn1)
    ImageView iv_btn1;
    @BindView(R.id.iv_btn2)
    ImageView iv_btn2;
    @BindView(R.id.iv_btn3)
    ImageView iv_btn3;

    @BindView(R.id.ll_btnView)
    LinearLayout ll_btnView;
    /**
     * One Timer shared by every showSoft call. It is created on first use, so it stays null if no
     * input dialog is opened, and onDestroy cancels it.
     */
    private Timer timer;

    /**
     * Holds the launching intent's extras. The field is read again long after initTitle, by
     * onResume, the request builders and onClick.
     */
    Bundle bundle;

    /**
     * Holds the loaded post, set by getSecretInfo. like() reads and writes its like status, and
     * the click handlers take ids, names and the photo from it.
     */
    private SecretEnt.DataDTO postInfo;

    @BindView(R.id.superLikeLayout)
    SuperLikeLayout superLikeLayout;

    /**
     * Last comment page requested; 0 means none yet. getCommenPage pre-increments it, so the first
     * request after a reset asks for page 1.
     */
    private int commenPage = 0;
    /**
     * Response code of the latest comment-list reply. It starts at 200 so that a bottom scroll can
     * load more before any reply has arrived, and onScrolledToBottom loads further pages only
     * while it is 200.
     */
    private int commenCode = 200;
    /**
     * Top-level comments, each carrying its own reply_list of child replies. The grouped adapter
     * shows the comments as groups and the replies as children.
     */
    private List<ReplyListList.DataDTO.ListDTO> mCommentList = new ArrayList<>();
    /**
     * Replaced by a new adapter each time setCommentAdapter runs, rather than being reused.
     */
    private GroupRecyclerAdapter<ReplyListList.DataDTO.ListDTO, TeamViewHolder, MemberViewHolder> mCommentAdapter;


    /**
     * Reused list for the image viewer. onClick clears it and adds only the post's first photo
     * before opening the viewer.
     */
    private ArrayList<String> imagelList = new ArrayList<>();

    /**
     * Likers paging works like the comment paging above: likePage counts pages requested and
     * likeCode gates loading more.
     */
    private int likePage = 0;
    private int likeCode = 200;
    private List<ReplyGiveEnt.DataDTO.ListDTO> mLikeList = new ArrayList<>();
    /**
     * Created once on the first non-empty likers result and reused afterwards. Later refreshes
     * only notify it of changes.
     */
    private ReplyGiveAda mReplyGiveAda;

    @Override
    protected void initTitle() {
        // The screen must be started with extras, because getExtras gives null otherwise and every
        // later bundle read would fail.
        bundle = getIntent().getExtras();
        tv_title.setText(bundle.getString("title"));
        // Compares the post's author id from the extras with the logged-in user. The author gets
        // the delete icon and loses the bottom action bar (comment, like, report). Everyone else
        // gets the notification icon and the bar. onClick and onResume repeat the same comparison.
        if (bundle.getInt("user_id") == PreferencesUtils.getUserId()) {
            title_more.setImageResource(R.mipmap.del_new_pic);
            ll_btnView.setVisibility(View.GONE);
        } else {
            title_more.setImageResource(R.mipmap.tongzhi_pic);
            ll_btnView.setVisibility(View.VISIBLE);
        }
        title_more.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#8290AE"));
        // Hands the scroll view to the refresh layout, and onScrollChanged hides or shows the
        // action bar as that same scroll view moves.
        swipeRefreshLayout.setScrollUpChild(customScrollView);
        // Supplies the bitmaps that superLikeLayout animates when onClick launches the like burst.
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(this));
    }

    @Override
    protected void initData() {
        // The first load uses the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The resets must come before the fetches, because getReplyList and getLikeList read the
        // next page number while building their request maps. Without them a refresh would ask for
        // page N+1 and then clear the list.
        initializationCommenPage();
        initializationLikePage();
        getSecretInfo();
        getReplyList(true);
        getLikeList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only non-authors show the notification icon, so only they get the unread badge updated.
        // The check runs on every resume, so the badge is correct again after returning from
        // NotificationAct.
        if (bundle.getInt("user_id") != PreferencesUtils.getUserId()) {
            if (PreferencesUtils.getUnreadCountNum() > 0) {
                title_more.setImageResource(R.mipmap.tongzhi_pic_true);
            } else {
                title_more.setImageResource(R.mipmap.tongzhi_pic);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the thread of the keyboard Timer that showSoft made.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Loads the post itself. Each field is sent as a RequestBody part with no media type, errors
     * are routed through HttpResultFunc, threading comes from defaultSchedulers, and
     * bindToLifecycle ties the subscription to this activity's lifecycle. The other requests in
     * this class follow the same pattern.
     */
    public void getSecretInfo() {
        // With no connection nothing is sent, but the refresh indicator is still closed below.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            map.put("secret_id", RequestBody.create(null, String.valueOf(bundle.getInt("secret_id"))));
            RetrofitManager
                    .createService(UserApiService.class)
                    .secretInfo(map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<SecretEnt>defaultSchedulers())
                    .compose(this.<SecretEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<SecretEnt>() {
                        @Override
                        public void onNext(SecretEnt ent) {
                            // Any reply that interfaceState rejects is shown as a removed post,
                            // and the screen closes when OK is pressed. A post that loads sets
                            // postInfo and then fills every header view.
                            if (BaseApplication.getInstance().interfaceState(NewDetails.this, ent.getCode(), ent.getMsg())) {
                                // postInfo is set only on a successful response. Click handlers
                                // test it for null, so the buttons do nothing until the post has
                                // loaded.
                                postInfo = new SecretEnt.DataDTO();
                                postInfo.setList(ent.getData().getList());
                                // A like_status of 1 shows like_pic and any other value shows
                                // liked_pic. like() keeps the same pairing when it toggles the
                                // status.
                                if (ent.getData().getList().getLike_status() == 1) {
                                    iv_btn2.setImageResource(R.mipmap.like_pic);
                                } else {
                                    iv_btn2.setImageResource(R.mipmap.liked_pic);
                                }
                                // Only the first photo is shown, so the post must carry at least
                                // one photo. Image URLs go through enAndDeCode with the flags
                                // false, true, while the post text below uses false, false.
                                GlideRoundTransUtils.loadHeadImg(BaseActivity.mContext, riv_img, Hmac.enAndDeCode(ent.getData().getList().getPhotos().get(0).getImg(), false, true));
                                // A head_status of 1 shows the avatar plainly and hides the
                                // tv_headType tag. Any other value shows the tag and loads the
                                // avatar through loadGaussianHeadImg instead.
                                if (ent.getData().getList().getUser().getHead_status() == 1) {
                                    tv_headType.setVisibility(View.GONE);
                                    GlideRoundTransUtils.loadHeadImg(BaseActivity.mContext,
                                            riv_head, Hmac.enAndDeCode(ent.getData().getList().getUser().getHead(), false, true));
                                } else {
                                    tv_headType.setVisibility(View.VISIBLE);
                                    GlideRoundTransUtils.loadGaussianHeadImg(mContext, 20, riv_head, Hmac.enAndDeCode(ent.getData().getList().getUser().getHead(), false, true));
                                }
                                tv_name.setText(ent.getData().getList().getUser().getNickname());
                                // Builds "age. sex. location" from three parts, for example an age
                                // of 25 gives "25. " followed by the sex string, ". " and the
                                // location string, which the PreferencesUtils helpers produce.
                                tv_content.setText(ent.getData().getList().getUser().getAge() + ". " + PreferencesUtils.getSexStr(ent.getData().getList().getUser().getSex()) + ". " + PreferencesUtils.getLocationStr(ent.getData().getList().getUser().getCity(), ent.getData().getList().getUser().getState(), ent.getData().getList().getUser().getCountry()));
                                tv_desc.setText(Hmac.enAndDeCode(ent.getData().getList().getContent(), false, false));
                                // The counts are stored as plain integer text because secretReply,
                                // delReply and like() later read them back with Integer.parseInt
                                // and write the adjusted number.
                                rb_1.setText(ent.getData().getList().getReply() + "");
                                rb_2.setText(ent.getData().getList().getLikes() + "");
                            } else {
                                DialogUtils.getInstance().showTipsToastDialog(NewDetails.this, "", "This moments has been removed.", "OK", true, new DialogUtils.DialogOneBtnClickListener() {
                                    @Override
                                    public void OnOneClick() {
                                        AppManager.getInstance().finishActivity();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, "", true));
        }
        // This runs as soon as the request is issued, or right away when offline, not when the
        // reply arrives.
        closeRefresh(swipeRefreshLayout);
    }

    /**
     * Fetches one page of 20 comments. isClear true replaces the list, as on refresh and after
     * posting or deleting a comment, while false appends the next page when scrolling.
     */
    public void getReplyList(final boolean isClear) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            map.put("secret_id", RequestBody.create(null, String.valueOf(bundle.getInt("secret_id"))));
            map.put("limit", RequestBody.create(null, String.valueOf(20)));
            // getCommenPage advances the counter here, before the request is sent, so the error
            // callback has to undo it.
            map.put("page", RequestBody.create(null, String.valueOf(getCommenPage())));

            RetrofitManager
                    .createService(UserApiService.class)
                    .getReply(map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<ReplyListList>defaultSchedulers())
                    .compose(this.<ReplyListList>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<ReplyListList>() {
                        @Override
                        public void onNext(ReplyListList ent) {
                            // The list is cleared only once the reply arrives, so old comments
                            // stay visible while the request runs and are kept if it fails.
                            if (isClear) {
                                mCommentList.clear();
                            }
                            // The code is stored even when it is not a success code. Any code
                            // other than 200 stops onScrolledToBottom from asking for more
                            // comments until a later reply brings 200 again.
                            commenCode = ent.getCode();
                            if (BaseApplication.getInstance().interfaceState(NewDetails.this, ent.getCode(), ent.getMsg())) {
                                mCommentList.addAll(ent.getData().getList());
                            }
                            setCommentAdapter();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Rolls back the page advanced at request time, so the next bottom
                            // scroll asks for the same page again. For example, if page 3 fails,
                            // commenPage drops back to 2 and the retry asks for 3.
                            commenPage--;
                            setCommentAdapter();
                        }
                    }, this, "", true));
        }
    }

    /**
     * Builds a fresh layout manager and grouped adapter over mCommentList whenever it is called,
     * or hides the list when the list is empty. Any exception thrown while doing so is swallowed,
     * and the refresh indicator is closed at the end in either case.
     */
    public void setCommentAdapter() {
        try {
            if (mCommentList.size() > 0) {
                recyclerView1.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(this);
                manager.setOrientation(RecyclerView.VERTICAL);
                recyclerView1.setLayoutManager(manager);
                recyclerView1.setHasFixedSize(true);
                recyclerView1.setNestedScrollingEnabled(false);
                // Each comment becomes a group row from items_replylist_top followed by one child
                // row per entry of its reply_list, from items_replylist_bottom. getChildCount
                // reads reply_list.size(), so every comment needs a non-null reply_list.
                mCommentAdapter = new GroupRecyclerAdapter<ReplyListList.DataDTO.ListDTO, TeamViewHolder, MemberViewHolder>(mCommentList) {

                    @Override
                    protected TeamViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                        return new TeamViewHolder(
                                LayoutInflater.from(NewDetails.this).inflate(R.layout.items_replylist_top, parent, false));
                    }

                    @Override
                    protected MemberViewHolder onCreateChildViewHolder(ViewGroup parent) {
                        return new MemberViewHolder(
                                LayoutInflater.from(NewDetails.this).inflate(R.layout.items_replylist_bottom, parent, false));
                    }

                    @Override
                    protected void onBindGroupViewHolder(TeamViewHolder holder, int groupPosition) {
                        holder.update(NewDetails.this, getGroup(groupPosition));
                    }

                    @Override
                    protected void onBindChildViewHolder(MemberViewHolder holder, int groupPosition, int childPosition) {
                        holder.update(getGroup(groupPosition).getReply_list().get(childPosition));
                    }

                    @Override
                    protected int getChildCount(ReplyListList.DataDTO.ListDTO group) {
                        return (group.getReply_list().size());
                    }
                };
                recyclerView1.setAdapter(mCommentAdapter);


                mCommentAdapter.setOnGroupClickListener(new OnGroupClickListener() {
                    @Override
                    public void onGroupItemClick(View view, int groupPosition) {
                        // A tap on your own comment offers to delete it. A tap on anyone else's
                        // opens the reply box with formType 1 and the comment's id as parent_id.
                        if (mCommentList.get(groupPosition).getUser_id() == PreferencesUtils.getUserId()) {
                            DialogUtils.getInstance().showDelReplyToastDialog(NewDetails.this, "Tips", "Delete comment?",
                                    "Cancel", "Delete", R.mipmap.delete_new, false, new DialogUtils.DialogTwoBtnClickListener() {
                                        @Override
                                        public void OnRightBtnClick(List<String> data) {
                                            delReply(mCommentList.get(groupPosition).getId());
                                        }

                                        @Override
                                        public void OnLeftBtnClick(List<String> data) {
                                        }
                                    });
                        } else {
                            // Passes, in order, the hint "Reply:" plus the commenter's name,
                            // formType 1, the comment's secret_id, the commenter as reply target,
                            // the comment id as parent and the commenter's name.
                            showSoft("Reply:" + mCommentList.get(groupPosition).getName(), 1, mCommentList.get(groupPosition).getSecret_id(), mCommentList.get(groupPosition).getUser_id(), mCommentList.get(groupPosition).getId(), mCommentList.get(groupPosition).getName());
                        }
                    }
                });
                mCommentAdapter.setOnChildClickListener(new OnChildClickListener() {
                    @Override
                    public void onChildClick(View view, int groupPosition, int childPosition) {
                        Log.e("TAG", "onChildClick==:" + groupPosition + "-->" + childPosition);
                        // A child reply is handled the same way, but the hit is looked up in the
                        // group's reply_list.
                        if (mCommentList.get(groupPosition).getReply_list().get(childPosition).getUser_id() == PreferencesUtils.getUserId()) {
                            DialogUtils.getInstance().showDelReplyToastDialog(NewDetails.this, "Tips", "Delete comment?",
                                    "Cancel", "Delete", R.mipmap.delete_new, false, new DialogUtils.DialogTwoBtnClickListener() {
                                        @Override
                                        public void OnRightBtnClick(List<String> data) {
                                            delReply(mCommentList.get(groupPosition).getReply_list().get(childPosition).getId());
                                        }

                                        @Override
                                        public void OnLeftBtnClick(List<String> data) {
                                        }
                                    });
                        } else {
                            // Uses formType 2 and takes parent_id from the group comment, not from
                            // the tapped reply. A reply to a reply is therefore filed under the
                            // same top-level comment, while reply_uid and reply_name name the
                            // reply's author.
                            showSoft("Reply:" + mCommentList.get(groupPosition).getReply_list().get(childPosition).getName(), 2, mCommentList.get(groupPosition).getReply_list().get(childPosition).getSecret_id(), mCommentList.get(groupPosition).getReply_list().get(childPosition).getUser_id(), mCommentList.get(groupPosition).getId(), mCommentList.get(groupPosition).getReply_list().get(childPosition).getName());
                        }
                    }
                });
            } else {
                // An empty list hides the view. The previous adapter stays attached but cannot be
                // seen.
                recyclerView1.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        closeRefresh(swipeRefreshLayout);
    }


    /**
     * Opens a new input dialog each time. formType is 0 from the comment button, 1 from a comment
     * and 2 from a reply to a comment, and the other arguments are handed unchanged to secretReply
     * when the user sends.
     */
    private void showSoft(String hint, int formType, int secret_id, int reply_uid, int parent_id, String reply_name) {
        try {
            final InputTextMsgDialog inputMsgDialog = new InputTextMsgDialog(NewDetails.this, R.style.dialog_center);
            inputMsgDialog.setHint(hint);
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Timer tasks run on the timer's own background thread, so the keyboard call
                    // is posted back to the UI thread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            inputMsgDialog.showKeyboard();
                        }
                    });
                }
            };
            if (timer == null) {
                timer = new Timer();
            }
            // show() runs right after scheduling, so the keyboard request fires about 100 ms after
            // the dialog was asked to appear.
            timer.schedule(task, 100);
            inputMsgDialog.show();
            inputMsgDialog.setOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onClickSend(String msg) {
                    // The check runs on the text with every space removed, so input made only of
                    // spaces, such as "   ", counts as empty and is not sent. The original msg,
                    // spaces included, is what gets posted.
                    if (!StringUtils.isTxtNull(msg.replace(" ", ""))) {
                        secretReply(formType,msg,secret_id,reply_uid,parent_id,reply_name);
                    }
                }

                @Override
                public void onInputTextString(String str) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a comment or a reply. formType 0 sends only the base fields, which makes a top-level
     * comment on the post. Any other formType also sends reply_uid, parent_id, reply_name and sex.
     * The message goes through enAndDeCode with the flags true, false.
     */
    public void secretReply(int formType,String msg,int secret_id,int reply_uid,int parent_id,String reply_name) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("msg", RequestBody.create(null, String.valueOf(Hmac.enAndDeCode(msg, true, false))));
            map.put("secret_id", RequestBody.create(null, String.valueOf(secret_id)));
            map.put("head", RequestBody.create(null, String.valueOf(PreferencesUtils.getHead())));
            map.put("name", RequestBody.create(null, StringUtils.isStringNull(PreferencesUtils.getNikeName())));
            if (formType != 0) {
                map.put("reply_uid", RequestBody.create(null, String.valueOf(reply_uid)));
                map.put("parent_id", RequestBody.create(null, String.valueOf(parent_id)));
                map.put("reply_name", RequestBody.create(null, StringUtils.isStringNull(reply_name)));
                map.put("sex", RequestBody.create(null, String.valueOf(PreferencesUtils.getSex())));
            }

            RetrofitManager
                    .createService(UserApiService.class)
                    .secret_reply(map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                    .compose(this.<BaseEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            if (BaseApplication.getInstance().interfaceState(NewDetails.this, ent.getCode(), ent.getMsg())) {
                                // On success the comment count text is raised by one, for example
                                // 7 becomes 8, and the thread reloads from page 1 so the new entry
                                // appears in place.
                                int num = Integer.parseInt(rb_1.getText().toString());
                                rb_1.setText((num + 1) + "");
                                initializationCommenPage();
                                getReplyList(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, "", true));
        }
    }

    /**
     * Deletes a comment or a reply by its id. On success the count text drops by one, for example
     * 8 becomes 7, and the thread reloads from page 1.
     */
    public void delReply(int id) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("reply_id", RequestBody.create(null, String.valueOf(id)));

            RetrofitManager
                    .createService(UserApiService.class)
                    .delReply(map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                    .compose(this.<BaseEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            if (BaseApplication.getInstance().interfaceState(NewDetails.this, ent.getCode(), ent.getMsg())) {
                                int num = Integer.parseInt(rb_1.getText().toString());
                                rb_1.setText((num - 1) + "");
                                initializationCommenPage();
                                getReplyList(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, "", true));
        }
    }


    /**
     * Pre-increments the counter: after a reset to 0 the calls return 1, 2, 3 and so on. Each call
     * moves the counter, so it should be called once per request.
     */
    protected int getCommenPage() {//获取下一页页码
        return ++commenPage;
    }

    /**
     * Must be called before getReplyList(true), otherwise the reload asks for the page after the
     * last one loaded.
     */
    public void initializationCommenPage() {
        commenPage = 0;
    }

    /**
     * Toggles the like on this post. postInfo must be non-null, so the caller checks it first. On
     * success the status, icon and count flip locally, and the likes list reloads from page 1.
     */
    public void like() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            // The post id goes in as like_id, and the author's id and cloud fields come from
            // postInfo. This is why a null postInfo would break the method.
            map.put("like_id", RequestBody.create(null, String.valueOf(bundle.getInt("secret_id"))));
            map.put("like_notice", RequestBody.create(null, String.valueOf(1)));
            map.put("secret_user_id", RequestBody.create(null, String.valueOf(postInfo.getList().getUser().getId())));
            map.put("nickname", RequestBody.create(null, String.valueOf(PreferencesUtils.getNikeName())));
            map.put("cloud_id", RequestBody.create(null, String.valueOf(postInfo.getList().getUser().getCloud_id())));
            map.put("cloud_token", RequestBody.create(null, String.valueOf(postInfo.getList().getUser().getCloud_token())));
            map.put("type", RequestBody.create(null, String.valueOf(2)));
            RetrofitManager
                    .createService(UserApiService.class)
                    .like(map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                    .compose(this.<BaseEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            if (BaseApplication.getInstance().interfaceState(NewDetails.this, ent.getCode(), ent.getMsg())) {
                                // The toggle uses the status held locally, not one returned by the
                                // server. For example, a status of 1 with "5" in rb_2 becomes
                                // status 0 with "4" and the liked_pic icon.
                                if (postInfo.getList().getLike_status() == 1) {
                                    postInfo.getList().setLike_status(0);
                                    int num = Integer.parseInt(rb_2.getText().toString());
                                    rb_2.setText((num - 1) + "");
                                    iv_btn2.setImageResource(R.mipmap.liked_pic);
                                } else {
                                    iv_btn2.setImageResource(R.mipmap.like_pic);
                                    postInfo.getList().setLike_status(1);
                                    int num = Integer.parseInt(rb_2.getText().toString());
                                    rb_2.setText((num + 1) + "");
                                }
                                // Reloads the likers from page 1 so the viewer's own entry is
                                // added or removed.
                                initializationLikePage();
                                getLikeList(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, "", false));
        }
    }

    /**
     * Fetches one page of 20 likers. It pages exactly like getReplyList, using likePage and
     * likeCode, and isClear chooses between replacing and appending.
     */
    public void getLikeList(final boolean isClear) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            map.put("limit", RequestBody.create(null, String.valueOf(20)));
            map.put("page", RequestBody.create(null, String.valueOf(getLikePage())));
            map.put("secret_id", RequestBody.create(null, String.valueOf(bundle.getInt("secret_id"))));
            RetrofitManager
                    .createService(UserApiService.class)
                    .getSecretUser(map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<ReplyGiveEnt>defaultSchedulers())
                    .compose(this.<ReplyGiveEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<ReplyGiveEnt>() {
                        @Override
                        public void onNext(ReplyGiveEnt ent) {
                            // Cleared only when a reply arrives, so the current likers stay on
                            // screen while loading and if the request fails.
                            if (isClear) {
                                mLikeList.clear();
                            }
                            // Any code other than 200 stops further like pages in
                            // onScrolledToBottom and makes it set the adapter's load state to 3
                            // instead.
                            likeCode = ent.getCode();
                            if (BaseApplication.getInstance().interfaceState(NewDetails.this, ent.getCode(), ent.getMsg())) {
                                mLikeList.addAll(ent.getData().getList());
                            }
                            setLikeAdapter();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Undoes the page advanced by getLikePage so the same page is asked
                            // for on the next attempt.
                            likePage--;
                            setLikeAdapter();
                        }
                    }, this, "", false));
        }
    }

    /**
     * Creates the adapter, its layout manager and the click listener only the first time there is
     * data. After that, changes to mLikeList, the list the adapter was built with, are pushed with
     * notifyDataSetChanged.
     */
    public void setLikeAdapter() {
        try {
            if (mLikeList.size() > 0) {
                recyclerView2.setVisibility(View.VISIBLE);
                if (mReplyGiveAda == null) {
                    LinearLayoutManager manager = new LinearLayoutManager(this);
                    manager.setOrientation(RecyclerView.VERTICAL);
                    recyclerView2.setLayoutManager(manager);
                    mReplyGiveAda = new ReplyGiveAda(this, mLikeList);
                    mReplyGiveAda.setOnItemClickListener(this);
                    recyclerView2.setHasFixedSize(true);
                    recyclerView2.setNestedScrollingEnabled(false);
                    recyclerView2.setAdapter(mReplyGiveAda);

                } else {
                    mReplyGiveAda.notifyDataSetChanged();
                }
            } else {
                // Notifies even when the list has become empty, so the adapter drops its old rows
                // before the view is hidden.
                if (mReplyGiveAda != null) {
                    mReplyGiveAda.notifyDataSetChanged();
                }
                recyclerView2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        closeRefresh(swipeRefreshLayout);
    }

    /**
     * Pre-increments the counter, so the first call after a reset returns 1.
     */
    protected int getLikePage() {//获取下一页页码
        return ++likePage;
    }

    public void initializationLikePage() {
        likePage = 0;
    }


    /**
     * Deletes the whole post by its secret_id through the delPhotos endpoint. On success it closes
     * the screen, and errors are dropped.
     */
    public void delNew() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("secret_id", RequestBody.create(null, String.valueOf(bundle.getInt("secret_id"))));

            RetrofitManager
                    .createService(UserApiService.class)
                    .delPhotos(map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                    .compose(this.<BaseEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            if (BaseApplication.getInstance().interfaceState(NewDetails.this, ent.getCode(), ent.getMsg())) {
                                AppManager.getInstance().finishActivity();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, "", true));
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.riv_head, R.id.riv_img, R.id.iv_btn1, R.id.iv_btn2, R.id.iv_btn3, R.id.title_more})
    public void onClick(View view) {
        // Switching tabs happens before the postInfo checks, so the comment and like buttons still
        // change the tab while the post is loading.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressedAct(this);
                break;
            case R.id.iv_btn1: //评论
                rgHome.check(R.id.rb_1);
                if (postInfo != null) {
                    // A top-level comment: formType 0 uses the author's nickname as the hint and
                    // the post id as secret_id. The zero ids and the empty name are never sent,
                    // because secretReply adds them only for a nonzero formType.
                    showSoft(postInfo.getList().getUser().getNickname(), 0, postInfo.getList().getId(), 0, 0, "");
                }
                break;
            case R.id.iv_btn2: //点赞
                rgHome.check(R.id.rb_2);
                if (postInfo != null) {
                    // like() only sends the request, so the status read next is still the value
                    // from before the toggle. A status of 0 means the tap is adding a like: the
                    // burst animation starts at the window centre and the button stops taking
                    // clicks 500 ms later. Nothing in this class makes it clickable again.
                    like();
                    if (postInfo.getList().getLike_status() == 0) {
                        superLikeLayout.launch(DensityUtil.getWindowWidth(this) / 2, DensityUtil.getWindowHeight(this) / 2);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                iv_btn2.setClickable(false);
                            }
                        }, 500);
                    }
                }
                break;
            case R.id.iv_btn3: //举报
                if (postInfo != null) {
                    DialogUtils.getInstance().showDelReplyToastDialog(NewDetails.this, "Tips", "Report Photos?", "Cancel", "Yes", R.mipmap.delete_new, false, new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnRightBtnClick(List<String> data) {
                            // This local Bundle hides the bundle field inside this callback. It
                            // carries type 1 and the post id to the report screen.
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            bundle.putInt("dataID", postInfo.getList().getId());

                            AppManager.getInstance().jumpActivity(NewDetails.this, RepoetAct.class, bundle);
                        }

                        @Override
                        public void OnLeftBtnClick(List<String> data) {
                        }
                    });
                }
                break;
            case R.id.riv_head: //头像
                if (postInfo != null) {
                    Bundle bundle = new Bundle();
                    // Opens the author's profile using the user id taken from the loaded post
                    // rather than from the extras.
                    bundle.putInt("user_id", postInfo.getList().getUser_id());
                    AppManager.getInstance().jumpActivity(NewDetails.this, UserInfoAct.class, bundle);
                }
                break;
            case R.id.riv_img: //图片
                if (postInfo != null) {
                    // Clearing first keeps repeated taps from adding the same photo again, so the
                    // viewer gets one image at index 0.
                    imagelList.clear();
                    imagelList.add(Hmac.enAndDeCode(postInfo.getList().getPhotos().get(0).getImg(), false, true));
                    lookPullImg(view, imagelList, 0);
                }
                break;
            case R.id.title_more:
                // The owner check matches initTitle. The author is asked to confirm deleting the
                // post, and anyone else goes to the notification screen, which gets no extras.
                if (PreferencesUtils.getUserId() == bundle.getInt("user_id")) {
                    DialogUtils.getInstance().showDelReplyToastDialog(NewDetails.this, "Tips", "Delete New?", "Cancel", "Yes", R.mipmap.delete_new, false, new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnRightBtnClick(List<String> data) {
                            delNew();
                        }

                        @Override
                        public void OnLeftBtnClick(List<String> data) {
                        }
                    });
                } else {
                    AppManager.getInstance().jumpActivity(NewDetails.this, NotificationAct.class, null);
                }
                break;
        }
    }


    @Override
    protected int initRootView() {
        return R.layout.activity_new_details;
    }


    @Override
    protected void initListener() {
        // The tab listener is attached before rb_1 is checked, so the initial check also runs
        // onCheckedChanged and opens with the comments panel showing.
        swipeRefreshLayout.setOnRefreshListener(this);
        customScrollView.setScrollViewListener(this);
        rgHome.setOnCheckedChangeListener(this);
        rgHome.check(R.id.rb_1);
    }

    @Override
    public void onScrolledToBottom() {
        if (rb_1.isChecked()) {
            if (commenCode == 200) {
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        NewDetails.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                getReplyList(false);
                            }
                        });
                        // Cancelling from inside the task ends this one-shot timer's thread after
                        // its single run.
                        timer.cancel();
                    }
                }, 500);
            }
        } else if (rb_2.isChecked()) {
            if (likeCode == 200) {
                if (mReplyGiveAda != null) {
                    // The likers adapter gets load state 1 before the delayed request and 2 once
                    // it has been issued. In the else branch below, when likeCode is not 200, it
                    // gets 3 instead.
                    mReplyGiveAda.setLoadState(1);
                }
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        NewDetails.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                getLikeList(false);
                                if (mReplyGiveAda != null) {
                                    mReplyGiveAda.setLoadState(2);
                                }
                            }
                        });
                        timer.cancel();
                    }
                }, 500);
            } else {
                if (mReplyGiveAda != null) {
                    mReplyGiveAda.setLoadState(3);
                }
            }
        }
    }

    @Override
    public void onScrolledToTop() {

    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (oldt < t && (t - oldt) > 5) {
            StateBarTranslucentUtils.animatorMobileHide(ll_btnView, 200, 250);
        } else if (oldt > t && (oldt - t) > 5) {
            StateBarTranslucentUtils.animatorMobileShow(ll_btnView, 500, 250);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        switch (checkId) {
            case R.id.rb_1:
                rl_view1.setVisibility(View.VISIBLE);
                rl_view2.setVisibility(View.GONE);
                break;
            case R.id.rb_2:
                rl_view1.setVisibility(View.GONE);
                rl_view2.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_subBtn:
                if (mLikeList.get(position).getStatus() == 1 || mLikeList.get(position).getStatus() == 0 || mLikeList.get(position).getStatus() == 7) {
                    if (mLikeList.get(position).getId() != PreferencesUtils.getUserId()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("user_id", mLikeList.get(position).getId());
                        AppManager.getInstance().jumpActivity(this, UserInfoAct.class, bundle);
                    }
                } else {
                    DialogUtils.getInstance().showTipsToastDialog(this, "", "This account has been removed", "OK", true, new DialogUtils.DialogOneBtnClickListener() {
                        @Override
                        public void OnOneClick() {
                        }
                    });
                }
                break;
            case R.id.iv_sendBtn: //聊天
                if (mLikeList.get(position).getStatus() == 1 || mLikeList.get(position).getStatus() == 0 || mLikeList.get(position).getStatus() == 7) {
                    Bundle bundle = new Bundle();
                    bundle.putString("head", mLikeList.get(position).getHead());
                    bundle.putInt("sex", mLikeList.get(position).getSex());
                    bundle.putInt("head_status", mLikeList.get(position).getHead_status());
                    bundle.putString("to_cloud_id", mLikeList.get(position).getCloud_id());
                    bundle.putInt("to_user_id", mLikeList.get(position).getId());
                    bundle.putInt("is_vip", mLikeList.get(position).getIs_vip());
                    AppManager.getInstance().jumpActivity(this, SendMessageAct.class, bundle);
                } else {
                    DialogUtils.getInstance().showTipsToastDialog(this, "", "This account has been removed", "OK", true, new DialogUtils.DialogOneBtnClickListener() {
                        @Override
                        public void OnOneClick() {
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
