// Stand-in for the app's HTTP backend (which can't be had): an HTTP server on 127.0.0.1 that answers
// the endpoints the app's Retrofit services call, in the app's envelope {"code":0,"desc":"...","data":...}
// (code 0 is success, -89898 means "sign in first"), from in-memory state seeded by data/seed.json,
// and serves the files its answers point at under /files/. Start it with BackendServer.start() or
// run its main (prints the base URL); point the app's API host setting at that URL. Its port also
// carries the together-play websocket (Together): an upgrade to /together/ goes there, every other
// connection is piped to the HTTP server behind it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

public final class BackendServer {
    public static final int OK = 0;
    public static final int SIGN_IN_FIRST = -89898;

    /** An answer with a non-zero code; desc is shown to the user. */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        public ApiError(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    interface Route {
        Object handle(Req r);
    }

    /** A file part of a multipart request. */
    static final class Part {
        String name = "", filename = "", contentType = "";
        byte[] data = new byte[0];
    }

    /** One request: its parameters (query, form or multipart, first value wins) and signed-in user. */
    static final class Req {
        String method, path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        Store.Account user;
        String token = "";
        BackendServer server;

        String param(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }

        int intParam(String k, int def) {
            try {
                return (int) Double.parseDouble(param(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String need(String k) {
            String v = param(k);
            if (v.isEmpty()) throw new ApiError(40000, "Missing parameter: " + k);
            return v;
        }

        Store.Account user() {
            if (user == null) throw new ApiError(SIGN_IN_FIRST, "Please sign in first");
            return user;
        }

        Integer uid() {
            return user == null ? null : user.id;
        }

        String url(String path) {
            return server.baseUrl() + path;
        }
    }

    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private ServerSocket front;
    private final Together together = new Together(this);
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private ExecutorService pool;
    private final AtomicInteger inFlight = new AtomicInteger();
    boolean echo;

    private BackendServer(Store store) {
        this.store = store;
        AuthRoutes.register(this);
        LibraryRoutes.register(this);
        PracticeRoutes.register(this);
        RhythmRoutes.register(this);
        CourseRoutes.register(this);
        VoiceRoutes.register(this);
    }

    public static BackendServer start() {
        return start(0);
    }

    public static BackendServer start(int port) {
        BackendServer s = new BackendServer(Store.load());
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", ex -> {
            s.inFlight.incrementAndGet();
            try {
                s.serve(ex);
            } finally {
                s.inFlight.decrementAndGet();
            }
        });
        s.http.start();
        s.pool.execute(s::acceptLoop);
        return s;
    }

    public int port() {
        return front.getLocalPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
            // already closed
        }
        together.closeAll();
        for (Socket c : open) close(c);
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        s.echo = true;
        System.out.println(s.baseUrl());
        System.out.flush();
    }

    // ---- Calls for tests (no HTTP route reaches these) ----

    /** How many requests are being answered now (received, the answer not yet sent). */
    public int inFlight() {
        return inFlight.get();
    }

    /** The last SMS code the server sent to this phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            Store.Sms s = store.lastSms.get(phone);
            return s == null ? null : s.code;
        }
    }

    /** Every SMS the server has sent, oldest first, as the phone shows it: "sms to <phone>: code <code>". */
    public List<String> smsSent() {
        synchronized (store) {
            List<Store.Sms> all = new ArrayList<>(store.smsByTicket.values());
            all.sort((a, b) -> Long.compare(a.expires, b.expires));
            List<String> out = new ArrayList<>();
            for (Store.Sms s : all) out.add("sms to " + s.phone + ": code " + s.code);
            return out;
        }
    }

    /** Gives the account with this phone VIP for the given number of days. */
    public void grantVip(String phone, int days) {
        synchronized (store) {
            Store.Account a = store.byPhone(phone);
            if (a == null) throw new IllegalArgumentException("no account " + phone);
            a.addVip(days);
        }
    }

    /**
     * Marks an order paid, as a payment provider's notice would; its VIP days are granted, with its product's
     * first-recharge reward while the account's offer stands (its first payment, so once).
     */
    public void markOrderPaid(String orderId) {
        synchronized (store) {
            Store.Order o = store.orders.get(orderId);
            if (o == null) throw new IllegalArgumentException("no order " + orderId);
            if (o.paid) return;
            Store.Account a = store.accounts.get(o.user);
            o.reward = AuthRoutes.chargeReward(store, a) ? AuthRoutes.rewardDays(store, o.product) : 0;
            int days = o.days + o.reward;
            o.paid = true;
            if (a != null && days > 0) a.addVip(days);
        }
    }

    /** Ids of the orders made so far, oldest first. */
    public List<String> orderIds() {
        synchronized (store) {
            return new ArrayList<>(store.orders.keySet());
        }
    }

    /** Adds a one-use coupon code worth this many VIP days. */
    public void addCoupon(String code, int days) {
        synchronized (store) {
            store.coupons.put(code, days);
        }
    }

    /** Records a rhythm play of the account with this phone on the sheet, as its upload would have this many days ago. */
    public void addRhythmPlay(String phone, int sheetId, double score, int daysAgo) {
        synchronized (store) {
            Store.Account a = store.byPhone(phone);
            if (a == null) throw new IllegalArgumentException("no account " + phone);
            PracticeRoutes.add(store, a, store.sheet(sheetId), "rhythm", "", 0, -1, score).at -= daysAgo * Store.DAY;
        }
    }

    /** Registers a piano serial number that carries a VIP gift of this many days. */
    public void addPianoGift(String serial, int days) {
        synchronized (store) {
            store.pianoGifts.put(serial, days);
        }
    }

    /** Sets the app version that the update check answers as the latest (the seed's "latestVersion"). */
    public void setLatestVersion(String version) {
        synchronized (store) {
            store.seed.put("latestVersion", version);
        }
    }

    /**
     * Has the sign-in service "wechat", "qq" or "weibo" hand out this credential (a WeChat auth code, a QQ or
     * Weibo access token) for its user openId (what an account links as Account.wechat/qq/weibo, as the seed's
     * "Zhou Yu"), as it does once a user agrees in that app; it counts once.
     */
    public void grantSocialSignIn(String way, String credential, String openId) {
        synchronized (store) {
            store.socialGrants.put(way + ":" + credential, openId);
        }
    }

    /**
     * Accepts the user's upload with this title into the library as the sheet sheetId, as the library's editors would on
     * review: its log then shows it accepted, and its uploader may mark the sheet's fingering.
     */
    public void acceptUpload(String title, int sheetId) {
        synchronized (store) {
            store.sheet(sheetId);
            for (JsonObject u : store.uploads)
                if (u.str("title").equals(title)) {
                    u.put("status", 1);
                    u.put("sheet", sheetId);
                    return;
                }
            throw new IllegalArgumentException("no upload " + title);
        }
    }

    /**
     * Ends the editors' review of the fingering edit of sheet sheetId that the account with this phone submitted: endStatus
     * 1 accepts it (it may then be revised, and its author gets rewardDays of VIP), 8 or 9 turns it down; its edit log
     * answers both. A revision sent again goes back into review.
     */
    public void endEditReview(String phone, int sheetId, int endStatus, int rewardDays) {
        synchronized (store) {
            Store.Account a = store.byPhone(phone);
            if (a == null) throw new IllegalArgumentException("no account " + phone);
            for (JsonObject e : store.edits)
                if (e.integer("user") == a.id && e.integer("sheet") == sheetId && e.integer("status") == 1) {
                    e.put("status", 2);
                    e.put("end", endStatus);
                    e.put("reward", rewardDays);
                    if (endStatus == 1) a.addVip(rewardDays);
                    return;
                }
            throw new IllegalArgumentException("no edit of sheet " + sheetId + " in review");
        }
    }

    // ---- Plumbing ----

    Store store() {
        return store;
    }

    void on(String path, Route r) {
        routes.put(path, r);
    }

    private void acceptLoop() {
        while (!front.isClosed()) {
            try {
                Socket c = front.accept();
                open.add(c);
                pool.execute(() -> route(c));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One connection to the port: a websocket upgrade goes to the together rooms, anything else to the HTTP server. */
    private void route(Socket client) {
        Socket back = null;
        try {
            BufferedSource in = Okio.buffer(Okio.source(client));
            long end = in.indexOf(ByteString.encodeUtf8("\r\n\r\n"));
            if (end < 0) return;
            ByteString head = in.readByteString(end + 4);
            String[] lines = head.utf8().split("\r\n");
            String[] request = lines[0].split(" ");
            String key = null;
            boolean upgrade = false;
            for (String l : lines) {
                int colon = l.indexOf(':');
                if (colon < 0) continue;
                String name = l.substring(0, colon).trim(), value = l.substring(colon + 1).trim();
                if (name.equalsIgnoreCase("Upgrade")) upgrade = value.equalsIgnoreCase("websocket");
                if (name.equalsIgnoreCase("Sec-WebSocket-Key")) key = value;
            }
            if (upgrade && request.length > 1 && Together.handles(request[1])) {
                BufferedSink out = Okio.buffer(Okio.sink(client));
                together.serve(client, in, out, request[1], key);
                return;
            }
            back = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort());
            open.add(back);
            Socket server = back;
            OutputStream toServer = back.getOutputStream();
            toServer.write(head.toByteArray());
            InputStream fromClient = in.inputStream();
            pool.execute(() -> {
                try {
                    fromClient.transferTo(toServer);
                    server.shutdownOutput();
                } catch (IOException ignored) {
                    // either side closed
                }
            });
            back.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException ignored) {
            // either side closed
        } finally {
            close(client);
            if (back != null) close(back);
        }
    }

    private void close(Socket c) {
        open.remove(c);
        try {
            c.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        try {
            if (path.startsWith("/files/") || path.startsWith("/apptones/")) {
                Downloads.serve(store, ex, path.substring(path.startsWith("/files/") ? "/files/".length() : 1));
                return;
            }
            Req r = new Req();
            r.server = this;
            r.method = ex.getRequestMethod();
            r.path = path.startsWith("/") ? path : "/" + path;
            List<String[]> pairs = new ArrayList<>();
            parseQuery(ex.getRequestURI().getRawQuery(), pairs);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null) type = "";
            if (type.startsWith("multipart/")) parseMultipart(body, type, pairs, r.files);
            else if (type.startsWith("application/json")) {
                Object o = Json.tryParse(new String(body, StandardCharsets.UTF_8));
                if (o instanceof Map) for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
                    pairs.add(new String[]{String.valueOf(e.getKey()), String.valueOf(e.getValue())});
            } else if (body.length > 0) parseQuery(new String(body, StandardCharsets.UTF_8), pairs);
            for (String[] kv : pairs) {
                String old = r.params.get(kv[0]);
                if (old == null || old.isEmpty()) r.params.put(kv[0], kv[1]);
                if (kv[0].equals("token") && !kv[1].isEmpty()) r.token = kv[1];
            }
            Object data;
            synchronized (store) {
                Integer uid = store.tokens.get(r.token);
                r.user = uid == null ? null : store.accounts.get(uid);
                if (r.user != null && r.user.deleted) r.user = null;
                checkSign(r);
                Route route = routes.get(r.path);
                if (route == null) throw new ApiError(404, "No such endpoint: " + r.path);
                data = route.handle(r);
            }
            reply(ex, 200, envelope(OK, "success", data));
        } catch (ApiError e) {
            reply(ex, e.code == 404 ? 404 : 200, envelope(e.code, e.getMessage(), null));
        } catch (RuntimeException | StackOverflowError e) {
            e.printStackTrace();
            reply(ex, 500, envelope(500, "Server error: " + e, null));
        }
    }

    private static String envelope(int code, String desc, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("desc", desc);
        m.put("data", data);
        return Json.write(m);
    }

    private void reply(HttpExchange ex, int status, String json) throws IOException {
        if (echo) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + json.substring(0, Math.min(160, json.length())));
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    /**
     * The app signs each request: sign = md5(platform + timestamp + token + salt) characters 9-15,
     * salt = md5(timestamp) characters 7-19. A request that carries a sign must carry the right one.
     */
    private static void checkSign(Req r) {
        if (!r.param("sign").isEmpty() && !signOk(r)) throw new ApiError(40001, "Bad request signature");
    }

    static boolean signOk(Req r) {
        String ts = r.param("timestamp");
        return !ts.isEmpty() && md5(r.param("platform") + ts + r.token + md5(ts).substring(7, 20)).substring(9, 16).equals(r.param("sign"));
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's AesCipher (AES/CBC/PKCS5, its key zero-padded to 32 bytes) set up for [mode]. */
    private static javax.crypto.Cipher appCipher(int mode) throws Exception {
        byte[] key = java.util.Arrays.copyOf("YOUR_AES_KEY_HERE".getBytes(StandardCharsets.UTF_8), 32);
        javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new javax.crypto.spec.SecretKeySpec(key, "AES"), new javax.crypto.spec.IvParameterSpec("YOUR_AES_IV_HERE".getBytes(StandardCharsets.UTF_8)));
        return c;
    }

    /** Text the app sent through its AesCipher (Base64); null if it isn't that. */
    static String appDecrypt(String text) {
        try {
            return new String(appCipher(javax.crypto.Cipher.DECRYPT_MODE).doFinal(java.util.Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Text as the app's AesCipher.decrypt reads it (Base64), for the answers the app decrypts. */
    static String appEncrypt(String text) {
        try {
            return java.util.Base64.getEncoder().encodeToString(appCipher(javax.crypto.Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void parseQuery(String q, List<String[]> out) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int e = kv.indexOf('=');
            String k = e < 0 ? kv : kv.substring(0, e), v = e < 0 ? "" : kv.substring(e + 1);
            out.add(new String[]{URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8)});
        }
    }

    private static void parseMultipart(byte[] body, String type, List<String[]> out, Map<String, Part> files) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = type.substring(bi + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = Math.max(headEnd + 4, next - 2);
            Part p = new Part();
            p.data = java.util.Arrays.copyOfRange(body, headEnd + 4, dataEnd);
            for (String line : head.split("\r\n")) {
                String low = line.toLowerCase();
                if (low.startsWith("content-disposition")) {
                    p.name = attr(line, "name");
                    p.filename = attr(line, "filename");
                } else if (low.startsWith("content-type:")) p.contentType = line.substring(13).trim();
            }
            if (p.filename != null && !p.filename.isEmpty()) files.put(p.name, p);
            else out.add(new String[]{p.name, new String(p.data, StandardCharsets.UTF_8)});
            pos = next;
        }
    }

    private static String attr(String line, String name) {
        for (String seg : line.split(";")) {
            seg = seg.trim();
            if (seg.startsWith(name + "=")) return seg.substring(name.length() + 1).replace("\"", "");
        }
        return "";
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int k = from; k <= a.length - b.length; k++) {
            for (int j = 0; j < b.length; j++) if (a[k + j] != b[j]) continue outer;
            return k;
        }
        return -1;
    }

    // ---- Helpers for the route classes ----

    /** Page numbers start at 1 (0 is read as 1). */
    static <T> List<T> page(List<T> all, Req r) {
        int page = Math.max(1, r.intParam("page", 1)), size = r.intParam("page_size", 20);
        if (size <= 0) size = 20;
        int from = (page - 1) * size;
        if (from >= all.size()) return Collections.emptyList();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static String date(long ms, String pattern) {
        return new java.text.SimpleDateFormat(pattern).format(new java.util.Date(ms));
    }
}
