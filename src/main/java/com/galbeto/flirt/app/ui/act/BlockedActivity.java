/*
 * Lists the users the current account has blocked and lets each one be unblocked. initData fetches
 * the list with listBlocked and copies it into mList. The adapter was given that same list object,
 * so setAdapter only has to notify it and toggle the empty-state text. A tap on a row's button
 * comes back through onItemClick, which posts delBlocked with that entry's id. The entry is
 * removed locally only after the server accepts the request.
 */
package com.galbeto.flirt.app.ui.act;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.galbeto.flirt.app.ui.ada.BlockedAda;
import com.galbeto.flirt.app.ui.ent.BaseEnt;
import com.galbeto.flirt.app.ui.ent.IndexBlockedEnt;
import com.galbeto.flirt.app.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 黑名单：列出已拉黑的用户，点 Unblock 解除
 */
public class BlockedActivity extends BaseActivity implements BlockedAda.OnItemClickListener {
    private RecyclerView recyclerView;
    private TextView tv_nullData;
    /**
     * Shared by reference with BlockedAda, which reads this very list, so it is only ever changed
     * in place (clear, addAll, remove); assigning a new list would leave the adapter showing the
     * old one.
     */
    private List<IndexBlockedEnt.DataDTO.ListDTO> mList = new ArrayList<>();
    private BlockedAda mAdapter;

    @Override
    protected int initRootView() {
        return R.layout.activity_blocked;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_title)).setText("Blocked Users");
    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        tv_nullData = findViewById(R.id.tv_nullData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BlockedAda(this, mList);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // With no connection nothing is requested and setAdapter is not called, so the empty-state
        // text keeps whatever visibility the layout gave it.
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        // Each request goes through the same chain: errors are mapped by HttpResultFunc, the
        // default schedulers are applied, and bindToLifecycle ties the subscription to this
        // activity; the result reaches the listener below.
        RetrofitManager.createService(UserApiService.class)
                .listBlocked(userMap())
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.<IndexBlockedEnt>defaultSchedulers())
                .compose(this.<IndexBlockedEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<IndexBlockedEnt>(new SubscriberOnNextListener<IndexBlockedEnt>() {
                    @Override
                    public void onNext(IndexBlockedEnt ent) {
                        // interfaceState judges the response from its code and message, and the
                        // list is replaced only when it accepts. setAdapter runs either way, so a
                        // rejected response still refreshes the empty-state text for the current
                        // contents.
                        if (BaseApplication.getInstance().interfaceState(BlockedActivity.this, ent.getCode(), ent.getMsg())) {
                            mList.clear();
                            mList.addAll(ent.getData().getList());
                        }
                        setAdapter();
                    }

                    // Nothing is done on error, so the list and the empty-state text stay as they
                    // were.
                    @Override
                    public void onError(Throwable e) {
                    }
                }, this, "", true));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    /**
     * Needs mAdapter and tv_nullData, which initViews sets. For example, after the last blocked
     * user is removed the size is 0 and tv_nullData becomes VISIBLE.
     */
    public void setAdapter() {
        mAdapter.notifyDataSetChanged();
        tv_nullData.setVisibility(mList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 解除拉黑，成功后移出列表
     */
    @Override
    public void onItemClick(View view, final int position) {
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        // The blocked_id part is added to the base map from userMap as a text part with no media
        // type.
        Map<String, RequestBody> map = userMap();
        // position is the row's layout position at the moment of the tap and must still index
        // mList here.
        map.put("blocked_id", RequestBody.create(null, String.valueOf(mList.get(position).getId())));
        RetrofitManager.createService(UserApiService.class)
                .delBlocked(map)
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                .compose(this.<BaseEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<BaseEnt>(new SubscriberOnNextListener<BaseEnt>() {
                    @Override
                    public void onNext(BaseEnt ent) {
                        if (BaseApplication.getInstance().interfaceState(BlockedActivity.this, ent.getCode(), ent.getMsg())) {
                            // The position captured at tap time is removed, then setAdapter
                            // redraws the whole list rather than a single row.
                            mList.remove(position);
                            setAdapter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, this, "", true));
    }

    /**
     * Only iv_back is registered with this listener, so any click here means go back.
     */
    @Override
    public void onClick(View view) {
        onBackPressedAct(this);
    }
}
