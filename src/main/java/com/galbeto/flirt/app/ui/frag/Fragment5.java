/*
 * Shows the signed-in user's own profile: header fields, VIP and verification badges, and a paged
 * list of the user's posts. Pull-to-refresh and every onResume call onRefresh. onRefresh either
 * reports a stored purchase through buyVIP first or reloads directly: getUserInfo for the profile,
 * then initializationPage and getContentsDatas(true) to restart paging. Reaching the bottom of the
 * scroll view fetches the next page after a 500 ms delay, but only while the last page response
 * code is 200. Pages accumulate in mList, which the NewAda adapter is built on, so after a change
 * setAdapter only has to notify it.
 */
package com.galbeto.flirt.app.ui.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.base.BaseApplication;
import com.galbeto.flirt.app.base.BaseFragment;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.dialog.DialogUtils;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.SubscriberOnNextListener;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.http.subscriber.ProgressSubscriber;
import com.galbeto.flirt.app.http.transformers.HttpResultFunc;
import com.galbeto.flirt.app.http.transformers.TransformUtils;
import com.galbeto.flirt.app.ui.act.AboutMe;
import com.galbeto.flirt.app.ui.act.AddNewAct;
import com.galbeto.flirt.app.ui.act.EditProfileAct;
import com.galbeto.flirt.app.ui.act.NewDetails;
import com.galbeto.flirt.app.ui.act.NotificationAct;
import com.galbeto.flirt.app.ui.act.OpenVIP;
import com.galbeto.flirt.app.ui.act.SettingAct;
import com.galbeto.flirt.app.ui.act.VerificationAct;
import com.galbeto.flirt.app.ui.ada.NewAda;
import com.galbeto.flirt.app.ui.ent.BaseEnt;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.ent.UserPhotosEnt;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.GlideRoundTransUtils;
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
 * Acts as its own refresh, list-item and scroll listener; initListener and setAdapter register it.
 */
public class Fragment5 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, NewAda.OnItemClickListener, CustomScrollView.ScrollViewListener {

    @BindView(R.id.iv_btn1)
    ImageView iv_btn1;
    @BindView(R.id.iv_btn2)
    ImageView iv_btn2;
    @BindView(R.id.tv_ageSex)
    TextView tv_ageSex;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.iv_verifi)
    ImageView iv_verifi;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_addNew)
    TextView tv_addNew;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_headType)
    TextView tv_headType;
    @BindView(R.id.ll_View)
    LinearLayout ll_View;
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
    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.customScrollView)
    CustomScrollView customScrollView;
    @BindView(R.id.riv_head)
    RoundImageView riv_head;
    @BindView(R.id.ll_infoView)
    LinearLayout ll_infoView;

    /**
     * Stays null until the first non-empty page arrives, because setAdapter creates it lazily.
     */
    private NewAda mAdapter;
    /**
     * Built into mAdapter and mutated in place, so each change must be followed by a notify in
     * setAdapter. It is cleared only when a reload response arrives.
     */
    private List<UserPhotosEnt.DataDTO.ListDTO> mList = new ArrayList<>();

    /*页码页数*/
    private int page = 0;

    /**
     * Last response code from getContentsDatas. It starts at 200 so the first bottom scroll can
     * load. A non-200 code blocks paging until a later page response overwrites it, and onError
     * leaves it unchanged.
     */
    private int code = 200;

    @Override
    protected int initRootView() {
        return R.layout.fragment_5;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is read from the AddNewAct result (request 5100); returning here triggers
        // onResume, which reloads everything anyway.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#de5c8d"));
        swipeRefreshLayout.setScrollUpChild(customScrollView);

        // The badges are visible from the start; getUserInfo later picks their images.
        iv_verifi.setVisibility(View.VISIBLE);
        iv_vip.setVisibility(View.VISIBLE);
    }

    /**
     * Left empty; loading is driven from onResume through onRefresh.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void initArguments(Bundle bundle) {

    }

    /**
     * Without a network nothing is requested. user_id and is_me_id both carry the stored user id,
     * so the request asks for the user's own profile.
     */
    public void getUserInfo() {

        if (!SystemUtil.isNetworkConnect(getActivity())) {
        } else {
            Map<String, RequestBody> map = new HashMap<>();
            // A null media type sends each value as a bare multipart part.
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            map.put("is_me_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            // HttpResultFunc turns errors into the stream's result, defaultSchedulers sets the
            // threads, and bindToLifecycle ends the subscription with the fragment.
            RetrofitManager.createService(UserApiService.class)
                    .userInfo(map)
                    .onErrorResumeNext(new HttpResultFunc<LoginEnt>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.<LoginEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<LoginEnt>() {
                        @Override
                        public void onNext(LoginEnt ent) {
                            // The views are updated only when interfaceState accepts the code and
                            // message.
                            if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {

                                // For VIP users the upsell banner ll_View is hidden.
                                if (ent.getData().getUser().getIs_vip() == 1) {
                                    ll_View.setVisibility(View.GONE);
                                    iv_vip.setImageResource(R.mipmap.vip_true);
                                } else {
                                    ll_View.setVisibility(View.VISIBLE);
                                    iv_vip.setImageResource(R.mipmap.vip_flase);
                                }

                                if (ent.getData().getUser().getAuth_status() == 1) {
                                    iv_verifi.setImageResource(R.mipmap.verified_true);
                                } else {
                                    iv_verifi.setImageResource(R.mipmap.verified_flase);
                                }

                                // Status 1 hides the label, 2 shows the removal text, and 0 with a
                                // non-empty head shows the review text. Any other combination
                                // leaves the label as an earlier call set it.
                                if (ent.getData().getUser().getHead_status() == 1) {
                                    tv_headType.setVisibility(View.GONE);
                                } else if (ent.getData().getUser().getHead_status() == 2) {
                                    tv_headType.setText("New Photo \nin remove");
                                    tv_headType.setVisibility(View.VISIBLE);
                                } else if (ent.getData().getUser().getHead_status() == 0 && !StringUtils.isTxtNull(ent.getData().getUser().getHead())) {
                                    tv_headType.setText("New Photo \nin review");
                                    tv_headType.setVisibility(View.VISIBLE);
                                }

                                // The head value goes through Hmac.enAndDeCode with flags false,
                                // true before loading; the description uses false, false.
                                GlideRoundTransUtils.loadHeadImg(getActivity(), riv_head,
                                        Hmac.enAndDeCode(
                                                ent.getData().getUser().getHead(), false, true));
                                tv_title.setText(ent.getData().getUser().getNickname());
                                // Appending "" makes a String; TextView.setText(int) would treat
                                // the age as a resource id.
                                tv_ageSex.setText(ent.getData().getUser().getAge() + "");
                                //1是男
                                if (ent.getData().getUser().getSex() == 1) {
                                    // setCompoundDrawables uses the drawable's own bounds, so
                                    // without setBounds the icon would have zero size.
                                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.nan_pic);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tv_ageSex.setCompoundDrawables(drawable, null, null, null);
                                    tv_ageSex.setBackgroundResource(R.drawable.fillet_blue_blue_bg);
                                } else if (ent.getData().getUser().getSex() == 2) {
                                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.nv_pic);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tv_ageSex.setCompoundDrawables(drawable, null, null, null);
                                    tv_ageSex.setBackgroundResource(R.drawable.fillet_red_red_bg);
                                } else {
                                    // Any sex value other than 1 or 2 gets this third icon on the
                                    // red background.
                                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.qingnv_pic);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tv_ageSex.setCompoundDrawables(drawable, null, null, null);
                                    tv_ageSex.setBackgroundResource(R.drawable.fillet_red_red_bg);
                                }

                                tv_location.setText(PreferencesUtils.getLocationStr(
                                        ent.getData().getUser().getCity(), ent.getData().getUser().getState(), ent.getData().getUser().getCountry()));

                                tv_btnTxt1.setText(ent.getData().getUser().getHeight() + " cm");
                                // Each numeric code is turned into a string and mapped to a
                                // display label by the PreferencesUtils lookup, always called with
                                // true as the first argument.
                                tv_btnTxt2.setText(PreferencesUtils.getBodyType(true, ent.getData().getUser().getFigure() + ""));
                                tv_btnTxt3.setText(PreferencesUtils.getOccupation(true, ent.getData().getUser().getOccupation() + ""));
                                tv_btnTxt4.setText(PreferencesUtils.getEducation(true, ent.getData().getUser().getEducation() + ""));
                                tv_btnTxt5.setText(PreferencesUtils.getEthnicity(true, ent.getData().getUser().getEthnicity() + ""));

                                tv_btnTxt6.setText(PreferencesUtils.getHair_color(true, ent.getData().getUser().getHair_color() + ""));
                                tv_btnTxt7.setText(PreferencesUtils.getEye_color(true, ent.getData().getUser().getEye_color() + ""));
                                tv_btnTxt8.setText(PreferencesUtils.getRelationship(true, ent.getData().getUser().getRelationship() + ""));
                                tv_btnTxt9.setText(PreferencesUtils.getDrinking(true, ent.getData().getUser().getDrinking() + ""));
                                tv_btnTxt10.setText(PreferencesUtils.getSmoking(true, ent.getData().getUser().getSmoking() + ""));

                                // An empty description clears the text so the hint shows.
                                // Otherwise the decoded text gets two trailing spaces to separate
                                // it from the edit icon.
                                if (StringUtils.isNull(ent.getData().getUser().getDesc())) {
                                    tv_desc.setHint("''Tell more about yourself. Keep romance.''  ");
                                    tv_desc.setText("");
                                } else {
                                    tv_desc.setText(Hmac.enAndDeCode(
                                            ent.getData().getUser().getDesc(), false, false) + "  ");
                                }

                                Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.bianji);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                // The edit icon sits at the right end of the description.
                                tv_desc.setCompoundDrawables(null, null, drawable, null);

                                //缓存数据
                                PreferencesUtils.savaInfo(getActivity(), ent);

                                closeRefresh(swipeRefreshLayout);

                                // Runs after the is_vip branch, so a stored transaction id
                                // overrides the server's non-VIP result and marks the user VIP
                                // locally.
                                if (!StringUtils.isNull(PreferencesUtils.getTransaction_id_Transaction_id())) {
                                    PreferencesUtils.put(getActivity(), "is_vip", true);
                                    ll_View.setVisibility(View.GONE);
                                    iv_vip.setImageResource(R.mipmap.vip_true);
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request only stops the refresh spinner.
                            closeRefresh(swipeRefreshLayout);
                        }

                    }, getActivity(), "", true));
        }
        // Runs right after subscribing, or when there is no network, so the spinner also stops
        // without waiting for the response.
        closeRefresh(swipeRefreshLayout);
    }

    /**
     * With isClear true the old items are dropped only when the response arrives, so the list
     * stays visible while loading.
     */
    public void getContentsDatas(boolean isClear) {
        if (!SystemUtil.isNetworkConnect(getActivity())) {
        } else {

            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            // Pages hold 10 items. getPage pre-increments: after initializationPage the first call
            // asks for page 1, and the next bottom load asks for page 2.
            map.put("limit", RequestBody.create(null, String.valueOf(10)));
            map.put("page", RequestBody.create(null, String.valueOf(getPage())));

            map.put("is_me", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));

            RetrofitManager.createService(UserApiService.class)
                    .getUserPhotos(map)
                    .onErrorResumeNext(new HttpResultFunc<UserPhotosEnt>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.<UserPhotosEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<UserPhotosEnt>() {
                        @Override
                        public void onNext(UserPhotosEnt ent) {
                            // Clearing happens before the code check, so a rejected reload
                            // response leaves the list empty.
                            if (isClear) {
                                mList.clear();
                            }
                            // Stored whatever its value. onScrolledToBottom reads it to decide
                            // whether more pages may be requested.
                            code = ent.getCode();
                            if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {

                                mList.addAll(ent.getData().getList());
                            }
                            // Called even when the response is rejected, so the spinner stops and
                            // an emptied list is redrawn.
                            setAdapter();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Undoes getPage's increment so a retry asks for the same page: if
                            // page 3 fails, page drops back to 2 and the next getPage returns 3
                            // again.
                            page--;
                            setAdapter();
                        }

                    }, getActivity(), "", true));
        }
    }

    /**
     * Creates the adapter on the first non-empty list and only notifies it afterwards. With an
     * empty list and no adapter, nothing is attached. Exceptions are swallowed, and the spinner is
     * closed in every case.
     */
    public void setAdapter() {
        try {
            if (mList.size() > 0) {
                if (mAdapter == null) {
                    LinearLayoutManager layoutManager;
                    //当LinearLayoutManager里的参数为1时（即LinearLayoutManager(getActivity(), 1, false)）表示是竖向的Listview
                    layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    mAdapter = new NewAda(getActivity(), mList);
                    mAdapter.setOnItemClickListener(this);
                    // Nested scrolling is turned off so the list scrolls as part of the outer
                    // CustomScrollView, whose bottom detection drives paging.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }

            } else {

                // An emptied list still needs a notify so old rows disappear.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

        } catch (Exception e) {
        }

        closeRefresh(swipeRefreshLayout);
    }

    @Override
    protected void initListener() {
        // These two registrations are what make onRefresh and the scroll callbacks fire.
        swipeRefreshLayout.setOnRefreshListener(this);
        customScrollView.setScrollViewListener(this);
    }

    /**
     * ButterKnife routes taps on every listed id here.
     */
    @Override
    @OnClick({R.id.iv_btn1, R.id.iv_btn2, R.id.ll_View, R.id.tv_addNew, R.id.tv_desc, R.id.iv_verifi, R.id.iv_vip, R.id.ll_infoView,
            R.id.tv_btnTxt1, R.id.tv_btnTxt2, R.id.tv_btnTxt3, R.id.tv_btnTxt4, R.id.tv_btnTxt5, R.id.tv_btnTxt6, R.id.tv_btnTxt7, R.id.tv_btnTxt8, R.id.tv_btnTxt9, R.id.tv_btnTxt10
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn1:
                // Only the notification and settings buttons check sign-in first.
                if (BaseApplication.isSignIn(getActivity())) {
                    AppManager.getInstance().jumpActivity(getActivity(), NotificationAct.class, null);
                }
                break;
            case R.id.iv_btn2:
                if (BaseApplication.isSignIn(getActivity())) {
                    AppManager.getInstance().jumpActivity(getActivity(), SettingAct.class, null);
                }
                break;
            // The info header and all ten attribute chips fall through to the same edit screen.
            case R.id.ll_infoView:
            case R.id.tv_btnTxt1:
            case R.id.tv_btnTxt2:
            case R.id.tv_btnTxt3:
            case R.id.tv_btnTxt4:
            case R.id.tv_btnTxt5:
            case R.id.tv_btnTxt6:
            case R.id.tv_btnTxt7:
            case R.id.tv_btnTxt8:
            case R.id.tv_btnTxt9:
            case R.id.tv_btnTxt10:
                AppManager.getInstance().jumpActivity(getActivity(), EditProfileAct.class, null);
                break;
            case R.id.ll_View:
                AppManager.getInstance().jumpActivity(getActivity(), OpenVIP.class, null);
                break;
            case R.id.tv_addNew:
                Intent intent = new Intent();
                intent.setClass(getActivity(), AddNewAct.class);
                // Request code 5100 is not checked in onActivityResult.
                startActivityForResult(intent, 5100);
                break;
            case R.id.tv_desc:
                Bundle bundle = new Bundle();
                // The text comes from preferences rather than tv_desc, so it lacks the two
                // appended spaces.
                bundle.putString("content", PreferencesUtils.getDesc());
                AppManager.getInstance().jumpActivity(getActivity(), AboutMe.class, bundle);
                break;
            case R.id.iv_verifi:
                if (BaseApplication.isSignIn(getActivity())) {
                    /*
                    0未审核 1审核通过  2,审核中
                     */
                    switch (PreferencesUtils.getVerify()) {
                        case 0:
                            AppManager.getInstance().jumpActivity(getActivity(), VerificationAct.class, null);
                            break;
                        // An approved account does nothing on tap.
                        case 1:

                            break;
                        case 2:
                            // While the review is in progress, only a tip dialog is shown; its
                            // button has no action.
                            DialogUtils.getInstance().showTipsToastDialog(getActivity(), "Tips",
                                    "You have submitted the audit request and we are reviewing it for you asap.", "OK", true, new DialogUtils.DialogOneBtnClickListener() {
                                        @Override
                                        public void OnOneClick() {

                                        }
                                    });
                            break;
                    }
                }
                break;
            case R.id.iv_vip:
                // Only non-VIP users are sent to the purchase screen.
                if (!PreferencesUtils.getIsVip()) {
                    AppManager.getInstance().jumpActivity(getActivity(), OpenVIP.class, null);
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only taps on the item's ll_subBtn navigate. The item's owner id, its own id as secret_id
        // and the owner's nickname are passed on.
        if (view.getId() == R.id.ll_subBtn) {
            Bundle bundle = new Bundle();
            bundle.putInt("user_id", mList.get(position).getUser().getId());
            bundle.putInt("secret_id", mList.get(position).getId());
            bundle.putString("title", mList.get(position).getUser().getNickname());

            AppManager.getInstance().jumpActivity(getActivity(), NewDetails.class, bundle);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    protected int getPage() {
        // Pre-increment: the field is advanced and the new value is returned.
        return ++page;
    }

    public void initializationPage() {
        // Reset to 0 so the next getPage yields 1.
        page = 0;
    }

    /**
     * Sends the stored purchase fields as a plain map. Unlike the other requests, it is not bound
     * to the fragment lifecycle. On code 200 it clears those fields and reloads; any other result
     * leaves them stored.
     */
    public void buyVIP(final Activity mActivity) {
        if (!SystemUtil.isNetworkConnect(mActivity)) {
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", PreferencesUtils.getUserId());
            map.put("receipt", PreferencesUtils.get(mActivity, "receipt", ""));
            map.put("signature", PreferencesUtils.get(mActivity, "signature", ""));
            map.put("product_id", PreferencesUtils.get(mActivity, "product_id", ""));
            map.put("transaction_id", PreferencesUtils.get(mActivity, "transaction_id", ""));
            // type defaults to 1 and is reset to 1 after success.
            map.put("type", PreferencesUtils.getIntValue(mActivity, "type", 1));

            RetrofitManager.createService(UserApiService.class)
                    .postGoogle_pay(map)
                    .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                    .compose(TransformUtils.defaultSchedulers())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            // Success is judged by code 200 directly, not through interfaceState.
                            if (ent.getCode() == 200) {
                                PreferencesUtils.put(mActivity, "is_vip", true);

                                PreferencesUtils.put(mActivity, "receipt", "");
                                PreferencesUtils.put(mActivity, "signature", "");
                                PreferencesUtils.put(mActivity, "product_id", "");
                                PreferencesUtils.put(mActivity, "transaction_id", "");
                                PreferencesUtils.put(mActivity, "type", 1);

                                // The same reload sequence as onRefresh's direct branch, run once
                                // the purchase is accepted.
                                getUserInfo();
                                initializationPage();
                                getContentsDatas(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                    }, mActivity, "", true));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the bell icon is updated from the stored unread count.
        if (!hidden) {

            if (PreferencesUtils.getUnreadCountNum() > 0) {
                iv_btn1.setImageResource(R.mipmap.tongzhi_pic_true);
            } else {
                iv_btn1.setImageResource(R.mipmap.tongzhi_pic);
            }
        }
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
    }

    @Override
    public void onScrolledToBottom() {
        // Only while the last page code is 200: load state 1 is set, and after 500 ms the next
        // page is requested with state 2. Otherwise state 3 is set and nothing is requested.
        if (code == 200) {
            if (mAdapter != null) {
                mAdapter.setLoadState(1);
            }
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs off the main thread. A detached fragment has no activity, so
                    // the task stops; otherwise the work is posted to the UI thread.
                    final FragmentActivity activity = getActivity();
                    if (activity == null) {
                        timer.cancel();
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getContentsDatas(false);
                            if (mAdapter != null) {
                                mAdapter.setLoadState(2);
                            }
                        }
                    });
                    // The Timer runs a single time and is cancelled so its thread ends.
                    timer.cancel();
                }
            }, 500);
        } else {
            if (mAdapter != null) {
                mAdapter.setLoadState(3);
            }
        }
    }

    @Override
    public void onScrolledToTop() {

    }

    @Override
    public void onRefresh() {
        // With a pending transaction id, buyVIP runs first and, on success, performs the reload
        // itself; otherwise the reload runs now.
        if (!StringUtils.isNull(PreferencesUtils.getTransaction_id_Transaction_id())) {
            buyVIP(getActivity());
        } else {
            getUserInfo();
            initializationPage();
            getContentsDatas(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including returning from screens opened here, reloads profile and posts.
        onRefresh();
    }
}
