/*
 * Keeps one WebSocket connection to a fixed URL, sends a given barcode once the connection opens,
 * hands the first text reply to a callback and then closes. connect builds a shared OkHttp client
 * on first use, opens the socket and restarts a two-second heartbeat on the handler; the
 * listener's failure path schedules connect again after two seconds. All timing runs on the
 * Handler created in the constructor, and close stops both the socket and every heartbeat or
 * reconnect still queued on that handler.
 */
package com.brameza.offcodesdk;

import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public abstract class SocketManager {


    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * builds this object; that thread must have a Looper, as the main thread does.
     */
    public Handler handler;
    public String url;
    public OkHttpClient client;
    /**
     * Replaced on every connect call; the heartbeat, send and close all act on whichever socket
     * was opened last.
     */
    public WebSocket webSocket;
    public final SocketManagerCallBack callBack;
    /**
     * Starts at zero, so the first heartbeat run always finds at least two seconds elapsed and
     * sends at once.
     */
    public long lastHeartTime = 0;


    /**
     * Reposts itself every 2000 ms while it stays queued; a message goes out only when 2000 ms or
     * more have passed since the last one, e.g. last sent at 10000 and now 12000 gives 2000, so it
     * sends.
     */
    public Runnable heartRunnable = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - lastHeartTime >= 2 * 1000) {
                if (webSocket != null) {
                    webSocket.send("heart message");
                    lastHeartTime = System.currentTimeMillis();
                }
            }
            // Reposting happens even when no socket exists, so the loop ends only when close
            // clears the handler's queue.
            handler.postDelayed(this, 2 * 1000);
        }
    };


    public SocketManager(String url, final SocketManagerCallBack callBack) {
        this.url = url;
        this.callBack = callBack;
        handler = new Handler();
    }

    /*
     * 关闭websocket
     * */
    public void close() {
        // With no socket yet, nothing is closed and queued heartbeats or reconnects stay
        // scheduled.
        if (webSocket != null) {
            webSocket.close(1001, "task over");
            // Passing null removes every callback and message on this handler, which stops the
            // heartbeat and any reconnect posted by onFailure.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Also called again for reconnects: the client is kept, a new socket replaces the field, and
     * the heartbeat is reset rather than doubled. The barcode is captured by the listener and sent
     * again on every open.
     */
    public void connect(final String barcode) {

        if (client == null) {
            client = new OkHttpClient.Builder()
                    //设置连接超时时间
                    .connectTimeout(90000, TimeUnit.MILLISECONDS)
                    //设置cookie
                    .cookieJar(new CookieJar() {
                        // Cookies are keyed by the exact request URL, so they come back only for
                        // that same URL, and each response replaces the earlier list rather than
                        // merging with it.
                        private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                        @Override
                        public void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
                            cookieStore.put(httpUrl, cookies);
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                            List<Cookie> cookies = cookieStore.get(httpUrl);
                            // Returns an empty list instead of null when nothing was saved for the
                            // URL.
                            return cookies != null ? cookies : new ArrayList<Cookie>();
                        }
                    })
                    .build();
        }

        //创建一个请求对象
        Request request = new Request.Builder().url(url).build();
        //发送请求获取WebSocket
        webSocket = client.newWebSocket(request, new WebSocketListener() {

            @Override
            public void onOpen(WebSocket webSocket, Response response) {

                Log.e("SocketManager", "socket is open");
                //当连接成功后会进入到这个回调
                if (callBack != null) {
                    // The barcode is sent only when a callback is set, right after onConnected
                    // returns.
                    callBack.onConnected();
                    //连接成功后向服务器发送信息
                    send(barcode);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                //当收到服务器消息时会进入到这个回调
                Log.e("SocketManager", "socket receive new message");

                if (callBack != null) {
                    // The connection serves one text reply: after the callback runs, close shuts
                    // the socket and clears the handler, stopping heartbeats and reconnects.
                    callBack.onMessage(text);
                    close();
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                // Binary frames are only logged; they neither reach the callback nor close the
                // socket.
                super.onMessage(webSocket, bytes);
                Log.e("SocketManager", "socket receive bytes msg");
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                //当连接失败后会进入到这个回调
                Log.e("SocketManager", "Socket connected onFailure");
                //稍后重新建立连接
                Log.e("SocketManager", "Socket connecting...");
                // The reconnect is queued before any error handling, so it happens even without a
                // callback; it reruns connect with the same barcode, retrying every two seconds
                // while failures continue.
                handler.postDelayed(() -> connect(barcode), 2 * 1000);
                if (callBack != null) {
                    // The HTTP response text is preferred over the exception message; when both
                    // are null, onError is not called, and the error can still be null if the
                    // exception carries no message.
                    String error = null;
                    if (response != null) {
                        error = response.toString();
                    } else if (t != null) {
                        error = t.getMessage();
                    } else {
                        return;
                    }
                    callBack.onError(error);
                }
            }
        });
        // Removing first keeps a single heartbeat chain when connect is called more than once.
        handler.removeCallbacks(heartRunnable);
        handler.postDelayed(heartRunnable, 2 * 1000);
    }


    //向服务器发送消息
    public void send(String msg) {
        // Does nothing before the first connect; after that it sends on the latest socket.
        if (webSocket != null) {
            webSocket.send(msg);
        }
    }


    /**
     * The listener in connect calls onConnected, onMessage and onError on OkHttp's own threads,
     * not on the handler's thread.
     */
    public interface SocketManagerCallBack {

        void onSign(int value);

        void onHeart(int value);

        void onConnected();

        void onError(String message);

        void onMessage(String message);

        //接收结果回调
        void receiveResult(ReceivedOperate operate, String sno, CloudSocketPush.MsgContent msgContent);
    }

    public enum ReceivedOperate {
        OPEN_DOOR, TRADE_RESULT
    }
}
