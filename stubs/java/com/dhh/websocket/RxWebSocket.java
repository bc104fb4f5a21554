// Stand-in for RxWebSocket (com.dhh.websocket, not served): websockets as RxJava 1 Observables over
// OkHttp 3. get(url) shares one connection per URL among its subscribers, emits on open, on each
// message and when reconnecting (a lost connection is opened again after a second while anyone is
// subscribed), and closes it when the last subscriber unsubscribes. Events arrive on the main thread.
package com.dhh.websocket;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public final class RxWebSocket {

    private static final String TAG = "RxWebSocket";
    private static final long RECONNECT_SECONDS = 1;

    private static volatile Config config = new Config.Builder().build();
    private static OkHttpClient client;

    private static final Map<String, Observable<WebSocketInfo>> observables = new ConcurrentHashMap<>();
    /** The open socket of each URL. */
    private static final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();

    private RxWebSocket() {
    }

    public static void setConfig(Config newConfig) {
        config = newConfig;
    }

    public static Observable<WebSocketInfo> get(String url) {
        synchronized (observables) {
            Observable<WebSocketInfo> observable = observables.get(url);
            if (observable == null) {
                observable = Observable.create(new Connection(url))
                        .onBackpressureBuffer()
                        .observeOn(AndroidSchedulers.mainThread())
                        .share();
                observables.put(url, observable);
            }
            return observable;
        }
    }

    /** Sends on the open socket of the URL; nothing is sent when it is not open. */
    public static void asyncSend(String url, String msg) {
        // The library's asyncSend connects first when the URL's socket is not open and sends once
        // it opens, but here the message is dropped and only a log line is written.
        WebSocket socket = sockets.get(url);
        if (socket != null) {
            socket.send(msg);
        } else {
            log("not open, not sent: " + url);
        }
    }

    public static void asyncSend(String url, ByteString msg) {
        WebSocket socket = sockets.get(url);
        if (socket != null) {
            socket.send(msg);
        } else {
            log("not open, not sent: " + url);
        }
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static void log(String message) {
        if (config.showLog) {
            Log.d(TAG, message);
        }
    }

    /** Opens the socket for one subscription of the shared observable and keeps it open. */
    private static final class Connection implements Observable.OnSubscribe<WebSocketInfo> {
        private final String url;

        Connection(String url) {
            this.url = url;
        }

        @Override
        public void call(final Subscriber<? super WebSocketInfo> subscriber) {
            final Scheduler.Worker worker = Schedulers.io().createWorker();
            final AtomicReference<WebSocket> current = new AtomicReference<>();
            subscriber.add(worker);
            subscriber.add(Subscriptions.create(new Action0() {
                @Override
                public void call() {
                    WebSocket socket = current.getAndSet(null);
                    if (socket != null) {
                        sockets.remove(url, socket);
                        socket.close(1000, null);
                    }
                }
            }));
            open(subscriber, worker, current);
        }

        private void open(final Subscriber<? super WebSocketInfo> subscriber, final Scheduler.Worker worker,
                          final AtomicReference<WebSocket> current) {
            if (subscriber.isUnsubscribed()) {
                return;
            }
            log("connecting " + url);
            Request request = new Request.Builder().url(url).build();
            WebSocket socket = client().newWebSocket(request, new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    log("open " + url);
                    sockets.put(url, webSocket);
                    emit(WebSocketInfo.opened(webSocket));
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    log("message " + text);
                    emit(WebSocketInfo.message(webSocket, text));
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    emit(WebSocketInfo.message(webSocket, bytes));
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    webSocket.close(1000, null);
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    log("closed " + url);
                    lost(webSocket);
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    log("failure " + url + ": " + t);
                    lost(webSocket);
                }

                private void emit(WebSocketInfo info) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(info);
                    }
                }

                private void lost(WebSocket webSocket) {
                    sockets.remove(url, webSocket);
                    if (subscriber.isUnsubscribed() || !current.compareAndSet(webSocket, null)) {
                        return;
                    }
                    emit(WebSocketInfo.reconnecting());
                    worker.schedule(new Action0() {
                        @Override
                        public void call() {
                            open(subscriber, worker, current);
                        }
                    }, RECONNECT_SECONDS, TimeUnit.SECONDS);
                }
            });
            current.set(socket);
            if (subscriber.isUnsubscribed() && current.compareAndSet(socket, null)) {
                socket.cancel();
            }
        }
    }
}
