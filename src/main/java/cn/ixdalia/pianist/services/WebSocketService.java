/*
 * Keeps a WebSocket connection for bound clients. onBind stores the binding Intent in the static
 * intent field, builds a ws URL from its extras, connects on a background thread and starts a
 * self-repeating 10-second heartbeat that only logs the connection state. Incoming text frames and
 * errors are posted to the default EventBus as MessageEvent objects. onError and onClose restart
 * the heartbeat countdown, while disconnect and reconnect cancel it. GrayInnerService can also
 * store its binding Intent into the same static field.
 */
package cn.ixdalia.pianist.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.net.Uri;

import java.net.URI;

import okhttp3.Response;

import app.log.PreferenceKeys;
import app.log.PreferenceStore;

import websocket.MessageEvent;
import websocket.WebSocketClient;

import log.Logger;

import org.greenrobot.eventbus.EventBus;

public class WebSocketService extends Service {

    public static final String TAG = WebSocketService.class.getSimpleName();

    // 通知ID
    public static final int NOTIFICATION_ID = 1001;
    // 心跳间隔时间10s
    public static final long HEARTBEAT_DELAY = 10000;
    // 重连间隔时间10s
    public static final long RECONNECT_DELAY = 10000;
    // WebSocket Client
    public WebSocketClient client;
    // Handler Heartbeat
    public Handler handler = new Handler();
    // Binder
    public WebSocketBinder binder = new WebSocketBinder();

    // 服务地址
    public String host;
    // 启动Intent
    public static Intent intent;

    /**
     * Sets the shared static Intent that connect reads its extras from, and returns it unchanged.
     * connect needs this field, or the one set by onBind, to be non-null.
     */
    public static Intent storeIntent(Intent intent) {
        WebSocketService.intent = intent;
        return intent;
    }

    /**
     * 心跳包任务用于检测WebSocket连接状态
     * 检测后不做处理，等待下次检测
     */
    public Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Logs one of three states: closed, open, or neither, as while still connecting. A
            // null client is only logged.
            if (client != null) {
                if (client.isClosed()) {
                    Logger.INSTANCE.log(TAG + "心跳包检测WebSocket连接状态：已关闭");
                } else {
                    if (client.isOpen()) {
                        Logger.INSTANCE.log(TAG + "心跳包检测WebSocket连接状态：已连接");
                    } else {
                        Logger.INSTANCE.log(TAG + "心跳包检测WebSocket连接状态：已断开");
                    }
                }
            } else {
                Logger.INSTANCE.log(TAG + "心跳包检测WebSocket连接状态：client已为空，重新初始化连接");
            }
            // Because run reposts itself, the heartbeat repeats every HEARTBEAT_DELAY (10000 ms)
            // until removeCallbacks cancels it.
            handler.postDelayed(this, HEARTBEAT_DELAY);
        }
    };

    /**
     * 移除心跳包检测任务并关闭WebSocket连接
     */
    public void disconnect() {
        // The heartbeat is cancelled first so it does not run against a client that is about to be
        // closed and nulled.
        handler.removeCallbacks(heartbeatRunnable);
        try {
            if (client != null) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block nulls client even when close throws, so send and the heartbeat
            // treat the client as gone afterwards.
            client = null;
        }
    }

    /**
     * 异步连接WebSocket
     * 在子线程中连接
     */
    public final void connectAsync() {
        // connectBlocking waits for the handshake, so it runs on a new thread and does not hold up
        // the caller, such as onBind on the main thread. It reads whichever client is set when the
        // thread runs.
        new Thread() {
            @Override
            public void run() {
                try {
                    client.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 连接WebSocket
     * 根据启动Intent中的参数创建连接
     */
    public final void connect() {
        // Every connection parameter comes from the static intent's string extras. A missing extra
        // becomes the text null through string concatenation.
        String joinType = intent.getStringExtra("joinType");
        String userId = intent.getStringExtra("userId");
        String houseId = intent.getStringExtra("houseId");
        String role = intent.getStringExtra("role");
        String timestamp = intent.getStringExtra("timestamp");
        // The empty-string prefix turns a missing serverId into the text null, so equals never
        // runs on null and any value other than 1 selects the second host.
        String serverId = "" + intent.getStringExtra("serverId");
        String token = intent.getStringExtra("token");
        String sign = intent.getStringExtra("sign");
        if (serverId.equals("1")) {
            host = "sc.service.example:6060/together/";
        } else {
            host = "intsc.service.example:6060/int-together/";
        }
        // A switched API host (the app's api_host setting) carries the together server too.
        String apiHost = PreferenceStore.getInstance().getString(PreferenceKeys.API_HOST, null);
        if (apiHost != null && !apiHost.isEmpty()) {
            host = Uri.parse(apiHost).getEncodedAuthority() + host.substring(host.indexOf('/'));
        }
        // The last path segment is joinType-userId-houseId-role, followed by timestamp, token,
        // platform and sign as query parameters. All values are concatenated without URL encoding.
        URI uri = URI.create("ws://" + host + joinType + "-" + userId + "-" + houseId + "-" + role + "?timestamp=" + timestamp + "&token=" + token + "&platform=android" + "&sign=" + sign);
        client = new WebSocketClient(uri) {
            @Override
            public void onOpen(Response handShakeData) {
                Logger.INSTANCE.log(TAG + "WebSocket 连接成功");
            }

            @Override
            public void onMessage(String message) {
                // Each text frame is forwarded unchanged to EventBus subscribers.
                EventBus.getDefault().post(new MessageEvent(message));
            }

            @Override
            public void onError(Exception ex) {
                // Errors reach subscribers as the same MessageEvent type as normal messages,
                // carrying only the exception message, which may be null.
                EventBus.getDefault().post(new MessageEvent(ex.getMessage()));
                // Removing before posting keeps a single pending heartbeat and restarts its
                // 10-second countdown instead of queuing a second copy.
                handler.removeCallbacks(heartbeatRunnable);
                handler.postDelayed(heartbeatRunnable, HEARTBEAT_DELAY);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // This is the same restart as in onError, so a close is followed by a heartbeat
                // log 10 s later.
                handler.removeCallbacks(heartbeatRunnable);
                handler.postDelayed(heartbeatRunnable, HEARTBEAT_DELAY);
            }
        };
        connectAsync();
    }

    /**
     * 重新连接WebSocket
     * 先移除原来的心跳包线程
     * 子线程重连
     */
    public final void reconnect() {
        // Nothing in this method posts the heartbeat again, so it resumes only when onError or
        // onClose reschedules it.
        handler.removeCallbacks(heartbeatRunnable);
        new Thread() {
            @Override
            public void run() {
                try {
                    Logger.INSTANCE.log(TAG + "开启重连");
                    // This works on the existing client object instead of building a new one
                    // through connect, so a changed intent has no effect here.
                    client.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 发送WebSocket消息
     *
     * @param data 文本消息
     */
    public void send(String data) {
        // Sends are dropped when there is no client, and failures from client.send are only
        // printed.
        if (client != null) {
            try {
                client.send(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 等待绑定
     *
     * @param intent 绑定参数
     * @return WebSocketBinder
     */
    @Override
    public IBinder onBind(Intent intent) {
        Logger.INSTANCE.log(TAG + "WebSocketService onBind");
        // Each bind overwrites the static intent, and connect then creates a fresh client from its
        // extras.
        WebSocketService.intent = intent;
        connect();
        // The first heartbeat fires 10 s after binding and then repeats itself.
        handler.postDelayed(heartbeatRunnable, HEARTBEAT_DELAY);
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * 内部静态服务类
     */
    public static class GrayInnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {

            // From API 26 the platform rejects this bare notification in the foreground (it has no
            // channel; from 28 the service would also need a permission and from 34 a type).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                startForeground(NOTIFICATION_ID, new Notification());
            }
            // stopForeground(true) removes the notification if one was shown, and stopSelf ends
            // this service right after its start request.
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            // Binding this inner service only stores its Intent for WebSocketService.connect, and
            // it returns no binder.
            WebSocketService.storeIntent(intent);
            return null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.INSTANCE.log(TAG + "WebSocketService onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the start
        // Intent itself is not used.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Closing the socket and cancelling the heartbeat before super.onDestroy stops the handler
        // from running for a destroyed service.
        disconnect();
        super.onDestroy();
    }

    /**
     * WebSocketBinder
     */
    public class WebSocketBinder extends Binder {
        /**
         * 获取服务
         *
         * @return WebSocketService
         */
        public WebSocketService getService() {
            // Bound clients use this to reach the running instance and call send, reconnect or
            // disconnect directly.
            return WebSocketService.this;
        }
    }
}
