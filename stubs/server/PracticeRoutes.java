// Stand-in for the app's HTTP backend (which can't be had): practising. Stage progress per sheet
// (right hand, left hand, both hands, each split into 4-bar items) is computed from the performances
// the app uploads; an upload is the app's own practice record, read here for its hand, range and
// result. Also the home page, recent plays, replays, likes, timeline, calendar, user pages, honours
// and together-play rooms.
package server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Serves the practice endpoints that register wires onto the server, all reading and writing the
 * shared Store. An upload goes through decode, which turns the posted record into hand, range,
 * counts and score, and then through add, which clamps the score to 0..100, sets its stars and
 * time and increments the sheet's play count. Stage progress is recomputed on each call from the
 * stored plays, taking the best score per hand and section among the user's plays of one kind and
 * unit. Because of that, upload computes progress before and after adding a play to tell which
 * stage the play completed. Replays, likes, timeline, calendar, user pages and honours are
 * likewise derived from the play list and from stats.
 */
final class PracticeRoutes {
    private PracticeRoutes() {
    }

    static final double PASS = 60;
    static final String[] HANDS = {"Both hands", "Left hand", "Right hand"};
    static final Object[][] HONORS = {{0, "Newcomer"}, {10, "Apprentice"}, {30, "Performer"}, {60, "Virtuoso"}};

    static void register(BackendServer s) {
        Store st = s.store();
        s.on("/practice/home", r -> home(st, r));
        s.on("/practice/numberEntries", r -> entries(st, r));
        s.on("/practice/moreMyPlay", r -> {
            // The app's list asks by its type code: 1 recent practice, 2 stave, 3 rhythm, 4 together.
            String kind = Map.of("2", "stave", "3", "rhythm", "4", "together").getOrDefault(r.param("type"), "practice");
            List<Object> items = new ArrayList<>();
            for (Store.Sheet sh : recentSheets(st, r.user().id, kind)) {
                JsonObject item = recentItem(st, r, sh, r.user());
                // The rhythm list shows the best rhythm score, as the home's rhythm row does.
                if (kind.equals("rhythm")) item.put("score", best(st, r.user().id, sh.id, "rhythm", null, null));
                items.add(item);
            }
            return Shapes.make("HomeSheetListBean", "items", BackendServer.page(items, r));
        });
        s.on("/practice/recentPlayedSheets", r -> {
            List<Object> items = new ArrayList<>();
            for (Store.Sheet sh : recentSheets(st, r.user().id, null)) items.add(LibraryRoutes.sheetItem(st, r, sh));
            return Shapes.make("AlbumListBean", "count", items.size(), "items", BackendServer.page(items, r));
        });
        s.on("/practice/stavePlayLog", r -> {
            Store.Account a = st.account(r.param("id").isEmpty() ? r.user().id : r.param("id"));
            List<Object> out = new ArrayList<>();
            for (Store.Sheet sh : recentSheets(st, a.id, "stave")) {
                double best = best(st, a.id, sh.id, "stave", null, null);
                out.add(Shapes.make("NotationPlayLogBean", "title", sh.title, "cover", cover(r, sh), "play", "pianoabc://Player?id=" + sh.id + "&type=stave",
                        "uri", "pianoabc://sheet?id=" + sh.id, "star", String.valueOf(sh.star), "score", best, "stave_score", best,
                        "playSing_score", best(st, a.id, sh.id, "sing", null, null), "type", "stave"));
            }
            return out;
        });
        s.on("/practice/playProgress", r -> progress(st, r, st.sheet(r.need("id")), "practice", "", false));
        s.on("/practice/togetherPlayProgress", r -> progress(st, r, st.sheet(r.need("id")), "together", "", false));
        s.on("/practice/playSing", r -> {
            Store.Sheet sh = st.sheet(r.need("sheet_id"));
            if (!sh.sing) throw new BackendServer.ApiError(40010, "This sheet has no sing-along part");
            JsonObject p = progress(st, r, sh, "sing", "", false);
            // The sing stage's head action: sing along with the whole piece (the app opens its first item in sing mode).
            ((JsonObject) ((List<?>) p.get("stages")).get(0)).put("headActions", List.of(Shapes.make("HeadAction", "uri", "pianoabc://wholeListening?hand=2",
                    "title", "Sing along", "type", "default", "colors", List.of("#FF9575CD", "#FF5E35B1"))));
            // The sing keyboard (PlaySingKeyboardView.loadChords): play_sing_tone names the key's chord set (the tune's last
            // melody note), tone_config is that set as the app's PlaySingChordBean, which wins: a chord for each melody note in
            // order of first use (at most 7, the keyboard's colours), lit when the player prompts its right-hand note.
            String[] names = "C C# D D# E F F# G G# A A# B".split(" ");
            List<Object> chords = new ArrayList<>();
            Set<Integer> seen = new LinkedHashSet<>();
            for (Media.Note n : sh.right)
                if (seen.size() < 7 && seen.add(n.note))
                    chords.add(JsonObject.of("key", names[n.note % 12] + (n.note / 12 - 1), "value", List.of(JsonObject.of("note", n.note, "finger", n.fingerCode()))));
            ((JsonObject) p.get("sheet")).with("play_sing_tone", names[sh.right.get(sh.right.size() - 1).note % 12]).with("tone_config", Json.write(JsonObject.of("chord", chords)));
            Store.Play top = top(st, sh.id, "sing");
            return Shapes.make("SingProgressBean", "progress", p, "raw", sh.raw(), "oriRaw", sh.raw(), "sheet", p.get("sheet"),
                    "score", best(st, r.user().id, sh.id, "sing", null, null),
                    "autoUser", top == null ? null : st.accounts.get(top.user).nickname, "autoUserHead", top == null ? null : AuthRoutes.avatar(r, st.accounts.get(top.user)));
        });
        s.on("/practice/stavePlay", r -> {
            Store.Sheet sh = st.sheet(r.need("sheet_id"));
            JsonObject p = progress(st, r, sh, "stave", "", false);
            // The Staff page (SheetStageFragment.applyStaveProgress) shows the first stage's items as the stave's. The stave is
            // the whole sheet in both hands: the both-hands stage's last item, alone; a stave item takes a tap only when it has
            // stars (PlayerStageAdapter), here the sheet's own, as the stave log gives them.
            JsonObject both = (JsonObject) ((List<?>) p.get("stages")).get(2);
            List<?> items = (List<?>) both.get("songs");
            p.put("stages", List.of(both.with("songs", List.of(((JsonObject) items.get(items.size() - 1)).with("star", sh.star)))));
            Store.Play top = top(st, sh.id, "stave");
            return Shapes.make("StaveProgressBean", "progress", p, "raw", sh.raw(), "sheet", p.get("sheet"), "stave", BackendServer.appEncrypt(Media.musicXml(sh.all, st.timebase, sh.timeSig, sh.title)),
                    "score", best(st, r.user().id, sh.id, "stave", null, null), "row", 0,
                    "autoUser", top == null ? null : st.accounts.get(top.user).nickname, "autoUserHead", top == null ? null : AuthRoutes.avatar(r, st.accounts.get(top.user)));
        });
        s.on("/practice/uploadLog", r -> upload(st, r, st.sheet(r.need("id")), "practice", "", false));
        s.on("/practice/playSingUploadLog", r -> upload(st, r, st.sheet(r.need("id")), "sing", "", false).get("progress"));
        s.on("/practice/uploadStavePlayLogNoCnt", r -> {
            Store.Sheet sh = st.sheet(r.need("id"));
            double score = Double.parseDouble(r.need("score"));
            if (score < 0 || score > 100) throw new BackendServer.ApiError(40000, "Score out of range");
            Store.Play p = add(st, r.user(), sh, "stave", "", 0, -1, score);
            p.content = "duration=" + r.param("duration");
            return JsonObject.of("logId", String.valueOf(p.id), "best", best(st, r.user().id, sh.id, "stave", null, null));
        });
        s.on("/extra/uploadLog", r -> {
            Store.Sheet sh = st.sheet(r.need("sheet_id"));
            JsonObject rec = decode(r.param("content"));
            if (rec == null) throw new BackendServer.ApiError(44467, "The performance could not be read, please play again");
            Store.Play p = add(st, r.user(), sh, "extra", r.param("type"), rec.integer("hand"), -1, rec.dbl("score"));
            p.content = r.param("content");
            return JsonObject.of("logId", String.valueOf(p.id), "score", p.score);
        });
        // The rhythm score sheets ask for "r" and the upload's log id.
        s.on("/practice/viewPracticeLog", r -> log(st, r, st.play(r.need("id").replaceFirst("^r", ""))));
        s.on("/practice/autoPlayEvents", r -> log(st, r, st.play(r.need("id"))));
        s.on("/practice/viewTogethorLog", r -> log(st, r, st.play(r.need("id"))));
        s.on("/practice/learningLog", r -> learningLog(st, r));
        s.on("/practice/likeSheetPlay", r -> {
            Store.Account a = r.user();
            Store.Play p = st.play(r.need("log_id"));
            if (p.user == a.id) throw new BackendServer.ApiError(40020, "You can't like your own performance");
            if (!p.likes.remove(a.id)) p.likes.add(a.id);
            return JsonObject.of("liked", p.likes.contains(a.id), "likedCount", p.likes.size());
        });
        s.on("/practice/likedSheetPlays", r -> likes(st, r, true));
        s.on("/practice/likingSheetPlays", r -> likes(st, r, false));
        s.on("/practice/timeline", r -> timeline(st, r));
        s.on("/practice/moreTimelineInfo", r -> {
            List<Object> items = new ArrayList<>();
            long offset = r.intParam("offset_id", 0);
            List<Store.Play> all = st.plays(null, null, null);
            all.sort(Comparator.comparingLong((Store.Play p) -> -p.at));
            boolean started = offset == 0;
            for (Store.Play p : all) {
                if (!started) {
                    started = p.id == offset;
                    continue;
                }
                if (items.size() >= Math.max(1, r.intParam("page_size", 20))) break;
                items.add(timelineItem(st, r, p));
            }
            return Shapes.make("AllMomentBean", "items", items);
        });
        s.on("/practice/calendar", r -> calendar(st, r, r.user()));
        s.on("/practice/userPage", r -> userPage(st, r, st.account(r.param("user_id").isEmpty() ? r.user().id : r.param("user_id"))));
        s.on("/practice/playTop5", r -> {
            Store.Sheet sh = st.sheet(r.need("id"));
            int hand = r.intParam("hand", 0);
            Map<Integer, Store.Play> best = new LinkedHashMap<>();
            for (Store.Play p : st.plays(null, sh.id, "practice"))
                if (p.hand == hand && (best.get(p.user) == null || best.get(p.user).score < p.score)) best.put(p.user, p);
            List<Store.Play> top = new ArrayList<>(best.values());
            top.sort(Comparator.comparingDouble((Store.Play p) -> -p.score));
            List<Object> ranks = new ArrayList<>();
            for (Store.Play p : top.subList(0, Math.min(5, top.size()))) {
                Store.Account u = st.accounts.get(p.user);
                ranks.add(Shapes.make("PlaySingRank", "log_id", String.valueOf(p.id), "nickname", u.nickname, "avatar", AuthRoutes.avatar(r, u),
                        "score", p.score, "user_id", String.valueOf(u.id), "isChecked", r.user != null && u.id == r.user.id, "type", hand));
            }
            return Shapes.make("PlaySingUserBean", "ranks", ranks);
        });
        s.on("/pianist/myHonorTitle", r -> {
            Store.Account a = r.user();
            JsonObject stat = stats(st, a.id);
            String honor = honor(stat.integer("stars"));
            int rank = 1, holders = 0;
            for (Store.Account o : st.accounts.values()) {
                if (o.deleted) continue;
                int stars = stats(st, o.id).integer("stars");
                if (stars > stat.integer("stars")) rank++;
                if (honor(stars).equals(honor)) holders++;
            }
            return Shapes.make("HonorTitleBean", "avatar", AuthRoutes.avatar(r, a), "nickname", a.nickname, "honor", honor, "gotHonor", stat.integer("stars") >= 10,
                    "gotCount", String.valueOf(stat.integer("stars")), "globalHonorCount", String.valueOf(holders), "rank", String.valueOf(rank),
                    "gotTime", stat.str("last"), "icon", r.url("/files/cover/honor-" + honor + ".png"), "vipLevel", a.vip() ? 1 : 0);
        });
        s.on("/pianist/honorRules", r -> {
            List<Object> awards = new ArrayList<>();
            for (Object[] h : HONORS) {
                List<Object> users = new ArrayList<>();
                for (Store.Account o : st.accounts.values())
                    if (!o.deleted && honor(stats(st, o.id).integer("stars")).equals(h[1]))
                        users.add(Shapes.make("HonorUser", "avatar", AuthRoutes.avatar(r, o), "nickname", o.nickname, "uri", "pianoabc://UserTimeline?userId=" + o.id,
                                "nicknameColor", o.nicknameColor, "vipLevel", o.vip() ? 1 : 0));
                awards.add(Shapes.make("HonorAward", "count", String.valueOf(users.size()), "honor", h[1], "items",
                        List.of(Shapes.make("AwardItem", "icon", r.url("/files/cover/honor-" + h[1] + ".png"), "quality", h[0] + " stars", "title", h[1], "users", users))));
            }
            return Shapes.make("HonorRuleBean", "awards", awards);
        });
        s.on("/learner/exhibitLog", r -> {
            List<Object> items = new ArrayList<>();
            List<Store.Play> mine = st.plays(r.user().id, null, "practice");
            mine.sort(Comparator.comparingDouble((Store.Play p) -> -p.score));
            Set<Integer> seen = new LinkedHashSet<>();
            for (Store.Play p : mine)
                if (decode(p.content) != null && seen.add(p.sheet)) items.add(Shapes.make("PlayerLog", "logId", String.valueOf(p.id), "sheetName", st.sheets.get(p.sheet).title));
            return Shapes.make("PlayerLogListBean", "items", items);
        });
        s.on("/learner/openTogetherHouse", r -> {
            Store.Account a = r.user();
            Store.Sheet sh = st.sheet(r.need("sheet_id"));
            // The app opens its room under its own user id (the id its websocket and invites name).
            String room = String.valueOf(a.id);
            st.rooms.put(room, JsonObject.of("owner", a.id, "sheet", sh.id, "created", System.currentTimeMillis()));
            List<Object> users = new ArrayList<>();
            Set<Integer> seen = new LinkedHashSet<>();
            for (Store.Play p : st.plays(null, sh.id, null))
                if (p.user != a.id && seen.add(p.user)) {
                    Store.Account u = st.accounts.get(p.user);
                    users.add(Shapes.make("TogetherListItemBean", "id", String.valueOf(u.id), "nickname", u.nickname, "avatar", AuthRoutes.avatar(r, u)));
                }
            JsonObject rhythm = null;
            for (JsonObject rh : st.seed.objs("rhythms"))
                if (rh.integer("sheet") == sh.id && rhythm == null)
                    rhythm = Shapes.make("TogetherListItemBean", "id", rh.str("id"), "nickname", rh.str("title"), "avatar", cover(r, sh));
            return Shapes.make("TogetherListBean", "users", users, "rhythm", rhythm, "room_id", room);
        });
        s.on("/learner/inviteTogetherPlay", r -> {
            Store.Account a = r.user();
            JsonObject room = st.rooms.get(r.need("room_id"));
            if (room == null || room.integer("owner") != a.id) throw new BackendServer.ApiError(40030, "Room not found");
            Store.Account guest = st.account(r.need("id"));
            if (guest == a) throw new BackendServer.ApiError(40000, "You can't invite yourself");
            st.sheet(r.need("sheet_id"));
            room.list("invited").add(guest.id);
            room.put("role", r.param("role"));
            room.put("rhythm", r.param("rhythm_id"));
            return r.param("room_id");
        });
        s.on("/learner/uploadTogethorPlayLog", r -> {
            Store.Account a = r.user();
            JsonObject room = st.rounds.get(r.param("tg_py_mark"));
            if (room == null || (room.integer("owner") != a.id && room.integer("guest") != a.id) || room.integer("sheet") == 0)
                throw new BackendServer.ApiError(40030, "Room not found");
            String content = RhythmRoutes.readable(r.param("content"));
            JsonObject rec = decode(content);
            double score = rec != null ? rec.dbl("score") : RhythmRoutes.jsonScore(content);
            if (score < 0) throw new BackendServer.ApiError(44467, "The performance could not be read, please play again");
            Store.Sheet sh = st.sheet(room.integer("sheet"));
            Store.Play p = add(st, a, sh, "together", r.param("role_type"), rec == null ? 0 : rec.integer("hand"), -1, score);
            p.partner = r.intParam("partner_id", 0);
            p.tone = r.intParam("tone_id", 0);
            p.content = content;
            room.list("plays").add(p.id);
            return RhythmRoutes.uploadAnswer(st, r, p, "together");
        });
    }

    // ---- Statistics ----

    /** Counts over an account's performances, used by the profile, medals, calendar and honours. */
    static JsonObject stats(Store st, int uid) {
        List<Store.Play> mine = st.plays(uid, null, null);
        Set<Long> days = new java.util.TreeSet<>();
        Set<Integer> sheets = new LinkedHashSet<>();
        Map<String, Integer> bestStars = new HashMap<>();
        int right = 0, both = 0, likes = 0;
        double minutes = 0;
        long last = 0;
        for (Store.Play p : mine) {
            days.add(dayOf(p.at));
            last = Math.max(last, p.at);
            likes += p.likes.size();
            Store.Sheet sh = st.sheets.get(p.sheet);
            if (sh != null) minutes += sh.endTick * (double) sh.tempoMicros() / st.timebase / 60e6;
            if (p.score >= PASS) {
                sheets.add(p.sheet);
                if (p.hand == 2) right++;
                if (p.hand == 0) both++;
            }
            bestStars.merge(p.sheet + "/" + p.hand + "/" + p.section + "/" + p.kind, p.star, Math::max);
        }
        int stars = 0;
        for (int v : bestStars.values()) stars += v;
        int streak = 0, bestStreak = 0, run = 0;
        long prev = Long.MIN_VALUE;
        for (long d : days) {
            run = d == prev + 1 ? run + 1 : 1;
            bestStreak = Math.max(bestStreak, run);
            prev = d;
        }
        long today = dayOf(System.currentTimeMillis());
        if (prev >= today - 1) streak = run;
        return JsonObject.of("plays", mine.size(), "days", days.size(), "sheets", sheets.size(), "right", right, "both", both, "stars", stars,
                "likes", likes, "minutes", String.valueOf((int) Math.ceil(minutes)), "streak", streak, "bestStreak", bestStreak,
                "last", last == 0 ? "" : BackendServer.date(last, "yyyy-MM-dd"));
    }

    static long dayOf(long ms) {
        return (ms + java.util.TimeZone.getDefault().getOffset(ms)) / Store.DAY;
    }

    static String honor(int stars) {
        String h = (String) HONORS[0][1];
        for (Object[] o : HONORS) if (stars >= (Integer) o[0]) h = (String) o[1];
        return h;
    }

    static double best(Store st, int uid, int sheet, String kind, Integer hand, Integer section) {
        double b = 0;
        for (Store.Play p : st.plays(uid, sheet, kind))
            if ((hand == null || p.hand == hand) && (section == null || p.section == section)) b = Math.max(b, p.score);
        return b;
    }

    static Store.Play top(Store st, int sheet, String kind) {
        Store.Play t = null;
        for (Store.Play p : st.plays(null, sheet, kind)) if (t == null || p.score > t.score) t = p;
        return t;
    }

    static List<Store.Sheet> recentSheets(Store st, int uid, String kind) {
        List<Store.Play> mine = st.plays(uid, null, kind);
        mine.sort(Comparator.comparingLong((Store.Play p) -> -p.at));
        Set<Store.Sheet> out = new LinkedHashSet<>();
        for (Store.Play p : mine) if (st.sheets.containsKey(p.sheet)) out.add(st.sheets.get(p.sheet));
        return new ArrayList<>(out);
    }

    static String cover(BackendServer.Req r, Store.Sheet sh) {
        return r.url("/files/cover/sheet-" + sh.id + ".png");
    }

    // ---- Stage progress ----

    /** Milliseconds from the start of the sheet at a tick. */
    static int ms(Store st, Store.Sheet sh, int tick) {
        return (int) (tick * sh.tempoMicros() / st.timebase / 1000);
    }

    static JsonObject config(int hand) {
        return Shapes.make("Config", "id", 1, "version", 11, "mode", 3, "hand", hand, "fingeringHand", hand, "speed", 1.0, "passScore", (int) PASS,
                "lowestScore", 0, "scoreGrade", List.of(90, 75, 60), "starGrade", List.of(60, 75, 90), "diffGrade", List.of(0.1, 0.2, 0.3),
                "showFinger", true, "showPlayStar", true, "lightHint", true, "metronome", false, "backAllowed", true, "nonsenseFactor", 1.0,
                "nonsenseEdge", 2, "noteCheckLimit", 0.3, "correctionLimit", 3, "showHitNote", hand, "showNoteDistance", hand, "localNotePlay", 0,
                "leftHand", 1, "rightHand", 2, "paddingInterval", 500, "waitingBeforeLightOn", 300, "resultStyle", "score",
                "langGoodLevel1", "Good", "langGoodLevel2", "Great", "langGoodLevel3", "Excellent", "langGoodLevel4", "Perfect",
                "langWrongHits", "Wrong notes", "langWrongRhythm", "Watch the rhythm", "langTooFast", "Too fast", "langTooSlow", "Too slow",
                "langSlowdown", "Slow down");
    }

    /**
     * What passes a round of a stage item (the practice unit's forward condition): one round at the
     * pass score, with no more missed and wrong notes than the item has notes for its hand (more
     * can't reach the pass score anyway); a round taking over twice its length is flagged as timed out.
     */
    static JsonObject forward(Store.Sheet sh, int hand, int from, int to) {
        int notes = 0;
        for (Media.Note n : hand == 2 ? sh.right : hand == 1 ? sh.left : sh.all) if (n.tick >= from && n.tick < to) notes++;
        return Shapes.make("Forward", "totalSuccess", 1, "avgScore", (int) PASS, "missedOrNonsense", notes, "costTimeRate", 2.0);
    }

    /**
     * The practice state of a sheet for the signed-in user: three stages (right hand, left hand, both
     * hands), each of 4-bar items plus the whole piece. An item is passed at 60 points; the stage and
     * cursor point at the first item not yet passed. An item is one part (its forward condition asks one
     * passing round), so its finishedParts stay 0 and a passed item plays again from its start (the player
     * starts nothing for an item whose parts are all finished). Without VIP only the first item of a sheet that
     * is not free is open ({@code open} says the sheet is open anyway, as a free course lesson is).
     */
    static JsonObject progress(Store st, BackendServer.Req r, Store.Sheet sh, String kind, String unit, boolean open) {
        Store.Account a = r.user();
        open = open || st.playable(sh, a);
        int[] order = {2, 1, 0};
        List<Object> stages = new ArrayList<>();
        int curStage = -1, cursor = 0, total = 0;
        for (int si = 0; si < order.length; si++) {
            int hand = order[si];
            List<Object> items = new ArrayList<>();
            int firstOpen = -1;
            for (int k = 0; k <= sh.sections.size(); k++) {
                int from = k < sh.sections.size() ? sh.sections.get(k)[0] : 0, to = k < sh.sections.size() ? sh.sections.get(k)[1] : sh.endTick;
                double score = 0;
                for (Store.Play p : st.plays(a.id, sh.id, kind))
                    if (p.hand == hand && p.section == k && p.unit.equals(unit)) score = Math.max(score, p.score);
                if (score < PASS && firstOpen < 0) firstOpen = k;
                boolean needVip = !open && !(si == 0 && k == 0);
                // Bar ranges as the app parses a stage item's title ("first-last", PianoPlayerFragment.parseRange).
                String title = k < sh.sections.size() ? (4 * k + 1) + "-" + (4 * k + 4) : "1-" + 4 * sh.sections.size();
                items.add(Shapes.make("StageItem", "index", total++, "cursor", k, "stage", si, "hand", hand, "phase", 0, "from", k, "to", k,
                        "startTick", from, "endTick", to, "startTime", ms(st, sh, from), "endTime", ms(st, sh, to), "score", score,
                        "star", Store.stars(score), "stars", Store.stars(score), "title", title, "topTitle", HANDS[hand], "runningTitle", title,
                        "style", k == firstOpen && curStage < 0 ? "currentLarge" : "practice", "needVip", needVip, "nextStep", k < sh.sections.size() ? 0 : 1,
                        "isLastStageItem", k == sh.sections.size(), "stack", List.of(config(hand).with("forward", forward(sh, hand, from, to)))));
            }
            if (firstOpen >= 0 && curStage < 0) {
                curStage = si;
                cursor = firstOpen;
            }
            stages.add(Shapes.make("Stage", "title", HANDS[hand], "songs", items, "stageType", 0, "locked", !open && si > 0,
                    "can_sing", sh.sing ? 1 : 0, "can_vote", 0, "notationScore", best(st, a.id, sh.id, "stave", null, null)));
        }
        if (curStage < 0) {
            curStage = order.length - 1;
            cursor = sh.sections.size();
        }
        return Shapes.make("PlayProgressBean", "cursor", cursor, "stage", curStage, "stages", stages, "total", total, "loadTick", 0,
                "duration", ms(st, sh, sh.endTick), "raw", sh.raw(), "oriRaw", sh.raw(),
                // A course lesson has its three stages only: the course screens' stage icons stop at three.
                "sheet", unit.isEmpty() ? sheetProgress(st, r, sh) : sheetProgress(st, r, sh).with("show_stave", 0).with("can_sing", 0),
                "hasLyrics", sh.lyrics().isEmpty() ? 0 : 1, "layoutStyle", layout(st, r, sh), "experienceVip", false,
                "vipPrompt", open ? null : Shapes.make("VipPrompt", "title", "Unlock the whole sheet", "subTitle", "VIP members practise every stage", "scene", "player"),
                "singRaw", sh.sing ? sh.raw() : null, "leftChordsAnchors", new ArrayList<>());
    }

    static JsonObject sheetProgress(Store st, BackendServer.Req r, Store.Sheet sh) {
        int secs = ms(st, sh, sh.endTick) / 1000;
        int collected = 0;
        for (Store.Account a : st.accounts.values()) if (a.collected.contains(sh.id)) collected++;
        return Shapes.make("SheetProgress", "id", sh.id, "title", sh.title, "author", sh.author, "sub_title", sh.author, "star", sh.star,
                "difficulty", sh.star, "difficulty_new", sh.star, "tempo", sh.tempoMicros(), "time_signature", sh.timeSig, "timebase", st.timebase,
                "total_tick", sh.endTick, "note_count", sh.all.size(), "note_high", sh.high, "note_low", sh.low, "right_note_high", sh.rightHigh,
                "right_note_low", sh.rightLow, "maxNote", sh.high, "minNote", sh.low, "cover", cover(r, sh), "cover_url", cover(r, sh),
                "uri", "pianoabc://sheet?id=" + sh.id, "url", r.url("/files/sheet/" + sh.id + ".mid"), "downloadUri", r.url("/files/sheet/" + sh.id + ".mid"),
                "path", "/files/sheet/" + sh.id + ".mid", "version", 1, "online", 1, "date_online", (int) (sh.online / 1000),
                "played_by", st.plays(null, sh.id, null).size(), "learned_by", sh.plays, "collect_count", collected, "can_sing", sh.sing ? 1 : 0,
                "expected_time_both", secs, "expected_time_right", secs, "total_points_both", 100, "total_points_right", 100,
                "total_stars_both", 3, "total_stars_right", 3, "show_stave", 1, "slow_rate", 0.8, "finger_note_count", sh.all.size(),
                "leftChordsAnchors", new ArrayList<>());
    }

    /**
     * The keyboard and falling-notes layout in pixels for the screen the request describes (sx, sy
     * in dp, pr pixels per dp), over whole octaves covering the sheet's notes.
     */
    static JsonObject layout(Store st, BackendServer.Req r, Store.Sheet sh) {
        double sx = r.intParam("sx", 392), sy = r.intParam("sy", 850), pr = Math.max(1, Double.parseDouble(r.param("pr").isEmpty() ? "2.75" : r.param("pr")));
        // The screen as it stands (the phone's player stays upright): an upright one takes the sheet's octaves only, a
        // landscape one shows C3..B5 at least.
        int width = (int) (sx * pr), height = (int) (sy * pr);
        int begin = sh.low - Math.floorMod(sh.low, 12), end = sh.high + 11 - Math.floorMod(sh.high, 12);
        if (width > height) {
            begin = Math.min(48, begin);
            end = Math.max(83, end);
        }
        int whites = 0;
        for (int n = begin; n <= end; n++) if (!black(n)) whites++;
        int ww = width / whites, bw = ww * 3 / 5, kh = height * 2 / 5;
        List<Object> keys = new ArrayList<>(), bars = new ArrayList<>();
        int wi = 0;
        for (int n = begin; n <= end; n++) {
            boolean b = black(n);
            int x = b ? wi * ww - bw / 2 : wi * ww;
            keys.add(Shapes.make("Key", "note", n, "x", x, "y", 0, "width", b ? bw : ww, "height", b ? kh / 2 : kh, "isBlackKey", b,
                    "normal", b ? "#222222" : "#ffffff", "highlight", "#42a5f5", "text", n % 12 == 0 ? "C" + (n / 12 - 1) : ""));
            if (n % 12 == 0) bars.add(Shapes.make("Bar", "color", "#33ffffff", "x", wi * ww, "y", 0, "width", 1.0, "height", (float) (height - kh)));
            if (!b) wi++;
        }
        JsonObject bg = Shapes.make("BackgroundStyle", "colors", List.of("#101820", "#203040"), "locations", List.of(0, 1), "selected", true,
                "image", r.user == null ? "" : AuthRoutes.skin(st, r, r.user).str("image"), "end", Shapes.make("End", "x", 0.0, "y", 1), "start", Shapes.make("Start", "x", 0.0, "y", 0));
        JsonObject draw = Shapes.make("DrawStyle", "backgroundStyle", bg, "whiteWidth", (float) ww, "blackWidth", (float) bw, "cornerRadiusNote", 6,
                "doReMiFontSize", 12, "fingerFontSize", 12, "levelFontSize", 10, "hps", (height - kh) / 2, "leftHand", "#66bb6a", "leftHandMarked", "#a5d6a7",
                "rightHand", "#42a5f5", "rightHandMarked", "#90caf9", "levelLine", "#ffca28", "levelLineHeight", 2.0, "marginNote", 2,
                "progressBarHeight", 4.0, "separator", "#33ffffff", "separatorHeight", 1.0);
        return Shapes.make("LayoutStyle", "x", 0, "width", (float) (ww * whites), "fullWidth", (float) (ww * whites), "beginNote", begin, "endNote", end,
                "keyWidthWhite", (float) ww, "keyWidthBlack", (double) bw, "keyboardHeight", (float) (kh / pr), "keyboardPixelHeight", (float) kh,
                "keyboardY", (float) (height - kh), "sequenceY", 0.0, "sequenceHeight", (float) (height - kh), "sideGap", 0, "tickUnit", st.timebase / 48,
                "touchable", r.intParam("touchable", 0) == 1, "touchableNoteStart", begin, "touchableNoteEnd", end, "keys", keys, "bars", bars, "drawStyle", draw);
    }

    static boolean black(int note) {
        int k = Math.floorMod(note, 12);
        return k == 1 || k == 3 || k == 6 || k == 8 || k == 10;
    }

    // ---- Uploads ----

    static Store.Play add(Store st, Store.Account a, Store.Sheet sh, String kind, String unit, int hand, int section, double score) {
        Store.Play p = new Store.Play();
        p.id = st.seq.incrementAndGet();
        p.user = a.id;
        p.sheet = sh.id;
        p.kind = kind;
        p.unit = unit;
        p.hand = hand;
        p.section = section;
        p.score = Math.max(0, Math.min(100, score));
        p.star = Store.stars(p.score);
        p.at = System.currentTimeMillis();
        st.plays.add(p);
        sh.plays++;
        return p;
    }

    /** Records an uploaded practice record against the stage item its range names; answers the new progress. */
    static JsonObject upload(Store st, BackendServer.Req r, Store.Sheet sh, String kind, String unit, boolean open) {
        Store.Account a = r.user();
        JsonObject rec = decode(r.param("content"));
        if (rec == null) throw new BackendServer.ApiError(44467, "The performance could not be read, please play again");
        if (rec.containsKey("sheetId") && rec.integer("sheetId") != 0 && rec.integer("sheetId") != sh.id)
            throw new BackendServer.ApiError(40000, "The record is for another sheet");
        int section = -1, start = rec.integer("planStart"), end = rec.integer("planEnd");
        for (int k = 0; k < sh.sections.size(); k++)
            if (sh.sections.get(k)[0] == start && sh.sections.get(k)[1] == end) section = k;
        if (section < 0 && start <= 0 && end >= sh.endTick) section = sh.sections.size();
        if (section < 0)
            for (int k = 0; k < sh.sections.size(); k++) if (start >= sh.sections.get(k)[0] && start < sh.sections.get(k)[1]) section = k;
        if (!open && !st.playable(sh, a) && !(rec.integer("hand") == 2 && section == 0))
            throw new BackendServer.ApiError(10030, "This part is for VIP members");
        List<JsonObject> before = progress(st, r, sh, kind, unit, open).objs("stages");
        Store.Play p = add(st, a, sh, kind, unit, rec.integer("hand"), section, rec.dbl("score"));
        p.content = r.param("content");
        p.total = rec.integer("total");
        p.hit = rec.integer("hit");
        p.missed = rec.integer("missed");
        JsonObject progress = progress(st, r, sh, kind, unit, open);
        List<JsonObject> after = progress.objs("stages");
        for (int si = 0; si < after.size(); si++) {
            if (!passed(after.get(si)) || passed(before.get(si))) continue;
            // This play completed stage si: the item the player goes on to tells of it (PianoPlayerFragment.refreshStage),
            // the unlock screen of the stage it goes on to, or after the last stage the play's result.
            boolean last = si == after.size() - 1;
            after.get(progress.integer("stage")).objs("songs").get(progress.integer("cursor")).put("notify", Shapes.make("StageItemNotify",
                    "notifyType", last ? 10 : 6, "logId", String.valueOf(p.id), "score", p.score, "sheet", progress.get("sheet"),
                    "stage", progress.integer("stage"), "continueOnKeyUp", !last, "playStageAnimation", !last,
                    "title", last ? "Every stage passed" : after.get(progress.integer("stage")).str("title") + " unlocked"));
        }
        return Shapes.make("UploadLogBean", "ok", 1, "progress", progress, "logId", String.valueOf(p.id), "score", p.score);
    }

    /** Whether every item of a stage (as progress answers it) is passed. */
    static boolean passed(JsonObject stage) {
        for (JsonObject item : stage.objs("songs")) if (item.dbl("score") < PASS) return false;
        return true;
    }

    /**
     * Reads the app's practice record (PracticeRecorder: Base64 of 8-byte argument and event records
     * reordered over the row count in its last byte): its arguments, note events and result. The
     * score is the result's total over the notes, wrong notes weighed by the record's factor, as the
     * app computes it. Null if the text is not such a record.
     */
    static JsonObject decode(String content) {
        if (content == null || content.isBlank()) return null;
        byte[] b;
        try {
            b = Media.unRailFence(Base64.getMimeDecoder().decode(content.trim()));
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (b == null || b.length < 8 || (b[0] & 0xFF) != 80) return null;
        JsonObject out = JsonObject.of("factor", 1.0);
        List<Object> events = new ArrayList<>();
        int i = 0;
        boolean result = false;
        while (i < b.length) {
            int code = b[i] & 0xFF;
            int len = code == 79 ? 18 : code == 84 || code == 91 ? 10 : code == 85 ? 9 : 8;
            if (i + len > b.length || !(code >= 32 && code <= 54 || code == 79 || code >= 80 && code <= 92 || code == 126 || code == 127)) break;
            int at = readBigEndian(b, i + 1, 4), val = readBigEndian(b, i + 5, 3);
            switch (code) {
                case 32: out.put("sheetId", val); break;
                case 33: out.put("planStart", val); break;
                case 34: out.put("planEnd", val); break;
                case 38: out.put("phase", val); break;
                case 39: out.put("mode", val); break;
                case 40: out.put("hand", val); break;
                case 41: out.put("speed", val / 100.0); break;
                case 51: out.put("factor", val / 100.0); break;
                case 79:
                    result = true;
                    out.put("total", readBigEndian(b, i + 1, 2));
                    out.put("hit", readBigEndian(b, i + 3, 2));
                    out.put("hitPassed", readBigEndian(b, i + 5, 2));
                    out.put("missed", readBigEndian(b, i + 7, 2));
                    out.put("nonsense", readBigEndian(b, i + 9, 2));
                    out.put("totalScore", readBigEndian(b, i + 11, 3));
                    out.put("star", readBigEndian(b, i + 14, 2));
                    break;
                case 84:
                    events.add(JsonObject.of("type", "noteOn", "at", at, "note", b[i + 8] & 0x7F, "velocity", b[i + 9] & 0x7F, "sequenceTime", val));
                    break;
                case 85:
                    for (int k = events.size() - 1; k >= 0; k--) {
                        JsonObject e = (JsonObject) events.get(k);
                        if (e.str("type").equals("noteOn") && e.integer("note") == (b[i + 8] & 0x7F) && !e.containsKey("duration")) {
                            e.put("duration", at - e.integer("at"));
                            break;
                        }
                    }
                    events.add(JsonObject.of("type", "noteOff", "at", at, "note", b[i + 8] & 0x7F, "sequenceTime", val));
                    break;
                case 91:
                    events.add(JsonObject.of("type", "miss", "at", at, "note", b[i + 8] & 0x7F, "sequenceTime", val, "hand", b[i + 9]));
                    break;
                case 126: out.put("finished", val); break;
                default: break;
            }
            i += len;
        }
        double denom = out.integer("total") + out.dbl("factor") * out.integer("nonsense");
        out.put("score", result && denom > 0 ? Math.min(100, out.integer("totalScore") / denom) : 0.0);
        out.put("events", events);
        return out;
    }

    /**
     * A play's recording: its upload's record, or for a seeded practice play (none uploaded) its hand's notes of the sheet
     * keyed in time after the player's 2 s lead-in, the notes its score leaves out (spread evenly) missed.
     */
    static JsonObject record(Store st, Store.Play p) {
        if (!p.content.isEmpty() || !p.kind.equals("practice")) return decode(p.content);
        Store.Sheet sh = st.sheets.get(p.sheet);
        List<Media.Note> notes = p.hand == 1 ? sh.left : p.hand == 2 ? sh.right : sh.all;
        List<JsonObject> events = new ArrayList<>();
        for (int k = 0; k < notes.size(); k++) {
            Media.Note n = notes.get(k);
            long on = n.tick * sh.tempoMicros() / st.timebase / 1000, off = (n.tick + n.dur) * sh.tempoMicros() / st.timebase / 1000;
            if (Math.ceil((k + 1) * p.score / 100) == Math.ceil(k * p.score / 100)) {
                events.add(JsonObject.of("type", "miss", "at", 2000 + on, "note", n.note, "sequenceTime", on, "hand", n.hand));
                continue;
            }
            events.add(JsonObject.of("type", "noteOn", "at", 2000 + on, "note", n.note, "velocity", n.velocity, "sequenceTime", on, "duration", off - on));
            events.add(JsonObject.of("type", "noteOff", "at", 2000 + off, "note", n.note, "sequenceTime", off));
        }
        events.sort(Comparator.comparingLong((JsonObject e) -> e.lng("at")));
        return JsonObject.of("events", events);
    }

    private static int readBigEndian(byte[] b, int at, int n) {
        int v = 0;
        for (int k = 0; k < n; k++) v = (v << 8) | (b[at + k] & 0xFF);
        return v;
    }

    // ---- Replays, likes, timeline ----

    static JsonObject logUser(BackendServer.Req r, Store.Account u) {
        return Shapes.make("LogUser", "avatar", AuthRoutes.avatar(r, u), "nickname", u.nickname);
    }

    /**
     * A performance for replay, in the fields of both the practice-log and together-log answers: the
     * recorded key presses and releases at their times, after a "begin" that starts the sheet's clock
     * where the recording started (the app's log player moves the falling notes only after it).
     */
    static JsonObject log(Store st, BackendServer.Req r, Store.Play p) {
        return log(st, r, p, true);
    }

    /** round: a together play's answer carries both parts of its round (false: only the play's own piano part). */
    private static JsonObject log(Store st, BackendServer.Req r, Store.Play p, boolean round) {
        Store.Sheet sh = st.sheets.get(p.sheet);
        Store.Account u = st.accounts.get(p.user);
        JsonObject rec = record(st, p);
        List<Object> events = new ArrayList<>();
        if (rec != null && !rec.objs("events").isEmpty()) {
            JsonObject first = rec.objs("events").get(0);
            events.add(Shapes.make("AutoEventsEvent", "type", "begin", "at", 0, "sequenceTime", first.integer("sequenceTime") - first.integer("at")));
        }
        if (rec != null)
            for (JsonObject e : rec.objs("events"))
                events.add(Shapes.make("AutoEventsEvent", "at", e.lng("at"), "duration", e.lng("duration"), "hand", p.hand, "hit", e.str("type").equals("miss") ? 2 : 1,
                        "note", e.integer("note"), "velocity", e.integer("velocity"), "sequenceTime", e.integer("sequenceTime"), "type", e.str("type"), "star", p.star));
        int from = p.section >= 0 && p.section < sh.sections.size() ? sh.sections.get(p.section)[0] : 0;
        int to = p.section >= 0 && p.section < sh.sections.size() ? sh.sections.get(p.section)[1] : sh.endTick;
        JsonObject logSheet = Shapes.make("PracticeLogSheet", "raw", sh.raw(), "score", String.valueOf(p.score), "timebase", st.timebase);
        JsonObject togetherSheet = Shapes.make("TogetherLogSheet", "filename", "sheet-" + sh.id, "raw", sh.raw(), "title", sh.title, "timebase", st.timebase,
                "notes", Shapes.make("ToneMappingNotes", "high", sh.high, "middle", (sh.high + sh.low) / 2, "low", sh.low));
        JsonObject out = Shapes.make("PracticeLogBean", "config", config(p.hand), "events", events, "from", from, "to", to, "hand", p.hand, "sheet", logSheet,
                "title", sh.title, "total_score", p.score, "score", p.score, "user", logUser(r, u), "ads", new ArrayList<>());
        if (p.kind.equals("together")) {
            out.put("sheet", togetherSheet);
            out.put("piano", Shapes.make("TogetherLogPiano", "events", events, "config", config(p.hand), "from", from, "to", to, "hand", p.hand,
                    "user", logUser(r, u), "score", String.valueOf(p.score), "sheet", togetherSheet, "playBackground", ""));
        }
        if (p.kind.equals("together") && round) {
            // The round's plays (its uploads list them): role "1" is the rhythm (drum) part, "0" the piano part; a part not yet
            // uploaded stays out (null), and the round's total is its two parts' scores averaged (a missing part counts 0).
            Store.Play[] part = new Store.Play[2];
            part[p.unit.equals("1") ? 1 : 0] = p;
            for (JsonObject rd : st.rounds.values())
                if (rd.get("plays") instanceof List<?> ids && ids.contains(p.id))
                    for (Object id : ids) {
                        Store.Play q = st.play(id);
                        if (part[q.unit.equals("1") ? 1 : 0] == null) part[q.unit.equals("1") ? 1 : 0] = q;
                    }
            Store.Play d = part[1];
            JsonObject t = d == null ? null : rhythmTone(st, d);
            out.put("piano", part[0] == null ? null : log(st, r, part[0], false).get("piano"));
            out.put("rhythm", d == null ? null : Shapes.make("TogetherLogRhythm", "background_sheet", logSheet, "score", String.valueOf(d.score),
                    "play_events", drumHits(d), "user", logUser(r, st.accounts.get(d.user)),
                    "tone", RhythmRoutes.tone(st, r, t, sh).with("title", t.str("name"))));
            out.put("total_score", ((part[0] == null ? 0 : part[0].score) + (d == null ? 0 : d.score)) / 2);
        }
        if (p.kind.equals("rhythm")) {
            // A rhythm play's score sheet replays the recorded drum hits (the upload's events) over the rhythm, with the sheet behind it, in the play's tone.
            out.put("rhythm", Shapes.make("PracticeLogSheet", "raw", RhythmRoutes.progress(st, r, String.valueOf(p.rhythm)).get("raw"), "score", String.valueOf(p.score),
                    "timebase", st.timebase));
            out.put("background_sheet", logSheet);
            out.put("play_events", drumHits(p));
            out.put("tone", RhythmRoutes.tone(st, r, rhythmTone(st, p), sh));
        }
        return out;
    }

    /** The drum hits a rhythm upload recorded (none when its content can't be read). */
    private static List<JsonObject> drumHits(Store.Play p) {
        JsonObject sent = RhythmRoutes.summary(p.content);
        return sent == null ? new ArrayList<>() : sent.objs("events");
    }

    /** The rhythm tone a play was uploaded with, or the first one. */
    private static JsonObject rhythmTone(Store st, Store.Play p) {
        JsonObject tone = st.find("rhythmTones", p.tone);
        return tone == null ? st.seed.objs("rhythmTones").get(0) : tone;
    }

    private static Object learningLog(Store st, BackendServer.Req r) {
        Store.Sheet sh = st.sheet(r.need("sheet_id"));
        Store.Account u = st.account(r.param("user_id").isEmpty() ? r.user().id : r.param("user_id"));
        List<Store.Play> mine = st.plays(u.id, sh.id, null);
        mine.sort(Comparator.comparingLong((Store.Play p) -> -p.at));
        Store.Play chosen = null;
        for (Store.Play p : mine) if (String.valueOf(p.id).equals(r.param("log_id")) || chosen == null) chosen = p;
        List<Object> logs = new ArrayList<>();
        String lastDate = "", lastYear = "";
        for (Store.Play p : mine) {
            String date = BackendServer.date(p.at, "MM-dd"), year = BackendServer.date(p.at, "yyyy");
            logs.add(Shapes.make("LearnLog", "id", p.id, "date", date, "dateNode", BackendServer.date(p.at, "M.d"), "year", year, "timeNode", BackendServer.date(p.at, "HH:mm"),
                    "title", HANDS[p.hand] + " · " + p.kind, "subTitle", String.format("%.1f", p.score), "subTitleRight", p.star + " stars",
                    "icon", cover(r, sh), "playable", record(st, p) != null, "type", p.hand, "uri", "pianoabc://LearningLog?logId=" + p.id + "&sheetId=" + sh.id + "&userId=" + u.id,
                    "displayDate", !date.equals(lastDate), "displayYear", !year.equals(lastYear)));
            lastDate = date;
            lastYear = year;
        }
        boolean liked = chosen != null && r.user != null && chosen.likes.contains(r.user.id);
        return Shapes.make("LearnLogBean", "liked", liked, "likedCount", chosen == null ? 0 : chosen.likes.size(), "logs", logs,
                "showPlayer", chosen != null && record(st, chosen) != null, "sheet", sheet(st, r, sh),
                "share", Shapes.make("Share", "title", u.nickname + " played " + sh.title, "desc", chosen == null ? "" : String.format("Score %.1f", chosen.score),
                        "link", r.url("/files/sheet/" + sh.id + ".mid"), "onlySystem", true),
                "user", Shapes.make("LearnLogUser", "id", u.id, "nickname", u.nickname, "avatar", AuthRoutes.avatar(r, u), "brief", honor(stats(st, u.id).integer("stars")),
                        "vip_level", u.vip() ? 1 : 0));
    }

    static JsonObject sheet(Store st, BackendServer.Req r, Store.Sheet sh) {
        return Shapes.make("Sheet", "id", sh.id, "title", sh.title, "subTitle", sh.author, "bottomTitle", sh.plays + " plays", "cover", cover(r, sh),
                "star", String.valueOf(sh.star), "isFreeToday", st.freeToday(sh), "uri", "pianoabc://sheet?id=" + sh.id);
    }

    private static Object likes(Store st, BackendServer.Req r, boolean received) {
        Store.Account a = r.user();
        List<Object> items = new ArrayList<>();
        List<Store.Play> all = st.plays(null, null, null);
        all.sort(Comparator.comparingLong((Store.Play p) -> -p.at));
        for (Store.Play p : all) {
            Store.Sheet sh = st.sheets.get(p.sheet);
            if (received && p.user == a.id) {
                for (int liker : p.likes) {
                    Store.Account u = st.accounts.get(liker);
                    if (u == null || u.deleted) continue;
                    items.add(Shapes.make("LikedSheetUser", "sheet", sheet(st, r, sh), "user", AuthRoutes.user(r, u), "title", u.nickname + " liked your performance",
                            "subTitle", String.format("%s · %.1f", HANDS[p.hand], p.score), "unread", p.likesSeen.contains(liker) ? 0 : 1,
                            "uri", "pianoabc://LearningLog?logId=" + p.id + "&sheetId=" + sh.id + "&userId=" + a.id));
                    p.likesSeen.add(liker);
                }
            } else if (!received && p.likes.contains(a.id)) {
                Store.Account u = st.accounts.get(p.user);
                items.add(Shapes.make("LikedSheetUser", "sheet", sheet(st, r, sh), "user", AuthRoutes.user(r, u), "title", "You liked " + u.nickname,
                        "subTitle", String.format("%s · %.1f", HANDS[p.hand], p.score), "unread", 0,
                        "uri", "pianoabc://LearningLog?logId=" + p.id + "&sheetId=" + sh.id + "&userId=" + u.id));
            }
        }
        return Shapes.make("LikedSheetPlayerBean", "count", items.size(), "items", BackendServer.page(items, r));
    }

    static JsonObject timelineItem(Store st, BackendServer.Req r, Store.Play p) {
        Store.Sheet sh = st.sheets.get(p.sheet);
        Store.Account u = st.accounts.get(p.user);
        return Shapes.make("TimelineItem", "id", (long) p.id, "date", BackendServer.date(p.at, "yyyy-MM-dd"), "dateNode", BackendServer.date(p.at, "MM-dd"),
                "timeNode", BackendServer.date(p.at, "HH:mm"), "icon", cover(r, sh), "playable", !p.content.isEmpty(),
                "playUri", "pianoabc://LearningLog?logId=" + p.id + "&sheetId=" + sh.id + "&userId=" + u.id, "rank", 0, "sheet", sheet(st, r, sh),
                "title", u.nickname + " played " + sh.title, "subTitle", String.format("%s · %.1f", HANDS[p.hand], p.score),
                "subTitleRight", p.likes.size() + " likes", "type", p.kind.equals("rhythm") ? 2 : 1,
                // A moment's tag opens the performance (the pad's moments list opens only LearningLog links).
                "uri", "pianoabc://LearningLog?logId=" + p.id + "&sheetId=" + sh.id + "&userId=" + u.id,
                "user", Shapes.make("TimelineUser", "id", String.valueOf(u.id), "avatar", AuthRoutes.avatar(r, u), "nickname", u.nickname,
                        "nickname_color", u.nicknameColor, "vip_level", u.vip() ? 1 : 0));
    }

    private static Object timeline(Store st, BackendServer.Req r) {
        List<Store.Play> all = st.plays(null, null, null);
        all.sort(Comparator.comparingLong((Store.Play p) -> -p.at));
        List<Object> trends = new ArrayList<>();
        for (Store.Play p : all) {
            if (trends.size() >= Math.max(1, r.intParam("page_size", 10))) break;
            Store.Sheet sh = st.sheets.get(p.sheet);
            Store.Account u = st.accounts.get(p.user);
            trends.add(Shapes.make("TopPlayTrendsItem", "id", p.id, "hand", p.hand, "icon", cover(r, sh), "score", (float) p.score, "sheet", sheet(st, r, sh),
                    "subTitle", String.format("%s · %.1f", HANDS[p.hand], p.score), "playUri", "pianoabc://LearningLog?logId=" + p.id + "&sheetId=" + sh.id + "&userId=" + u.id,
                    "user", Shapes.make("TopPlayTrendsUser", "avatar", AuthRoutes.avatar(r, u), "nickname", u.nickname, "nickname_color", u.nicknameColor,
                            "vip_level", u.vip() ? 1 : 0, "uri", "pianoabc://UserTimeline?userId=" + u.id)));
        }
        Map<Integer, Integer> weekStars = new HashMap<>();
        long weekAgo = System.currentTimeMillis() - 7 * Store.DAY;
        for (Store.Play p : all) if (p.at >= weekAgo) weekStars.merge(p.user, p.star, Integer::sum);
        List<Integer> ranked = new ArrayList<>(weekStars.keySet());
        ranked.sort(Comparator.comparingInt((Integer u) -> -weekStars.get(u)));
        List<Object> players = new ArrayList<>();
        for (int uid : ranked) {
            Store.Account u = st.accounts.get(uid);
            players.add(Shapes.make("TopPlayersItem", "avatar", AuthRoutes.avatar(r, u), "nickname", u.nickname, "uri", "pianoabc://UserTimeline?userId=" + u.id,
                    "nickname_color", u.nicknameColor, "vip_level", u.vip() ? 1 : 0));
        }
        JsonObject stat = r.user == null ? null : stats(st, r.user.id);
        return Shapes.make("TimelineBean",
                "header", Shapes.make("TimelineHeader", "whisper", Shapes.make("TimelineWhisper", "title", stat == null ? "See what everyone is playing" : "You practised " + stat.integer("days") + " days",
                        "subTitle", stat == null ? "" : stat.integer("streak") + " in a row")),
                "topPlayTrends", Shapes.make("TopPlayTrends", "items", trends, "title", "Latest performances", "more", "More", "url", "pianoabc://AllMoments"),
                "topPlayers", Shapes.make("TopPlayers", "items", players, "title", "Stars this week", "more", "", "url", ""),
                "userCreateRhythm", RhythmRoutes.published(st, r, 10));
    }

    private static Object calendar(Store st, BackendServer.Req r, Store.Account a) {
        Map<Long, Integer> perDay = new TreeMap<>();
        for (Store.Play p : st.plays(a.id, null, null)) perDay.merge(dayOf(p.at), p.score >= PASS ? 3 : 1, Integer::sum);
        Calendar c = Calendar.getInstance();
        long todayMs = System.currentTimeMillis();
        List<Object> months = new ArrayList<>();
        for (int back = 2; back >= 0; back--) {
            Calendar m = (Calendar) c.clone();
            m.set(Calendar.DAY_OF_MONTH, 1);
            m.add(Calendar.MONTH, -back);
            int lead = m.get(Calendar.DAY_OF_WEEK) - 1, days = m.getActualMaximum(Calendar.DAY_OF_MONTH);
            List<Object> weeks = new ArrayList<>();
            List<Object> week = new ArrayList<>();
            JsonObject today = null;
            for (int k = 0; k < lead; k++) week.add(-1);
            for (int d = 1; d <= days; d++) {
                long day = dayOf(m.getTimeInMillis()) + d - 1;
                Integer v = perDay.get(day);
                week.add(v == null ? 0 : v >= 3 ? 3 : Math.min(2, v));
                if (day == dayOf(todayMs)) today = Shapes.make("Today", "row", weeks.size(), "col", week.size() - 1, "text", "Today", "time", String.valueOf(d));
                if (week.size() == 7) {
                    weeks.add(week);
                    week = new ArrayList<>();
                }
            }
            if (!week.isEmpty()) {
                while (week.size() < 7) week.add(-1);
                weeks.add(week);
            }
            months.add(Shapes.make("Month", "title", BackendServer.date(m.getTimeInMillis(), "yyyy-MM"), "today", today, "visible", true, "weeks", weeks));
        }
        JsonObject stat = stats(st, a.id);
        List<Object> colors = List.of(Shapes.make("CalendarColor", "color", "#eeeeee", "label", "No practice"),
                Shapes.make("CalendarColor", "color", "#c8e6c9", "label", "Practised"), Shapes.make("CalendarColor", "color", "#66bb6a", "label", "Practised a lot"),
                Shapes.make("CalendarColor", "color", "#2e7d32", "label", "Passed a piece"));
        return Shapes.make("PracticeCalendarBean", "nickname", a.nickname, "avatar", AuthRoutes.avatar(r, a),
                "startTitle", "Member since " + BackendServer.date(a.created, "yyyy-MM-dd"),
                "numbers", List.of(Shapes.make("CalendarNumber", "title", String.valueOf(stat.integer("days")), "subTitle", "Days practised"),
                        Shapes.make("CalendarNumber", "title", String.valueOf(stat.integer("streak")), "subTitle", "Days in a row"),
                        Shapes.make("CalendarNumber", "title", stat.str("minutes"), "subTitle", "Minutes")),
                "calendar", Shapes.make("PracticeCalendar", "title", "Practice calendar", "subTitle", stat.integer("bestStreak") + " days best streak", "colors", colors,
                        "years", List.of(Shapes.make("Year", "title", BackendServer.date(todayMs, "yyyy"), "titleTime", BackendServer.date(todayMs, "yyyy"), "months", months))));
    }

    private static Object userPage(Store st, BackendServer.Req r, Store.Account u) {
        List<Store.Play> mine = st.plays(u.id, null, null);
        mine.sort(Comparator.comparingLong((Store.Play p) -> -p.at));
        Map<String, List<Object>> byDay = new LinkedHashMap<>();
        for (Store.Play p : mine) {
            Store.Sheet sh = st.sheets.get(p.sheet);
            byDay.computeIfAbsent(BackendServer.date(p.at, "yyyy-MM-dd"), k -> new ArrayList<>()).add(Shapes.make("Content", "_t", 1, "title", sh.title,
                    "text", HANDS[p.hand], "cover", cover(r, sh), "score", p.score, "star", p.star, "style", p.kind,
                    "uri", logUri(p), "rows", List.of(Shapes.make("TimeLineRow", "icon", "", "text", p.likes.size() + " likes")), "columns", new ArrayList<>()));
        }
        List<Object> nodes = new ArrayList<>();
        int idx = 0;
        for (Map.Entry<String, List<Object>> e : byDay.entrySet())
            nodes.add(Shapes.make("TimeLineNode", "title", e.getKey(), "type", "day", "sheetIndex", idx++, "content", e.getValue()));
        // The tabs ask by type: 1 Best, each sheet once at its best play, best first; 2 Score records, each scored practice
        // play, and 3 Other records, each play of another kind, newest first. A row links to the log of the play it shows.
        int type = r.intParam("type", 0), sheets = 0;
        List<JsonObject> history = new ArrayList<>();
        double highest = 0;
        for (Store.Sheet sh : recentSheets(st, u.id, null)) {
            int likes = 0;
            Store.Play top = null;
            for (Store.Play p : st.plays(u.id, sh.id, null)) {
                likes += p.likes.size();
                if (top == null || p.score > top.score) top = p;
            }
            highest = Math.max(highest, top.score);
            sheets++;
            if (type < 2) history.add(Shapes.make("PlayHistory", "cover", cover(r, sh), "star", sh.star, "title", sh.title, "uri", logUri(top),
                    "score", top.score, "rightHandScore", best(st, u.id, sh.id, null, 2, null), "bothHandScore", best(st, u.id, sh.id, null, 0, null), "likeCount", likes));
        }
        if (type < 2) history.sort(Comparator.comparingDouble(h -> -h.dbl("score")));
        else for (Store.Play p : mine) {
            Store.Sheet sh = st.sheets.get(p.sheet);
            if (p.kind.equals("practice") == (type == 2)) history.add(Shapes.make("PlayHistory", "cover", cover(r, sh), "star", sh.star, "title", sh.title,
                    "uri", logUri(p), "score", p.score, "rightHandScore", p.hand == 2 ? p.score : 0.0, "bothHandScore", p.hand == 0 ? p.score : 0.0, "likeCount", p.likes.size()));
        }
        JsonObject stat = stats(st, u.id);
        int highestLevel = 0;
        for (Store.Sheet sh : recentSheets(st, u.id, null)) if (best(st, u.id, sh.id, null, null, null) >= PASS) highestLevel = Math.max(highestLevel, sh.star);
        String honor = honor(stat.integer("stars"));
        return Shapes.make("UserTimeLineBean", "user", Shapes.make("HistoryTimelineUser", "id", String.valueOf(u.id), "avatar", AuthRoutes.avatar(r, u),
                        "nickname", u.nickname, "nickname_color", u.nicknameColor, "vip_level", u.vip() ? 1 : 0),
                "honor", Shapes.make("Honor", "icon", r.url("/files/cover/honor-" + honor + ".png"), "title", honor, "uri", "pianoabc://HonorDetail"),
                "nodes", type == 1 ? new ArrayList<>() : nodes, "totalSheets", sheets, "playHistory", history,
                "shareContent", Shapes.make("Share", "title", u.nickname + "'s practice", "desc", stat.integer("days") + " days of practice", "link",
                        r.url("/files/cover/avatar-" + u.id + ".png"), "onlySystem", true),
                "resumes", Shapes.make("Resumes", "startStr", BackendServer.date(u.created, "yyyy-MM-dd"), "playHours", String.format("%.1f", stat.integer("minutes") / 60.0),
                        "playDays", String.valueOf(stat.integer("days")), "highestScore", String.format("%.1f", highest), "rightHandCount", String.valueOf(stat.integer("right")),
                        "bothHandCount", String.valueOf(stat.integer("both")), "highestLevel", String.valueOf(highestLevel)));
    }

    static String logUri(Store.Play p) {
        return "pianoabc://LearningLog?logId=" + p.id + "&sheetId=" + p.sheet + "&userId=" + p.user;
    }

    // ---- Home ----

    static JsonObject recentItem(Store st, BackendServer.Req r, Store.Sheet sh, Store.Account a) {
        Store.Play last = null;
        for (Store.Play p : st.plays(a.id, sh.id, null)) if (last == null || p.at > last.at) last = p;
        double right = best(st, a.id, sh.id, "practice", 2, null), both = best(st, a.id, sh.id, "practice", 0, null);
        int passed = 0, items = 0;
        for (int hand : new int[]{2, 1, 0})
            for (int k = 0; k <= sh.sections.size(); k++, items++) if (best(st, a.id, sh.id, "practice", hand, k) >= PASS) passed++;
        Store.Play rightPlay = bestPlay(st, a.id, sh.id, 2), bothPlay = bestPlay(st, a.id, sh.id, 0);
        List<Object> shareCards = new ArrayList<>();
        for (Store.Play p : new Store.Play[]{rightPlay, bothPlay}) if (p != null) shareCards.add(shareCard(r, sh, a, p));
        return Shapes.make("RecentSheetsItem", "id", sh.id, "title", sh.title, "subTitle", sh.author, "author", sh.author, "cover", cover(r, sh),
                "bottomTitle", last == null ? "" : BackendServer.date(last.at, "MM-dd"), "timeNode", last == null ? "" : BackendServer.date(last.at, "MM-dd HH:mm"),
                "isFreeToday", st.freeToday(sh), "isFree", sh.free, "play", "pianoabc://Player?id=" + sh.id, "uri", "pianoabc://sheet?id=" + sh.id,
                "progress", items == 0 ? 0.0 : passed / (double) items, "stage", passed * 3 / Math.max(1, items), "star", String.valueOf(sh.star),
                "thirdTitle", String.format("%d%%", items == 0 ? 0 : passed * 100 / items), "like", String.valueOf(last == null ? 0 : last.likes.size()),
                "can_sing", sh.sing ? 1 : 0, "hasRhythm", RhythmRoutes.rhythmsOf(st, sh.id).isEmpty() ? 0 : 1,
                "canAddRhythm", true, "rightHand", right > 0 ? String.format("%.1f", right) : "", "bothHand", both > 0 ? String.format("%.1f", both) : "",
                "score", Math.max(right, both), "stave_score", best(st, a.id, sh.id, "stave", null, null), "playSing_score", best(st, a.id, sh.id, "sing", null, null),
                "type", last == null ? null : last.kind, "more", Shapes.make("RecommendSheetsMore", "title", "", "uri", ""),
                // HomeRecentSheetsAdapter shows a hand's progress (a percentage) only while it has no score, and a score with its share card.
                "process", Shapes.make("RecentProcess", "right_hand_score", right, "both_hand_score", both, "right_hand_process", 0.0, "both_hand_process", 0.0,
                        "right_hand_log_id", rightPlay == null ? "" : String.valueOf(rightPlay.id), "both_hand_log_id", bothPlay == null ? "" : String.valueOf(bothPlay.id)),
                "shareCards", shareCards);
    }

    /** The user's best practice play of a sheet with one hand (2 right, 0 both), or null. */
    static Store.Play bestPlay(Store st, int uid, int sheet, int hand) {
        Store.Play b = null;
        for (Store.Play p : st.plays(uid, sheet, "practice")) if (p.hand == hand && (b == null || p.score > b.score)) b = p;
        return b;
    }

    /** The share card of a play (HomeRecentSheetsAdapter opens it with the play's log id). */
    static JsonObject shareCard(BackendServer.Req r, Store.Sheet sh, Store.Account a, Store.Play p) {
        return Shapes.make("RecentShareCard", "hand", p.hand, "card", Shapes.make("ShareCard", "logId", String.valueOf(p.id), "score", p.score,
                "sheet", Shapes.make("SheetX", "title", sh.title), "title", a.nickname + " played " + sh.title, "titleLeft", HANDS[p.hand],
                "titleRight", String.format("%.1f", p.score), "qrcode", "pianoabc://LearningLog?logId=" + p.id + "&sheetId=" + sh.id + "&userId=" + a.id,
                "user", Shapes.make("User", "id", String.valueOf(a.id), "nickname", a.nickname, "avatar", AuthRoutes.avatar(r, a)), "onlySystem", true));
    }

    private static Object entries(Store st, BackendServer.Req r) {
        List<Object> collected = new ArrayList<>();
        if (r.user != null) for (int id : r.user.collected) collected.add(String.valueOf(id));
        return Shapes.make("NumberEntriesBean", "faqEntry", "pianoabc://FeedbackSettings", "mallEntry", "", "videoBle", "pianoabc://DeviceConnectHelpActivity",
                "videoUsb", "pianoabc://DeviceConnectHelpActivity", "collected", collected, "ads", new ArrayList<>(), "pIdAfterInvite", "",
                "top", Shapes.make("Top", "title", r.user == null ? "Sign in to keep your progress" : "Keep going, " + r.user.nickname,
                        "subTitle", r.user == null ? "" : stats(st, r.user.id).integer("streak") + " days in a row", "uri", r.user == null ? "pianoabc://signIn" : "pianoabc://PracticeCalendar"));
    }

    private static Object home(Store st, BackendServer.Req r) {
        Store.Account a = r.user;
        List<Object> recent = new ArrayList<>(), stave = new ArrayList<>(), rhythm = new ArrayList<>();
        Set<Integer> played = new LinkedHashSet<>();
        int likeCount = 0, likeBadge = 0;
        if (a != null) {
            for (Store.Sheet sh : recentSheets(st, a.id, "practice")) {
                recent.add(recentItem(st, r, sh, a));
                played.add(sh.id);
            }
            for (Store.Sheet sh : recentSheets(st, a.id, "stave"))
                stave.add(Shapes.make("NotationPlayLogBean", "title", sh.title, "cover", cover(r, sh), "play", "pianoabc://Player?id=" + sh.id + "&type=stave",
                        "uri", "pianoabc://sheet?id=" + sh.id, "star", String.valueOf(sh.star), "score", best(st, a.id, sh.id, "stave", null, null), "type", "stave"));
            for (Store.Sheet sh : recentSheets(st, a.id, "rhythm"))
                rhythm.add(Shapes.make("RecentSheetBean", "id", sh.id, "title", sh.title, "cover", cover(r, sh), "play", "pianoabc://rhythms?id=" + sh.id,
                        "uri", "pianoabc://sheet?id=" + sh.id, "star", String.valueOf(sh.star), "score", best(st, a.id, sh.id, "rhythm", null, null),
                        "canAddRhythm", true, "type", "rhythm"));
            for (Store.Play p : st.plays(a.id, null, null)) {
                likeCount += p.likes.size();
                for (int l : p.likes) if (!p.likesSeen.contains(l)) likeBadge++;
            }
        }
        List<Store.Sheet> rec = new ArrayList<>(st.sheets.values());
        rec.removeIf(sh -> played.contains(sh.id));
        rec.sort(Comparator.comparingInt((Store.Sheet sh) -> sh.star).thenComparingInt(sh -> -sh.plays));
        List<Object> recItems = new ArrayList<>();
        for (Store.Sheet sh : rec.subList(0, Math.min(6, rec.size())))
            recItems.add(Shapes.make("RecommendSheetsItem", "id", sh.id, "cover", cover(r, sh), "title", sh.title, "subTitle", sh.author,
                    "bottomTitle", sh.plays + " plays", "star", String.valueOf(sh.star), "uri", "pianoabc://sheet?id=" + sh.id, "isFreeToday", st.freeToday(sh)));
        List<Object> videos = new ArrayList<>();
        for (JsonObject g : st.seed.objs("guides"))
            videos.add(Shapes.make("RecommendVideo", "cover", r.url("/files/cover/guide-" + g.str("id") + ".png"), "title", g.str("title"),
                    "uri", AuthRoutes.guideLink(r, g)));
        List<Object> banners = new ArrayList<>();
        int bi = 1;
        for (JsonObject al : st.seed.objs("albums"))
            banners.add(Shapes.make("Banner", "id", bi++, "first_show", 0, "image", r.url("/files/cover/album-" + al.str("id") + ".png"), "title", al.str("title"),
                    "uri", "pianoabc://SheetAlbum?id=" + al.str("id") + "&title=" + al.str("title").replace(' ', '+')));
        List<Object> top = new ArrayList<>();
        String[][] tops = {{"Calendar", "pianoabc://PracticeCalendar"}, {"Collected", "pianoabc://SheetsCollected"}, {"Likes", "pianoabc://LikedSheetPlays"},
                {"My rhythms", "pianoabc://MyRhythmCreate"}, {"Piano", "pianoabc://PianoSetting"}};
        for (String[] t : tops)
            top.add(Shapes.make("TopEntry", "title", t[0], "uri", t[1], "icon", r.url("/files/cover/entry-" + t[1].substring(11) + ".png"),
                    "badge", t[0].equals("Likes") ? likeBadge : 0, "badgeColor", "#e53935", "badgeType", "number"));
        return Shapes.make("PracticeBean", "badgeRemind", Shapes.make("BadgeRemind", "color", "#e53935", "title", likeBadge > 0 ? likeBadge + " new likes" : "",
                        "uri", "pianoabc://LikedSheetPlays"),
                "banner", banners, "configEntries", entries(st, r), "likeBadge", likeBadge, "likeCount", likeCount,
                "recentSheets", recent.isEmpty() ? null : Shapes.make("RecentSheets", "count", recent.size(), "items", recent, "playedStave", stave.size(),
                        "more", Shapes.make("RecommendSheetsMore", "title", "All", "uri", "pianoabc://HomeSheetListActivity?type=practice")),
                "togetherPlayList", new ArrayList<>(), "recentStaveSheets", Shapes.make("RecentStaveSheets", "playedStave", stave.size()),
                "recommendSheets", Shapes.make("RecommendSheets", "title", "Try these", "items", recItems, "more", Shapes.make("RecommendSheetsMore", "title", "Library", "uri", "pianoabc://TrackList")),
                "recommendVideos", videos, "topEntries", top, "playedStave", stave.size(), "stavePlayList", stave, "rhythmPlayList", rhythm,
                "user", a == null ? null : Shapes.make("PracticeUser", "id", String.valueOf(a.id), "nickname", a.nickname, "nickname_color", a.nicknameColor,
                        "is_vip", a.vip(), "vip_level", a.vip() ? 1 : 0, "right_hand_completely", stats(st, a.id).integer("right"), "is_internal", 0, "date_created", a.created / 1000),
                "chargeReward", AuthRoutes.chargeReward(st, a));
    }
}
