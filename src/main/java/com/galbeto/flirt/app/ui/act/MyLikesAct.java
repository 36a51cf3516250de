/*
 * Shows the user's likes as a two-column grid fed page by page from the likeList endpoint, ten
 * entries per request. The first load and each pull-to-refresh reset the page counter and replace
 * mList; scrolling to the end appends the next page while the last response code was 200.
 * setAdapter is the one place that reconciles mList with the screen, switching between grid and
 * empty view and stopping the refresh spinner. onResume drops an entry flagged through
 * PreferencesUtils, and item taps open a profile or a message screen.
 */
package com.galbeto.flirt.app.ui.act;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.base.BaseActivity;
import com.galbeto.flirt.app.base.BaseApplication;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.SubscriberOnNextListener;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.http.subscriber.ProgressSubscriber;
import com.galbeto.flirt.app.http.transformers.HttpResultFunc;
import com.galbeto.flirt.app.http.transformers.TransformUtils;
import com.galbeto.flirt.app.ui.ada.MyLikeAda;
import com.galbeto.flirt.app.ui.ent.LikeViewMatchesEnt;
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

public class MyLikesAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MyLikeAda.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_nullDataView)
    LinearLayout ll_nullDataView;

    /**
     * Created by setAdapter the first time mList has entries.
     */
    private MyLikeAda mAdapter;
    /**
     * Last page requested; getPage pre-increments it, so 0 means the next request asks for page 1.
     */
    private int page = 0;
    /**
     * Code of the latest likeList reply; starts at 200 so paging is allowed before any reply, and
     * any other value makes load-more go to the end state.
     */
    private int code = 200;
    /**
     * Items shown by the grid in server order across pages; cleared only when a refresh's reply
     * arrives.
     */
    private List<LikeViewMatchesEnt.DataDTO.ListDTO> mList = new ArrayList<>();

    @Override
    protected void initTitle() {
        tv_title.setText("My likes");
    }

    @Override
    protected int initRootView() {
        return R.layout.activity_my_likes;
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#8290AE"));
    }

    @Override
    protected void initData() {
        // The first load goes through onRefresh so it resets the page counter like a pull does.
        onRefresh();
    }

    /**
     * 获取喜欢列表
     */
    public void getLikeData(boolean isClear) {
        // Without a network no page number is consumed and setAdapter just redraws the current
        // list and stops the spinner.
        if (SystemUtil.isNetworkConnect(MyLikesAct.this)) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            map.put("limit", RequestBody.create(null, String.valueOf(10)));
            // getPage runs here, so page advances before the request succeeds; onError below steps
            // it back.
            map.put("page", RequestBody.create(null, String.valueOf(getPage())));
            RetrofitManager
                    .createService(UserApiService.class)
                    .likeList(map)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<LikeViewMatchesEnt>() {
                        @Override
                        public void onNext(LikeViewMatchesEnt entity) {
                            // On a refresh the old items are dropped as soon as the reply arrives,
                            // before interfaceState is consulted.
                            if (isClear) mList.clear();
                            // The code is stored before interfaceState is checked, so any non-200
                            // reply stops further load-more.
                            code = entity.getCode();
                            if (BaseApplication.getInstance().interfaceState(MyLikesAct.this, entity.getCode(),entity.getMsg())) {
                                // Items are appended only when interfaceState accepts the code and
                                // message.
                                mList.addAll(entity.getData().getList());
                            }
                            setAdapter();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Undoes getPage's increment so the next attempt asks for the same
                            // page; a failed page 3 leaves page at 2.
                            page--;
                            setAdapter();
                        }
                    }, MyLikesAct.this, "", true));
        } else {
            setAdapter();
        }
    }

    /**
     * With items, the first call installs a 2-column GridLayoutManager and the adapter and later
     * calls only notify it; with none, the empty view replaces the list. Exceptions are swallowed
     * and closeRefresh runs after the try on each call, so the spinner is stopped after every
     * load.
     */
    public void setAdapter() {
        try {
            if (mList.size() > 0) {
                if (mAdapter == null) {
                    // GridLayoutManager extends LinearLayoutManager, which is why it can be held
                    // and oriented through that type.
                    LinearLayoutManager layoutManager = new GridLayoutManager(MyLikesAct.this, 2);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    mAdapter = new MyLikeAda(MyLikesAct.this, mList);
                    mAdapter.setOnItemClickListener(this);
                    recyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                ll_nullDataView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                ll_nullDataView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        closeRefresh(swipeRefreshLayout);
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // load states: 1 loading, 2 loading complete, 3 loading end
                mAdapter.setLoadState(1);
                // Paging continues only while the last reply carried 200; otherwise the footer
                // goes straight to the end state.
                if (code == 200) {
                    // The next page is fetched after 500 ms on a Timer thread and then posted to
                    // the UI thread, since the views and adapter may only be touched there.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            MyLikesAct.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The activity may have started finishing during the delay, in
                                    // which case no request is made.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    getLikeData(false);
                                    // State 2 is set right after the request is sent, not when its
                                    // reply arrives.
                                    mAdapter.setLoadState(2);
                                }
                            });
                            // Cancelling after the single run ends the Timer's thread; each
                            // load-more creates a new Timer.
                            timer.cancel();
                        }
                    }, 500);
                } else
                    mAdapter.setLoadState(3);
            }

        });
    }

    protected int getPage() {
        // Pre-increment: returns 1 after a reset, then 2, 3 and so on.
        return ++page;
    }

    public void initializationPage() {
        this.page = 0;
    }

    @Override
    public void onRefresh() {
        // Resetting first makes getLikeData ask for page 1, and isClear true replaces rather than
        // extends the list.
        initializationPage();
        getLikeData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Values above 0 name a user id whose entry should be removed. The marker is reset to -1
        // only when an adapter exists, so if the grid was never built it stays set for a later
        // resume.
        if (PreferencesUtils.getRemoveUserOrNew() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getId() == PreferencesUtils.getRemoveUserOrNew()) {
                    mList.remove(i);
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
                PreferencesUtils.setRemoveUserOrNew(-1);
            }
        }
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressedAct(this);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes mList directly, so it must be the position of an item still in the
        // list.
        switch (view.getId()) {
            case R.id.fl_subBtn:
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", mList.get(position).getId());
                AppManager.getInstance().jumpActivity(this, UserInfoAct.class, bundle);
                break;
            // Passes head, sex, head_status, cloud id, id and is_vip of the same entry to
            // SendMessageAct.
            case R.id.iv_btn:
                Bundle bundle1 = new Bundle();
                bundle1.putString("head", mList.get(position).getHead());
                bundle1.putInt("sex", mList.get(position).getSex());
                bundle1.putInt("head_status", mList.get(position).getHead_status());
                bundle1.putString("to_cloud_id", mList.get(position).getCloud_id());
                bundle1.putInt("to_user_id", mList.get(position).getId());
                bundle1.putInt("is_vip", mList.get(position).getIs_vip());
                AppManager.getInstance().jumpActivity(this, SendMessageAct.class, bundle1);
                break;
        }
    }

    /**
     * Long presses are accepted but do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
