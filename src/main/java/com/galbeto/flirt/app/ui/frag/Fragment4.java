/*
 * Shows the current user's likes, visitors and matches, one tab at a time, picked with a
 * three-button radio group; the choice is stored in dataType. A tab change or pull-to-refresh
 * empties the lists, resets the page counter and calls getLikeData, whose answer fills mList, a
 * two-column grid, and on tab 1 also mNewList, a horizontal strip. Scrolling to the bottom asks
 * for the next page only while the last answer's code is 200. Clicks on a row first check the
 * account status, then open the chat, the profile or the VIP page, depending on the tab and the
 * VIP flag. Unread counts and tab requests arrive through PreferencesUtils and are read again on
 * resume and when the fragment is shown again.
 */
package com.galbeto.flirt.app.ui.frag;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.base.BaseApplication;
import com.galbeto.flirt.app.base.BaseFragment;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.dialog.DialogUtils;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.SubscriberOnNextListener;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.http.subscriber.ProgressSubscriber;
import com.galbeto.flirt.app.http.transformers.HttpResultFunc;
import com.galbeto.flirt.app.http.transformers.TransformUtils;
import com.galbeto.flirt.app.ui.act.MyLikesAct;
import com.galbeto.flirt.app.ui.act.NotificationAct;
import com.galbeto.flirt.app.ui.act.OpenVIP;
import com.galbeto.flirt.app.ui.act.SendMessageAct;
import com.galbeto.flirt.app.ui.act.UserInfoAct;
import com.galbeto.flirt.app.ui.ada.MyLikeViewMatchAda;
import com.galbeto.flirt.app.ui.ada.MyLikeViewMatchNewAda;
import com.galbeto.flirt.app.ui.ent.BaseEnt;
import com.galbeto.flirt.app.ui.ent.LikeViewMatchesEnt;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.SystemUtil;
import com.galbeto.flirt.app.views.AutoPollRecyclerView;
import com.galbeto.flirt.app.views.CustomScrollView;
import com.galbeto.flirt.app.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

/**
 * 首页-》喜欢我的
 */
public class Fragment4 extends BaseFragment implements RadioGroup.OnCheckedChangeListener,
        SwipeRefreshLayout.OnRefreshListener, MyLikeViewMatchAda.OnItemClickListener,
        MyLikeViewMatchNewAda.OnItemClickListener, CustomScrollView.ScrollViewListener {
    /**
     * Badges for the unread like, visitor and match counts, filled by setNewNum in the same order
     * as the three tabs.
     */
    @BindView(R.id.tv_num1)
    TextView tv_num1;
    @BindView(R.id.tv_num2)
    TextView tv_num2;
    @BindView(R.id.tv_num3)
    TextView tv_num3;

    /**
     * The three tabs. rb_1 sets dataType 1, rb_2 sets 2 and rb_3 sets 3 in onCheckedChanged.
     */
    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.rb_2)
    RadioButton rb_2;
    @BindView(R.id.rb_3)
    RadioButton rb_3;

    /**
     * Opens MyLikesAct through onClick.
     */
    @BindView(R.id.iv_Btn1)
    ImageView iv_Btn1;

    /**
     * Opens NotificationAct. Its image switches with the unread notification count in setNewNum.
     */
    @BindView(R.id.iv_Btn2)
    ImageView iv_Btn2;

    /**
     * Tapping this area opens the VIP page through onClick.
     */
    @BindView(R.id.ll_View)
    LinearLayout ll_View;

    @BindView(R.id.rg_home)
    RadioGroup rgHome;
    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.customScrollView)
    CustomScrollView customScrollView;
    /**
     * Shown instead of the grid whenever mList is empty after setAdapter runs.
     */
    @BindView(R.id.ll_nullDataView)
    LinearLayout ll_nullDataView;
    /**
     * Horizontal strip fed by mNewList. onCheckedChanged shows it only on tab 1.
     */
    @BindView(R.id.recyclerViewNew)
    AutoPollRecyclerView recyclerViewNew;

    /**
     * Empty-state label. onCheckedChanged gives it a text and a top icon for each tab.
     */
    @BindView(R.id.ll_nullDataTxt)
    TextView ll_nullDataTxt;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Selected tab: 1 uses likeListMe, 2 uses viewList and 3 uses matchList. It also picks the
     * delete id and the click rules.
     */
    private int dataType = 1;
    private int itemCount;
    private int lastItemCount;
    private int lastPosition;
    /**
     * Last page asked for. 0 means nothing has been asked for since the last reset, so getPage
     * will return 1 next.
     */
    private int page = 0;
    /**
     * Code from the last list answer. It starts at 200 so the first scroll to the bottom may load.
     * Any other value stops paging until a new answer brings 200.
     */
    private int code = 200;
    /**
     * Last value passed to onHiddenChanged. onResume uses it so it does no work while the fragment
     * is hidden.
     */
    private boolean hidden;

    /**
     * Both adapters are built lazily by setAdapter and setNewAdapter, and they keep references to
     * the lists below. The lists are therefore only cleared and refilled, never replaced.
     */
    private MyLikeViewMatchAda mAdapter;
    private MyLikeViewMatchNewAda mNewAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Rows for the horizontal strip. They come from getList1 of the answer, and only on tab 1.
     */
    private List<LikeViewMatchesEnt.DataDTO.ListDTO1> mNewList = new ArrayList<>();
    /**
     * Rows for the grid, kept across pages. Each answer appends to it.
     */
    private List<LikeViewMatchesEnt.DataDTO.ListDTO> mList = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.fragment_4;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {
        // Sets the refresh spinner colour.
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#8290AE"));
        // Passes the scroll view to the refresh layout. The swipe target and the grid both sit
        // inside that scroll view.
        swipeRefreshLayout.setScrollUpChild(customScrollView);

        // Sets the badges right after the views are bound, before any list is loaded.
        setNewNum();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initArguments(Bundle bundle) {

    }

    /**
     * Returns without a request and without touching the lists when there is no network, ending
     * the load as an answer does. With isClear the lists are emptied only when the response
     * arrives, just before the new rows are appended; a failed request asks for its page again
     * the next time. Only tab 1 fills the horizontal list.
     */
    public void getLikeData(final boolean isClear) {
        if (!SystemUtil.isNetworkConnect(getActivity())) {
            setAdapter();
            return;
        }
        Map<String, RequestBody> map = new HashMap<String, RequestBody>();
        // Every field is sent as a plain text part with no media type. The user id and token come
        // from PreferencesUtils on each call.
        map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
        map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
        map.put("limit", RequestBody.create(null, String.valueOf(10)));
        // getPage raises page before it is read. The first call after onRefresh therefore sends
        // "1", and each later scroll load sends the next number.
        map.put("page", RequestBody.create(null, String.valueOf(getPage())));
        // An unknown dataType sends nothing and leaves the refresh spinner running. Only 1, 2 and
        // 3 have cases.
        switch (dataType) {
            case 2:
                RetrofitManager.createService(UserApiService.class)
                    .viewList(map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<LikeViewMatchesEnt>defaultSchedulers())
                    .compose(this.<LikeViewMatchesEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<LikeViewMatchesEnt>(new SubscriberOnNextListener<LikeViewMatchesEnt>() {
                        @Override
                        public void onNext(LikeViewMatchesEnt ent) {
                            // The old rows stay on screen until the answer arrives. They are
                            // replaced in one step, so a slow answer never shows an empty grid in
                            // between.
                            if (isClear) {
                                mList.clear();
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            // Saved before the status check, so onScrolledToBottom sees a failed
                            // code even when no rows are added.
                            code = ent.getCode();
                            // Rows are added only when interfaceState accepts the code and
                            // message. Otherwise the list stays as it was, or empty if it was just
                            // cleared.
                            if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {
                                mList.addAll(ent.getData().getList());
                            }

                            // setAdapter runs in every case. It shows the rows or the empty view,
                            // and it ends the refresh spinner.
                            setAdapter();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The page number goes back one. For example, page 3 fails, page drops
                            // to 2, and the next scroll load asks for page 3 again.
                            page--;
                            setAdapter();
                        }
                    }, getActivity(), "", true));
                break;
            case 3:
                RetrofitManager.createService(UserApiService.class)
                    .matchList(map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<LikeViewMatchesEnt>defaultSchedulers())
                    .compose(this.<LikeViewMatchesEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<LikeViewMatchesEnt>(new SubscriberOnNextListener<LikeViewMatchesEnt>() {
                        @Override
                        public void onNext(LikeViewMatchesEnt ent) {
                            if (isClear) {
                                mList.clear();
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            // Same flow as the visitors case. Only the endpoint differs.
                            code = ent.getCode();
                            if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {
                                mList.addAll(ent.getData().getList());
                            }

                            setAdapter();
                        }

                        @Override
                        public void onError(Throwable e) {
                            page--;
                            setAdapter();
                        }
                    }, getActivity(), "", true));
                break;
            case 1:
                RetrofitManager.createService(UserApiService.class)
                    .likeListMe(map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<LikeViewMatchesEnt>defaultSchedulers())
                    .compose(this.<LikeViewMatchesEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<LikeViewMatchesEnt>(new SubscriberOnNextListener<LikeViewMatchesEnt>() {
                        @Override
                        public void onNext(LikeViewMatchesEnt ent) {
                            if (isClear) {
                                mList.clear();
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                                // Only tab 1 clears the strip, because only tab 1 refills it.
                                mNewList.clear();
                                if (mNewAdapter != null) {
                                    mNewAdapter.notifyDataSetChanged();
                                }
                            }
                            code = ent.getCode();
                            if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {

                                // Strip rows and grid rows arrive together in the same answer.
                                mNewList.addAll(ent.getData().getList1());
                                mList.addAll(ent.getData().getList());
                            }

                            // The strip is refreshed before the grid, because setAdapter closes
                            // the refresh spinner.
                            setNewAdapter();
                            setAdapter();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The strip is not refreshed on failure, so it keeps its earlier rows.
                            page--;
                            setAdapter();
                        }
                    }, getActivity(), "", true));
                break;
        }

    }

    /**
     * Does nothing while mNewList is empty. An empty strip keeps its old adapter and visibility,
     * and only the tab switch hides it.
     */
    public void setNewAdapter() {
        try {
            if (mNewList.size() > 0) {
                // Set up only once. After that the same adapter is only notified, because it holds
                // mNewList itself.
                if (mNewAdapter == null) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    //水平方向的
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerViewNew.setLayoutManager(linearLayoutManager);

                    mNewAdapter = new MyLikeViewMatchNewAda(getActivity(), mNewList);
                    mNewAdapter.setOnItemClickListener(this);
                    recyclerViewNew.setHasFixedSize(true);
                    recyclerViewNew.setNestedScrollingEnabled(false);
                    recyclerViewNew.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    recyclerViewNew.setAdapter(mNewAdapter);
                    // start is called once, when the adapter is first attached.
                    recyclerViewNew.start();
                } else {
                    mNewAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Sets up the grid on the first non-empty list, and after that only notifies. It also switches
     * between the grid and the empty view.
     */
    public void setAdapter() {
        try {
            if (mList.size() > 0) {
                if (mAdapter == null) {
                    // GridLayoutManager extends LinearLayoutManager, so it fits the field. Two
                    // columns are used, and the vertical orientation is set on the manager.
                    layoutManager = new GridLayoutManager(getActivity(), 2);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    mAdapter = new MyLikeViewMatchAda(getActivity(), mList);
                    mAdapter.setOnItemClickListener(this);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    recyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // The grid and the empty view are always shown one at a time, based on the size of
                // mList.
                ll_nullDataView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                ll_nullDataView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        // Outside the try, so the refresh indicator is closed even if the list update throws.
        closeRefresh(swipeRefreshLayout);
    }

    /**
     * 删除喜欢
     *
     * @param position
     */
    public void deleteList(final int position) {
        // With no network nothing is sent and the row stays in the list.
        if (!SystemUtil.isNetworkConnect(getActivity())) {
            return;
        }
        Map<String, RequestBody> map = new HashMap<String, RequestBody>();
        map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
        map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
        // The type is the current tab. delete_id is set only for tabs 1 and 2 and is left out on
        // tab 3.
        map.put("type", RequestBody.create(null, String.valueOf(dataType)));
        // The likes tab deletes by like notice id and the visitors tab by view notice id, both
        // taken from the tapped grid row.
        if (dataType == 1) {
            map.put("delete_id", RequestBody.create(null, String.valueOf(mList.get(position).getLike_notice_id())));
        } else if (dataType == 2) {
            map.put("delete_id", RequestBody.create(null, String.valueOf(mList.get(position).getView_notice_id())));
        }

        RetrofitManager.createService(UserApiService.class)
            .deleteList(map)
            .onErrorResumeNext(new HttpResultFunc<>())
            .compose(TransformUtils.<BaseEnt>defaultSchedulers())
            .compose(this.<BaseEnt>bindToLifecycle())
            .subscribe(new ProgressSubscriber<BaseEnt>(new SubscriberOnNextListener<BaseEnt>() {
                @Override
                public void onNext(BaseEnt ent) {
                    // The row is removed only when the server answers 200, at the index captured
                    // when the dialog was shown.
                    if (ent.getCode() == 200) {
                        mList.remove(position);
                        setAdapter();
                    }

                }

                @Override
                public void onError(Throwable e) {
                }
            }, getActivity(), "", false));
    }

    /**
     * 删除喜欢
     *
     * @param position
     */
    public void deleteNewList(final int position) {
        // Same flow as deleteList, but it reads and removes rows from the strip list mNewList.
        if (!SystemUtil.isNetworkConnect(getActivity())) {
            return;
        }
        Map<String, RequestBody> map = new HashMap<String, RequestBody>();
        map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
        map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
        map.put("type", RequestBody.create(null, String.valueOf(dataType)));
        if (dataType == 1) {
            map.put("delete_id", RequestBody.create(null, String.valueOf(mNewList.get(position).getLike_notice_id())));
        } else if (dataType == 2) {
            map.put("delete_id", RequestBody.create(null, String.valueOf(mNewList.get(position).getView_notice_id())));
        }

        RetrofitManager.createService(UserApiService.class)
            .deleteList(map)
            .onErrorResumeNext(new HttpResultFunc<>())
            .compose(TransformUtils.<BaseEnt>defaultSchedulers())
            .compose(this.<BaseEnt>bindToLifecycle())
            .subscribe(new ProgressSubscriber<BaseEnt>(new SubscriberOnNextListener<BaseEnt>() {
                @Override
                public void onNext(BaseEnt ent) {
                    if (ent.getCode() == 200) {
                        // setNewAdapter does nothing when this was the last row, so the emptied
                        // strip stays visible.
                        mNewList.remove(position);
                        setNewAdapter();
                    }

                }

                @Override
                public void onError(Throwable e) {
                }
            }, getActivity(), "", false));
    }

    @Override
    protected void initListener() {
        // The listener is set before the tab is checked below, so that check runs onCheckedChanged
        // and with it the first load.
        customScrollView.setScrollViewListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        rgHome.setOnCheckedChangeListener(this);

        // A tab request stored in preferences, 1 or 2, is used once and then reset to 0. Any other
        // positive value checks no tab and loads nothing.
        if (PreferencesUtils.getOpenLiksePos() > 0) {
            switch (PreferencesUtils.getOpenLiksePos()) {
                case 1:
                    rgHome.check(R.id.rb_1);
                    break;
                case 2:
                    rgHome.check(R.id.rb_2);
                    break;
            }
            PreferencesUtils.setOpenLiksePos(0);
        } else {
            rgHome.check(R.id.rb_1);
        }

        // && binds tighter than ||. The listener is added when a non-VIP user is on tab 1, or on
        // tab 2 whatever the VIP flag. dataType is read once, here, so later tab changes do not
        // add or remove it.
        if (!PreferencesUtils.getIsVip() && dataType == 1 || dataType == 2 ) {

            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
//滚动过程中的回调
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
//滚动状态改变时候的回调
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The layout position of the first child on screen. In the two-column grid, 6
                    // is the first cell of the fourth row.
                    int firstItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                    // Scrolling past the first rows when idle leads to the VIP page
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && firstItemPosition >= 6) {

                        AppManager.getInstance().jumpActivity(getActivity(), OpenVIP.class, null);
                    }
                }
            });
        }
    }

    /**
     * 刷新使用
     */
    protected int getPage() {
        // Pre-increments, so the first request after a reset asks for page 1, the next for page 2,
        // and so on. page therefore holds the last page requested, or the one before it once a
        // request failed.
        return ++page;
    }

    /**
     * 刷新使用
     */
    public void initializationPage() {
        // The next getPage call returns 1.
        page = 0;
    }

    @Override
    public void onRefresh() {

        // The lists are emptied at once here, and again by getLikeData(true) when the answer
        // comes. So with no network the empty view shows right away.
        mList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        mNewList.clear();
        if (mNewAdapter != null) {
            mNewAdapter.notifyDataSetChanged();
        }

        // Reset before the request, because getLikeData reads getPage when it builds the form.
        initializationPage();
        getLikeData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Works only while the fragment is visible. Otherwise the stored id waits for a later
        // resume.
        if (!hidden) {
            if (PreferencesUtils.getRemoveUserOrNew() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    // Removes every grid row whose user id matches the stored id. The strip list
                    // is not checked.
                    if (mList.get(i).getId() == PreferencesUtils.getRemoveUserOrNew()) {
                        mList.remove(i);
                        // Moves the index back so the row that slid into this slot is checked too.
                        // For example, with ids [5,5,8] and 5 stored, both 5s go and [8] is left.
                        i--;
                    }
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // Reset to -1, so the check above fails until another id is stored.
                PreferencesUtils.setRemoveUserOrNew(-1);
            }
        }
        // Run on each resume, even when hidden, so the badges follow the stored counts.
        setNewNum();


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Kept for onResume, which skips removing rows while hidden.
        this.hidden = hidden;
        if (!hidden) {

            // Same one-time tab request as in initListener. Here nothing is checked when no
            // request is stored, so the current tab stays.
            if (PreferencesUtils.getOpenLiksePos() > 0) {
                switch (PreferencesUtils.getOpenLiksePos()) {
                    case 1:
                        rgHome.check(R.id.rb_1);
                        break;
                    case 2:
                        rgHome.check(R.id.rb_2);
                        break;
                }
                PreferencesUtils.setOpenLiksePos(0);
            }


            // Refreshes the badges each time the fragment becomes visible.
            setNewNum();
        }
    }


    /**
     * Reads only the stored counts and makes no request.
     */
    public void setNewNum() {
        if (PreferencesUtils.getUnreadCountNum() > 0) {
            iv_Btn2.setImageResource(R.mipmap.tongzhi_pic_true);
        } else {
            iv_Btn2.setImageResource(R.mipmap.tongzhi_pic);
        }

        if (PreferencesUtils.getUnreadLikeNum() > 0) {
            tv_num1.setVisibility(View.VISIBLE);
            // A count of 3 shows as "+3".
            tv_num1.setText("+" + PreferencesUtils.getUnreadLikeNum());
        } else {
            // INVISIBLE keeps the badge's space, so the tab labels do not move when a count
            // reaches zero.
            tv_num1.setVisibility(View.INVISIBLE);
        }

        if (PreferencesUtils.getUnreadViewNum() > 0) {
            tv_num2.setVisibility(View.VISIBLE);
            tv_num2.setText("+" + PreferencesUtils.getUnreadViewNum());
        } else {
            tv_num2.setVisibility(View.INVISIBLE);
        }

        if (PreferencesUtils.getUnreadMatchNum() > 0) {
            tv_num3.setVisibility(View.VISIBLE);
            tv_num3.setText("+" + PreferencesUtils.getUnreadMatchNum());
        } else {
            tv_num3.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case sets dataType, the strip's visibility, and the empty text and icon. A checked
        // id outside the three still saves the setting and reloads.
        switch (checkedId) {
            case R.id.rb_1:
                dataType = 1;
                recyclerViewNew.setVisibility(View.VISIBLE);
                ll_nullDataTxt.setText("No Liked yet");

                Drawable emptyLikesIcon = getResources().getDrawable(R.mipmap.null_likes);
                // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                // minimum size first. Otherwise the icon would draw with empty bounds.
                emptyLikesIcon.setBounds(0, 0,
                    emptyLikesIcon.getMinimumWidth(),
                    emptyLikesIcon.getMinimumHeight());
                ll_nullDataTxt.setCompoundDrawables(null, emptyLikesIcon, null, null);
                break;
            case R.id.rb_2:
                dataType = 2;
                recyclerViewNew.setVisibility(View.GONE);
                ll_nullDataTxt.setText("No Visited yet");

                Drawable emptyViewsIcon = getResources().getDrawable(R.mipmap.null_views);
                emptyViewsIcon.setBounds(0, 0,
                    emptyViewsIcon.getMinimumWidth(),
                    emptyViewsIcon.getMinimumHeight());
                ll_nullDataTxt.setCompoundDrawables(null, emptyViewsIcon, null, null);
                break;
            case R.id.rb_3:
                dataType = 3;
                recyclerViewNew.setVisibility(View.GONE);
                ll_nullDataTxt.setText("No Matches yet");

                Drawable emptyMatchesIcon = getResources().getDrawable(R.mipmap.null_matchs);
                emptyMatchesIcon.setBounds(0, 0,
                    emptyMatchesIcon.getMinimumWidth(),
                    emptyMatchesIcon.getMinimumHeight());
                ll_nullDataTxt.setCompoundDrawables(null, emptyMatchesIcon, null, null);
                break;
        }
        // The chosen tab is stored under "likes_data_type".
        PreferencesUtils.put(getActivity(), "likes_data_type", dataType);
        // Each tab change clears both lists and starts again from page 1.
        onRefresh();
    }

    /**
     * Statuses 0, 1 and 7 count as usable. Any other status shows a removed-account dialog and
     * returns false, so the caller opens nothing. Pressing OK deletes the grid row at position.
     */
    public boolean isAccountUsable(int status, final int position) {
        if (status == 1 || status == 0 || status == 7) {
            return true;
        } else {
            DialogUtils.getInstance().showTipsToastDialog(getActivity(), "", "This account has been removed", "OK", true, new DialogUtils.DialogOneBtnClickListener() {
                @Override
                public void OnOneClick() {
                    deleteList(position);
                }
            });
        }
        return false;
    }

    /**
     * Same status rule, but pressing OK deletes from the strip list through deleteNewList.
     */
    public boolean isNewAccountUsable(int status, final int position) {
        if (status == 1 || status == 0 || status == 7) {
            return true;
        } else {
            DialogUtils.getInstance().showTipsToastDialog(getActivity(), "", "This account has been removed", "OK", true, new DialogUtils.DialogOneBtnClickListener() {
                @Override
                public void OnOneClick() {
                    deleteNewList(position);
                }
            });
        }
        return false;
    }

    /**
     * Both adapters send clicks here. The view id tells which list the position belongs to: ids
     * with New come from mNewList, the others from mList.
     */
    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.iv_Newbtn:
                // A strip button always opens the chat, with no VIP or tab check.
                if (isNewAccountUsable(mNewList.get(position).getStatus(), position)) {

                    bundle = new Bundle();
                    bundle.putString("head", mNewList.get(position).getHead());
                    bundle.putInt("sex", mNewList.get(position).getSex());
                    bundle.putInt("head_status", mNewList.get(position).getHead_status());
                    bundle.putString("to_cloud_id", mNewList.get(position).getCloud_id());
                    bundle.putInt("to_user_id", mNewList.get(position).getId());
                    bundle.putInt("is_vip", mNewList.get(position).getIs_vip());
                    AppManager.getInstance().jumpActivity(getActivity(), SendMessageAct.class, bundle);
                }


                break;

            case R.id.fl_subNewBtn:
                if (isNewAccountUsable(mNewList.get(position).getStatus(), position)) {
                    bundle = new Bundle();
                    bundle.putInt("user_id", mNewList.get(position).getId());
                    AppManager.getInstance().jumpActivity(getActivity(), UserInfoAct.class, bundle);
                }



                break;

            // The chat button on a grid row. Its result depends on the tab.
            case R.id.iv_btn:

                if (isAccountUsable(mList.get(position).getStatus(), position)) {
                    switch (dataType) {
                        case 1:
                            // Opening a row on the likes tab clears the stored unread like count
                            // and hides its badge. The stored count is read again by setNewNum on
                            // the next resume.
                            if (PreferencesUtils.getUnreadLikeNum() > 0) {
                                tv_num1.setVisibility(View.INVISIBLE);
                                PreferencesUtils.put(getActivity(), "unread_like_count", 0);
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            // On the likes tab only VIP users can open the chat. Others are sent
                            // to the VIP page.
                            if (PreferencesUtils.getIsVip()) {
                                bundle = new Bundle();
                                bundle.putString("head", mList.get(position).getHead());
                                bundle.putInt("sex", mList.get(position).getSex());
                                bundle.putInt("head_status", mList.get(position).getHead_status());
                                bundle.putString("to_cloud_id", mList.get(position).getCloud_id());
                                bundle.putInt("to_user_id", mList.get(position).getId());
                                bundle.putInt("is_vip", mList.get(position).getIs_vip());
                                AppManager.getInstance().jumpActivity(getActivity(), SendMessageAct.class, bundle);
                            } else {
                                AppManager.getInstance().jumpActivity(getActivity(), OpenVIP.class, null);
                            }

                            break;
                        case 2:
                            // Non-VIP users may open the first four visitors, positions 0 to 3.
                            // From position 4 on they go to the VIP page.
                            if (position >= 4 && !PreferencesUtils.getIsVip()){
                                AppManager.getInstance().jumpActivity(getActivity(), OpenVIP.class, null);
                                break;
                            }
                            bundle = new Bundle();
                            bundle.putString("head", mList.get(position).getHead());
                            bundle.putInt("sex", mList.get(position).getSex());
                            bundle.putInt("head_status", mList.get(position).getHead_status());
                            bundle.putString("to_cloud_id", mList.get(position).getCloud_id());
                            bundle.putInt("to_user_id", mList.get(position).getId());
                            bundle.putInt("is_vip", mList.get(position).getIs_vip());
                            AppManager.getInstance().jumpActivity(getActivity(), SendMessageAct.class, bundle);
                            break;
                        // Matches open the chat for everyone.
                        case 3:
                            bundle = new Bundle();
                            bundle.putString("head", mList.get(position).getHead());
                            bundle.putInt("sex", mList.get(position).getSex());
                            bundle.putInt("head_status", mList.get(position).getHead_status());
                            bundle.putString("to_cloud_id", mList.get(position).getCloud_id());
                            bundle.putInt("to_user_id", mList.get(position).getId());
                            bundle.putInt("is_vip", mList.get(position).getIs_vip());
                            AppManager.getInstance().jumpActivity(getActivity(), SendMessageAct.class, bundle);
                            break;
                    }
                }


                break;
            // Tapping the row itself opens the profile, with the same tab and VIP rules as the
            // chat button above.
            case R.id.fl_subBtn:

                if (isAccountUsable(mList.get(position).getStatus(), position)) {
                    switch (dataType) {
                        case 1:
                            if (PreferencesUtils.getUnreadLikeNum() > 0) {
                                tv_num1.setVisibility(View.INVISIBLE);
                                PreferencesUtils.put(getActivity(), "unread_like_count", 0);
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            if (PreferencesUtils.getIsVip()) {
                                bundle = new Bundle();
                                bundle.putInt("user_id", mList.get(position).getId());
                                AppManager.getInstance().jumpActivity(getActivity(), UserInfoAct.class, bundle);
                            } else {
                                AppManager.getInstance().jumpActivity(getActivity(), OpenVIP.class, null);
                            }


                            break;
                        case 2:

                            // Same four-row limit as for the chat button.
                            if (position >= 4 && !PreferencesUtils.getIsVip()){
                                AppManager.getInstance().jumpActivity(getActivity(), OpenVIP.class, null);
                                break;
                            }
                            bundle = new Bundle();
                            bundle.putInt("user_id", mList.get(position).getId());
                            AppManager.getInstance().jumpActivity(getActivity(), UserInfoAct.class, bundle);


                            break;
                        case 3:
                            bundle = new Bundle();
                            bundle.putInt("user_id", mList.get(position).getId());
                            AppManager.getInstance().jumpActivity(getActivity(), UserInfoAct.class, bundle);
                            break;
                    }
                }

                break;
        }
    }

    /**
     * Long clicks are taken and ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }

    /**
     * Loads the next page after a 500 ms delay. The TimerTask runs on the timer's own thread, so
     * the request and adapter update are posted to the UI thread. A new Timer is made for each
     * call, and its thread ends with its one task; a fragment that has left by then asks for
     * nothing.
     */
    @Override
    public void onScrolledToBottom() {
        // A code other than 200 marks the end. For example, after an answer with code 201 further
        // bottom scrolls only set LOADING_END, until a refresh or tab change brings 200 again.
        if (code == 200) {
            if (mAdapter != null) {
                // The loading state is shown at once, and the request follows after the delay.
                mAdapter.setLoadState(mAdapter.LOADING);
            }
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The activity is read on the timer thread. If the fragment has been detached,
                    // the timer stops without a request.
                    final FragmentActivity activity = getActivity();
                    if (activity == null) {
                        timer.cancel();
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread. LOADING_COMPLETE is set as soon as the
                            // request is sent, not when it answers.
                            getLikeData(false);
                            if (mAdapter != null) {
                                mAdapter.setLoadState(mAdapter.LOADING_COMPLETE);
                            }
                        }
                    });
                    timer.cancel();
                }
            }, 500);
        } else {
            // Shows the end state instead of loading, and sends no request.
            if (mAdapter != null) {
                mAdapter.setLoadState(mAdapter.LOADING_END);
            }
        }

    }

    /**
     * Reaching the top needs no action. Refresh comes from the swipe layout instead.
     */
    @Override
    public void onScrolledToTop() {

    }

    /**
     * Scroll offsets are not used, because only the top and bottom callbacks matter here.
     */
    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
    }

    /**
     * ButterKnife routes clicks on the three header views here. Each one opens one activity with
     * no extras.
     */
    @OnClick({R.id.iv_Btn1, R.id.iv_Btn2, R.id.ll_View})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Btn1:
                AppManager.getInstance().jumpActivity(getActivity(), MyLikesAct.class, null);
                break;
            case R.id.iv_Btn2:

                AppManager.getInstance().jumpActivity(getActivity(), NotificationAct.class, null);

                break;
            case R.id.ll_View:

                AppManager.getInstance().jumpActivity(getActivity(), OpenVIP.class, null);

                break;
        }

    }


}
