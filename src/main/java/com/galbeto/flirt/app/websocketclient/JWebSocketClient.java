/*
 * Opens a Java-WebSocket client on the given URI with the RFC 6455 draft and logs the open, close
 * and error events. onMessage does nothing, so a subclass must override it to receive text frames.
 */
package com.galbeto.flirt.app.websocketclient;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * 聊天推送的 WebSocket 客户端。收到的消息由 JWebSocketClientService 覆写 onMessage 处理。
 */
public class JWebSocketClient extends WebSocketClient {

    public JWebSocketClient(URI serverUri) {
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e("JWebSocketClient", "onOpen()");
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // The close code and reason are only logged here.
        Log.e("JWebSocketClient", "onClose()" + code + reason);
    }

    @Override
    public void onError(Exception ex) {
        Log.e("JWebSocketClient", "onError()" + ex);
    }
}
