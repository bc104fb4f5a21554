// Stand-in for RxWebSocket's WebSocketSubscriber (com.dhh.websocket, not served): an rx.Subscriber
// that routes each WebSocketInfo to onOpen, onMessage(String), onMessage(ByteString) or onReconnect.
package com.dhh.websocket;

import android.util.Log;

import okhttp3.WebSocket;
import okio.ByteString;
import rx.Subscriber;

public abstract class WebSocketSubscriber extends Subscriber<WebSocketInfo> {

    @Override
    public final void onNext(WebSocketInfo info) {
        if (info.open) {
            onOpen(info.webSocket);
        } else if (info.reconnect) {
            onReconnect();
        } else if (info.string != null) {
            onMessage(info.string);
        } else if (info.bytes != null) {
            onMessage(info.bytes);
        }
    }

    protected void onOpen(WebSocket webSocket) {
    }

    protected void onMessage(String text) {
    }

    protected void onMessage(ByteString bytes) {
    }

    /** The connection was lost; RxWebSocket opens it again. */
    protected void onReconnect() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("RxWebSocket", "websocket error", e);
    }
}
