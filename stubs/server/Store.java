// Stand-in for the app's HTTP backend (which can't be had): its in-memory state, seeded from
// data/seed.json (found on the class path as server/data/, in the directory named by the
// "server.data" system property, or in stubs/server/data/ under the working directory or a parent).
package server;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class Store {
    static final long DAY = 86_400_000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject seed;
    final int timebase;
    final AtomicInteger seq = new AtomicInteger(1000);
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Sms> smsByTicket = new HashMap<>();
    final Map<String, Sms> lastSms = new HashMap<>();
    final Map<Integer, Sheet> sheets = new LinkedHashMap<>();
    final List<Play> plays = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<JsonObject> uploads = new ArrayList<>();
    final List<JsonObject> applies = new ArrayList<>();
    final List<JsonObject> edits = new ArrayList<>();
    final List<JsonObject> creations = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> events = new ArrayList<>();
    final Map<String, JsonObject> qrLogins = new HashMap<>();
    /** Together rooms by their creator's user id (sheet, invites); rounds by the mark their start frame sent. */
    final Map<String, JsonObject> rooms = new HashMap<>();
    final Map<String, JsonObject> rounds = new HashMap<>();
    final Map<String, Integer> searchCounts = new HashMap<>();
    final Map<String, Integer> coupons = new HashMap<>();
    final Map<String, Integer> pianoGifts = new HashMap<>();
    /** Sign-in credentials a service handed out ("wechat:<code>", "qq:<token>", "weibo:<token>") -> the user's id with it. */
    final Map<String, String> socialGrants = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<Integer, Long> verified = new HashMap<>();
    /** "user/listening unit" -> the answers given in turn, each {question index, 1 if right}. */
    final Map<String, List<int[]>> answers = new HashMap<>();
    final Map<Integer, String> lastListen = new HashMap<>();

    /** One account: VIP only while vipUntil (ms) lies ahead. */
    static final class Account {
        int id;
        String phone = "", countryCode = "86", password = "", nickname = "", gender = "", avatar = "", color = "#90a4ae";
        String nicknameColor = "#C0C0C0", inviteCode = "", wechat = "", qq = "", weibo = "", skin = "s1", pushToken = "", oaid = "";
        String fallLeft = "", fallRight = "", playBackground = "";
        long created, vipUntil, nicknameChangedAt;
        int blur, invitedBy;
        boolean deleted;
        final Map<String, Boolean> notices = new LinkedHashMap<>();
        final LinkedList<Integer> collected = new LinkedList<>();
        final LinkedList<String> searches = new LinkedList<>();
        final Set<Integer> readMedals = new HashSet<>();

        /** Adds days of VIP: from now, or from the end of a VIP that still runs. */
        void addVip(int days) {
            vipUntil = Math.max(vipUntil, System.currentTimeMillis()) + days * DAY;
        }

        boolean vip() {
            return vipUntil > System.currentTimeMillis();
        }
    }

    /** An SMS code sent to a phone for one purpose (register, reset, bind, ...); the ticket is "t". */
    static final class Sms {
        String phone, countryCode, type, code, ticket;
        long expires;
        boolean used;
    }

    /** A sheet with its notes; sections are 4-bar ranges of ticks, the unit a stage item covers. */
    static final class Sheet {
        int id, star, bpm, numerator, endTick, low = 127, high = 0, rightLow = 127, rightHigh = 0;
        String title, author, color, timeSig, uploader;
        boolean free, sing;
        long online;
        JsonObject data;
        List<Media.Note> right, left, all;
        final List<int[]> sections = new ArrayList<>();
        private String raw;
        int plays;

        long tempoMicros() {
            return 60_000_000L / bpm;
        }

        String raw() {
            if (raw == null) raw = Media.raw(all, tempoMicros(), 3 + id % 7);
            return raw;
        }

        List<String> lyrics() {
            List<String> l = new ArrayList<>();
            for (Object o : data.list("lyrics")) l.add(String.valueOf(o));
            return l;
        }
    }

    /**
     * One uploaded performance. hand: 0 both, 1 left, 2 right. kind: practice, rhythm, sing, stave,
     * course, piano, yaya, extra, together. unit names the course lesson, node or unit it was for.
     */
    static final class Play {
        int id, user, sheet, hand, star, section = -1, rhythm, tone, partner, total, hit, missed;
        double score;
        long at;
        String kind = "practice", unit = "", content = "";
        final Set<Integer> likes = new HashSet<>();
        final Set<Integer> likesSeen = new HashSet<>();
    }

    /** A purchase order; it stays unpaid unless a test marks it paid; reward: the first-recharge days its payment granted. */
    static final class Order {
        String id, product, way, money, kind;
        int user, days, reward;
        long created;
        boolean paid;
    }

    Store(JsonObject seed) {
        this.seed = seed;
        this.timebase = seed.integer("timebase");
        long now = System.currentTimeMillis();
        for (JsonObject u : seed.objs("users")) {
            Account a = new Account();
            a.id = u.integer("id");
            a.phone = u.str("phone");
            a.countryCode = u.str("country_code");
            a.password = u.str("password");
            a.nickname = u.str("nickname");
            a.gender = u.str("gender");
            a.color = u.str("color");
            a.created = u.lng("created") * 1000;
            a.inviteCode = u.str("invite");
            a.wechat = u.str("wechat");
            defaults(a);
            accounts.put(a.id, a);
        }
        for (JsonObject s : seed.objs("sheets")) addSheet(s);
        for (JsonObject g : seed.objs("pianoGifts")) pianoGifts.put(g.str("serial"), g.integer("days"));
        for (JsonObject p : seed.objs("plays")) {
            Play pl = new Play();
            pl.id = seq.incrementAndGet();
            pl.user = p.integer("user");
            pl.sheet = p.integer("sheet");
            pl.hand = p.integer("hand");
            pl.score = p.dbl("score");
            pl.star = stars(pl.score);
            pl.kind = p.containsKey("kind") ? p.str("kind") : "practice";
            pl.rhythm = p.integer("rhythm");
            pl.at = now - p.lng("days_ago") * DAY;
            for (Object l : p.list("likes")) pl.likes.add(((Number) l).intValue());
            plays.add(pl);
            sheets.get(pl.sheet).plays++;
        }
    }

    void defaults(Account a) {
        for (JsonObject n : seed.objs("notices")) a.notices.put(n.str("key"), n.bool("default"));
        a.avatar = "avatar-" + a.id;
    }

    void addSheet(JsonObject s) {
        Sheet sh = new Sheet();
        sh.data = s;
        sh.id = s.integer("id");
        sh.title = s.str("title");
        sh.author = s.str("author");
        sh.uploader = s.str("uploader");
        sh.star = s.integer("star");
        sh.bpm = s.integer("bpm");
        sh.timeSig = s.str("time");
        sh.numerator = Integer.parseInt(sh.timeSig.split("/")[0]);
        sh.free = s.bool("free");
        sh.sing = s.bool("sing");
        sh.color = s.str("color");
        sh.online = s.lng("online") * 1000;
        sh.right = Media.parse(s.str("right"), 2, timebase);
        sh.left = Media.parse(s.str("left"), 1, timebase);
        sh.all = Media.merge(sh.right, sh.left);
        sh.endTick = Media.endTick(sh.all);
        for (Media.Note n : sh.all) {
            sh.low = Math.min(sh.low, n.note);
            sh.high = Math.max(sh.high, n.note);
            if (n.hand == 2) {
                sh.rightLow = Math.min(sh.rightLow, n.note);
                sh.rightHigh = Math.max(sh.rightHigh, n.note);
            }
        }
        int bar = sh.numerator * timebase;
        for (int t = 0; t < sh.endTick; t += 4 * bar) sh.sections.add(new int[]{t, Math.min(sh.endTick, t + 4 * bar)});
        sheets.put(sh.id, sh);
    }

    static int stars(double score) {
        return score >= 90 ? 3 : score >= 75 ? 2 : score >= 60 ? 1 : 0;
    }

    static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int k = 0; k < n; k++) s.append(RANDOM.nextInt(10));
        return s.toString();
    }

    Sheet sheet(Object id) {
        int n;
        try {
            n = (int) Double.parseDouble(String.valueOf(id).trim());
        } catch (NumberFormatException e) {
            n = -1;
        }
        Sheet s = sheets.get(n);
        if (s == null) throw new BackendServer.ApiError(40004, "Sheet not found");
        return s;
    }

    Account byPhone(String phone) {
        for (Account a : accounts.values()) if (!a.deleted && a.phone.equals(phone)) return a;
        return null;
    }

    Account account(Object id) {
        try {
            Account a = accounts.get((int) Double.parseDouble(String.valueOf(id).trim()));
            if (a != null && !a.deleted) return a;
        } catch (NumberFormatException ignored) {
        }
        throw new BackendServer.ApiError(40005, "User not found");
    }

    Play play(Object id) {
        for (Play p : plays) if (String.valueOf(p.id).equals(String.valueOf(id).trim())) return p;
        throw new BackendServer.ApiError(40006, "Performance not found");
    }

    List<Play> plays(Integer user, Integer sheet, String kind) {
        List<Play> out = new ArrayList<>();
        for (Play p : plays) {
            if (user != null && p.user != user) continue;
            if (sheet != null && p.sheet != sheet) continue;
            if (kind != null && !kind.equals(p.kind)) continue;
            if (accounts.containsKey(p.user) && accounts.get(p.user).deleted) continue;
            out.add(p);
        }
        return out;
    }

    /** The sheet played free today, rotating through the sheets that are not free anyway. */
    boolean freeToday(Sheet s) {
        List<Integer> paid = new ArrayList<>();
        for (Sheet x : sheets.values()) if (!x.free) paid.add(x.id);
        return !paid.isEmpty() && paid.get((int) ((System.currentTimeMillis() / DAY) % paid.size())) == s.id;
    }

    boolean playable(Sheet s, Account a) {
        return s.free || freeToday(s) || (a != null && a.vip());
    }

    /** Finds a seed record of a list by its "id". */
    JsonObject find(String list, Object id) {
        for (JsonObject j : seed.objs(list)) if (j.str("id").equals(String.valueOf(id).trim())) return j;
        return null;
    }

    String newId(String prefix) {
        return prefix + seq.incrementAndGet();
    }

    static InputStream open(String name) throws IOException {
        InputStream in = Store.class.getResourceAsStream("/server/data/" + name);
        if (in != null) return in;
        List<Path> dirs = new ArrayList<>();
        if (System.getProperty("server.data") != null) dirs.add(Paths.get(System.getProperty("server.data")));
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) dirs.add(p.resolve("stubs/server/data"));
        for (Path d : dirs) {
            Path f = d.resolve(name);
            if (Files.isRegularFile(f)) return new ByteArrayInputStream(Files.readAllBytes(f));
        }
        throw new IOException("backend seed file not found: " + name);
    }

    static Store load() {
        try (InputStream in = open("seed.json")) {
            return new Store(JsonObject.wrap(deep(Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)))));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Turns every parsed object into a JsonObject, keeping list identity, so seed records can be edited in place. */
    @SuppressWarnings("unchecked")
    static Object deep(Object o) {
        if (o instanceof Map) {
            JsonObject j = new JsonObject();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) j.put(e.getKey(), deep(e.getValue()));
            return j;
        }
        if (o instanceof List) {
            List<Object> l = (List<Object>) o;
            for (int k = 0; k < l.size(); k++) l.set(k, deep(l.get(k)));
        }
        return o;
    }
}
