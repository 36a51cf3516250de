/*
 * Shows the signed-in user's notifications as a paged list, with swipe-to-refresh and load-more on
 * scroll. A refresh resets the page counter and replaces mList; reaching the end waits 500 ms and
 * appends the next page of 10, provided the last response code was 200. Every load ends in
 * setAdapter(), which creates the adapter over mList on the first non-empty result, only notifies
 * it afterwards, and toggles the empty-state text. Tapping an item first marks it read on the
 * server when it is unread, then opens the post or profile it refers to. mList, page and code are
 * shared by the request callbacks and the scroll listener.
 */
package com.galbeto.flirt.app.ui.act;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.base.BaseActivity;
import com.galbeto.flirt.app.base.BaseApplication;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.dialog.DialogUtils;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.SubscriberOnNextListener;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.http.subscriber.ProgressSubscriber;
import com.galbeto.flirt.app.http.transformers.HttpResultFunc;
import com.galbeto.flirt.app.http.transformers.TransformUtils;
import com.galbeto.flirt.app.ui.ada.NotificationAda;
import com.galbeto.flirt.app.ui.ent.BaseEnt;
import com.galbeto.flirt.app.ui.ent.NoticeNoticeEnt;
import com.galbeto.flirt.app.ui.listener.EndlessRecyclerOnScrollListener;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.SystemUtil;
import com.galbeto.flirt.app.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

public class NotificationAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NotificationAda.OnItemClickListener {
    /**
     * Owned by this activity and handed to the adapter, so items are added and cleared here, then
     * the adapter is notified.
     */
    private List<NoticeNoticeEnt.DataDTO.ListDTO> mList = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_nullData)
    TextView tv_nullData;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    private NotificationAda mAdapter;

    /**
     * Last page number requested; 0 means nothing requested yet, so the first call to getPage()
     * asks for page 1.
     */
    private int page = 0;
    /**
     * Code of the latest list response; load-more keeps going only while it is 200, so one non-200
     * answer stops paging until a refresh.
     */
    private int code = 200;

    @Override
    protected int initRootView() {
        return R.layout.notification_layout;
    }

    @Override
    protected void initTitle() {
        tv_title.setText("Notification");
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#8290AE"));
    }

    @Override
    protected void initData() {
        // The first load goes through the same path as a pull-to-refresh, starting from page 1
        // with the list replaced.
        onRefresh();
    }

    /**
     * isClear true replaces the list (refresh); false appends a page (load more). Offline, nothing
     * is sent, page is not advanced and the spinner is closed.
     */
    public void getContentsDatas(boolean isClear) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            map.put("limit", RequestBody.create(null, String.valueOf(10)));
            // Each request advances page, whether or not the response is later accepted; a
            // request that fails steps it back.
            map.put("page", RequestBody.create(null, String.valueOf(getPage())));

            RetrofitManager.createService(UserApiService.class)
                    .notice(map)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<NoticeNoticeEnt>() {

                        @Override
                        public void onNext(NoticeNoticeEnt noticeEnt) {
                            // The list is cleared before the code is checked, so a refresh that
                            // gets a rejected response leaves the screen showing the empty-state
                            // text.
                            if (isClear) {
                                mList.clear();
                            }
                            code = noticeEnt.getCode();
                            // Items are appended only when interfaceState accepts the code and
                            // message; setAdapter still runs either way so the spinner closes.
                            if (BaseApplication.getInstance().interfaceState(NotificationAct.this, noticeEnt.getCode(), noticeEnt.getMsg())) {
                                mList.addAll(noticeEnt.getData().getList());
                            }
                            setAdapter();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Undoes the increment from getPage(), e.g. a failed request for page
                            // 3 leaves page at 2 so the next load-more asks for page 3 again.
                            page--;
                            setAdapter();
                        }
                    }, NotificationAct.this, "", true));
        } else {
            setAdapter();
        }
    }

    public void setAdapter() {
        // Any exception while updating the views is swallowed so that closeRefresh below still
        // runs and the spinner never stays open.
        try {
            if (mList.size() > 0) {
                tv_nullData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The layout manager and adapter are built once, on the first non-empty result; an
                // empty first load leaves mAdapter null.
                if (mAdapter == null) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    mAdapter = new NotificationAda(this, mList);
                    mAdapter.setOnItemClickListener(this);
                    recyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                tv_nullData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {}
        closeRefresh(swipeRefreshLayout);
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // load states: 1 loading, 2 complete, 3 end
                mAdapter.setLoadState(1);
                if (code == 200) {
                    // Timer tasks run on a background thread, so the request and the adapter
                    // update are posted back to the UI thread.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Skips the request if the activity is closing during the 500
                                    // ms delay.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    getContentsDatas(false);
                                    // The load state is set right after the request starts, not
                                    // when its answer arrives.
                                    mAdapter.setLoadState(2);
                                }
                            });
                            // Cancelling after the one task ends the Timer's thread; each
                            // load-more creates a new Timer.
                            timer.cancel();
                        }
                    }, 500);
                } else {
                    mAdapter.setLoadState(3);
                }
            }
        });
    }

    protected int getPage() {
        // Pre-increment: advances page and returns the new value, e.g. 0 becomes 1 for the first
        // request.
        return ++page;
    }

    public void initializationPage() {
        page = 0;
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressedAct(this);
                break;
        }
    }

    @Override
    public void onRefresh() {
        initializationPage();
        getContentsDatas(true);
    }

    /**
     * Marks one notification as read on the server; only on code 200 is its local status set to 1
     * and, when isGoto is true and the sender id is not 1, its target opened. A failed request
     * changes nothing.
     */
    public void read(NoticeNoticeEnt.DataDTO.ListDTO info, int position, boolean isGoto) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            map.put("msg_id", RequestBody.create(null, String.valueOf(info.getId())));

            RetrofitManager.createService(UserApiService.class)
                    .read(map)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {

                        @Override
                        public void onNext(BaseEnt baseEnt) {
                            if (baseEnt.getCode() == 200) {
                                // The position is captured when the tap happened; the item is
                                // looked up again here once the response arrives.
                                mList.get(position).setStatus(1);
                                mAdapter.notifyDataSetChanged();
                                if (isGoto&&info.getUser_id()!=1) {
                                    gotoFrom(info);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, NotificationAct.this, "", false));
        }
    }

    /**
     * Types 2, 3 and 4 open the post details; types 1, 8 and 9 open the user profile.
     **/
    public void gotoFrom(NoticeNoticeEnt.DataDTO.ListDTO info) {
        // A type not listed in the switch opens nothing.
        int type = info.getType();
        switch (type) {
            case 1:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("user_id", info.getUser_id());
                AppManager.getInstance().jumpActivity(this, UserInfoAct.class, bundle1);
                break;
            case 2:
            case 3:
            case 4:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("secret_id", info.getSecret_id());
                // Post details receive the sending user's id, while the profile cases use user_id.
                bundle2.putInt("user_id",info.getSend_uid());
                bundle2.putString("title","");
                AppManager.getInstance().jumpActivity(this, NewDetails.class, bundle2);
                break;
            case 8:
            case 9:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("user_id", info.getUser_id());
                AppManager.getInstance().jumpActivity(this, UserInfoAct.class, bundle3);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only items whose user has status 0, 1 or 7 can be opened; any other status shows a
        // removed-account notice instead.
        if (mList.get(position).getUser().getStatus()==1||mList.get(position).getUser().getStatus()==0
        ||mList.get(position).getUser().getStatus()==7){
            switch (view.getId()) {
                case R.id.ll_subBtn:
                    // Status 0 means unread: the item is marked read first and opened only after
                    // the server confirms; a read item opens at once.
                    if (mList.get(position).getStatus()==0){
                        read(mList.get(position),position,true);
                    }else {
                        // Items with user_id 1 never open a profile or post, neither here nor
                        // after read().
                        if (mList.get(position).getUser_id()!=1){
                            gotoFrom(mList.get(position));
                        }
                    }
                    break;
                case R.id.riv_head:
                    if (mList.get(position).getUser_id()!=1){
                        Bundle bundle = new Bundle();
                        bundle.putInt("user_id", mList.get(position).getUser_id());
                        AppManager.getInstance().jumpActivity(this, UserInfoAct.class, bundle);
                    }
                    break;
            }
        }else {
            DialogUtils.getInstance().showTipsToastDialog(this, "", "This account has been removed",
                    "OK", true, new DialogUtils.DialogOneBtnClickListener() {
                        @Override
                        public void OnOneClick() {
                            // Confirming the notice still marks the item read, but with isGoto
                            // false, so nothing is opened.
                            read(mList.get(position),position,false);
                        }
                    });
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
