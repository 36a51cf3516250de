package com.galbeto.flirt.app.websocketclient;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.galbeto.flirt.app.data.AppConfig;

import java.net.URI;

/**
 * Keeps the chat socket open and hands every text frame to BaseApplication's receiver as a
 * broadcast ("message" holds the raw frame).
 */
public class JWebSocketClientService extends Service {

    public JWebSocketClient client;
    private final JWebSocketClientBinder mBinder = new JWebSocketClientBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public class JWebSocketClientBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        connect();
    }

    /**
     * Every start (app start, login, sign-up) reconnects if the last socket was closed, e.g. by
     * closeConnect at logout.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        connect();
        return START_STICKY;
    }

    /**
     * A new client each time, so the address is read when connecting. A client that is open or
     * still connecting is kept; one still closing after a logout is not.
     */
    private void connect() {
        if (client != null && !client.isClosing() && !client.isClosed()) {
            return;
        }
        client = new JWebSocketClient(URI.create(System.getProperty("SOKET_IP", AppConfig.SOKET_IP))) {
            @Override
            public void onMessage(String message) {
                Intent intent = new Intent("com.app.servicecallback.content.flirt.msg");
                // 只发给本应用（接收端以 RECEIVER_NOT_EXPORTED 注册）
                intent.setPackage(getPackageName());
                intent.putExtra("message", message);
                sendBroadcast(intent);
            }

            private boolean closedByApp;

            @Override
            public void onCloseInitiated(int code, String reason) {
                closedByApp = true;
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                // The server dropped the link: try again in 5 s. A close from the app stays closed,
                // though the server's answer to it may come as remote.
                if (remote && !closedByApp) {
                    mHandler.postDelayed(JWebSocketClientService.this::connect, 5000);
                }
            }
        };
        client.connect();
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (client != null) {
            client.close();
        }
        super.onDestroy();
    }
}
