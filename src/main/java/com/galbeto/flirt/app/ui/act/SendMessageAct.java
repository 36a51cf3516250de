/*
 * Runs a one-to-one chat screen. On start it asks the push server to create or reopen a
 * conversation, loads that conversation's stored messages from the local database and marks it
 * read; for any recipient other than id 1 it also fetches and shows the other user's profile and
 * photos. Outgoing text, picked images and recorded voice are first echoed locally through
 * addChatMessageInfo and then sent, but images and voice first go to S3 through uploadFile, and
 * only a completed upload calls sendMessage with the public URL. Incoming messages arrive through
 * onNewMsg once onResume registers the listener, and both paths append to the shared mList behind
 * the message adapter.
 */
package com.galbeto.flirt.app.ui.act;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.base.BaseActivity;
import com.galbeto.flirt.app.base.BaseApplication;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.DbController;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.dialog.DialogUtils;
import com.galbeto.flirt.app.dialog.voice.AudioRecordButton;
import com.galbeto.flirt.app.dialog.voice.MediaManager;
import com.galbeto.flirt.app.google.UploadFileS3;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.SubscriberOnNextListener;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.http.subscriber.ProgressSubscriber;
import com.galbeto.flirt.app.http.transformers.HttpResultFunc;
import com.galbeto.flirt.app.http.transformers.TransformUtils;
import com.galbeto.flirt.app.ui.ada.SendMessageAda;
import com.galbeto.flirt.app.ui.ada.UserInfoPhotosAda;
import com.galbeto.flirt.app.ui.ent.BaseEnt;
import com.galbeto.flirt.app.ui.ent.ChatMessageInfo;
import com.galbeto.flirt.app.ui.ent.ChatUserEnt;
import com.galbeto.flirt.app.ui.ent.CreateChatEnt;
import com.galbeto.flirt.app.ui.ent.SendMsgEnt;
import com.galbeto.flirt.app.ui.ent.SendMsgInfo;
import com.galbeto.flirt.app.ui.pictureselection.PictureSelectorConfig;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.AppUtils;
import com.galbeto.flirt.app.utils.CustomToast;
import com.galbeto.flirt.app.utils.FileUtil;
import com.galbeto.flirt.app.utils.GlideRoundTransUtils;
import com.galbeto.flirt.app.utils.PermissionPageUtils;
import com.galbeto.flirt.app.utils.StateBarTranslucentUtils;
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.utils.SystemUtil;
import com.galbeto.flirt.app.views.RoundImageView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;

/* 发信息页面 */
public class SendMessageAct extends BaseActivity implements BaseApplication.OnNewMsgListener, SendMessageAda.OnItemClickListener, UserInfoPhotosAda.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewPhoto)
    RecyclerView recyclerViewPhoto;
    @BindView(R.id.iv_openView)
    ImageView iv_openView;
    @BindView(R.id.iv_textView)
    EditText iv_textView;
    /**
     * Checked state selects the input mode: checked shows recordButton and hides the text field,
     * unchecked does the reverse; it is hidden entirely when the recipient id is 1.
     */
    @BindView(R.id.iv_voiceBtn)
    CheckBox iv_voiceBtn;
    @BindView(R.id.iv_imgBtn)
    ImageView iv_imgBtn;

    /**
     * Reports each finished recording to the listener set in initListener, which echoes and
     * uploads it as a type 5 message.
     */
    @BindView(R.id.recordButton)
    AudioRecordButton recordButton;
    /**
     * Launch extras: to_user_id, to_cloud_id, head, head_status and is_vip are read from it
     * throughout, so it must be set by initTitle before any of those reads; a launch without
     * extras leaves it null and the first getInt throws.
     */
    Bundle bundle;
    private SendMessageAda mAdapter;
    @BindView(R.id.ll_userInfoView)
    LinearLayout ll_userInfoView;

    @BindView(R.id.riv_head)
    RoundImageView riv_head;
    @BindView(R.id.tv_headType)
    TextView tv_headType;
    @BindView(R.id.tv_ageSex)
    TextView tv_ageSex;

    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_btnTxt1)
    TextView tv_btnTxt1;
    @BindView(R.id.tv_btnTxt2)
    TextView tv_btnTxt2;
    @BindView(R.id.ll_photosView)
    LinearLayout ll_photosView;

    /**
     * Conversation id from the createChat response; it tags local echoes and outgoing sends and is
     * the key for loading stored messages. It stays 0 until that response arrives.
     */
    private int conversation_id;
    /**
     * Row id of the conversation from the same response; read() sends this value, not
     * conversation_id, as the conversation_id field.
     */
    private int list_id;

    /**
     * Scratch list handed to the image viewer; cleared and refilled on every image or
     * profile-photo click.
     */
    private ArrayList<String> imagelList = new ArrayList<>();
    /**
     * Stays null until ChatUser gets a 200 response, so the no-VIP dialog branch in onItemClick
     * does nothing before then.
     */
    private ChatUserEnt.DataDTO userInfo = null;

    private UserInfoPhotosAda mUserInfoPhotosAda;
    /**
     * Raw photo strings from the profile; they are passed through Hmac.enAndDeCode only when
     * opened in the viewer, not when stored here.
     */
    private ArrayList<String> mPhotosList = new ArrayList<>();

    /**
     * Extra background view shown only on two device brands above a given system version, decided
     * in initViews.
     */
    @BindView(R.id.v_viewBG)
    View v_viewBG;

    /**
     * Message list shared by reference with SendMessageAda; every change here must be followed by
     * setAdapter or a notify call for the screen to update.
     */
    private List<ChatMessageInfo> mList = new ArrayList<>();


    /**
     * Handles the image picker result only when it is RESULT_OK for PictureConfig.CHOOSE_REQUEST;
     * other results only reach the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The keyboard is hidden before sending so the list area is not left shrunk by it
            // after returning from the picker.
            InputMethodManager imm = (InputMethodManager) iv_voiceBtn.getContext().getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(iv_voiceBtn.getWindowToken(), 0);

            // One isSendMsg check covers the whole selection, so the send counter it keeps rises
            // by one however many images were picked.
            if (isSendMsg()){
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    // Only compressed items are sent, and always by their compressed path; an item
                    // without compression is skipped without notice.
                    if (media.isCompressed()) {
                        addChatMessageInfo(4, "", 0, media.getCompressPath());
                        // Object key is chat_img/ plus the current time in milliseconds;
                        // uploadFile appends the file's extension, for example chat_img/123 plus
                        // .jpg.
                        uploadFile(4, "chat_img/" + new Date().getTime(), 0, media.getCompressPath());
                    }
                }
            }

        }
    }

    @Override
    protected int initRootView() {

        // Sets a light status bar style before the layout is returned; the 3 is passed as is to
        // the utility.
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(SendMessageAct.this, 3);

        return R.layout.activity_send_message;
    }

    @Override
    protected void initTitle() {

        // Must run before initViews and initData, which both read bundle.
        bundle = getIntent().getExtras();
    }

    @Override
    protected void initViews() {

        // Recipient id 1 gets no voice button and no profile fetch; the same id also bypasses
        // isSendMsg and the profile jump on riv_head.
        if (bundle.getInt("to_user_id") == 1) {
            iv_voiceBtn.setVisibility(View.INVISIBLE);
        } else {
            ChatUser();
        }

        View decorView = getWindow().getDecorView();
        View contentView = findViewById(android.R.id.content);
        // The listener runs on every layout pass of the window, so the padding it sets follows the
        // keyboard as it opens and closes.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, contentView));

        // The system version string is parsed as an integer; a value such as one with a dot throws
        // NumberFormatException, which the empty catch absorbs, leaving v_viewBG in its layout
        // default.
        try {
            if (SystemUtil.getDeviceBrand().equals("samsung") && Integer.parseInt(SystemUtil.getSystemVersion()) >= 11) {
                v_viewBG.setVisibility(View.VISIBLE);
            } else if (SystemUtil.getDeviceBrand().equals("Xiaomi") && Integer.parseInt(SystemUtil.getSystemVersion()) >= 10) {
                v_viewBG.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }

    }

    @Override
    protected void initData() {
        createChat();
    }

    /**
     * Fetches the other user's profile by to_user_id and fills the header, age and sex badge,
     * height, body type, location and photo strip; it runs nothing when offline and ignores
     * request errors.
     */
    public void ChatUser() {

        if (SystemUtil.isNetworkConnect(SendMessageAct.this)) {

            Observable<ChatUserEnt> observable;
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(bundle.getInt("to_user_id"))));
            map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            observable = RetrofitManager.createService(UserApiService.class).ChatUser(map);
            // onErrorResumeNext, the scheduler transform and bindToLifecycle are applied in that
            // order so errors are mapped before thread switching and the subscription ends with
            // the activity.
            observable.onErrorResumeNext(new HttpResultFunc<ChatUserEnt>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<ChatUserEnt>() {
                        @Override
                        public void onNext(ChatUserEnt ent) {

                            // Only code 200 counts as success here, unlike createChat, which
                            // defers to interfaceState.
                            if (ent.getCode() == 200) {
                                // A fresh DataDTO holding just the user is kept, since the dialogs
                                // in onItemClick read only its getUser() fields.
                                userInfo = new ChatUserEnt.DataDTO();
                                userInfo.setUser(ent.getData().getUser());
                                tv_title.setText(ent.getData().getUser().getNickname());

                                ll_userInfoView.setVisibility(View.VISIBLE);
                                // head_status 1 shows the avatar plainly; any other value shows a
                                // status label from PreferencesUtils and loads a blurred avatar
                                // with radius 50.
                                if (ent.getData().getUser().getHead_status() == 1) {
                                    tv_headType.setVisibility(View.GONE);
                                    GlideRoundTransUtils.loadHeadImg(mContext, riv_head, Hmac.enAndDeCode(ent.getData().getUser().getHead(), false, true));
                                } else {
                                    tv_headType.setVisibility(View.VISIBLE);
                                    tv_headType.setText(PreferencesUtils.getImgType(ent.getData().getUser().getHead_status()));
                                    GlideRoundTransUtils.loadGaussianHeadImg(mContext, 50, riv_head, Hmac.enAndDeCode(ent.getData().getUser().getHead(), false, true));
                                }
                                tv_ageSex.setText(ent.getData().getUser().getAge() + "");
                                // Sex 1 gets the blue badge and its icon, 2 the red badge and its
                                // icon, and any other value a third icon on the red badge;
                                // setBounds is needed because setCompoundDrawables draws nothing
                                // without bounds.
                                if (ent.getData().getUser().getSex() == 1) {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.nan_pic);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tv_ageSex.setCompoundDrawables(drawable, null, null, null);
                                    tv_ageSex.setBackgroundResource(R.drawable.fillet_blue_blue_bg);
                                } else if (ent.getData().getUser().getSex() == 2) {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.nv_pic);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tv_ageSex.setCompoundDrawables(drawable, null, null, null);
                                    tv_ageSex.setBackgroundResource(R.drawable.fillet_red_red_bg);
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.qingnv_pic);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tv_ageSex.setCompoundDrawables(drawable, null, null, null);
                                    tv_ageSex.setBackgroundResource(R.drawable.fillet_red_red_bg);
                                }

                                tv_height.setText(ent.getData().getUser().getHeight() + " cm");
                                // Figure is turned into a string before lookup, so a figure of 2
                                // is looked up as "2".
                                tv_btnTxt1.setText(PreferencesUtils.getBodyType(true, ent.getData().getUser().getFigure() + ""));

                                tv_btnTxt2.setText(PreferencesUtils.getLocationStr(ent.getData().getUser().getCity(), ent.getData().getUser().getState(), ent.getData().getUser().getCountry()));

                                // The photo list is replaced, not merged, so a repeat call shows
                                // only the latest photos; with no photos the strip is hidden.
                                if (ent.getData().getUser().getPhotoss().size() > 0) {
                                    mPhotosList.clear();
                                    mPhotosList.addAll(ent.getData().getUser().getPhotoss());
                                    setPhotosAdapter();
                                    ll_photosView.setVisibility(View.VISIBLE);
                                } else {
                                    ll_photosView.setVisibility(View.GONE);
                                }

                            } else {
                                // Any non-200 code hides the whole profile block, including the
                                // photo strip inside it.
                                ll_userInfoView.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }


                    }, SendMessageAct.this, "", false));


        }

    }

    /**
     * Pads the content view by the height of whatever covers the bottom of the window, so the
     * input bar stays above the keyboard; the padding is set only when it changes, to avoid a
     * layout loop.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // Example: with heightPixels 2340 and a visible frame ending at 1500, diff is 840
                // and the content gets 840 px bottom padding; once the frame reaches 2340 again
                // diff is 0 and the padding is cleared.
                int displayHeight = rect.bottom;
                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                int diff = height - displayHeight;
                if (diff != 0) {
                    if (contentView.getPaddingBottom() != diff) {
                        contentView.setPadding(0, 0, 0, diff);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }

    /**
     * Creates or reopens the conversation on the push service; on success it stores both ids,
     * reloads messages for conversation_id from the local database, refreshes the list and marks
     * the conversation read.
     */
    public void createChat() {

        if (SystemUtil.isNetworkConnect(this)) {

            Observable<CreateChatEnt> observable;
            Map<String, RequestBody> map = new HashMap<>();
            map.put("logo", RequestBody.create(null, "Fling"));
            // String.valueOf turns a missing to_cloud_id into the text "null" rather than failing.
            map.put("to_cloud_id", RequestBody.create(null, String.valueOf(bundle.getString("to_cloud_id"))));
            map.put("to_user_id", RequestBody.create(null, String.valueOf(bundle.getInt("to_user_id"))));
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            map.put("user_cloud_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getCloudID())));
            observable = RetrofitManager.createPushService(UserApiService.class).createChat(map);
            observable.onErrorResumeNext(new HttpResultFunc<CreateChatEnt>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CreateChatEnt>() {
                        @Override
                        public void onNext(CreateChatEnt ent) {

                            // interfaceState decides success from the code and message; only when
                            // it returns true are the ids and the list updated.
                            if (BaseApplication.getInstance().interfaceState(SendMessageAct.this, ent.getCode(), ent.getMsg())) {
                                conversation_id = ent.getData().getConversation().getConversation_id();
                                list_id = ent.getData().getConversation().getId();

                                // The list is cleared and refilled from the database, so local
                                // echoes added before this response stay only if they were stored
                                // under the same conversation_id.
                                mList.clear();
                                mList.addAll(DbController.getInstance(SendMessageAct.this).searchAll(conversation_id));
                                setAdapter();
                                read();
                            }


                        }

                        @Override
                        public void onError(Throwable e) {

                        }


                    }, SendMessageAct.this, "", true));


        }

    }

    /**
     * Tells the push service the conversation has been read, using list_id; the reply is ignored.
     * It runs after createChat succeeds and after each incoming message.
     */
    public void read() {

        if (SystemUtil.isNetworkConnect(this)) {

            Observable<BaseEnt> observable;
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            map.put("conversation_id", RequestBody.create(null, String.valueOf(list_id)));
            observable = RetrofitManager.createPushService(UserApiService.class).push_read(map);
            observable.onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }


                    }, SendMessageAct.this, "", false));


        }

    }

    /**
     * Does nothing while mList is empty; the first non-empty call builds the vertical layout and
     * adapter with the recipient's head, head_status and is_vip from the extras, later calls only
     * notify. Both paths scroll to the last message.
     */
    public void setAdapter() {
        try {
            if (mList.size() > 0) {
                if (mAdapter == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    // The adapter keeps this same mList instance, which is why later changes need
                    // only notifyDataSetChanged.
                    mAdapter = new SendMessageAda(SendMessageAct.this, mList, bundle.getString("head"), bundle.getInt("head_status"), bundle.getInt("is_vip"));
                    mAdapter.setOnItemClickListener(this);
                    recyclerView.setAdapter(mAdapter);
                    recyclerView.scrollToPosition(mList.size() - 1);
                } else {
                    mAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(mList.size() - 1);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern for the horizontal profile photo strip: nothing for an empty list, build once,
     * then notify.
     */
    public void setPhotosAdapter() {
        try {
            if (mPhotosList.size() > 0) {
                if (mUserInfoPhotosAda == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerViewPhoto.setLayoutManager(layoutManager);
                    mUserInfoPhotosAda = new UserInfoPhotosAda(SendMessageAct.this, mPhotosList);
                    mUserInfoPhotosAda.setOnItemClickListener(this);
                    recyclerViewPhoto.setAdapter(mUserInfoPhotosAda);

                } else {
                    mUserInfoPhotosAda.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Plays the given url and pauses the player when it completes.
     */
    public void playSound(View view, int postioin, String url) {

        MediaManager.playSound(url, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaManager.pause();
            }
        });
    }


    @Override
    protected void initListener() {

        // Toggles the photo strip and swaps the arrow icon to match its new visibility.
        iv_openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (recyclerViewPhoto.getVisibility() == View.VISIBLE) {
                    iv_openView.setImageResource(R.mipmap.xaijiantou);
                    recyclerViewPhoto.setVisibility(View.GONE);
                } else {
                    iv_openView.setImageResource(R.mipmap.shangjinatou);
                    recyclerViewPhoto.setVisibility(View.VISIBLE);
                }

            }
        });

        iv_textView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's send action triggers a send; returning false lets the
                // default action handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!StringUtils.isNull(iv_textView.getText().toString())) {

                        try {
                            if (isSendMsg()){
                                // The text is passed through Hmac.enAndDeCode with flags true,
                                // false once for the local echo and again for the request, so both
                                // carry the same transformed text.
                                addChatMessageInfo(3, Hmac.enAndDeCode(iv_textView.getText().toString(), true, false), 0, "");
                                sendMessage(3, Hmac.enAndDeCode(iv_textView.getText().toString(), true, false), 0, "");
                                // The field is cleared only when isSendMsg allowed the send; a
                                // refused send keeps the typed text.
                                iv_textView.setText("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {
                        CustomToast.INSTANCE.showToast(SendMessageAct.this, "Please enter the content");
                    }
                }


                return false;
            }
        });

        // The recorded seconds are truncated to int, so 3.8 s is stored and sent as 3.
        recordButton.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(float seconds, String filePath) {

                if (isSendMsg()){
                    addChatMessageInfo(5, "", (int) seconds, filePath);
                    uploadFile(5, "chat_voice/" + new Date().getTime(), (int) seconds, filePath);
                }

            }
        });

    }


    /**
     * Posts one message to the push service. Type 3 sends msg as content; any other type wraps msg
     * in an img_info JSON with width 300 and height 400. Nothing is sent offline, and the reply is
     * only passed to interfaceState.
     */
    public void sendMessage(int chat_type, String msg, int duration, String url) {

        try {
            if (SystemUtil.isNetworkConnect(this)) {


                Observable<SendMsgEnt> observable;
                Map<String, RequestBody> map = new HashMap<>();
                map.put("duration", RequestBody.create(null, String.valueOf(duration)));
                map.put("type", RequestBody.create(null, String.valueOf(chat_type)));

                if (chat_type == 3) {
                    map.put("content", RequestBody.create(null, String.valueOf(msg)));
                } else {

                    SendMsgInfo imgInfo = new SendMsgInfo();
                    imgInfo.setUrl(msg);
                    imgInfo.setWidth(300);
                    imgInfo.setHeight(400);
                    // Gson serializes the SendMsgInfo, so the field names in img_info come from
                    // that class.
                    map.put("img_info", RequestBody.create(null, String.valueOf(new Gson().toJson(imgInfo))));
                }
                map.put("conversation_id", RequestBody.create(null, String.valueOf(conversation_id)));
                map.put("to_cloud_id", RequestBody.create(null, String.valueOf(bundle.getString("to_cloud_id"))));
                map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
                map.put("user_cloud_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getCloudID())));
                map.put("cloud_token", RequestBody.create(null, ""));
                map.put("to_user_id", RequestBody.create(null, String.valueOf(bundle.getInt("to_user_id"))));
                map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
                map.put("width", RequestBody.create(null, String.valueOf(300)));
                map.put("height", RequestBody.create(null, String.valueOf(400)));
                map.put("logo", RequestBody.create(null, "Fling"));
                // is_vip is forced to 1 when the recipient is the user stored as verified via the
                // unlock dialog; otherwise it mirrors the stored VIP flag.
                if (PreferencesUtils.getVerify_user_id() == bundle.getInt("to_user_id")){
                    map.put("is_vip", RequestBody.create(null, String.valueOf(1)));
                }else{
                    map.put("is_vip", RequestBody.create(null, String.valueOf(PreferencesUtils.getIsVip() ? 1 : 0)));
                }
                map.put("device", RequestBody.create(null, "device"));
                observable = RetrofitManager.createPushService(UserApiService.class).sendMsg(map);
                observable.onErrorResumeNext(new HttpResultFunc<SendMsgEnt>())
                        .compose(TransformUtils.defaultSchedulers())
                        .compose(bindToLifecycle())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<SendMsgEnt>() {
                            @Override
                            public void onNext(SendMsgEnt ent) {

                                BaseApplication.getInstance().interfaceState(SendMessageAct.this, ent.getCode(), ent.getMsg());

                            }

                            @Override
                            public void onError(Throwable e) {

                            }


                        }, SendMessageAct.this, "", false));


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the sender's own copy of a message, stores it in the local database and appends it to
     * the list so it shows before the network send. Types used are 3 for text, 4 for image and 5
     * for voice.
     */
    public void addChatMessageInfo(int type, String txt, int duration, String localPath) {
        ChatMessageInfo info = new ChatMessageInfo();
        info.setIsMe(1);
        // The id is the current time in milliseconds cast to int, which keeps only its low 32
        // bits.
        info.setId((int) new Date().getTime());
        // add_time is in seconds: 1500 ms since the epoch gives 1.
        info.setAdd_time(new Date().getTime() / 1000);
        info.setChat_id(1);
        info.setChat_type(type);
        info.setConversation_id(conversation_id);
        info.setDuration(duration);
        // Text messages store the transformed text; images and voice store the local file path, so
        // playback and preview read the local file.
        if (type == 3) {
            info.setMsg(txt);
        } else {
            info.setMsg(localPath);
        }
        info.setTo_cloud_id(bundle.getString("to_cloud_id"));
        info.setTo_user_id(bundle.getInt("to_user_id"));
        info.setUser_id(PreferencesUtils.getUserId());
        // Stored before being added to mList, so a later createChat reload finds it under the same
        // conversation_id.
        DbController.getInstance(this).insert(info);
        mList.add(info);
        setAdapter();
    }

    @Override
    public void onNewMsg(ChatMessageInfo info) {
        mList.add(info);
        setAdapter();
        read();
    }

    /**
     * Decides whether the user may send now and, as a side effect, counts sends. Recipient id 1
     * and any sex other than 2 always pass. For sex 2, status 0 is refused with a dialog; status 7
     * is refused once send_msg_num has reached 3; every other allowed send raises send_msg_num by
     * one.
     */
    public boolean isSendMsg() {

        if (bundle.getInt("to_user_id") == 1) {
            return true;
        } else {
            if (PreferencesUtils.getSex() == 2) {
                if (PreferencesUtils.getStatus() == 0) {
                    DialogUtils.getInstance().showToastDialog(this,
                            "Your profile is in review",
                            "Every new applicant can continue to use it after the account is approved. This is our measure to ensure the quality of users." +
                                    " \n\nThanks for your support, please be patient.",
                            "OK",
                            "Upgrade Now",
                            true, new DialogUtils.DialogTwoBtnClickListener() {
                                @Override
                                public void OnLeftBtnClick(List<String> data) {

                                }

                                @Override
                                public void OnRightBtnClick(List<String> data) {

                                    // The right button of the review dialog opens the VIP screen;
                                    // the left one only closes it.
                                    AppManager.getInstance().jumpActivity(SendMessageAct.this, OpenVIP.class, null);

                                }
                            });
                    return false;
                }  else {

                    // Example: with status 7 and send_msg_num at 2 the send passes and the count
                    // becomes 3; the next attempt is refused and the count stays 3.
                    if (PreferencesUtils.getStatus() == 7 && PreferencesUtils.getIntValue(this, "send_msg_num", 0) >= 3) {
                        DialogUtils.getInstance().showToastDialog(this,
                                "Your profile is in review",
                                "Every new applicant can continue to use it after the account is approved. This is our measure to ensure the quality of users." +
                                        " \n\nThanks for your support, please be patient.",
                                "OK",
                                "Upgrade Now",
                                true, new DialogUtils.DialogTwoBtnClickListener() {
                                    @Override
                                    public void OnLeftBtnClick(List<String> data) {

                                    }

                                    @Override
                                    public void OnRightBtnClick(List<String> data) {

                                        AppManager.getInstance().jumpActivity(SendMessageAct.this, OpenVIP.class, null);

                                    }
                                });
                        return false;
                    } else {
                        // The counter is raised for every allowed send with sex 2 and a nonzero
                        // status, not only for status 7.
                        PreferencesUtils.put(this, "send_msg_num", PreferencesUtils.getIntValue(this, "send_msg_num", 0) + 1);
                    }

                }
            }
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registers on every resume so this screen receives new messages while it is in the
        // foreground.
        BaseApplication.getInstance().setOnNewMsgListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {

            // Right and left voice bubbles behave the same: every other item's play flag is
            // cleared, then the tapped item toggles between paused and playing.
            case R.id.ll_rightVioce: {
                for (int i = 0; i < mList.size(); i++) {
                    if (i != position) {
                        mList.get(i).setPlay(false);
                    }
                }
                mAdapter.notifyDataSetChanged();

                if (mList.get(position).isPlay()) {
                    mList.get(position).setPlay(false);
                    MediaManager.pause();
                } else {
                    mList.get(position).setPlay(true);
                    // On completion the flag is cleared and only that row is redrawn; position is
                    // taken at click time, so it relies on the list order not changing during
                    // playback.
                    MediaManager.playSound(mList.get(position).getMsg(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mList.get(position).setPlay(false);
                            mAdapter.notifyItemChanged(position);
                            MediaManager.pause();
                        }
                    });
                }
                // Redraws the tapped row after its flag changed.
                mAdapter.notifyItemChanged(position);
            }
            break;
            case R.id.ll_leftVioce: {
                for (int i = 0; i < mList.size(); i++) {
                    if (i != position) {
                        mList.get(i).setPlay(false);
                    }
                }
                mAdapter.notifyDataSetChanged();

                if (mList.get(position).isPlay()) {
                    mList.get(position).setPlay(false);
                    MediaManager.pause();
                } else {
                    mList.get(position).setPlay(true);
                    MediaManager.playSound(mList.get(position).getMsg(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mList.get(position).setPlay(false);
                            mAdapter.notifyItemChanged(position);
                            MediaManager.pause();
                        }
                    });
                }
                mAdapter.notifyItemChanged(position);
            }
            break;
            case R.id.riv_rightImg: {
                // Opens the viewer on the one tapped image, at index 0.
                imagelList.clear();
                imagelList.add(mList.get(position).getMsg());
                lookPullImg(view, imagelList, 0);
            }
            break;
            case R.id.riv_leftImg: {
                imagelList.clear();
                imagelList.add(mList.get(position).getMsg());
                lookPullImg(view, imagelList, 0);
            }
            break;
            // Opens the viewer on all profile photos, each passed through Hmac.enAndDeCode with
            // flags false, true, starting at the tapped position.
            case R.id.riv_userInfoHead: {
                imagelList.clear();
                for (int i = 0; i < mPhotosList.size(); i++) {
                    imagelList.add(Hmac.enAndDeCode(mPhotosList.get(i), false, true));
                }
                lookPullImg(view, imagelList, position);
            }
            break;
            // Does nothing until ChatUser has filled userInfo. With no verified user stored, the
            // dialog depends on getVerify: 0 offers verification or upgrade, 1 offers to unlock
            // this chat, 2 says the request is being reviewed; other values show nothing. With a
            // verified user already stored, only an upgrade is offered.
            case R.id.riv_leftNoVipHeadGB: {
                if (userInfo != null) {
                    if (PreferencesUtils.getVerify_user_id() == 0) {
                        switch (PreferencesUtils.getVerify()) {
                            case 0: {
                                DialogUtils.getInstance().showNoVIPMessageDialog(this,
                                        userInfo.getUser().getNickname(),
                                        userInfo.getUser().getHead(),
                                        userInfo.getUser().getHead_status(),
                                        "You can chat with one for free after verification, or you can upgrade directly without waiting.",
                                        "Verify now",
                                        "Upgrade now",
                                        new DialogUtils.DialogTwoBtnClickListener() {
                                            @Override
                                            public void OnLeftBtnClick(List<String> data) {

                                                AppManager.getInstance().jumpActivity(SendMessageAct.this, VerificationAct.class, null);

                                            }

                                            @Override
                                            public void OnRightBtnClick(List<String> data) {
                                                AppManager.getInstance().jumpActivity(SendMessageAct.this, OpenVIP.class, null);
                                            }
                                        });
                            }
                            break;
                            case 1: {
                                DialogUtils.getInstance().showNoVIPMessageDialog(this,
                                        userInfo.getUser().getNickname(),
                                        userInfo.getUser().getHead(),
                                        userInfo.getUser().getHead_status(),
                                        "You can unlock one chat.",
                                        "Unlock now",
                                        "Next time",
                                        new DialogUtils.DialogTwoBtnClickListener() {
                                            @Override
                                            public void OnLeftBtnClick(List<String> data) {

                                                // Unlocking stores this recipient as the verified
                                                // user, which makes sendMessage send is_vip 1 to
                                                // them; setAdapter then redraws the list.
                                                PreferencesUtils.putVerify_user_id(bundle.getInt("to_user_id"));
                                                setAdapter();

                                            }

                                            @Override
                                            public void OnRightBtnClick(List<String> data) {

                                            }
                                        });
                            }
                            break;
                            case 2: {

                                DialogUtils.getInstance().showTipsToastDialog(this,
                                        "Tips",
                                        "You have submitted the audit request and we are reviewing it for you asap.",
                                        "OK",
                                        true, new DialogUtils.DialogOneBtnClickListener() {
                                            @Override
                                            public void OnOneClick() {

                                            }
                                        });

                            }
                            break;
                        }

                    } else {
                        DialogUtils.getInstance().showNoVIPMessageDialog(this,
                                userInfo.getUser().getNickname(),
                                userInfo.getUser().getHead(),
                                userInfo.getUser().getHead_status(),
                                "Unlimited reading and replying to messages after the upgrade.",
                                "Upgrade Now",
                                "Not Now",
                                new DialogUtils.DialogTwoBtnClickListener() {
                                    @Override
                                    public void OnLeftBtnClick(List<String> data) {

                                        AppManager.getInstance().jumpActivity(SendMessageAct.this, OpenVIP.class, null);

                                    }

                                    @Override
                                    public void OnRightBtnClick(List<String> data) {


                                    }
                                });
                    }

                }

            }
            break;
            case R.id.tv_leftTxt: {
                // Only messages from recipient id 1 react to a tap, and only when their text,
                // passed through Hmac.enAndDeCode with flags false, false, contains the store
                // listing link.
                if (bundle.getInt("to_user_id") == 1) {
                    if (Hmac.enAndDeCode(mList.get(position).getMsg(), false, false).contains("https://play.google.com/store/apps/details?")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Tries the store app's market scheme first and falls back to the web
                            // listing; if neither resolves, nothing opens.
                            intent.setData(Uri.parse("market://details?id=" + AppUtils.getPackageName(this)));
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            } else {
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AppUtils.getPackageName(this)));
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }

                            }
                        } catch (ActivityNotFoundException anfe) {

                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_voiceBtn, R.id.iv_imgBtn, R.id.riv_head})
    public void onClick(View view) {

        // Any of these clicks stops voice playback: the player is paused and released and every
        // play flag cleared, but only once the message adapter exists.
        if (mAdapter != null) {
            MediaManager.pause();
            MediaManager.release();
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setPlay(false);
            }
            mAdapter.notifyDataSetChanged();
        }

        switch (view.getId()) {
            case R.id.iv_imgBtn:
                // Opens the picker with 1 as its count and CHOOSE_REQUEST as request code; the
                // result comes back through onActivityResult. Any typed text is cleared.
                PictureSelectorConfig.initMultiConfig(SendMessageAct.this, 1, PictureConfig.CHOOSE_REQUEST);
                iv_textView.setText("");
                break;
            case R.id.iv_back:
                onBackPressedAct(SendMessageAct.this);
                break;
            case R.id.riv_head: {

                // A local Bundle named like the field shadows it, so this.bundle is needed to read
                // the recipient id.
                if (bundle.getInt("to_user_id") != 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("user_id", this.bundle.getInt("to_user_id"));
                    AppManager.getInstance().jumpActivity(this, UserInfoAct.class, bundle);

                }


            }
            break;
            case R.id.iv_voiceBtn: {
                // The checkbox has already toggled before this runs, so isChecked below reflects
                // the requested mode.
                int permission = getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO,
                        AppUtils.getPackageName(this));
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // Unchecked before the dialog, so if permission is later granted the check
                    // below finds it unchecked and shows the text input unless the user toggles
                    // again.
                    iv_voiceBtn.setChecked(false);

                    DialogUtils.getInstance().showToastDialog(SendMessageAct.this,
                            "Allow Microphone Access",
                            "Have a good service for voice chat, please allow the use of your microphone in Settings.",
                            "No",
                            "Ok",
                            true, new DialogUtils.DialogTwoBtnClickListener() {
                                @Override
                                public void OnLeftBtnClick(List<String> data) {

                                }

                                @Override
                                public void OnRightBtnClick(List<String> data) {
                                    // Asks for microphone and storage access together and handles
                                    // the Boolean result; an error also leaves the box unchecked.
                                    new RxPermissions(SendMessageAct.this).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            iv_voiceBtn.setChecked(false);
                                        }

                                        @Override
                                        public void onNext(Boolean permission) {
                                            if (permission) {
                                                if (iv_voiceBtn.isChecked()) {
                                                    recordButton.setVisibility(View.VISIBLE);
                                                    iv_textView.setVisibility(View.GONE);
                                                    InputMethodManager imm = (InputMethodManager) iv_voiceBtn.getContext().getSystemService(INPUT_METHOD_SERVICE);
                                                    if (imm != null) {
                                                        imm.hideSoftInputFromWindow(iv_voiceBtn.getWindowToken(), 0);
                                                    }
                                                } else {
                                                    recordButton.setVisibility(View.GONE);
                                                    iv_textView.setVisibility(View.VISIBLE);
                                                    InputMethodManager inputManager = (InputMethodManager) iv_textView.getContext().getSystemService(INPUT_METHOD_SERVICE);
                                                    if (inputManager != null) {
                                                        iv_textView.requestFocus();
                                                        inputManager.showSoftInput(iv_textView, 0);
                                                    }
                                                }
                                            } else {
                                                iv_voiceBtn.setChecked(false);

                                                // A denial leads to a second dialog whose right
                                                // button opens the app's permission settings page.
                                                DialogUtils.getInstance().showToastDialog(SendMessageAct.this,
                                                        "Allow Microphone Access",
                                                        getString(R.string.permissins_txt_txt),
                                                        "Cancel",
                                                        "Go to Settings",
                                                        true, new DialogUtils.DialogTwoBtnClickListener() {
                                                            @Override
                                                            public void OnLeftBtnClick(List<String> data) {

                                                            }

                                                            @Override
                                                            public void OnRightBtnClick(List<String> data) {

                                                                new PermissionPageUtils(SendMessageAct.this, AppUtils.getPackageName(SendMessageAct.this));
                                                            }
                                                        });

                                            }
                                        }
                                    });
                                }
                            });


                } else {
                    // With permission already granted, checked switches to recording and hides the
                    // keyboard; unchecked restores the text field, focuses it and opens the
                    // keyboard.
                    if (iv_voiceBtn.isChecked()) {
                        recordButton.setVisibility(View.VISIBLE);
                        iv_textView.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) iv_voiceBtn.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(iv_voiceBtn.getWindowToken(), 0);
                        }
                    } else {
                        recordButton.setVisibility(View.GONE);
                        iv_textView.setVisibility(View.VISIBLE);
                        InputMethodManager inputManager = (InputMethodManager) iv_textView.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        if (inputManager != null) {
                            iv_textView.requestFocus();
                            inputManager.showSoftInput(iv_textView, 0);
                        }
                    }
                }


            }
            break;
        }
    }

    /**
     * Uploads a local image or voice file to S3 under objectName plus the file's extension and,
     * when the transfer completes, sends it as type 4 or 5 with its public URL. A missing file is
     * logged and dropped, though its local echo was already added.
     */
    public void uploadFile(int type, String objectName, int duration, String localPath) {

        if (!FileUtil.fileExistence(localPath)) {
            Log.e("TAG", "The file is corrupt!");
            return;
        }
        // Creates the SDK's network-loss handler, used by the transfer service to pause and resume
        // uploads when connectivity changes.
        TransferNetworkLossHandler.getInstance(SendMessageAct.this);
        //initialize the s3 client
        AmazonS3Client amazonS3Client = new AmazonS3Client(UploadFileS3.awsCreds, Region.getRegion(UploadFileS3.REGION));
        TransferUtility transferUtility = TransferUtility.builder().context(SendMessageAct.this)
                .s3Client(amazonS3Client)
                .defaultBucket("im-servers.rs")
                .build();

        File f = new File(localPath);
        // The extension is everything from the last dot, so a path ending in voice.amr gives .amr;
        // a path with no dot makes substring throw.
        String suffix = localPath.substring(localPath.lastIndexOf("."));
        String fileName = objectName + suffix;
        // PublicRead on the object is what lets the plain URL sent in the message be opened by the
        // recipient.
        TransferObserver transferObserver = transferUtility.upload(fileName,
                f, CannedAccessControlList.PublicRead);

        transferObserver.setTransferListener(new TransferListener() {

            @Override
            public void onStateChanged(int id, TransferState state) {
                // Only COMPLETED leads to a send; other states, including failure, send nothing.
                if (state == TransferState.COMPLETED) {

                    Log.e("TAG", "--onStateChanged--" + "https://s3-us-west-2.amazonaws.com/storage.rs/" + objectName + localPath.substring(localPath.lastIndexOf(".")));
                    if (type == 4) {
                        // The URL is a fixed prefix plus the same key as fileName; the image is
                        // sent with duration 0 and the voice with the recorded seconds.
                        sendMessage(4, "https://s3-us-west-2.amazonaws.com/storage.rs/" + objectName + localPath.substring(localPath.lastIndexOf(".")), 0, localPath);
                    } else if (type == 5) {
                        sendMessage(5, "https://s3-us-west-2.amazonaws.com/storage.rs/" + objectName + localPath.substring(localPath.lastIndexOf(".")), duration, localPath);
                    }

                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                Log.e("TAG", "--onProgressChanged--" + bytesCurrent);
            }

            @Override
            public void onError(int id, Exception ex) {
                // Upload errors are only logged; the local echo stays in the list and database.
                Log.e("TAG", "--onError--" + ex.toString());
            }

        });
    }


}
