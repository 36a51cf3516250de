/*
 * Shows a paged two-column feed of public posts, where five radio buttons pick the kind of feed,
 * and sends taps on entries to profiles, post details or upgrade prompts. A checked button sets
 * dataType and calls onRefresh, which empties mList, resets page and calls getNewData(true). Later
 * pages come from two scroll listeners that call getNewData(false). Each answer is added to mList,
 * with placeholder entries whose content is "card" mixed into the first page of tabs 1 and 4, and
 * setAdapter then builds the grid once or notifies it. mList, page, code and dataType are shared
 * by all these paths, and onItemClick reads dataType and the tapped position to pick a screen.
 */
package com.galbeto.flirt.app.ui.frag;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import com.galbeto.flirt.app.ui.act.AboutMe;
import com.galbeto.flirt.app.ui.act.AddNewAct;
import com.galbeto.flirt.app.ui.act.NewDetails;
import com.galbeto.flirt.app.ui.act.OpenVIP;
import com.galbeto.flirt.app.ui.act.UserInfoAct;
import com.galbeto.flirt.app.ui.act.VerificationAct;
import com.galbeto.flirt.app.ui.ada.NewPublicPhotosAda;
import com.galbeto.flirt.app.ui.ent.NewPublicPhotosEnt;
import com.galbeto.flirt.app.ui.listener.EndlessRecyclerOnScrollListener;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.utils.SystemUtil;
import com.galbeto.flirt.app.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

/**
 * The fragment is its own refresh, tab and item listener, so each of these events ends up in one
 * of its methods.
 */
public class Fragment1 extends BaseFragment implements RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener, NewPublicPhotosAda.OnItemClickListener {

    @BindView(R.id.iv_addBtn)
    ImageView iv_addBtn;

    @BindView(R.id.rg_home)
    RadioGroup rgHome;

    @BindView(R.id.rb_1)
    RadioButton rb_1;

    @BindView(R.id.rb_2)
    RadioButton rb_2;

    @BindView(R.id.rb_3)
    RadioButton rb_3;

    @BindView(R.id.rb_4)
    RadioButton rb_4;

    @BindView(R.id.rb_5)
    RadioButton rb_5;

    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set by setAdapter to a two-column GridLayoutManager, which is a LinearLayoutManager, and set
     * again by the preload scroll listener from the RecyclerView.
     */
    private LinearLayoutManager layoutManager;

    /**
     * lastItemCount keeps the threshold (item count less 10) at which the last preload fired, so
     * one list length triggers a preload only once. lastPosition is the last fully visible
     * position seen.
     */
    private int lastItemCount,lastPosition;

    /**
     * Selected tab, 1 to 5. It is sent as the request's type and read by onItemClick and onResume,
     * and starts as tab 1.
     */
    private int dataType= 1;

    /**
     * Item count less 10, the position the preload listener compares against.
     */
    private int itemCount;
    /**
     * Last page number requested. getPage increments it before use, so 0 means the next request
     * asks for page 1.
     */
    private int page=0;
    /**
     * Copied from onHiddenChanged so that onResume applies pending removals only while the
     * fragment is shown.
     */
    private boolean hidden;
    /**
     * Code of the latest answer. onLoadMore requests more only while it is 200, and it starts at
     * 200 so the first load-more is allowed.
     */
    private int code = 200;

    /**
     * Items behind the grid: server entries plus placeholder cards. Every loader writes it, and
     * onItemClick reads it by position.
     */
    private List<NewPublicPhotosEnt.DataDTO.ListDTO> mList = new ArrayList<>();
    /**
     * Null until setAdapter first sees a non-empty mList, so callers that may run before then
     * check for null.
     */
    private NewPublicPhotosAda mAdapter;

    /**
     * Any returning activity whose result code is 1110 reloads the feed from page 1. The request
     * code is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==1110){
            onRefresh();
        }
    }

    @Override
    protected void initView() {
        // Only the spinner color is set here. The layout manager and adapter wait for the first
        // non-empty answer in setAdapter.
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#8290AE"));
    }

    @Override
    protected void initArguments(Bundle arguments) {

    }

    @Override
    protected int initRootView() {
        return R.layout.fragment_1;
    }

    @Override
    public void initData() {
        // The first load goes through onRefresh, so it starts at page 1 and is handled as a first
        // page.
        onRefresh();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Registers the refresh and tab listeners and two scroll listeners. Both scroll paths can call
     * getNewData(false).
     */
    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        rgHome.setOnCheckedChangeListener(this);
        // Called after the listener is set, so a change of checked button here goes through
        // onCheckedChanged, which saves type 1 and refreshes.
        rgHome.check(R.id.rb_1);
        // Endless-scroll path: it asks for the next page only while the last answer's code was
        // 200, and otherwise marks the end of the list in the footer.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // The footer shows loading at once, before the 500 ms wait.
                mAdapter.setLoadState(mAdapter.LOADING);
                if (code == 200) {
                    // The next page is requested after a 500 ms delay. Timer runs its task on a
                    // background thread, so the request and adapter update are posted back to the
                    // UI thread, where views and mList may be touched. A fragment that has left by
                    // then asks for nothing, and the timer's thread ends with its one task.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            final FragmentActivity activity = getActivity();
                            if (activity == null) {
                                timer.cancel();
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {// UI thread
                                @Override
                                public void run() {
                                    getNewData(false);
                                    // The footer goes back to complete as soon as the request is
                                    // sent, without waiting for its answer.
                                    mAdapter.setLoadState(mAdapter.LOADING_COMPLETE);

                                }
                            });
                            timer.cancel();
                        }
                    }, 500);
                } else {
                    // A non-200 code stops paging here. code changes again only through an answer
                    // from another path, such as a refresh or the preload listener.
                    mAdapter.setLoadState(mAdapter.LOADING_END);
                }
            }
        });

        // setOnScrollListener keeps one listener apart from those added with addOnScrollListener,
        // so this one and the endless-scroll listener both receive scroll events.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Preload the next page when the list is scrolled to 10 items before its end
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // With 40 items, itemCount is 30, and a load fires when position 29 is the
                    // last fully visible one, leaving 10 items below it. lastItemCount then holds
                    // 30, so scrolling at that same length does not load again until the list
                    // grows.
                    itemCount = layoutManager.getItemCount() - 10;
                    lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    if(lastItemCount!=itemCount && lastPosition==itemCount-1){
                        lastItemCount=itemCount;
                        // Passes false, so the answer is appended and gets no cards.
                        getNewData(false);
                    }
                }
            }
        });
    }


    /**
     * Advances page before returning it, so after a reset the requests ask for 1, 2, 3 and so on.
     * onError steps it back by one.
     */
    protected int getPage() {
        page++;
        return page;
    }

    /**
     * Resets only the counter; the caller empties mList.
     */
    public void initializationPage() {
        page = 0;
    }

    @Override
    public void onRefresh() {
        mList.clear();
        if (mAdapter!=null){
            // Notified right away because the list behind the adapter has just changed.
            mAdapter.notifyDataSetChanged();
        }
        initializationPage();
        getNewData(true);

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!hidden) {
            // A value above 0 is a pending id to drop. It is reset to -1 afterwards, so it is
            // applied once.
            if (PreferencesUtils.getRemoveUserOrNew() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    // An entry is removed if either its user_id or its own id equals the pending
                    // value, so one value can drop a single post or every post by one user.
                    if (mList.get(i).getUser_id()==PreferencesUtils.getRemoveUserOrNew()||mList.get(i).getId()==PreferencesUtils.getRemoveUserOrNew()){
                        mList.remove(i);
                        // Steps back so the element shifted into index i is tested too. For [a, x,
                        // x, b] where x matches, both x entries go.
                        i--;
                    }
                }
                if(mAdapter!=null){
                    mAdapter.notifyDataSetChanged();
                }
                PreferencesUtils.setRemoveUserOrNew(-1);
            }
        }

        // Only tab 1 holds the about-me card. Tab 4's VIP card also has id 1 and content "card",
        // and the dataType check keeps it.
        if (!StringUtils.isNull(PreferencesUtils.getDesc()) && dataType == 1) {
            for (int i = 0; i < mList.size(); i++) {
                // Removes card 1 once a description exists. mAdapter needs no null check here
                // because this card is only added in onNext, just before setAdapter creates the
                // adapter for the then non-empty list. A post without text has no content.
                if ("card".equals(mList.get(i).getContent()) && mList.get(i).getId() == 1) {
                    mList.remove(i);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // A size above 5 guarantees that index 4 exists. The fifth entry's sex serves as a sample:
        // if the stored looking-for text no longer contains it, the feed is reloaded, and the new
        // request sends the current preference.
        if (mList.size()>5){
            if(!PreferencesUtils.getLookingfor().contains(String.valueOf(mList.get(4).getSex()))){
                onRefresh();
            }
        }
    }




    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_1: {
                dataType = 1;
                break;
            }
            case R.id.rb_2: {
                dataType = 2;
                break;
            }
            case R.id.rb_3: {
                dataType = 3;
                break;
            }
            case R.id.rb_4: {
                dataType = 4;
                break;
            }

            case R.id.rb_5: {
                dataType = 5;
                break;
            }
            default:
                break;
        }
        PreferencesUtils.put(getActivity(), "new_data_type", dataType);

        onRefresh();
    }


    /**
     * Sends one page request built from preferences and the current tab. isClear true means the
     * answer replaces mList and may add cards; false means it is appended. Every path ends in
     * setAdapter, which also closes the refresh indicator.
     */
    public void getNewData(boolean isClear) {
        // When offline, nothing is sent and the page counter does not advance, because getPage is
        // only called inside this branch; the load ends as an answer ends it.
        if (SystemUtil.isNetworkConnect(getActivity())) {
            // Each field is a RequestBody with no media type, and limit asks for 40 entries per
            // page.
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            map.put("limit", RequestBody.create(null,String.valueOf(40)));
            // getPage advances the counter here, before any answer arrives, so overlapping
            // requests each ask for a different page.
            map.put("page", RequestBody.create(null,String.valueOf(getPage())));
            // The location filters default to an empty string when they were never set.
            map.put("country", RequestBody.create(null,PreferencesUtils.get(getActivity(), "search_country", "")));
            map.put("state", RequestBody.create(null,PreferencesUtils.get(getActivity(), "search_state", "")));
            map.put("city", RequestBody.create(null,PreferencesUtils.get(getActivity(), "search_city", "")));
            map.put("type", RequestBody.create(null,String.valueOf(dataType)));
            // Sends the same looking-for text that onResume later checks against the fifth entry.
            map.put("lookingfor", RequestBody.create(null,String.valueOf(PreferencesUtils.getLookingfor())));
            // onErrorResumeNext hands failures to HttpResultFunc, and bindToLifecycle from
            // RxLifecycle ends the subscription with the fragment's lifecycle.
            RetrofitManager.createService(UserApiService.class).getNewPublicPhotos(map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.<NewPublicPhotosEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<NewPublicPhotosEnt>() {
                        @Override
                        public void onNext(NewPublicPhotosEnt ent) {
                            // Clearing again here drops entries appended by any page answer that
                            // arrived after onRefresh had emptied the list.
                            if (isClear) {
                                mList.clear();
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            // Stored before the check below, so a rejected answer also stops
                            // onLoadMore paging.
                            code = ent.getCode();
                            // Entries are added only when interfaceState accepts the code and
                            // message. setAdapter runs either way.
                            if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {
                                mList.addAll(ent.getData().getList());
                                // Placeholder cards mixed into the first page of the feed
                                if (isClear&&dataType==1){
                                    // The about-me card is added only while no description is
                                    // saved, and onResume removes it once one is.
                                    if (StringUtils.isNull(PreferencesUtils.getDesc())){
                                        NewPublicPhotosEnt.DataDTO.ListDTO aboutMeCard = new NewPublicPhotosEnt.DataDTO.ListDTO();
                                        aboutMeCard.setContent("card");
                                        aboutMeCard.setId(1);
                                        // Math.min keeps each index within the list size, so add
                                        // cannot go out of range. With 40 entries the three cards
                                        // land at 10, 15 and 20, each index counted after the
                                        // earlier card went in. With 12 entries they land at 10,
                                        // 13 and 14, and with none at 0, 1 and 2.
                                        mList.add(Math.min(10, mList.size()),aboutMeCard);
                                    }
                                    NewPublicPhotosEnt.DataDTO.ListDTO visitorsCard = new NewPublicPhotosEnt.DataDTO.ListDTO();
                                    visitorsCard.setContent("card");
                                    visitorsCard.setId(2);

                                    NewPublicPhotosEnt.DataDTO.ListDTO likesCard = new NewPublicPhotosEnt.DataDTO.ListDTO();
                                    likesCard.setContent("card");
                                    likesCard.setId(3);

                                    // The visitors and likes cards are added in tab 1 whether or
                                    // not a description exists.
                                    mList.add(Math.min(15, mList.size()),visitorsCard);
                                    mList.add(Math.min(20, mList.size()),likesCard);
                                }
                                // Tab 4 gets a VIP card at the top only for non-VIP users, and
                                // onItemClick treats position 0 specially for that reason.
                                if (isClear&&dataType==4&&!PreferencesUtils.getIsVip()){
                                    NewPublicPhotosEnt.DataDTO.ListDTO vipCard = new NewPublicPhotosEnt.DataDTO.ListDTO();
                                    vipCard.setContent("card");
                                    vipCard.setId(1);
                                    mList.add(0,vipCard);
                                }


                            }
                            setAdapter();

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The page asked for is asked for again by the next load.
                            page--;
                            // setAdapter also closes the refresh indicator after a failure.
                            setAdapter();
                        }
                    }, getActivity(), "", isClear));
        } else {
            // Offline, the current list is redrawn and the indicator is closed.
            setAdapter();
        }
    }

    /**
     * Builds the grid for the first non-empty list and afterwards only notifies it; an empty list
     * leaves the view as it is. Any exception raised here is caught and dropped, so closeRefresh
     * still runs.
     */
    public void setAdapter(){
        try {
            if (mList.size()>0){
                if (mAdapter == null) {
                    // Two columns, vertical. This also replaces the layoutManager field that the
                    // preload listener reads.
                    layoutManager = new GridLayoutManager(getActivity(), 2);
                    layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    mAdapter = new NewPublicPhotosAda(getActivity(), mList);
                    mAdapter.setOnItemClickListener(this);
                    recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    recyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }catch (Exception e){

        }
        closeRefresh(swipeRefreshLayout);
    }


    /**
     * The add button opens AddNewAct with request code 1100. onActivityResult reloads when any
     * screen returns result code 1110.
     */
    @Override
    @OnClick({R.id.iv_addBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_addBtn:
                Intent intent = new Intent();
                intent.setClass(getActivity(), AddNewAct.class);
                startActivityForResult(intent,1100);
                break;
        }

    }

    /**
     * Picks a destination from the tapped view and the tab. The avatar or user area opens a
     * profile by user_id, while fl_subBtn opens the post with user_id, secret_id taken from the
     * entry's id, and the nickname as title. Cards in tabs 1 to 3 open by their id instead, and
     * tabs 4 and 5 gate positions behind VIP or verification.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()){
            case R.id.ll_btnUserView:
            case R.id.riv_head:
                switch (dataType) {
                    case 1: {
                        // Cards are told apart from posts by the content "card" and then by their
                        // id.
                        if ("card".equals(mList.get(position).getContent())) {
                            int id = mList.get(position).getId();
                            switch (id) {
                                // Id 1 opens AboutMe, passing the saved description as content.
                                case 1: {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("content", PreferencesUtils.getDesc());
                                    AppManager.getInstance().jumpActivity(getActivity(), AboutMe.class, bundle);
                                    break;
                                }
                                // Ids 2 and 3 both switch the main activity to its fragment 3,
                                // first storing 2 or 1 through setOpenLiksePos.
                                case 2: {
                                    PreferencesUtils.setOpenLiksePos(2);
                                    AppManager.getInstance().getMainActivity().opeMainActivityFrag(3);
                                    break;
                                }
                                case 3: {
                                    PreferencesUtils.setOpenLiksePos(1);
                                    AppManager.getInstance().getMainActivity().opeMainActivityFrag(3);
                                    break;

                                }
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            // A post entry opens its author's profile, using the user's id rather
                            // than the entry's id.
                            bundle.putInt("user_id", mList.get(position).getUser().getId());
                            AppManager.getInstance().jumpActivity(getActivity(), UserInfoAct.class, bundle);
                        }
                        break;
                    }

                    case 2: {
                        if ("card".equals(mList.get(position).getContent())) {
                            int id = mList.get(position).getId();
                            switch (id) {
                                case 1: {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("content", PreferencesUtils.getDesc());
                                    AppManager.getInstance().jumpActivity(getActivity(), AboutMe.class, bundle);
                                    break;
                                }
                                case 2: {
                                    PreferencesUtils.setOpenLiksePos(2);
                                    AppManager.getInstance().getMainActivity().opeMainActivityFrag(3);
                                    break;
                                }
                                case 3: {
                                    PreferencesUtils.setOpenLiksePos(1);
                                    AppManager.getInstance().getMainActivity().opeMainActivityFrag(3);
                                    break;

                                }
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("user_id", mList.get(position).getUser().getId());
                            AppManager.getInstance().jumpActivity(getActivity(), UserInfoAct.class, bundle);
                        }
                        break;
                    }

                    case 3: {
                        if ("card".equals(mList.get(position).getContent())) {
                            int id = mList.get(position).getId();
                            switch (id) {
                                case 1: {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("content", PreferencesUtils.getDesc());
                                    AppManager.getInstance().jumpActivity(getActivity(), AboutMe.class, bundle);
                                    break;
                                }
                                case 2: {
                                    PreferencesUtils.setOpenLiksePos(2);
                                    AppManager.getInstance().getMainActivity().opeMainActivityFrag(3);
                                    break;
                                }
                                case 3: {
                                    PreferencesUtils.setOpenLiksePos(1);
                                    AppManager.getInstance().getMainActivity().opeMainActivityFrag(3);
                                    break;

                                }
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("user_id", mList.get(position).getUser().getId());
                            AppManager.getInstance().jumpActivity(getActivity(), UserInfoAct.class, bundle);
                        }
                        break;
                    }

                    case 4: {
                        // Tab 4 positions: 0 is the VIP card for non-VIP users, 1 to 5 open for
                        // everyone, and 6 and later need VIP. For a VIP user, position 0 opens
                        // like any other entry.
                        if (position == 0) {
                            if (!PreferencesUtils.getIsVip()) {
                                // This dialog shows the user's own head image from preferences.
                                // The one for later positions shows the tapped author's image.
                                DialogUtils.getInstance().showNoVIPDialog(getActivity(),  PreferencesUtils.getHead(), "Get vip identifier, light you up and get more likes.", new DialogUtils.DialogOneBtnClickListener() {
                                    @Override
                                    public void OnOneClick() {
                                        AppManager.getInstance().jumpActivity(getActivity(), OpenVIP.class, null);
                                    }
                                });
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("user_id", mList.get(position).getUser().getId());
                                AppManager.getInstance().jumpActivity(getActivity(), UserInfoAct.class, bundle);

                            }
                        } else if (position < 6) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("user_id", mList.get(position).getUser().getId());
                            AppManager.getInstance().jumpActivity(getActivity(), UserInfoAct.class, bundle);
                        } else {
                            if (!PreferencesUtils.getIsVip()) {
                                DialogUtils.getInstance().showNoVIPDialog(getActivity(), mList.get(position).getUser().getHead(), "Get full access to the VIP section.", new DialogUtils.DialogOneBtnClickListener() {
                                    @Override
                                    public void OnOneClick() {
                                        AppManager.getInstance().jumpActivity(getActivity(), OpenVIP.class, null);
                                    }
                                });
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("user_id", mList.get(position).getUser().getId());
                                AppManager.getInstance().jumpActivity(getActivity(), UserInfoAct.class, bundle);

                            }
                        }
                        break;
                    }

                    case 5: {
                        // Tab 5 positions 0 to 3 open for everyone. From 4 on, a user who is
                        // neither VIP nor verified (verify equal to 1) gets the two-button dialog
                        // instead.
                        if (position < 4) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("user_id", mList.get(position).getUser().getId());
                            AppManager.getInstance().jumpActivity(getActivity(), UserInfoAct.class, bundle);
                        } else {
                            if (!PreferencesUtils.getIsVip()&&PreferencesUtils.getVerify()!=1) {
                                DialogUtils.getInstance().showNoVerifiedDialog(getActivity(), mList.get(position).getUser().getHead(), new DialogUtils.DialogTwoBtnClickListener() {
                                    @Override
                                    public void OnLeftBtnClick(List<String> tags) {
                                        // The verification screen opens only when verify is 0.
                                        // Other values that are not 1 make the left button do
                                        // nothing.
                                        if (PreferencesUtils.getVerify()==0){
                                            AppManager.getInstance().jumpActivity(getActivity(), VerificationAct.class, null);
                                        }
                                    }

                                    @Override
                                    public void OnRightBtnClick(List<String> tags) {
                                        AppManager.getInstance().jumpActivity(getActivity(), OpenVIP.class, null);
                                    }
                                });
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("user_id", mList.get(position).getUser().getId());
                                AppManager.getInstance().jumpActivity(getActivity(), UserInfoAct.class, bundle);

                            }
                        }
                        break;
                    }
                }
                break;

            // Same routing by tab and position as the profile branch, but posts open NewDetails
            // instead of the profile.
            case R.id.fl_subBtn: {
                switch (dataType) {

                    case 1: {
                        if ("card".equals(mList.get(position).getContent())) {
                            int id = mList.get(position).getId();
                            switch (id) {
                                case 1: {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("content", PreferencesUtils.getDesc());
                                    AppManager.getInstance().jumpActivity(getActivity(), AboutMe.class, bundle);
                                    break;
                                }
                                case 2: {
                                    PreferencesUtils.setOpenLiksePos(2);
                                    AppManager.getInstance().getMainActivity().opeMainActivityFrag(3);
                                    break;
                                }
                                case 3: {
                                    PreferencesUtils.setOpenLiksePos(1);
                                    AppManager.getInstance().getMainActivity().opeMainActivityFrag(3);
                                    break;
                                }
                            }
                        } else {
                            // secret_id is the post's own id; user_id and title come from its
                            // author.
                            Bundle bundle = new Bundle();
                            bundle.putInt("user_id", mList.get(position).getUser().getId());
                            bundle.putInt("secret_id", mList.get(position).getId());
                            bundle.putString("title", mList.get(position).getUser().getNickname());
                            AppManager.getInstance().jumpActivity(getActivity(), NewDetails.class, bundle);

                        }
                        break;
                    }

                    case 2: {

                        if ("card".equals(mList.get(position).getContent())) {
                            int id = mList.get(position).getId();
                            switch (id) {
                                case 1: {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("content", PreferencesUtils.getDesc());
                                    AppManager.getInstance().jumpActivity(getActivity(), AboutMe.class, bundle);
                                    break;
                                }
                                case 2: {
                                    PreferencesUtils.setOpenLiksePos(2);
                                    AppManager.getInstance().getMainActivity().opeMainActivityFrag(3);
                                    break;
                                }
                                case 3: {
                                    PreferencesUtils.setOpenLiksePos(1);
                                    AppManager.getInstance().getMainActivity().opeMainActivityFrag(3);
                                    break;
                                }
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("user_id", mList.get(position).getUser().getId());
                            bundle.putInt("secret_id", mList.get(position).getId());
                            bundle.putString("title", mList.get(position).getUser().getNickname());
                            AppManager.getInstance().jumpActivity(getActivity(), NewDetails.class, bundle);
                        }
                        break;
                    }


                    case 3: {
                        if ("card".equals(mList.get(position).getContent())) {
                            int id = mList.get(position).getId();
                            switch (id) {
                                case 1: {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("content", PreferencesUtils.getDesc());
                                    AppManager.getInstance().jumpActivity(getActivity(), AboutMe.class, bundle);
                                    break;
                                }
                                case 2: {
                                    PreferencesUtils.setOpenLiksePos(2);
                                    AppManager.getInstance().getMainActivity().opeMainActivityFrag(3);
                                    break;
                                }
                                case 3: {
                                    PreferencesUtils.setOpenLiksePos(1);
                                    AppManager.getInstance().getMainActivity().opeMainActivityFrag(3);
                                    break;
                                }
                            }

                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("user_id", mList.get(position).getUser().getId());
                            bundle.putInt("secret_id", mList.get(position).getId());
                            bundle.putString("title", mList.get(position).getUser().getNickname());
                            AppManager.getInstance().jumpActivity(getActivity(), NewDetails.class, bundle);
                        }
                        break;
                    }

                    case 4: {
                        // Same position rules as tab 4 in the profile branch: card at 0, open 1 to
                        // 5, VIP from 6.
                        if (position == 0) {
                            if (!PreferencesUtils.getIsVip()) {
                                DialogUtils.getInstance().showNoVIPDialog(getActivity(), PreferencesUtils.getHead(), "Get vip identifier, light you up and get more likes.", new DialogUtils.DialogOneBtnClickListener() {
                                    @Override
                                    public void OnOneClick() {
                                        AppManager.getInstance().jumpActivity(getActivity(), OpenVIP.class, null);
                                    }
                                });

                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("user_id", mList.get(position).getUser().getId());
                                bundle.putInt("secret_id", mList.get(position).getId());
                                bundle.putString("title", mList.get(position).getUser().getNickname());
                                AppManager.getInstance().jumpActivity(getActivity(), NewDetails.class, bundle);

                            }
                        } else if (position < 6) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("user_id", mList.get(position).getUser().getId());
                            bundle.putInt("secret_id", mList.get(position).getId());
                            bundle.putString("title", mList.get(position).getUser().getNickname());
                            AppManager.getInstance().jumpActivity(getActivity(), NewDetails.class, bundle);

                        } else {
                            if (!PreferencesUtils.getIsVip()) {
                                DialogUtils.getInstance().showNoVIPDialog(getActivity(), mList.get(position).getUser().getHead(), "Get full access to the VIP section.", new DialogUtils.DialogOneBtnClickListener() {
                                    @Override
                                    public void OnOneClick() {
                                        AppManager.getInstance().jumpActivity(getActivity(), OpenVIP.class, null);
                                    }
                                });
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("user_id", mList.get(position).getUser().getId());
                                bundle.putInt("secret_id", mList.get(position).getId());
                                bundle.putString("title", mList.get(position).getUser().getNickname());
                                AppManager.getInstance().jumpActivity(getActivity(), NewDetails.class, bundle);

                            }
                        }
                        break;
                    }

                    case 5: {
                        if (position < 4) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("user_id", mList.get(position).getUser().getId());
                            bundle.putInt("secret_id", mList.get(position).getId());
                            bundle.putString("title", mList.get(position).getUser().getNickname());
                            AppManager.getInstance().jumpActivity(getActivity(), NewDetails.class, bundle);

                        } else {
                            // Same gate as tab 5 in the profile branch: open 0 to 3, then VIP or
                            // verify equal to 1.
                            if (!PreferencesUtils.getIsVip()&&PreferencesUtils.getVerify()!=1) {
                                DialogUtils.getInstance().showNoVerifiedDialog(getActivity(), mList.get(position).getUser().getHead(), new DialogUtils.DialogTwoBtnClickListener() {
                                    @Override
                                    public void OnLeftBtnClick(List<String> tags) {
                                        if (PreferencesUtils.getVerify()==0){
                                            AppManager.getInstance().jumpActivity(getActivity(), VerificationAct.class, null);
                                        }
                                    }

                                    @Override
                                    public void OnRightBtnClick(List<String> tags) {
                                        AppManager.getInstance().jumpActivity(getActivity(), OpenVIP.class, null);
                                    }
                                });
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("user_id", mList.get(position).getUser().getId());
                                bundle.putInt("secret_id", mList.get(position).getId());
                                bundle.putString("title", mList.get(position).getUser().getNickname());
                                AppManager.getInstance().jumpActivity(getActivity(), NewDetails.class, bundle);

                            }
                        }
                        break;
                    }
                }

            }


                break;

        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
