// Stand-in for the app's together-play websocket server (which can't be had): rooms of two members,
// served on the backend replacement's own port. A room is keyed by its creator's user id; members
// connect at /together/<create|join>-<userId>-<houseId>-<role> (or /int-together/) with the app's
// token and sign. Frames to the app: create-<ownerId>-<role>-<avatar> (to a joiner), join-<id>-<role>-
// <avatar> (to the creator), changeRole-<id>-<role>, currenttime, begin-<beginTimeMs>-<mark>, quit,
// ERR_HOUSE_NOT_EXISTS, ERR_USERS_ENOUGH. Frames from the app: changeRole-<role>, time-<ms>,
// begin-<userId>. OkHttp's websocket does the framing.
package server;

import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.WebSocketExtensions;
import okio.BufferedSink;
import okio.BufferedSource;

final class Together {
    /** From a start to the first beat: the app counts down 5..1 and GO. */
    static final long LEAD_IN_MS = 6000;

    /** One connected member; offset is its clock less the server's, from its time-<ms> answer. */
    final class Member extends WebSocketListener {
        final int id;
        final String house, avatar;
        String role;
        long offset;
        RealWebSocket ws;
        Socket sock;

        Member(int id, String house, String role, String avatar) {
            this.id = id;
            this.house = house;
            this.role = role;
            this.avatar = avatar;
        }

        void send(String text) {
            ws.send(text);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            heard(this, text);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, null);
            leave(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
            leave(this);
        }
    }

    static final class Room {
        Member owner, guest;
    }

    private final BackendServer server;
    private final Map<String, Room> rooms = new HashMap<>();

    Together(BackendServer server) {
        this.server = server;
    }

    static boolean handles(String path) {
        return path.startsWith("/together/") || path.startsWith("/int-together/");
    }

    /** Serves one upgraded connection until it closes; target is the request line's path and query. */
    void serve(Socket sock, BufferedSource source, BufferedSink sink, String target, String key) throws IOException {
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        BackendServer.Req r = new BackendServer.Req();
        r.server = server;
        java.util.List<String[]> pairs = new java.util.ArrayList<>();
        BackendServer.parseQuery(q < 0 ? "" : target.substring(q + 1), pairs);
        for (String[] kv : pairs) r.params.putIfAbsent(kv[0], kv[1]);
        r.token = r.param("token");
        String[] f = path.substring(path.lastIndexOf('/') + 1).split("-");
        Member m = null;
        boolean create = false;
        if (f.length == 4 && key != null) {
            Store st = server.store();
            synchronized (st) {
                Integer uid = st.tokens.get(r.token);
                Store.Account a = uid == null ? null : st.accounts.get(uid);
                boolean signed = r.param("sign").isEmpty() || BackendServer.signOk(r);
                if (a != null && !a.deleted && signed && String.valueOf(a.id).equals(f[1])) {
                    m = new Member(a.id, f[2], f[3], AuthRoutes.avatar(r, a));
                    create = f[0].equals("create");
                }
            }
        }
        if (m == null) {
            sink.writeUtf8("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").flush();
            sock.close();
            return;
        }
        sink.writeUtf8("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept(key) + "\r\n\r\n").flush();
        CountDownLatch closed = new CountDownLatch(1);
        m.sock = sock;
        m.ws = new RealWebSocket(TaskRunner.INSTANCE, new Request.Builder().url(server.baseUrl() + target).build(), m,
                new SecureRandom(), 0, new WebSocketExtensions(), RealWebSocket.DEFAULT_MINIMUM_DEFLATE_SIZE);
        m.ws.initReaderAndWriter("together " + path, new RealWebSocket.Streams(false, source, sink) {
            @Override
            public void close() throws IOException {
                closed.countDown();
                sock.close();
            }
        });
        enter(m, create);
        try {
            m.ws.loopReader();
            closed.await();
        } catch (IOException e) {
            m.ws.failWebSocket(e, null);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            sock.close();
        }
    }

    private static String accept(String key) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void enter(Member m, boolean create) {
        Room r = rooms.get(m.house);
        if (create) {
            // Only the creator opens a room, under its own id; a reconnect takes its place again.
            if (!m.house.equals(String.valueOf(m.id))) {
                refuse(m, "ERR_HOUSE_NOT_EXISTS");
                return;
            }
            if (r == null) rooms.put(m.house, r = new Room());
            Member old = r.owner;
            r.owner = m;
            if (old != null) drop(old);
        } else {
            if (r == null || r.owner == null) {
                refuse(m, "ERR_HOUSE_NOT_EXISTS");
                return;
            }
            if (r.owner.id == m.id || (r.guest != null && r.guest.id != m.id)) {
                refuse(m, "ERR_USERS_ENOUGH");
                return;
            }
            Member old = r.guest;
            r.guest = m;
            if (old != null) drop(old);
        }
        m.send("currenttime");
        if (r.owner != null && r.guest != null) {
            r.guest.send("create-" + r.owner.id + "-" + r.owner.role + "-" + r.owner.avatar);
            r.owner.send("join-" + r.guest.id + "-" + r.guest.role + "-" + r.guest.avatar);
        }
    }

    /** Ends a member's connection at once (its reader fails and the member leaves). */
    private static void drop(Member m) {
        try {
            m.sock.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private static void refuse(Member m, String error) {
        m.send(error);
        m.ws.close(1000, null);
    }

    private synchronized void heard(Member m, String text) {
        Room r = rooms.get(m.house);
        if (r == null || (r.owner != m && r.guest != m)) return;
        String[] f = text.split("-");
        if (f[0].equals("changeRole") && f.length > 1) {
            m.role = f[1];
            for (Member x : new Member[]{r.owner, r.guest}) if (x != null) x.send("changeRole-" + m.id + "-" + m.role);
        } else if (f[0].equals("time") && f.length > 1) {
            try {
                m.offset = Long.parseLong(f[1]) - System.currentTimeMillis();
            } catch (NumberFormatException ignored) {
                // a time the server can't read leaves the member's clock as it was
            }
        } else if (f[0].equals("begin") && r.owner != null && r.guest != null) {
            // One round: both members start at the same moment, each in its own clock.
            long begin = System.currentTimeMillis() + LEAD_IN_MS;
            String mark = String.valueOf(begin);
            Store st = server.store();
            synchronized (st) {
                JsonObject room = st.rooms.get(m.house);
                st.rounds.put(mark, JsonObject.of("house", m.house, "owner", r.owner.id, "guest", r.guest.id,
                        "sheet", room == null ? 0 : room.integer("sheet")));
            }
            for (Member x : new Member[]{r.owner, r.guest}) x.send("begin-" + (begin + x.offset) + "-" + mark);
        }
    }

    private synchronized void leave(Member m) {
        Room r = rooms.get(m.house);
        if (r == null) return;
        if (r.owner == m) {
            // The creator's leaving closes the room; the joiner is told.
            rooms.remove(m.house);
            if (r.guest != null) r.guest.send("quit");
        } else if (r.guest == m) {
            r.guest = null;
            if (r.owner != null) r.owner.send("quit");
        }
    }

    synchronized void closeAll() {
        for (Room r : rooms.values())
            for (Member x : new Member[]{r.owner, r.guest}) if (x != null) drop(x);
        rooms.clear();
    }
}
