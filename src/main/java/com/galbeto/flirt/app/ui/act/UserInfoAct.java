/*
 * Shows another user's profile: the header, attribute rows and description come from one request,
 * and that user's posts come from a paged photo request listed below them. Every resume and every
 * pull-to-refresh runs onRefresh, which reloads the profile and restarts the posts at page 1,
 * while reaching the bottom of the scroll view appends the next page. The viewed user's id is read
 * from the intent extras kept in bundle and goes into each request. The profile answer fills
 * userInfo, which the like, message, report/block and avatar-viewer actions all require. The page
 * counter, the last photo response code and mList are the paging state shared between the loading
 * methods.
 */
package com.galbeto.flirt.app.ui.act;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.SubscriberOnNextListener;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.http.subscriber.ProgressSubscriber;
import com.galbeto.flirt.app.http.transformers.HttpResultFunc;
import com.galbeto.flirt.app.http.transformers.TransformUtils;
import com.galbeto.flirt.app.ui.ada.NewAda;
import com.galbeto.flirt.app.ui.ent.BaseEnt;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.ent.UserPhotosEnt;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.GlideRoundTransUtils;
import com.galbeto.flirt.app.utils.StateBarTranslucentUtils;
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.utils.SystemUtil;
import com.galbeto.flirt.app.views.CustomScrollView;
import com.galbeto.flirt.app.views.RoundImageView;
import com.galbeto.flirt.app.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

/**
 * The screen is its own refresh listener, post-click listener and scroll listener; initListener
 * registers the refresh and scroll ones, and setAdapter registers the click one when it creates
 * the adapter.
 */
public class UserInfoAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NewAda.OnItemClickListener, CustomScrollView.ScrollViewListener {

    @BindView(R.id.iv_btn1)
    ImageView iv_btn1;
    @BindView(R.id.tv_addNew)
    TextView tv_addNew;
    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.customScrollView)
    CustomScrollView customScrollView;

    @BindView(R.id.iv_showImg)
    ImageView iv_showImg;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_btn2)
    ImageView iv_btn2;

    @BindView(R.id.riv_head)
    RoundImageView riv_head;
    @BindView(R.id.iv_verifi)
    ImageView iv_verifi;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.tv_headType)
    TextView tv_headType;
    @BindView(R.id.tv_ageSex)
    TextView tv_ageSex;
    @BindView(R.id.tv_location)
    TextView tv_location;

    @BindView(R.id.tv_btnTxt1)
    TextView tv_btnTxt1;
    @BindView(R.id.tv_btnTxt2)
    TextView tv_btnTxt2;
    @BindView(R.id.tv_btnTxt3)
    TextView tv_btnTxt3;
    @BindView(R.id.tv_btnTxt4)
    TextView tv_btnTxt4;
    @BindView(R.id.tv_btnTxt5)
    TextView tv_btnTxt5;
    @BindView(R.id.tv_btnTxt6)
    TextView tv_btnTxt6;
    @BindView(R.id.tv_btnTxt7)
    TextView tv_btnTxt7;
    @BindView(R.id.tv_btnTxt8)
    TextView tv_btnTxt8;
    @BindView(R.id.tv_btnTxt9)
    TextView tv_btnTxt9;
    @BindView(R.id.tv_btnTxt10)
    TextView tv_btnTxt10;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.ll_lookforView)
    LinearLayout ll_lookforView;
    @BindView(R.id.ll_purposeView)
    LinearLayout ll_purposeView;

    @BindView(R.id.ll_View)
    LinearLayout ll_View;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_btnBtn1)
    TextView tv_btnBtn1;
    @BindView(R.id.tv_btnBtn2)
    TextView tv_btnBtn2;

    @BindView(R.id.tv_lookfor1)
    TextView tv_lookfor1;
    @BindView(R.id.tv_lookfor2)
    TextView tv_lookfor2;
    @BindView(R.id.tv_tv_purpose1)
    TextView tv_tv_purpose1;
    @BindView(R.id.tv_tv_purpose2)
    TextView tv_tv_purpose2;
    @BindView(R.id.tv_tv_purpose3)
    TextView tv_tv_purpose3;
    @BindView(R.id.tv_tv_purpose4)
    TextView tv_tv_purpose4;

    /**
     * Created lazily by setAdapter on the first non-empty list; it stays null while no post has
     * been loaded, so every call on it is null-checked.
     */
    private NewAda mAdapter;
    /**
     * Reused for the avatar viewer; it is cleared before each use, so it holds exactly one entry
     * when passed on.
     */
    private ArrayList<String> imagelList = new ArrayList<>();

    /**
     * Posts shown in the list; they are only cleared and appended in place, never reassigned, so
     * the instance handed to NewAda stays the one that is updated.
     */
    private List<UserPhotosEnt.DataDTO.ListDTO> mList = new ArrayList<>();
    /**
     * Last page number requested; 0 means nothing has been requested since the last reset, since
     * getPage increments before returning.
     */
    private int page = 0;
    /**
     * Code from the latest photo response, stored whether or not it was accepted;
     * onScrolledToBottom loads more only while it equals 200.
     */
    private int code = 200;
    /**
     * Null until a profile response is accepted, and the click actions that need the viewed user
     * check for it.
     */
    private LoginEnt.DataDTO userInfo = null;
    /**
     * Extras of the launching intent; the profile, photo and like requests read "user_id" from it,
     * so initTitle must have run before any of them.
     */
    Bundle bundle;

    @Override
    protected void initTitle() {
        // getInt on this bundle yields 0 for a missing "user_id" key, and that 0 would then be
        // sent as the user id.
        bundle = getIntent().getExtras();

    }

    @Override
    protected int initRootView() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initViews() {

        tv_addNew.setVisibility(View.GONE);

        //下拉刷新颜色
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#de5c8d"));
        swipeRefreshLayout.setScrollUpChild(customScrollView);

        // Chooses the notification icon from the stored unread count: any count above 0 gets the
        // tongzhi_pic_true variant.
        if (PreferencesUtils.getUnreadCountNum() > 0) {
            iv_btn1.setImageResource(R.mipmap.tongzhi_pic_true);
        } else {
            iv_btn1.setImageResource(R.mipmap.tongzhi_pic);
        }

    }

    /**
     * Requests the viewed user's profile and, on an accepted answer, copies it into userInfo and
     * fills every header and attribute view. Without a network connection nothing is sent.
     */
    public void getUserInfo() {

        if (SystemUtil.isNetworkConnect(this)) {

            Map<String, RequestBody> params = new HashMap<>();

            // user_id is the profile being viewed and is_me_id the signed-in user, both sent as
            // plain text parts.
            params.put("user_id", RequestBody.create(null, String.valueOf(bundle.getInt("user_id"))));
            params.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));

            params.put("is_me_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));

            RetrofitManager.createService(UserApiService.class)
                    .userInfo(params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<LoginEnt>() {
                        @Override
                        public void onNext(LoginEnt loginEnt) {

                            // Only an answer that interfaceState accepts updates the views;
                            // otherwise every view keeps what it showed before.
                            if (BaseApplication.getInstance().interfaceState(UserInfoAct.this,
                                    loginEnt.getCode(), loginEnt.getMsg())) {

                                // Only the user object is kept, in a fresh DataDTO; like() later
                                // flips its like_status in place.
                                userInfo = new LoginEnt.DataDTO();
                                userInfo.setUser(loginEnt.getData().getUser());

                                // like_status 1 shows the btn4_flase icon and any other value
                                // shows the like icon, the same pairing like() uses after
                                // toggling.
                                if (loginEnt.getData().getUser().getLike_status() == 1) {
                                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.btn4_flase);
                                    // setCompoundDrawables draws with the bounds already set on
                                    // the drawable, so each drawable gets bounds equal to its
                                    // minimum size first.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                            drawable.getMinimumHeight());
                                    tv_btnBtn1.setCompoundDrawables(null, null, drawable, null);
                                } else {
                                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.like);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                            drawable.getMinimumHeight());
                                    tv_btnBtn1.setCompoundDrawables(null, null, drawable, null);
                                }

                                //通过Vip
                                if (loginEnt.getData().getUser().getIs_vip() == 1) {
                                    // The VIP and verified badges each appear only for a value of
                                    // exactly 1 and are hidden for every other value.
                                    iv_vip.setImageResource(R.mipmap.vip_true);
                                    iv_vip.setVisibility(View.VISIBLE);
                                } else {
                                    iv_vip.setVisibility(View.GONE);
                                }
                                //验证状态
                                if (loginEnt.getData().getUser().getAuth_status() == 1) {

                                    iv_verifi.setImageResource(R.mipmap.verified_true);
                                    iv_verifi.setVisibility(View.VISIBLE);
                                } else {
                                    iv_verifi.setVisibility(View.GONE);
                                }
                                // tv_lookfor2 joins the two age limits with a tilde: age_small 18
                                // and age_max 30 give "18~30".
                                tv_lookfor1.setText(PreferencesUtils.getLookingSexStr(loginEnt.getData().getUser().getLookingfor()));
                                tv_lookfor2.setText(loginEnt.getData().getUser().getAge_small() + "~" + loginEnt.getData().getUser().getAge_max());
                                //类型
                                if (loginEnt.getData().getUser().getPurpose().contains("1") || loginEnt.getData().getUser().getPurpose().contains("0")) {
                                    // purpose is tested as a string with contains, so "1,3" shows
                                    // purpose1 and purpose3, "0" also shows purpose1, and a
                                    // purpose without those digits hides all four.
                                    tv_tv_purpose1.setVisibility(View.VISIBLE);
                                } else {
                                    tv_tv_purpose1.setVisibility(View.GONE);
                                }
                                if (loginEnt.getData().getUser().getPurpose().contains("2")) {
                                    tv_tv_purpose2.setVisibility(View.VISIBLE);
                                } else {
                                    tv_tv_purpose2.setVisibility(View.GONE);
                                }
                                if (loginEnt.getData().getUser().getPurpose().contains("3")) {
                                    tv_tv_purpose3.setVisibility(View.VISIBLE);
                                } else {
                                    tv_tv_purpose3.setVisibility(View.GONE);
                                }
                                if (loginEnt.getData().getUser().getPurpose().contains("4")) {
                                    tv_tv_purpose4.setVisibility(View.VISIBLE);
                                } else {
                                    tv_tv_purpose4.setVisibility(View.GONE);
                                }

                                //头像
                                if (loginEnt.getData().getUser().getHead_status() == 1) {//头像 审核通过
                                    // head_status picks how the avatar is loaded: 1 loads it
                                    // directly and hides the label, while 2, and 0 with a
                                    // non-empty head, load it through loadGaussianHeadImg and show
                                    // a label. Any other case leaves the avatar and label as they
                                    // were. The head string always goes through Hmac.enAndDeCode
                                    // with false, true first.
                                    tv_headType.setVisibility(View.GONE);
                                    GlideRoundTransUtils.loadHeadImg(UserInfoAct.this, riv_head, Hmac.enAndDeCode(loginEnt.getData().getUser().getHead(), false, true));
                                } else if (loginEnt.getData().getUser().getHead_status() == 2) {//头像 审核不通过
                                    GlideRoundTransUtils.loadGaussianHeadImg(mContext, 50, riv_head, Hmac.enAndDeCode(loginEnt.getData().getUser().getHead(), false, true));
                                    tv_headType.setText("Photo \nremoved");
                                    tv_headType.setVisibility(View.VISIBLE);
                                } else if (loginEnt.getData().getUser().getHead_status() == 0 && !StringUtils.isTxtNull(loginEnt.getData().getUser().getHead())) {//已上传待审核
                                    // A status of 0 with an empty head string falls through every
                                    // branch, so nothing is loaded.
                                    GlideRoundTransUtils.loadGaussianHeadImg(mContext, 50, riv_head, Hmac.enAndDeCode(loginEnt.getData().getUser().getHead(), false, true));
                                    tv_headType.setText("Photo \nreviewed");
                                    tv_headType.setVisibility(View.VISIBLE);

                                }

                                //Description: 文本显示
                                tv_title.setText(loginEnt.getData().getUser().getNickname());

                                // Only the age is shown as text; the sex is conveyed by the icon
                                // and background set below.
                                tv_ageSex.setText("" + loginEnt.getData().getUser().getAge());
                                //1 男 2 女 其他 中性
                                if (loginEnt.getData().getUser().getSex() == 1) {//男
                                    // sex 1 gets the nan_pic icon on a blue background, 2 the
                                    // nv_pic icon, and any other value the qingnv_pic icon; 2 and
                                    // the other values share the red background.
                                    Drawable drawable = getResources().getDrawable(R.mipmap.nan_pic);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tv_ageSex.setCompoundDrawables(drawable, null, null, null);
                                    tv_ageSex.setBackgroundResource(R.drawable.fillet_blue_blue_bg);
                                } else if (loginEnt.getData().getUser().getSex() == 2) {//女
                                    Drawable drawable = getResources().getDrawable(R.mipmap.nv_pic);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tv_ageSex.setCompoundDrawables(drawable, null, null, null);
                                    tv_ageSex.setBackgroundResource(R.drawable.fillet_red_red_bg);
                                } else {//中性
                                    Drawable drawable = getResources().getDrawable(R.mipmap.qingnv_pic);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tv_ageSex.setCompoundDrawables(drawable, null, null, null);
                                    tv_ageSex.setBackgroundResource(R.drawable.fillet_red_red_bg);
                                }

                                // City, state and country are combined into one label by
                                // PreferencesUtils.getLocationStr.
                                tv_location.setText(PreferencesUtils.getLocationStr(loginEnt.getData().getUser().getCity(), loginEnt.getData().getUser().getState(), loginEnt.getData().getUser().getCountry()));


                                // Height is shown as its number with " cm", e.g. 175 gives "175
                                // cm". The other rows pass the numeric field as a string, with
                                // true, to a PreferencesUtils lookup that returns the label.
                                tv_btnTxt1.setText(loginEnt.getData().getUser().getHeight() + " cm");//身高
                                tv_btnTxt2.setText(PreferencesUtils.getBodyType(true,loginEnt.getData().getUser().getFigure() + ""));//Body
                                tv_btnTxt3.setText(PreferencesUtils.getOccupation(true,loginEnt.getData().getUser().getOccupation() + "")); //Occupation
                                tv_btnTxt4.setText(PreferencesUtils.getEducation(true,loginEnt.getData().getUser().getEducation() + "")); //Education
                                tv_btnTxt5.setText(PreferencesUtils.getEthnicity(true,loginEnt.getData().getUser().getEthnicity() + "")); //Ethnicity
                                tv_btnTxt6.setText(PreferencesUtils.getHair_color(true,loginEnt.getData().getUser().getHair_color() + "")); //Hair
                                tv_btnTxt7.setText(PreferencesUtils.getEye_color(true,loginEnt.getData().getUser().getEye_color() + ""));//Eye

                                tv_btnTxt8.setText(PreferencesUtils.getRelationship(true,loginEnt.getData().getUser().getRelationship() + ""));//Marital Status
                                tv_btnTxt9.setText(PreferencesUtils.getDrinking(true,loginEnt.getData().getUser().getDrinking() + ""));//Drinking
                                tv_btnTxt10.setText(PreferencesUtils.getSmoking(true,loginEnt.getData().getUser().getSmoking() + ""));//Smoking

                                // An empty description shows a hint instead of text; a present one
                                // is passed through Hmac.enAndDeCode with false, false. Either way
                                // two spaces are appended.
                                if (StringUtils.isNull(loginEnt.getData().getUser().getDesc())) {
                                    tv_desc.setHint("''Tell more about yourself. Keep romance.''" + "  ");
                                } else {
                                    tv_desc.setText(Hmac.enAndDeCode(loginEnt.getData().getUser().getDesc(), false, false) + "  ");
                                }

                                // The looking-for and purpose sections become visible only after a
                                // profile has been accepted.
                                ll_lookforView.setVisibility(View.VISIBLE);
                                ll_purposeView.setVisibility(View.VISIBLE);
                                closeRefresh(swipeRefreshLayout);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request only stops the refresh indicator, leaving the views
                            // as they were.
                            closeRefresh(swipeRefreshLayout);
                        }

                    }, this, "", true));
        }
        // Reached on every call, with or without a network, and right after the request is
        // dispatched, so the refresh indicator stops without waiting for the answer.
        closeRefresh(swipeRefreshLayout);
    }

    @Override
    protected void initData() {

    }

    /**
     * Loads one page of the viewed user's posts into mList. With isClear true the list is emptied
     * when the answer arrives, so the old rows stay visible until then.
     */
    public void getContentsDatas(boolean isClear) {

        if (SystemUtil.isNetworkConnect(this)) {

            Map<String, RequestBody> params = new HashMap<>();

            params.put("user_id", RequestBody.create(null, String.valueOf(bundle.getInt("user_id"))));
            params.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            // Pages hold 10 posts; after a reset the first call asks for page 1, and each later
            // call asks for the next number.
            params.put("limit", RequestBody.create(null, String.valueOf(10)));
            params.put("page", RequestBody.create(null, String.valueOf(getPage())));

            params.put("is_me", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));

            RetrofitManager.createService(UserApiService.class)
                    .getUserPhotos(params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<UserPhotosEnt>() {
                        @Override
                        public void onNext(UserPhotosEnt photosEnt) {

                            // Clearing happens before the answer is checked, so a refresh whose
                            // answer is rejected ends with an empty list.
                            if (isClear) {
                                mList.clear();
                            }

                            // Stored before interfaceState checks the answer, so a rejected answer
                            // also stops onScrolledToBottom from loading further pages.
                            code = photosEnt.getCode();
                            if (BaseApplication.getInstance().interfaceState(UserInfoAct.this,
                                    photosEnt.getCode(), photosEnt.getMsg())) {
                                 // Appends the page to the posts already loaded; setAdapter below
                                 // then refreshes or creates the list.
                                 mList.addAll(photosEnt.getData().getList());
                            }
                            setAdapter();

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Steps the counter back so the next load asks for the same page
                            // again, e.g. page 3 fails, page becomes 2, and the next getPage
                            // returns 3.
                            page--;
                            setAdapter();
                        }

                    }, this, "", true));
        }


    }

    /**
     * Shows mList: the first non-empty list creates and attaches the adapter, and later calls only
     * notify it of changes. The refresh indicator is stopped on every path.
     */
    public void setAdapter() {
        try {
            //如果显示图片 长度大于0,就显示
            if (mList.size() > 0) {
                // The adapter, its layout manager and the click listener are set up only once;
                // later calls only reach notifyDataSetChanged.
                if (mAdapter == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    mAdapter = new NewAda( this, mList);

                    mAdapter.setOnItemClickListener(this);
                    recyclerView.setHasFixedSize(true);
                    // Turns off the list's own nested scrolling; loading more posts is triggered
                    // by the scroll view's bottom callback instead.
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            } else if (mAdapter != null) {
                // An emptied list still drops the rows the adapter showed.
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
        // Runs for every photo answer and failure, including an empty list.
        closeRefresh(swipeRefreshLayout);
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        customScrollView.setScrollViewListener(this);
    }

    /**
     * Increments before returning, so pages are 1-based. After initializationPage sets 0, the
     * first request asks for page 1 and the next for page 2. The counter advances when a request
     * is built, whether or not its answer is accepted; a request that fails steps it back.
     */
    protected int getPage() {
        page++;
        return page;

    }

    /**
     * Resets the counter so that the next getPage returns 1.
     */
    public void initializationPage() {

        page = 0;

    }

    /**
     * Runs the profile and photo requests one after the other without waiting; the page reset must
     * come before getContentsDatas because that call reads the counter when it builds its request.
     */
    @Override
    public void onRefresh() {

        getUserInfo();

        initializationPage();
        getContentsDatas(true);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Every time the screen comes back to the front, the profile and the posts are reloaded
        // from page 1.
        onRefresh();
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {

    }

    @Override
    public void onScrolledToTop() {

    }

    @Override
    public void onScrolledToBottom() {

        // While the last photo response code is 200 the next page is requested; any other code
        // shows state 3 and stops paging until a refresh returns 200 again.
        if (code == 200) {

            // 1: 加载中
            if (mAdapter != null)
                mAdapter.setLoadState(1);

            // Waits 500 ms, then hops back to the main thread because getContentsDatas touches
            // views and the adapter. Each call creates its own Timer, ended once it has fired.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The activity may have started finishing during the 500 ms wait, in
                            // which case no request is sent.
                            if (isFinishing()) {
                                return;
                            }
                            getContentsDatas(false);

                            // 2: 加载完成
                            if (mAdapter != null)
                                mAdapter.setLoadState(2);
                        }
                    });
                    timer.cancel();
                }
            }, 500);

        } else {
            // 3: 没有更多
            if (mAdapter != null) {
                // Without an adapter (no post loaded yet) nothing is shown for this state.
                mAdapter.setLoadState(3);
            }
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        // Only clicks on the ll_subBtn view of a post are handled; clicks on any other view of it
        // do nothing.
        switch (view.getId()) {
            case R.id.ll_subBtn:
                // A fresh local Bundle shadows the field, so this screen's own extras are left
                // untouched; the post's user id, its own id and the nickname go to NewDetails.
                Bundle bundle = new Bundle();
                bundle.putInt("user_id",mList.get(position).getUser().getId());
                bundle.putInt("secret_id",mList.get(position).getId());
                bundle.putString("title",mList.get(position).getUser().getNickname());
                AppManager.getInstance().jumpActivity(this, NewDetails.class, bundle);
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Sends a like for the viewed user and, when the answer is accepted, flips the local
     * like_status and its icon. It reads userInfo, so onClick calls it only once a profile has
     * loaded.
     */
    public void like() {
        if (SystemUtil.isNetworkConnect(this)) {

            Map<String, RequestBody> params = new HashMap<>();

            params.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            // user_id is the signed-in user, like_id the viewed user from the extras, and
            // secret_user_id plus the cloud fields come from the loaded profile.
            params.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            params.put("like_id", RequestBody.create(null, String.valueOf(bundle.getInt("user_id"))));
            params.put("like_notice", RequestBody.create(null, String.valueOf(1)));
            params.put("secret_user_id", RequestBody.create(null, String.valueOf(userInfo.getUser().getId())));
            params.put("nickname", RequestBody.create(null, String.valueOf(PreferencesUtils.getNikeName())));
            params.put("cloud_id", RequestBody.create(null, String.valueOf(userInfo.getUser().getCloud_id())));
            params.put("cloud_token", RequestBody.create(null, String.valueOf(userInfo.getUser().getCloud_token())));
            params.put("type", RequestBody.create(null, String.valueOf(1)));
            RetrofitManager.createService(UserApiService.class)
                    .like(params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt baseEnt) {

                            if (BaseApplication.getInstance().interfaceState(UserInfoAct.this,
                                    baseEnt.getCode(), baseEnt.getMsg())) {

                                // The toggle follows local state, not the server's reply: 1
                                // becomes 0 with the like icon, any other value becomes 1 with the
                                // btn4_flase icon.
                                if (userInfo.getUser().getLike_status() == 1) {
                                    userInfo.getUser().setLike_status(0);

                                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.like);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                            drawable.getMinimumHeight());
                                    tv_btnBtn1.setCompoundDrawables(null, null, drawable, null);

                                } else {
                                    userInfo.getUser().setLike_status(1);
                                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.btn4_flase);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                            drawable.getMinimumHeight());
                                    tv_btnBtn1.setCompoundDrawables(null, null, drawable, null);
                                    // The scale animation on iv_showImg plays only when the state
                                    // changes to 1.
                                    StateBarTranslucentUtils.animatorFlirtSetScale(iv_showImg);
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                    }, this, "", false));
        }
    }

    /**
     * Asks the server to block the given user. On an accepted answer it records the viewed user's
     * id through setRemoveUserOrNew, closes any open NewDetails screen and then leaves this
     * screen.
     */
    public void createBlocked(int blocked_id) {
        if (SystemUtil.isNetworkConnect(this)) {

            Map<String, RequestBody> params = new HashMap<>();

            params.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            params.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));

            params.put("blocked_id", RequestBody.create(null, String.valueOf(blocked_id)));

            RetrofitManager.createService(UserApiService.class)
                    .createBlocked(params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt baseEnt) {

                            if (BaseApplication.getInstance().interfaceState(UserInfoAct.this,
                                    baseEnt.getCode(), baseEnt.getMsg())) {

                                // The id recorded is the one from the extras, not the blocked_id
                                // argument; onClick passes the loaded profile's id, so both refer
                                // to the viewed user.
                                PreferencesUtils.setRemoveUserOrNew(bundle.getInt("user_id"));

                                //关闭详情页面
                                AppManager.getInstance().finishActivity(NewDetails.class);
                                //finish当前页面
                                onBackPressedAct(UserInfoAct.this);


                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                    }, this, "", true));
        }
    }


    @Override
    @OnClick({R.id.iv_back, R.id.iv_btn1, R.id.iv_btn2, R.id.tv_btnBtn1, R.id.tv_btnBtn2, R.id.riv_head})
    public void onClick(View view) {
        // Dispatches the header and action buttons; every action except back and notifications
        // needs userInfo, which is set only after a profile has loaded.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressedAct(this);
                break;
            case R.id.iv_btn1:
                // The notification screen opens only when isSignIn returns true.
                if (BaseApplication.isSignIn(this)) {
                    AppManager.getInstance().jumpActivity(this, NotificationAct.class, null);
                }
                break;
            case R.id.iv_btn2:
                if (userInfo != null) {

                    // The first dialog offers report on its left button and block on its right;
                    // report opens RepoetAct with type 2 and the viewed user's id.
                    DialogUtils.getInstance().showReportBlockToastDialog(this, R.mipmap.caution_img, new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> list) {

                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 2);
                            bundle.putInt("dataID", userInfo.getUser().getId());
                            AppManager.getInstance().jumpActivity(UserInfoAct.this, RepoetAct.class, bundle);

                        }

                        @Override
                        public void OnRightBtnClick(List<String> list) {
                            // Blocking needs a second confirmation: only the right button, "Yes",
                            // calls createBlocked, and "Cancel" does nothing.
                            DialogUtils.getInstance().showDelReplyToastDialog(UserInfoAct.this,"", "Want to block this user?",
                                    "Cancel", "Yes", R.mipmap.block_tips_pic, false, new DialogUtils.DialogTwoBtnClickListener() {
                                @Override
                                public void OnLeftBtnClick(List<String> list) {

                                }

                                @Override
                                public void OnRightBtnClick(List<String> list) {
                                    createBlocked(userInfo.getUser().getId());
                                }
                            });

                        }
                    });


                }
                break;
            case R.id.tv_btnBtn1:
                if (userInfo != null) {
                    like();

                }

                break;

            case R.id.tv_btnBtn2:
                if (userInfo != null) {
                    Bundle bundle = new Bundle();
                    // The head string is passed as stored in the profile, without
                    // Hmac.enAndDeCode, along with the fields SendMessageAct reads.
                    bundle.putString("head", userInfo.getUser().getHead());
                    bundle.putInt("sex", userInfo.getUser().getSex());
                    bundle.putInt("head_status", userInfo.getUser().getHead_status());
                    bundle.putString("to_cloud_id", userInfo.getUser().getCloud_id());
                    bundle.putInt("to_user_id", userInfo.getUser().getId());
                    bundle.putInt("is_vip", userInfo.getUser().getIs_vip());
                    AppManager.getInstance().jumpActivity(this, SendMessageAct.class, bundle);
                }
                break;

            case R.id.riv_head:
                // The viewer opens only for head_status 1, the state in which the avatar is loaded
                // directly rather than through loadGaussianHeadImg.
                if (userInfo != null && userInfo.getUser().getHead_status() == 1) {
                    imagelList.clear();
                    imagelList.add(Hmac.enAndDeCode(userInfo.getUser().getHead(), false, true));
                    lookPullImg(view, imagelList, 0);
                }
                break;
        }
    }


}
