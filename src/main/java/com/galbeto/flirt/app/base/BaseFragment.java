/*
 * Base fragment that inflates its layout once, binds it with ButterKnife and, after the activity
 * is created, runs the initView, initData and initListener hooks. loadData runs once both the view
 * is ready and setUserVisibleHint reports the fragment visible, whichever happens second.
 * Subclasses supply the layout id and all hooks, and RxFragment lets their streams follow the
 * fragment's lifecycle.
 */
package com.galbeto.flirt.app.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbeto.flirt.app.views.VerticalSwipeRefreshLayout;
import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment implements View.OnClickListener {

    public FragmentActivity mActivity;
    protected View mRootView;
    private Unbinder bind;

    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 26;

    /**
     * Both flags must be true for lazyLoad to run, and both are reset after it runs.
     */
    private boolean isViewCreated;
    private boolean isUIVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initArguments(getArguments());
        // The root view is kept across view recreation, so later calls return the same view and
        // skip binding again.
        if (mRootView == null) {
            mRootView = inflater.inflate(initRootView(), container, false);
            bind = ButterKnife.bind(this, mRootView);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view and data hooks run before the flag is set, so loadData can rely on them;
        // listeners are attached last.
        initView();
        initData();
        isViewCreated = true;
        lazyLoad();
        initListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d("setUserVisibleHint", "" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * For example, a pager page built offscreen does not load; it loads when swiped to. Swiping
     * away and back does not reload, because isViewCreated is set only in onActivityCreated.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            loadData();
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isViewCreated = false;
        isUIVisible = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Accepts null and only stops a refresh that is in progress.
     */
    public void closeRefresh(VerticalSwipeRefreshLayout swipeRefreshLayout) {
        if (null != swipeRefreshLayout) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * 初始化参数
     *
     * @param bundle 参数
     */
    protected abstract void initArguments(Bundle bundle);

    protected abstract int initRootView();

    protected abstract void initView();

    public abstract void initData();

    protected abstract void loadData();

    protected abstract void initListener();
}
