/*
 * Shows server search results as a vertical list that snaps one card at a time, with
 * pull-to-refresh and paged loading, and lets the user message, like, recommend, report or block
 * each person shown. getContentData builds the request from saved filter preferences and the
 * device location, and appends the results to mList, which also backs the adapter; setAdapter then
 * shows either the list or the empty view and ends the refresh spinner. The page and code fields
 * are shared by the refresh path, the scroll listeners and removeItem. Like, recommend and block
 * remove the card at once without waiting for the server reply.
 */
package com.galbeto.flirt.app.ui.frag;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.base.BaseApplication;
import com.galbeto.flirt.app.base.BaseFragment;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.dialog.DialogUtils;
import com.galbeto.flirt.app.dialog.location.GPSLocation;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.SubscriberOnNextListener;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.http.subscriber.ProgressSubscriber;
import com.galbeto.flirt.app.http.transformers.HttpResultFunc;
import com.galbeto.flirt.app.http.transformers.TransformUtils;
import com.galbeto.flirt.app.ui.act.FilterAct;
import com.galbeto.flirt.app.ui.act.NotificationAct;
import com.galbeto.flirt.app.ui.act.RepoetAct;
import com.galbeto.flirt.app.ui.act.SendMessageAct;
import com.galbeto.flirt.app.ui.act.UserInfoAct;
import com.galbeto.flirt.app.ui.ada.SearchAda;
import com.galbeto.flirt.app.ui.ent.BaseEnt;
import com.galbeto.flirt.app.ui.ent.SearchEnt;
import com.galbeto.flirt.app.ui.listener.EndlessRecyclerOnScrollListener;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.StateBarTranslucentUtils;
import com.galbeto.flirt.app.utils.SystemUtil;
import com.galbeto.flirt.app.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

public class Fragment3 extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, SearchAda.OnItemClickListener {

    /**
     * 列表
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Replaced by whatever layout manager the RecyclerView reports on each scroll-state change.
     */
    private LinearLayoutManager layoutManager;//布局管理器
    /**
     * Item count minus six: the position used as the early load-more mark in the scroll-state
     * listener.
     */
    private int itemCount;
    /**
     * lastItemCount holds the mark for which the early load-more last fired, so each list size
     * triggers it at most once.
     */
    private int lastItemCount, lastPosition;
    /**
     * 上下拉刷新
     */
    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created lazily by setAdapter on the first non-empty result; until then it is null.
     */
    private SearchAda mAdapter;
    /**
     * Passed to the adapter's constructor, so every change here must be followed by a matching
     * notify call on the adapter.
     */
    private List<SearchEnt.DataDTO.DataDTOList> mList = new ArrayList<>();
    @BindView(R.id.ll_nullDataView)
    LinearLayout ll_nullDataView;

    /**
     * Last page number requested; 0 means none yet, because getPage pre-increments it before each
     * request.
     */
    private int page = 0;
    /**
     * Server code from the latest search response; both scroll listeners load more only while it
     * equals 200, and it starts at 200 so the first load-more is allowed.
     */
    private int code = 200;


    @Override
    protected void initArguments(Bundle bundle) {
    }

    @Override
    protected int initRootView() {
        return R.layout.fragment_3;
    }

    /**
     * Any activity that returns result code 3110 triggers a full reload from page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 3110)
            onRefresh();
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#8290AE"));
    }

    /**
     * The first load is a refresh, which resets the page counter and clears the list.
     */
    @Override
    public void initData() {
        onRefresh();
    }

    /**
     * 获取内容
     */
    public void getContentData(final boolean isClear) {
        // With no network no request is sent; setAdapter still runs so the spinner stops and the
        // current list or empty view stays shown.
        if (SystemUtil.isNetworkConnect(getActivity())) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            // A fixed 20 results per page.
            map.put("limit", RequestBody.create(null, String.valueOf(20)));//每页条数
            // getPage moves the counter forward here, so a refresh sends page 1 and each later
            // call sends the next page.
            map.put("page", RequestBody.create(null, String.valueOf(getPage())));

            // Filter values are read from preferences on every call, so changes made on the filter
            // screen apply to the next request.
            map.put("country", RequestBody.create(null, PreferencesUtils.get(getActivity(), "search_country", "")));//国家
            map.put("state", RequestBody.create(null, PreferencesUtils.get(getActivity(), "search_state", "")));//州
            map.put("city", RequestBody.create(null, PreferencesUtils.get(getActivity(), "search_city", "")));//城市
            map.put("age_small", RequestBody.create(null, String.valueOf(PreferencesUtils.getAge_small())));//年龄
            map.put("age_max", RequestBody.create(null, String.valueOf(PreferencesUtils.getAge_max())));//年龄
            map.put("height_small", RequestBody.create(null, String.valueOf(PreferencesUtils.getHeight_small())));//身高
            map.put("height_max", RequestBody.create(null, String.valueOf(PreferencesUtils.getHeight_max())));//身高
            map.put("lookingfor", RequestBody.create(null, String.valueOf(PreferencesUtils.getLookingfor())));//性别
            map.put("find_figure", RequestBody.create(null, String.valueOf(PreferencesUtils.getFind_figure())));

            // Location fields are sent only when at least one coordinate is not zero. Otherwise
            // type 2 tells the server there is no location, and log, lat and distance are left
            // out.
            if (GPSLocation.getGPSLocation(getActivity()) != null
                    && (GPSLocation.getGPSLocation(getActivity()).getLog() != 0
                    || GPSLocation.getGPSLocation(getActivity()).getLat() != 0)) {
                map.put("log", RequestBody.create(null, String.valueOf(GPSLocation.getGPSLocation(getActivity()).getLog())));//定位经度
                map.put("lat", RequestBody.create(null, String.valueOf(GPSLocation.getGPSLocation(getActivity()).getLat())));//定位纬度
                // The search radius is a fixed 300, sent only with coordinates.
                map.put("distance", RequestBody.create(null, "300"));//距离

                map.put("type", RequestBody.create(null, "1"));
            } else {
                map.put("type", RequestBody.create(null, "2"));//1有定位信息 2无定位信息
            }

            //创建Service
            RetrofitManager.createService(UserApiService.class).search(map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())//线程处理
                    .compose(this.<SearchEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<SearchEnt>(new SubscriberOnNextListener<SearchEnt>() {
                        @Override
                        public void onNext(SearchEnt entity) {
                            // The list is cleared before the code is checked, so a refresh that
                            // the server rejects leaves the empty view shown.
                            if (isClear)
                                mList.clear();
                            // Stored even on failure, which stops the scroll listeners from
                            // loading more until a later response brings 200 again.
                            code = entity.getCode();
                            // Results are appended only when interfaceState accepts the response
                            // code.
                            if (BaseApplication.getInstance().interfaceState(getActivity(), entity.getCode(), entity.getMsg())) {
                                mList.addAll(entity.getData().getData());
                            }
                            setAdapter();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The page asked for is asked for again by the next load.
                            page--;
                            setAdapter();
                        }
                    }, getActivity(), "", isClear));
        } else {
            setAdapter();
        }
    }

    /**
     * 设置适配器
     */
    public void setAdapter() {
        // Exceptions thrown while setting up or updating the list are dropped here, so
        // closeRefresh below still runs.
        try {
            if (mList.size() > 0) {
                ll_nullDataView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // First non-empty result: the layout manager, adapter, animator and snap helper
                // are set up once; later calls only notify the adapter.
                if (mAdapter == null) {
                    layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    mAdapter = new SearchAda(getActivity(), mList);
                    mAdapter.setOnItemClickListener(this);
                    recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
                    // Turning off change animations keeps rebound cards from cross-fading when the
                    // adapter is notified.
                    DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();
                    animator.setSupportsChangeAnimations(false);
                    recyclerView.setAdapter(mAdapter);

                    // PagerSnapHelper makes each fling stop with a single card centred, giving the
                    // one-profile-per-screen paging.
                    SnapHelper snapHelper = new PagerSnapHelper();
                    snapHelper.attachToRecyclerView(recyclerView);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                ll_nullDataView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                // Empty list after a load: the empty view replaces the list.
                ll_nullDataView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        // Runs on every path, including no network and errors, so the refresh spinner always
        // stops.
        closeRefresh(swipeRefreshLayout);
    }

    @Override
    protected void initListener() {
        // Pulling down calls onRefresh, which reloads from page 1.
        swipeRefreshLayout.setOnRefreshListener(this);
        //滚动事件监听
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // mAdapter is dereferenced here without a null check.
                mAdapter.setLoadState(1);
                // Loads more only if the latest response code was 200; otherwise state 3 is set
                // and nothing is requested.
                if (code == 200) {
                    // The next page is requested 500 ms after the list end is reached.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on a background thread, and views and the adapter
                            // must only be touched on the UI thread. A fragment that has left by
                            // then asks for nothing, and the timer's thread ends with its one task.
                            final FragmentActivity activity = getActivity();
                            if (activity == null) {
                                timer.cancel();
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getContentData(false);
                                    // Set right after the request is sent, not when its reply
                                    // arrives.
                                    mAdapter.setLoadState(2);
                                }
                            });
                            // The timer has a single task, so it is cancelled once that task has
                            // posted its work.
                            timer.cancel();
                        }
                    }, 500);
                } else {
                    mAdapter.setLoadState(3);
                }
            }
        });

        // setOnScrollListener keeps one listener apart from those added with addOnScrollListener,
        // and all of them receive events, so this early-load check runs alongside the other two.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断是否滚动到底部
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Example: with 20 items the mark is 14, so loading starts once position 13,
                    // the seventh card from the end, is fully visible.
                    itemCount = (layoutManager.getItemCount()) - 6;
                    //获取最后一个completely可见的item position
                    lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // The lastItemCount check stops the same mark from firing twice; it changes
                    // only when the item count changes.
                    if (lastItemCount != itemCount && lastPosition == itemCount - 1) {
                        lastItemCount = itemCount;
                        // The same rule as the load-more listener: no further pages after a
                        // failing response code.
                        if (code == 200) {
                            getContentData(false);
                        }
                    }
                }
            }
        });
        // Trims cards already passed so the list does not keep growing as the user pages forward.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only acts when at least one child is laid out and scrolling has come to rest.
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    // 停止滚轮后执行
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        try {
                            // The first attached child gives the adapter position of the card now
                            // at the top.
                            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) recyclerView.getChildAt(0).getLayoutParams();
                            int currentPosition = lp.getViewAdapterPosition();
                            // When the top card is position 5 and there are more than five items,
                            // the first item is dropped, so only the five cards before the current
                            // one are kept.
                            if (currentPosition == 5 && mList.size() > 5 && mAdapter != null) {
                                Log.e("TAG", "currentPosition==:移除第一个");
                                mAdapter.notifyItemRemoved(0);
                                // Subtracting 0 covers every position in the list, from 0 to the
                                // end.
                                mAdapter.notifyItemRangeChanged(0, mList.size() - 0);
                                mList.remove(0);
                            }
                            Log.e("TAG", "currentPosition==:" + currentPosition);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    protected int getPage() {
        // Pre-increment: the counter is advanced before it is returned, so the value stays equal
        // to the last page requested.
        return ++page;
    }

    public void initializationPage() {
        page = 0;
    }

    /**
     * Refresh path: reset the page counter, then load page 1 with isClear true so the old items
     * are replaced.
     */
    @Override
    public void onRefresh() {
        initializationPage();
        getContentData(true);
    }

    /**
     * Set by onHiddenChanged and read by onResume; starts false, so a fragment that has never been
     * hidden counts as shown.
     */
    private boolean hidden;

    @Override
    public void onResume() {
        super.onResume();
        // A positive saved user ID marks someone who must leave this list; all matching entries
        // are removed.
        if (!hidden && PreferencesUtils.getRemoveUserOrNew() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getId() == PreferencesUtils.getRemoveUserOrNew()) {
                    mList.remove(i);
                    // Stepping the index back keeps the loop from skipping the item that moved
                    // into the removed slot.
                    i--;
                }
            }
            // The saved ID is cleared only when an adapter exists, so with no adapter it stays
            // saved for a later resume.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
                PreferencesUtils.setRemoveUserOrNew(-1);
            }
        }
        // If the first card's sex value is no longer in the saved lookingfor string, the list no
        // longer fits the filter and is reloaded.
        if (mList.size() > 0 && !PreferencesUtils.getLookingfor().contains(String.valueOf(mList.get(0).getSex()))) {
            onRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // When shown again, the notification button's icon reflects whether the saved unread count
        // is above zero.
        if (!hidden) {
            if (PreferencesUtils.getUnreadCountNum() > 0) {
                iv_Btn2.setImageResource(R.mipmap.tongzhi_pic_true);
            } else {
                iv_Btn2.setImageResource(R.mipmap.tongzhi_pic);
            }
        }
    }

    /**
     * info is captured by the callback, so the match check still has the user after removeItem
     * drops the card.
     */
    public void like(SearchEnt.DataDTO.DataDTOList info) {
        if (SystemUtil.isNetworkConnect(getActivity())) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            // The liked user's ID is sent as both like_id and secret_user_id.
            map.put("like_id", RequestBody.create(null, String.valueOf(info.getId())));
            map.put("like_notice", RequestBody.create(null, String.valueOf(1)));
            map.put("secret_user_id", RequestBody.create(null, String.valueOf(info.getId())));
            map.put("nickname", RequestBody.create(null, String.valueOf(info.getNickname())));//昵称
            map.put("cloud_id", RequestBody.create(null, String.valueOf(info.getCloud_id())));
            map.put("cloud_token", RequestBody.create(null, String.valueOf(info.getCloud_token())));
            map.put("type", RequestBody.create(null, String.valueOf(1)));
            //创建Service
            RetrofitManager.createService(UserApiService.class).like(map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())//线程处理
                    .compose(this.<BaseEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<BaseEnt>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt entity) {
                            if (BaseApplication.getInstance().interfaceState(getActivity(), entity.getCode(), entity.getMsg())) {
                                // On a match the main activity is handed the liked user's ID; a
                                // failed request is ignored.
                                if (entity.getData().isMatches())
                                    AppManager.getInstance().getMainActivity().getMatchedUser(info.getId());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, getActivity(), "", false));
        }

    }

    /**
     * The response only goes to interfaceState; the card is removed by the caller whatever the
     * result.
     */
    public void recommend(SearchEnt.DataDTO.DataDTOList info) {
        if (SystemUtil.isNetworkConnect(getActivity())) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("recommend_id", RequestBody.create(null, String.valueOf(info.getId())));
            //创建Service
            RetrofitManager.createService(UserApiService.class).recommend(map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())//线程处理
                    .compose(this.<BaseEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<BaseEnt>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt entity) {
                            BaseApplication.getInstance().interfaceState(getActivity(), entity.getCode(), entity.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, getActivity(), "", false));
        }

    }

    @BindView(R.id.iv_Btn1)
    ImageView iv_Btn1;
    @BindView(R.id.tv_btnTxt1)
    TextView tv_btnTxt1;
    @BindView(R.id.iv_Btn2)
    ImageView iv_Btn2;
    @BindView(R.id.tv_btnTxt2)
    TextView tv_btnTxt2;

    @OnClick({R.id.iv_Btn1, R.id.tv_btnTxt1, R.id.iv_Btn2, R.id.tv_btnTxt2})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Btn1:
            case R.id.tv_btnTxt1:
                Intent intent = new Intent();
                intent.setClass(getActivity(), FilterAct.class);
                // The filter screen is opened for a result; onActivityResult reloads only on
                // result code 3110.
                startActivityForResult(intent, 3100);
                break;
            case R.id.iv_Btn2:
                AppManager.getInstance().jumpActivity(getActivity(), NotificationAct.class, null);
                break;
            case R.id.tv_btnTxt2:
                // Switches the main activity to the fragment at index 0.
                AppManager.getInstance().getMainActivity().opeMainActivityFrag(0);
                break;
            default:
                break;
        }
    }

    /**
     * userId is the user to block; the removal from the list is left to the caller.
     */
    public void createBlocked(int userId) {
        if (SystemUtil.isNetworkConnect(getActivity())) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("blocked_id", RequestBody.create(null, String.valueOf(userId)));
            //创建Service
            RetrofitManager.createService(UserApiService.class).createBlocked(map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())//线程处理
                    .compose(this.<BaseEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<BaseEnt>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt entity) {
                            BaseApplication.getInstance().interfaceState(getActivity(), entity.getCode(), entity.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, getActivity(), "", true));
        }

    }

    /**
     * Removes the card at position and loads more when few remain; on the last card it clears the
     * list and shows the empty view.
     */
    public void removeItem(int position) {
        // Equivalent to more than one item, since any size above 1 is also above 0.
        if (mList.size() > 0 && mList.size() > 1) {
            mAdapter.notifyItemRemoved(position);
            mAdapter.notifyItemRangeChanged(position, mList.size() - position);
            mList.remove(position);
            // Example: six cards, one removed, five left, so the next page is appended; this path
            // does not check code.
            if (mList.size() <= 5) {
                getContentData(false);
            }
        } else {
            // Removing the only card: the list is emptied and setAdapter swaps in the empty view.
            mList.clear();
            setAdapter();
        }
    }

    /**
     * Click events from the card's own buttons; position is the adapter position sent by
     * SearchAda.
     */
    @Override
    public void onItemClick(View view, int position) {
        int viewId = view.getId();
        // Avatar: opens that user's profile by user ID.
        if (viewId == R.id.riv_head) {
            if (mList.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", mList.get(position).getId());
                AppManager.getInstance().jumpActivity(getActivity(), UserInfoAct.class, bundle);
            }
        } else if (viewId == R.id.iv_btn) {
            if (mList.size() > 0) {
                DialogUtils.getInstance().showReportBlockToastDialog(getActivity(), R.mipmap.caution_img,
                        new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> list) {
                                // The report screen gets type 2 and the reported user's ID.
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 2);
                                bundle.putInt("dataID", mList.get(position).getId());
                                AppManager.getInstance().jumpActivity(getActivity(), RepoetAct.class, bundle);
                            }

                            @Override
                            public void OnRightBtnClick(List<String> list) {
                                DialogUtils.getInstance().showDelReplyToastDialog(getActivity(),
                                        "", "Want to block this user?", "Cancel", "Yes", R.mipmap.block_tips_pic, false,
                                        new DialogUtils.DialogTwoBtnClickListener() {
                                            @Override
                                            public void OnLeftBtnClick(List<String> list) {
                                            }

                                            @Override
                                            public void OnRightBtnClick(List<String> list) {
                                                // The ID is read before removeItem, since the
                                                // removal shifts the list at that position.
                                                createBlocked(mList.get(position).getId());
                                                removeItem(position);
                                            }
                                        });
                            }
                        });
            }

        } else if (viewId == R.id.iv_btn1) {
            // Message button: sends the card's profile fields to the message screen.
            if (mList.size() > 0) {
                StateBarTranslucentUtils.animatorSetScale(view);

                Bundle bundle = new Bundle();
                bundle.putString("head", mList.get(position).getHead());
                bundle.putInt("sex", mList.get(position).getSex());
                bundle.putInt("head_status", mList.get(position).getHead_status());
                bundle.putString("to_cloud_id", mList.get(position).getCloud_id());
                bundle.putInt("to_user_id", mList.get(position).getId());
                bundle.putInt("is_vip", mList.get(position).getIs_vip());
                AppManager.getInstance().jumpActivity(getActivity(), SendMessageAct.class, bundle);
            }
        } else if (viewId == R.id.iv_btn2) {
            // Like button: like reads the entry before removeItem deletes it, so this order must
            // be kept.
            if (mList.size() > 0) {
                StateBarTranslucentUtils.animatorSetScale(view);
                //调用我的喜欢
                like(mList.get(position));
                removeItem(position);
            }
        } else if (viewId == R.id.iv_btn3) {
            // Recommend button: like the like button, the request is sent and the card removed at
            // once.
            if (mList.size() > 0) {
                StateBarTranslucentUtils.animatorSetScale(view);

                recommend(mList.get(position));
                removeItem(position);
            }
        }
    }

    /**
     * Long presses do nothing here.
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }

    /**
     * Loading starts in initData through onRefresh, and this hook adds nothing.
     */
    @Override
    protected void loadData() {

    }

}
