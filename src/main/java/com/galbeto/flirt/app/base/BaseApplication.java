/*
 * Holds process-wide state: a synchronized list of location entries filled in the background at
 * start, and the link to a WebSocket client service. When a user id or token is stored, onCreate
 * sets up the notification channel, starts and binds the service, and registers a receiver for its
 * broadcasts. The receiver parses each broadcast as JSON. A handshake carrying a client id
 * triggers a bind request to the server. Chat messages are stored in the database, and notices go
 * either to a registered listener or to a system notification, depending on whether the app is in
 * the background. It also maps response codes to UI actions.
 */
package com.galbeto.flirt.app.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.bumptech.glide.request.target.ViewTarget;
import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.db.DbController;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.dialog.DialogUtils;
import com.galbeto.flirt.app.dialog.location.LocationData;
import com.galbeto.flirt.app.dialog.location.LocationEnt;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.SubscriberOnNextListener;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.http.subscriber.ProgressSubscriber;
import com.galbeto.flirt.app.http.transformers.HttpResultFunc;
import com.galbeto.flirt.app.http.transformers.TransformUtils;
import com.galbeto.flirt.app.ui.act.LognAct;
import com.galbeto.flirt.app.ui.act.NotificationAct;
import com.galbeto.flirt.app.ui.ent.BaseEnt;
import com.galbeto.flirt.app.ui.ent.ChatMessageInfo;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.AppUtils;
import com.galbeto.flirt.app.utils.AsyncTaskExecutor;
import com.galbeto.flirt.app.utils.CustomToast;
import com.galbeto.flirt.app.utils.LinNotify;
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.utils.SystemUtil;
import com.galbeto.flirt.app.websocketclient.JWebSocketClient;
import com.galbeto.flirt.app.websocketclient.JWebSocketClientService;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseApplication extends Application {

    /**
     * Set in onCreate to the object the platform created; volatile so a read from another thread
     * sees that write.
     */
    private static volatile BaseApplication instance;
    /**
     * Copied in onCreate and read by the background location parse and by static helpers.
     */
    public static volatile Context applicationContext;

    /**
     * Synchronized wrapper because the background task fills it while UI threads may read it;
     * iterating it still needs the caller to hold the list's own lock.
     */
    private List<LocationEnt> mLocationList = Collections.synchronizedList(new ArrayList<>());

    /**
     * These three are null until onServiceConnected runs after the asynchronous bind; closeConnect
     * sets client back to null.
     */
    private JWebSocketClientService.JWebSocketClientBinder binder;
    private JWebSocketClientService jWebSClientService;
    private JWebSocketClient client;

    private ChatMessageReceiver chatMessageReceiver;

    private OnNewMsgListener onNewMsgListener;
    private OnNoticeListener onNoticeListener;

    private boolean isNewMesg = true;

    /**
     * Double-checked locking over the volatile field; once onCreate has run, the first check sees
     * a non-null value and every call returns that same object.
     */
    public static BaseApplication getInstance() {
        if (instance == null) {
            synchronized (BaseApplication.class) {
                if (instance == null) {
                    instance = new BaseApplication();
                }
            }
        }
        return instance;
    }

    /**
     * Receives chat messages of type 3, 4 or 5 that arrive while the app is in the foreground,
     * after they are stored.
     */
    public interface OnNewMsgListener {

        void onNewMsg(ChatMessageInfo chatMessageInfo);
    }

    /**
     * Receives foreground notices of outer type 7; type is the nested data type, and title may be
     * empty.
     */
    public interface OnNoticeListener {

        void onNoticeTypeShow(int type, String title, String msg);
    }

    /**
     * There is a single slot, so a later call replaces the earlier listener; passing null stops
     * delivery.
     */
    public void setOnNoticeListener(OnNoticeListener onNoticeListener) {
        this.onNoticeListener = onNoticeListener;
    }

    public void setOnNewMsgListener(OnNewMsgListener onNewMsgListener) {
        this.onNewMsgListener = onNewMsgListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance returns this object for anything run later in
        // startup.
        instance = this;
        applicationContext = getApplicationContext();

        // Glide keeps its request in a view tag under this id, which leaves each view's default
        // tag free for other uses.
        ViewTarget.setTagId(R.id.glide_tag);

        // Parsed off the main thread, so getmLocationList can still return an empty list if read
        // soon after start; the list is synchronized, so a reader sees it empty or whole.
        AsyncTaskExecutor.getInstance().executeNow(new Runnable() {
            @Override
            public void run() {
                mLocationList.clear();
                mLocationList.addAll(LocationData.initJsonData(applicationContext));
            }
        });

        registerActivityLifecycleCallbacks(ParallaxHelper.getInstance());

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Runs on every activity start; the returned value is not used.
                AppManager.getInstance().isExistMainActivity("MainActivity");
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        // The same test as isSignIn: with no stored id or token, no socket is started here, and
        // intiJWebSClientService must be called later to start one.
        if (PreferencesUtils.getUserId() > 0 || !StringUtils.isNull(PreferencesUtils.getToken())) {
            LinNotify.setNotificationChannel(this);
            intiJWebSClientService();
        }
    }

    /**
     * Order matters: the service is started so it outlives any unbinding, then bound to reach its
     * client, then the receiver is registered. An exception ends the remaining steps without any
     * report.
     */
    public void intiJWebSClientService() {
        try {
            startJWebSClientService();
            bindService();
            doRegisterReceiver();
        } catch (Exception e) {
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; the binder arrives later through
     * serviceConnection, not on return.
     */
    public void bindService() {
        try {
            Intent bindIntent = new Intent(this, JWebSocketClientService.class);
            bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
        } catch (Exception e) {
        }
    }

    public void startJWebSClientService() {
        try {
            Intent startIntent = new Intent(this, JWebSocketClientService.class);
            startService(startIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the main thread once the bind completes; client is a copy of the service's field
     * taken at that moment.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (JWebSocketClientService.JWebSocketClientBinder) service;
            jWebSClientService = binder.getService();
            client = jWebSClientService.client;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    public void doRegisterReceiver() {
        try {
            // Each login starts the socket again: the receiver of the last one goes first.
            if (chatMessageReceiver != null) {
                unregisterReceiver(chatMessageReceiver);
            }
            chatMessageReceiver = new ChatMessageReceiver();
            // Only broadcasts with this action reach the receiver, and RECEIVER_NOT_EXPORTED
            // limits them to ones sent from within the app.
            IntentFilter filter = new IntentFilter("com.app.servicecallback.content.flirt.msg");
            registerReceiver(chatMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
        }
    }

    private class ChatMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A JSONException anywhere below drops the whole broadcast, and it is only logged.
            String message = intent.getStringExtra("message");

            try {
                JSONObject json = new JSONObject(message);

                // The handshake's "msg" field is itself a JSON string holding the client_id; a chat
                // message carries its text in "content".
                if (json.optString("msg").contains("client_id")) {
                    JSONObject handshake = new JSONObject(json.getString("msg"));
                    bindWebSocket(handshake.getString("client_id"));
                } else {
                    // In the background, messages become system notifications; in the foreground
                    // they go to the listeners instead.
                    if (AppUtils.isBackground(getApplicationContext())) {
                        // Types 3, 4 and 5 are stored as chat rows and type 7 only notifies; any
                        // other type is dropped here.
                        if (json.getInt("type") == 3 || json.getInt("type") == 4 || json.getInt("type") == 5) {
                            ChatMessageInfo chatMessageInfo = new ChatMessageInfo();
                            chatMessageInfo.setIsMe(0);
                            // The same "id" fills both id and chat_id, so {"id":42,...} gives id
                            // 42 and chat_id 42.
                            chatMessageInfo.setId(json.getInt("id"));
                            chatMessageInfo.setAdd_time(json.getInt("add_time"));
                            chatMessageInfo.setChat_id(json.getInt("id"));
                            chatMessageInfo.setChat_type(json.getInt("type"));
                            chatMessageInfo.setConversation_id(json.getInt("conversation_id"));
                            chatMessageInfo.setDuration(json.getInt("duration"));
                            chatMessageInfo.setMsg(json.getString("content"));
                            chatMessageInfo.setTo_cloud_id("");
                            chatMessageInfo.setTo_user_id(json.getInt("to_user_id"));
                            chatMessageInfo.setUser_id(json.getInt("user_id"));
                            // Every getInt or getString above throws on a missing key, so a
                            // message that lacks a field is neither stored nor shown.
                            DbController.getInstance(getApplicationContext()).insert(chatMessageInfo);

                            LinNotify.show(context, json.getString("title"), json.getString("msg"), NotificationAct.class);
                        } else if (json.getInt("type") == 7) {
                            LinNotify.show(context, json.getString("title"), json.getString("msg"), NotificationAct.class);
                        }
                    } else {
                        // The foreground path stores the same fields and then hands the row to the
                        // listener.
                        if (json.getInt("type") == 3 || json.getInt("type") == 4 || json.getInt("type") == 5) {
                            Log.e("TAG", "BaseApplication---Chat消息:" + message);
                            ChatMessageInfo chatMessageInfo = new ChatMessageInfo();
                            chatMessageInfo.setIsMe(0);
                            chatMessageInfo.setId(json.getInt("id"));
                            chatMessageInfo.setAdd_time(json.getInt("add_time"));
                            chatMessageInfo.setChat_id(json.getInt("id"));
                            chatMessageInfo.setChat_type(json.getInt("type"));
                            chatMessageInfo.setConversation_id(json.getInt("conversation_id"));
                            chatMessageInfo.setDuration(json.getInt("duration"));
                            chatMessageInfo.setMsg(json.getString("content"));
                            chatMessageInfo.setTo_cloud_id("");
                            chatMessageInfo.setTo_user_id(json.getInt("to_user_id"));
                            chatMessageInfo.setUser_id(json.getInt("user_id"));
                            DbController.getInstance(getApplicationContext()).insert(chatMessageInfo);
                            // Without a listener the message is still stored in the database.
                            if (onNewMsgListener != null) {
                                onNewMsgListener.onNewMsg(chatMessageInfo);
                            }
                        } else if (json.getInt("type") == 7) {
                            Log.e("TAG", "BaseApplication---推送消息:" + message);
                            // "data" holds a second JSON string, and its own "type" chooses the
                            // notice. For example,
                            // {"type":7,"data":"{\"type\":8,\"ObjectId\":15}"} leads to
                            // onNoticeTypeShow(8, "", "15").
                            JSONObject noticeData = new JSONObject(json.getString("data"));
                            // For types 6, 7, 8, 10, 11 and 12, nothing is shown when no notice
                            // listener is set; every other nested type falls through to a system
                            // notification, even in the foreground.
                            if (noticeData.getInt("type") == 6) {
                                if (onNoticeListener != null) {
                                    onNoticeListener.onNoticeTypeShow(6, "", json.getString("msg"));
                                }
                            } else if (noticeData.getInt("type") == 7) {
                                if (onNoticeListener != null) {
                                    onNoticeListener.onNoticeTypeShow(7, "Photo Removed", json.getString("msg"));
                                }
                            } else if (noticeData.getInt("type") == 8) {
                                if (onNoticeListener != null) {
                                    onNoticeListener.onNoticeTypeShow(8, "", String.valueOf(noticeData.getInt("ObjectId")));
                                }
                            } else if (noticeData.getInt("type") == 10) {
                                if (onNoticeListener != null) {
                                    onNoticeListener.onNoticeTypeShow(10, "Photo Removed", json.getString("msg"));
                                }
                            } else if (noticeData.getInt("type") == 11) {
                                if (onNoticeListener != null) {
                                    onNoticeListener.onNoticeTypeShow(11, "Photo Removed", json.getString("msg"));
                                }
                            } else if (noticeData.getInt("type") == 12) {
                                if (onNoticeListener != null) {
                                    onNoticeListener.onNoticeTypeShow(12, "Photo Removed", json.getString("msg"));
                                }
                            } else {
                                LinNotify.show(context, json.getString("title"), json.getString("msg"), NotificationAct.class);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("TAG", "error==:" + e.toString());
            }
        }
    }

    /**
     * client is cleared in finally, so it is null even if close throws; later calls do nothing
     * until the service connects again.
     */
    public void closeConnect() {
        try {
            if (null != client) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            client = null;
        }
    }

    /**
     * Returns the live shared list, not a copy; it can be empty until the background parse
     * finishes.
     */
    public List<LocationEnt> getmLocationList() {
        return mLocationList;
    }

    /**
     * Returns true only for 200 and 207, and false for every other code. 201 shows msg as a toast,
     * 203 clears stored info and then calls isSignIn, and 205 opens a dialog. 202, 204 and
     * unlisted codes do nothing apart from returning false.
     */
    public boolean interfaceState(Activity activity, int code, String msg) {
        if (200 == code || 207 == code) {
            return true;
        } else if (201 == code) {
            CustomToast.INSTANCE.showToast(activity, msg);
        } else if (202 == code) {

        } else if (203 == code) {
            // isSignIn opens the login screen unless a user id or token is still stored after
            // this.
            PreferencesUtils.clearInfo(activity);
            isSignIn(activity);
        } else if (204 == code) {

        } else if (205 == code) {
            DialogUtils.getInstance().showTipsToastDialog(activity, "Tips", msg, "OK", true, new DialogUtils.DialogOneBtnClickListener() {
                @Override
                public void OnOneClick() {
                    try {
                        // Clicking OK opens an email compose with a fixed recipient; the catch
                        // covers a device with no app that handles ACTION_SEND.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                        intent.putExtra(Intent.EXTRA_SUBJECT, "");
                        intent.putExtra(Intent.EXTRA_TEXT, "");
                        activity.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
        }
        return false;
    }

    /**
     * Signed in means a positive user id or a token that StringUtils.isNull accepts. Otherwise it
     * opens LognAct, and the caller should stop when this returns false.
     */
    public static boolean isSignIn(Activity activity) {
        if (PreferencesUtils.getUserId() > 0 || !StringUtils.isNull(PreferencesUtils.getToken())) {
            return true;
        }
        AppManager.getInstance().jumpActivity(activity, LognAct.class, null);
        return false;
    }

    /**
     * Sends the socket's client_id to the server with the stored user id, token and cloud id as
     * untyped request parts. Nothing is sent while offline, and there is no retry.
     */
    public void bindWebSocket(String client_id) {
        try {
            if (SystemUtil.isNetworkConnect(this)) {
                Map<String, RequestBody> maps = new HashMap<>();
                maps.put("client_id", RequestBody.create(null, String.valueOf(client_id)));
                maps.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
                maps.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
                maps.put("cloud_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getCloudID())));

                // Errors are mapped through HttpResultFunc and the default schedulers apply; the
                // call is bound to nothing but the application, so no screen lifecycle ends it.
                RetrofitManager.createPushService(UserApiService.class)
                        .bind(maps)
                        .onErrorResumeNext(new HttpResultFunc())
                        .compose(TransformUtils.defaultSchedulers())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
                            @Override
                            public void onNext(BaseEnt ent) {
                                // The response code is read but has no effect.
                                ent.getCode();
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }, BaseApplication.this, "", false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
