package com.galbeto.flirt.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galbeto.flirt.app.base.BaseActivity;
import com.galbeto.flirt.app.base.BaseApplication;
import com.galbeto.flirt.app.data.ReturnCode;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.dialog.DialogUtils;
import com.galbeto.flirt.app.dialog.MatchedDialog;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.SubscriberOnNextListener;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.http.subscriber.ProgressSubscriber;
import com.galbeto.flirt.app.http.transformers.HttpResultFunc;
import com.galbeto.flirt.app.http.transformers.TransformUtils;
import com.galbeto.flirt.app.ui.act.SettingAct;
import com.galbeto.flirt.app.ui.act.VerificationAct;
import com.galbeto.flirt.app.ui.ent.BaseEnt;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.ent.NotReadEnt;
import com.galbeto.flirt.app.ui.ent.VersionEnt;
import com.galbeto.flirt.app.ui.frag.Fragment1;
import com.galbeto.flirt.app.ui.frag.Fragment2;
import com.galbeto.flirt.app.ui.frag.Fragment3;
import com.galbeto.flirt.app.ui.frag.Fragment4;
import com.galbeto.flirt.app.ui.frag.Fragment5;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.SystemUtil;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 主页：五个标签（0 首页，1 会话，2 搜索，3 喜欢我的，4 我的），Fragment 隐藏/显示切换；
 * 未读角标、版本检查、推送通知和匹配弹框。
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, BaseApplication.OnNoticeListener {

    FrameLayout flHome;
    RadioGroup rgHome;
    RadioButton rb_1;
    RadioButton rb_2;
    RadioButton rb_3;
    RadioButton rb_4;
    RadioButton rb_5;
    View tv_num1;
    View tv_num2;

    private final int[] tabIds = {R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5};
    private final Fragment[] fragments = new Fragment[5];
    private int index = -1;

    @Override
    protected int initRootView() {
        // 主页不支持滑动返回
        ParallaxHelper.getInstance().disableParallaxBack(this);
        return R.layout.activity_main;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        getVersion();
    }

    @Override
    protected void initListener() {
        BaseApplication.getInstance().setOnNoticeListener(this);
        rgHome.setOnCheckedChangeListener(this);
        rgHome.check(R.id.rb_1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setNum();
        getUnreadCount();
        getNotRead();
    }

    @Override
    protected void onDestroy() {
        BaseApplication.getInstance().setOnNoticeListener(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == checkedId) {
                showFrag(i);
            }
        }
    }

    /**
     * 切换到第 index 个标签
     */
    public void opeMainActivityFrag(int index) {
        // check 触发 onCheckedChanged → showFrag
        rgHome.check(tabIds[index]);
    }

    private void showFrag(int i) {
        if (i == index) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (index >= 0) {
            ft.hide(fragments[index]);
        }
        if (fragments[i] == null) {
            fragments[i] = newFrag(i);
            ft.add(R.id.fl_home, fragments[i]);
        } else {
            ft.show(fragments[i]);
        }
        ft.commitAllowingStateLoss();
        index = i;
    }

    private Fragment newFrag(int i) {
        switch (i) {
            case 1:
                return new Fragment2();
            case 2:
                return new Fragment3();
            case 3:
                return new Fragment4();
            case 4:
                return new Fragment5();
            default:
                return new Fragment1();
        }
    }

    /**
     * 角标：tv_num1 喜欢/访问/匹配未读之和（喜欢我的标签），tv_num2 未读聊天（会话标签）
     */
    public void setNum() {
        int unreadLikesViewsMatches = Math.max(PreferencesUtils.getUnreadLikeNum(), 0) + PreferencesUtils.getUnreadViewNum() + PreferencesUtils.getUnreadMatchNum();
        showNum((TextView) tv_num1, unreadLikesViewsMatches);
        showNum((TextView) tv_num2, PreferencesUtils.getUnreadChatNum());
        if (fragments[3] != null && fragments[3].getView() != null) {
            ((Fragment4) fragments[3]).setNewNum();
        }
    }

    private void showNum(TextView tv, int num) {
        tv.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        tv.setText(num > 99 ? "99+" : String.valueOf(num));
    }

    /**
     * 通知、喜欢、访问、匹配的未读数
     */
    public void getUnreadCount() {
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        RetrofitManager.createService(UserApiService.class)
                .unreadCount(userMap())
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                .compose(this.<BaseEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<BaseEnt>(new SubscriberOnNextListener<BaseEnt>() {
                    @Override
                    public void onNext(BaseEnt ent) {
                        if (BaseApplication.getInstance().interfaceState(MainActivity.this, ent.getCode(), ent.getMsg())) {
                            PreferencesUtils.put(MainActivity.this, ReturnCode.UNREAD_COUNT_NUM, ent.getData().getCount());
                            PreferencesUtils.put(MainActivity.this, ReturnCode.UNREAD_LIKE_NUM, ent.getData().getLike_count());
                            PreferencesUtils.put(MainActivity.this, ReturnCode.UNREAD_VIEWS_NUM, ent.getData().getViews_count());
                            PreferencesUtils.put(MainActivity.this, ReturnCode.UNREAD_MATCH_NUM, ent.getData().getMatch_count());
                            setNum();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, this, "", false));
    }

    /**
     * 未读聊天消息数（会话列表变化后也会调用）
     */
    public void getNotRead() {
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        RetrofitManager.createPushService(UserApiService.class)
                .notRead(userMap())
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.<NotReadEnt>defaultSchedulers())
                .compose(this.<NotReadEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<NotReadEnt>(new SubscriberOnNextListener<NotReadEnt>() {
                    @Override
                    public void onNext(NotReadEnt ent) {
                        if (BaseApplication.getInstance().interfaceState(MainActivity.this, ent.getCode(), ent.getMsg())) {
                            PreferencesUtils.put(MainActivity.this, ReturnCode.UNREAD_CHAT_NUM, ent.getData().getCount());
                            setNum();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, this, "", false));
    }

    /**
     * 服务端版本号（versionCode）比本机大时提示更新，按钮打开下载地址；is_force 为 1 时不能关闭
     */
    public void getVersion() {
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        Map<String, RequestBody> map = userMap();
        map.put("device", RequestBody.create(null, "android"));
        RetrofitManager.createService(UserApiService.class)
                .version(map)
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.<VersionEnt>defaultSchedulers())
                .compose(this.<VersionEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<VersionEnt>(new SubscriberOnNextListener<VersionEnt>() {
                    @Override
                    public void onNext(VersionEnt ent) {
                        if (ent.getCode() == 200 && ent.getData().getVersion() > getVersionCode()) {
                            DialogUtils.getInstance().showUploadAPKDialog(MainActivity.this, "New version", ent.getData().getContent(),
                                    "Update", ent.getData().getIs_force() != 1, new DialogUtils.DialogOneBtnClickListener() {
                                        @Override
                                        public void OnOneClick() {
                                            try {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ent.getData().getUrl())));
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, this, "", false));
    }

    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * 匹配成功：取对方资料并弹框
     */
    public void getMatchedUser(int userId) {
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        Map<String, RequestBody> map = new HashMap<>();
        map.put("user_id", RequestBody.create(null, String.valueOf(userId)));
        map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
        RetrofitManager.createService(UserApiService.class)
                .getUser(map)
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.<LoginEnt>defaultSchedulers())
                .compose(this.<LoginEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<LoginEnt>(new SubscriberOnNextListener<LoginEnt>() {
                    @Override
                    public void onNext(LoginEnt ent) {
                        if (BaseApplication.getInstance().interfaceState(MainActivity.this, ent.getCode(), ent.getMsg())) {
                            DialogUtils.getInstance().showMatchedDialog(MainActivity.this, ent.getData().getUser().getHead(), 0, 0,
                                    ent.getData().getUser().getNickname(), new MatchedDialog.DialogClickListener() {
                                    });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, this, "", false));
    }

    /**
     * 前台推送：8 匹配（msg 为对方 id），6 审核通过，7 头像被移除，10 认证照被移除，其余只显示文字
     */
    @Override
    public void onNoticeTypeShow(int type, String title, String msg) {
        switch (type) {
            case 8:
                try {
                    getMatchedUser(Integer.parseInt(msg));
                } catch (NumberFormatException e) {
                }
                break;
            case 6:
                DialogUtils.getInstance().showUserApprovedDialog(this, title, msg, "OK", false, new DialogUtils.DialogOneBtnClickListener() {
                    @Override
                    public void OnOneClick() {
                    }
                });
                break;
            case 7:
                DialogUtils.getInstance().showRemoveHeadDialog(this, title, msg, "Later", "Change", true, new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnRightBtnClick(List<String> strings) {
                        AppManager.getInstance().jumpActivity(MainActivity.this, SettingAct.class, null);
                    }

                    @Override
                    public void OnLeftBtnClick(List<String> strings) {
                    }
                });
                break;
            case 10:
                DialogUtils.getInstance().showRemoveVerifiDialog(this, title, msg, "Later", "Verify", true, new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnRightBtnClick(List<String> strings) {
                        AppManager.getInstance().jumpActivity(MainActivity.this, VerificationAct.class, null);
                    }

                    @Override
                    public void OnLeftBtnClick(List<String> strings) {
                    }
                });
                break;
            default:
                DialogUtils.getInstance().showTipsToastDialog(this, title, msg, "OK", true, new DialogUtils.DialogOneBtnClickListener() {
                    @Override
                    public void OnOneClick() {
                    }
                });
                break;
        }
    }
}
