package com.galbeto.flirt.app.ui.frag;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.galbeto.flirt.app.ui.act.SendMessageAct;
import com.galbeto.flirt.app.ui.ada.ChatListAda;
import com.galbeto.flirt.app.ui.ent.BaseEnt;
import com.galbeto.flirt.app.ui.ent.ChatListEnt;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.SystemUtil;
import com.galbeto.flirt.app.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 首页-》会话列表：每次显示时刷新，点开进入聊天，长按删除会话
 */
public class Fragment2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ChatListAda.OnItemClickListener {

    private VerticalSwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TextView tv_nullData;

    private List<ChatListEnt.DataDTO.ListDTO> mList = new ArrayList<>();
    private ChatListAda mAdapter;

    @Override
    protected int initRootView() {
        return R.layout.fragment_2;
    }

    @Override
    protected void initArguments(Bundle bundle) {
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = mRootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = mRootView.findViewById(R.id.recyclerView);
        tv_nullData = mRootView.findViewById(R.id.tv_nullData);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#8290AE"));
    }

    @Override
    public void initData() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从聊天页返回时刷新（隐藏时不刷新）
        if (!isHidden()) {
            onRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        if (!SystemUtil.isNetworkConnect(getActivity())) {
            closeRefresh(swipeRefreshLayout);
            return;
        }
        Map<String, RequestBody> map = new HashMap<>();
        map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
        map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
        RetrofitManager.createPushService(UserApiService.class)
                .chatList(map)
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.<ChatListEnt>defaultSchedulers())
                .compose(this.<ChatListEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<ChatListEnt>(new SubscriberOnNextListener<ChatListEnt>() {
                    @Override
                    public void onNext(ChatListEnt ent) {
                        if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {
                            mList.clear();
                            mList.addAll(ent.getData().getList());
                        }
                        setAdapter();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeRefresh(swipeRefreshLayout);
                    }
                }, getActivity(), "", false));
    }

    public void setAdapter() {
        if (mList.size() > 0) {
            if (mAdapter == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mAdapter = new ChatListAda(getActivity(), mList);
                mAdapter.setOnItemClickListener(this);
                recyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            tv_nullData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            tv_nullData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        closeRefresh(swipeRefreshLayout);
    }

    /**
     * 删除会话，成功后刷新主页的未读聊天数
     */
    public void delChat(final int position) {
        if (!SystemUtil.isNetworkConnect(getActivity())) {
            return;
        }
        Map<String, RequestBody> map = new HashMap<>();
        map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
        map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
        map.put("conversation_id", RequestBody.create(null, String.valueOf(mList.get(position).getId())));
        RetrofitManager.createPushService(UserApiService.class)
                .delChat(map)
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                .compose(this.<BaseEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<BaseEnt>(new SubscriberOnNextListener<BaseEnt>() {
                    @Override
                    public void onNext(BaseEnt ent) {
                        if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {
                            mList.remove(position);
                            setAdapter();
                            AppManager.getInstance().getMainActivity().getNotRead();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, getActivity(), "", true));
    }

    @Override
    public void onItemClick(View view, int position) {
        ChatListEnt.DataDTO.ListDTO item = mList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("head", item.getHead());
        bundle.putInt("sex", item.getSex());
        bundle.putInt("head_status", item.getHead_status());
        bundle.putString("to_cloud_id", item.getCloud_id());
        bundle.putInt("to_user_id", item.getUser_id());
        bundle.putInt("is_vip", item.getIs_vip());
        AppManager.getInstance().jumpActivity(getActivity(), SendMessageAct.class, bundle);
    }

    @Override
    public void onItemLongClick(View view, final int position) {
        DialogUtils.getInstance().showToastDialog(getActivity(), "Tips", "Delete this conversation?", "Cancel", "Delete", true,
                new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnRightBtnClick(List<String> strings) {
                        delChat(position);
                    }

                    @Override
                    public void OnLeftBtnClick(List<String> strings) {
                    }
                });
    }

    @Override
    public void onClick(View view) {
    }
}
