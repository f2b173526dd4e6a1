package websocket;

import java.net.URI;
import java.util.concurrent.CountDownLatch;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * A text websocket to one address over OkHttp. connectBlocking waits until the socket is open or
 * has failed; the subclass hears of the open, each message, an error and the close.
 */
public abstract class WebSocketClient {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final int NORMAL_CLOSURE = 1000;

    private final URI uri;
    private volatile WebSocket socket;
    private volatile boolean open;
    private volatile boolean closed;
    private volatile boolean closedLocally;
    private volatile int generation;

    public WebSocketClient(URI uri) {
        this.uri = uri;
    }

    public abstract void onOpen(Response handshake);

    public abstract void onMessage(String message);

    public abstract void onError(Exception ex);

    public abstract void onClose(int code, String reason, boolean remote);

    /** Opens the socket and waits for the outcome; true when it is open. */
    public boolean connectBlocking() throws InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        final int gen = ++generation;
        open = false;
        closed = false;
        closedLocally = false;
        Request request = new Request.Builder().url(uri.toString()).build();
        socket = HTTP.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                open = true;
                latch.countDown();
                WebSocketClient.this.onOpen(response);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                WebSocketClient.this.onMessage(text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                if (gen != generation) {
                    return;
                }
                open = false;
                closed = true;
                latch.countDown();
                WebSocketClient.this.onClose(code, reason, !closedLocally);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (gen != generation) {
                    return;
                }
                open = false;
                closed = true;
                latch.countDown();
                WebSocketClient.this.onError(t instanceof Exception ? (Exception) t : new Exception(t));
            }
        });
        latch.await();
        return open;
    }

    /** Closes the current socket, if any, and opens a new one to the same address. */
    public boolean reconnectBlocking() throws InterruptedException {
        WebSocket old = socket;
        if (old != null) {
            closedLocally = true;
            old.cancel();
        }
        return connectBlocking();
    }

    public void send(String text) {
        WebSocket ws = socket;
        if (ws == null || !open) {
            throw new IllegalStateException("websocket not open");
        }
        ws.send(text);
    }

    public void close() {
        WebSocket ws = socket;
        if (ws != null) {
            closedLocally = true;
            ws.close(NORMAL_CLOSURE, null);
        }
    }

    public boolean isOpen() {
        return open;
    }

    /** True once the socket has closed or failed (and before it was ever opened: false). */
    public boolean isClosed() {
        return closed;
    }
}
