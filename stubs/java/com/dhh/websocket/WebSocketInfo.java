// Stand-in for RxWebSocket's WebSocketInfo (com.dhh.websocket, not served): one event of a websocket
// connection (opened, a text or binary message, or reconnecting).
package com.dhh.websocket;

import okhttp3.WebSocket;
import okio.ByteString;

public class WebSocketInfo {

    final WebSocket webSocket;
    final String string;
    final ByteString bytes;
    final boolean open;
    final boolean reconnect;

    private WebSocketInfo(WebSocket webSocket, String string, ByteString bytes, boolean open, boolean reconnect) {
        this.webSocket = webSocket;
        this.string = string;
        this.bytes = bytes;
        this.open = open;
        this.reconnect = reconnect;
    }

    static WebSocketInfo opened(WebSocket webSocket) {
        return new WebSocketInfo(webSocket, null, null, true, false);
    }

    static WebSocketInfo message(WebSocket webSocket, String text) {
        return new WebSocketInfo(webSocket, text, null, false, false);
    }

    static WebSocketInfo message(WebSocket webSocket, ByteString bytes) {
        return new WebSocketInfo(webSocket, null, bytes, false, false);
    }

    static WebSocketInfo reconnecting() {
        return new WebSocketInfo(null, null, null, false, true);
    }
}
