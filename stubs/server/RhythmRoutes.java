// Stand-in for the app's HTTP backend (which can't be had): rhythm (drum) play over a sheet.
// Official rhythms are one-bar patterns from the seed repeated over the sheet; users' own rhythms
// are the note lists the app uploads. Scores come from the uploaded records; ranks from the plays.
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RhythmRoutes {
    private RhythmRoutes() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        s.on("/practice/rhythms", r -> {
            Store.Sheet sh = st.sheet(r.need("id"));
            List<Object> list = new ArrayList<>();
            for (JsonObject rh : rhythmsOf(st, sh.id)) list.add(rhythms(st, r, sh, rh, null));
            for (JsonObject c : st.creations) if (c.integer("sheet") == sh.id && c.integer("status") == 1) list.add(rhythms(st, r, sh, null, c));
            return Shapes.make("SheetRhythmListBean", "playDrum", true, "rhythms", list, "sheetId", String.valueOf(sh.id));
        });
        s.on("/practice/rhythmSheet", r -> {
            Store.Sheet sh = st.sheet(r.need("id"));
            List<Object> patterns = new ArrayList<>();
            int k = 0;
            for (JsonObject rh : st.seed.objs("rhythms")) {
                List<Object> letters = new ArrayList<>();
                for (String t : rh.str("pattern").split("\\s+")) letters.add(t.substring(0, 1));
                patterns.add(Shapes.make("Rhythm", "index", k++, "id", rh.integer("id"), "title", rh.str("title"), "letterList", letters, "difficulty", rh.integer("difficulty"),
                        "raw", drumRaw(st, sh, rh.str("pattern"), sh.numerator * st.timebase), "time_signature", sh.timeSig, "tempo", sh.tempoMicros(),
                        "timebase", st.timebase, "isAddition", rh.integer("sheet") != sh.id,
                        "score", r.user == null ? 0.0 : PracticeRoutes.best(st, r.user.id, sh.id, "rhythm", null, null)));
            }
            return Shapes.make("SheetRhythmBean", "difficulty", sh.star, "rhythms", patterns, "tone", tone(st, r, st.seed.objs("rhythmTones").get(0), sh),
                    "show_tip", r.user == null || PracticeRoutes.recentSheets(st, r.user.id, "rhythm").isEmpty(),
                    "score", r.user == null ? 0.0 : PracticeRoutes.best(st, r.user.id, sh.id, "rhythm", null, null));
        });
        // Rhythm units (type 2) ask by the unit's id.
        s.on("/practice/rhythmProgress", r -> progress(st, r, r.param("type").equals("2") ? st.find("rhythmUnits", r.need("id")).str("rhythm") : r.need("id")));
        s.on("/practice/rhythmTones", r -> {
            Store.Account a = r.user;
            Store.Sheet sh = st.sheets.values().iterator().next();
            List<Object> ok = new ArrayList<>(), locked = new ArrayList<>();
            for (JsonObject t : st.seed.objs("rhythmTones")) {
                JsonObject info = tone(st, r, t, sh);
                boolean lock = t.bool("vip") && (a == null || !a.vip());
                info.put("isLocked", lock);
                (lock ? locked : ok).add(info);
            }
            return Shapes.make("RhythmToneBean", "avaliable", ok, "locked", locked);
        });
        s.on("/practice/rhythmUploadLog", r -> uploadAnswer(st, r, upload(st, r), "rhythm"));
        s.on("/course/rhythmCourseUploadLog", r -> {
            Store.Play p = upload(st, r);
            JsonObject next = null;
            boolean found = false;
            for (JsonObject u : st.seed.objs("rhythmUnits")) {
                if (found && next == null) next = u;
                if (u.integer("rhythm") == p.rhythm) found = true;
            }
            return Shapes.make("RhythmPlayUploadBean", "logId", String.valueOf(p.id), "showFee", false, "unit", next == null || !CourseRoutes.rhythmUnitOpen(st, r.user, next) ? null
                    : Shapes.make("NextRhythmUnit", "id", next.integer("id"), "order_index", next.integer("id"), "rhythm_id", next.integer("rhythm"), "sheet_id", next.integer("sheet"), "title", next.str("title")));
        });
        s.on("/library/rhythmRank", r -> {
            Store.Sheet sh = st.sheet(r.need("sheet_id"));
            List<JsonObject> rhs = rhythmsOf(st, sh.id);
            if (rhs.isEmpty()) throw new BackendServer.ApiError(40011, "This sheet has no rhythm yet");
            JsonObject rh = rhs.get(0);
            List<Object> rank = new ArrayList<>();
            for (Store.Play p : ranking(st, sh.id, rh.integer("id"))) {
                Store.Account u = st.accounts.get(p.user);
                rank.add(Shapes.make("RhythmRank", "avatar", AuthRoutes.avatar(r, u), "userName", u.nickname, "score", p.score, "vipLevel", u.vip() ? 1 : 0,
                        "nicknameColor", u.nicknameColor));
            }
            return Shapes.make("SheetRhythmBean2", "sheetId", sh.id, "rhythms", Shapes.make("SheetRhythm", "rank", rank, "creater_type", 0, "sheet_id", sh.id,
                    "title", rh.str("title"), "id", rh.integer("id")));
        });
        s.on("/practice/createRhythmTips", r -> {
            // The create tips dialog shows each tip as an image (a banner slide): one served picture per tip.
            List<Object> images = new ArrayList<>();
            for (Object tip : st.seed.list("createRhythmTips")) images.add(r.url("/files/cover/tip-" + tip + ".png"));
            return images;
        });
        s.on("/library/userUploadRhythmTmp", r -> {
            JsonObject c = creation(st, r, 0);
            return progress(st, r, c.str("id"));
        });
        BackendServer.Route publish = r -> {
            JsonObject c = creation(st, r, 1);
            return JsonObject.of("id", c.str("id"), "status", c.integer("status"));
        };
        s.on("/library/clientUploadRhythm", publish);
        s.on("/library/userUploadRhythm", publish);
        s.on("/learner/myCreateRhythms", r -> {
            Store.Account a = r.user();
            List<Object> out = new ArrayList<>();
            for (JsonObject c : st.creations) {
                if (c.integer("user") != a.id) continue;
                Store.Sheet sh = st.sheets.get(c.integer("sheet"));
                out.add(Shapes.make("RhythmCreateBean", "id", c.integer("id"), "sheet_id", sh.id, "sheet_title", sh.title, "title", c.str("title"),
                        "cover", PracticeRoutes.cover(r, sh), "rhythm_id", c.integer("id"), "status", c.integer("status"), "difficulty", sh.star,
                        "progress", (int) PracticeRoutes.best(st, a.id, sh.id, "rhythm", null, null), "thumbs_up", c.list("thumbs").size()));
            }
            return BackendServer.page(out, r);
        });
        s.on("/learner/userCreateRhythms", r -> {
            List<JsonObject> pub = new ArrayList<>();
            for (JsonObject c : st.creations) if (c.integer("status") == 1) pub.add(c);
            if (r.param("sort").equals("hot")) pub.sort(Comparator.comparingInt((JsonObject c) -> -c.list("thumbs").size()));
            else pub.sort(Comparator.comparingLong((JsonObject c) -> -c.lng("created")));
            List<Object> out = new ArrayList<>();
            for (JsonObject c : pub) out.add(userCreate(st, r, c));
            return BackendServer.page(out, r);
        });
        s.on("/learner/userThumbsRhythm", r -> {
            Store.Account a = r.user();
            JsonObject c = find(st, r.need("id"));
            if (c.integer("status") != 1) throw new BackendServer.ApiError(40012, "This rhythm is not published");
            if (r.intParam("act", 1) == 1) {
                c.list("downs").remove(Integer.valueOf(a.id));
                if (!c.list("thumbs").contains(a.id)) c.list("thumbs").add(a.id);
            } else {
                c.list("thumbs").remove(Integer.valueOf(a.id));
                if (!c.list("downs").contains(a.id)) c.list("downs").add(a.id);
            }
            return JsonObject.of("thumbs_up", c.list("thumbs").size(), "thumbed", c.list("thumbs").contains(a.id));
        });
        s.on("/rhythm/auditUserRhythm", r -> {
            Store.Account a = r.user();
            JsonObject c = find(st, r.need("id"));
            if (c.integer("user") != a.id) throw new BackendServer.ApiError(10060, "Only the author can change this rhythm");
            c.put("status", r.param("type").equals("2") ? 0 : 2);
            return c.integer("status") == 0 ? "Withdrawn" : "In review";
        });
    }

    static List<JsonObject> rhythmsOf(Store st, int sheet) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rh : st.seed.objs("rhythms")) if (rh.integer("sheet") == sheet) out.add(rh);
        return out;
    }

    /** A drum pattern ("L:1 H:0.5 ...", low/middle/high drum) repeated from tick 0 to the sheet's end. */
    static String drumRaw(Store st, Store.Sheet sh, String pattern, int length) {
        return Media.raw(drumNotes(st, pattern, length <= 0 ? sh.endTick : length), sh.tempoMicros(), 3 + sh.id % 5);
    }

    /** The app's drum notes: 52 low, 53 middle, 55 high (a tone's ToneMappingNotes say what each sounds as). */
    static List<Media.Note> drumNotes(Store st, String pattern, int endTick) {
        List<Media.Note> out = new ArrayList<>();
        String[] toks = pattern.trim().split("\\s+");
        for (int tick = 0, before = -1; tick < endTick && tick != before; ) {
            before = tick;
            for (String t : toks) {
                int c = t.indexOf(':'), len = (int) Math.round(Double.parseDouble(t.substring(c + 1)) * st.timebase);
                if (tick >= endTick) break;
                String letter = t.substring(0, c);
                out.add(new Media.Note(tick, letter.equals("H") ? 55 : letter.equals("M") ? 53 : 52, Math.max(1, len * 9 / 10), 1));
                tick += len;
            }
        }
        return out;
    }

    static JsonObject tone(Store st, BackendServer.Req r, JsonObject t, Store.Sheet sh) {
        JsonObject d = st.seed.obj("drum");
        return Shapes.make("RhythmToneInfo", "filename", t.str("filename"), "id", t.integer("id"), "isDefault", t.bool("default"), "isLocked", false,
                "isChecked", t.bool("default"), "name", t.str("name"), "timebase", st.timebase, "raw", drumRaw(st, sh, "L:1 M:1 H:1", 3 * st.timebase),
                "notes", Shapes.make("ToneMappingNotes", "high", d.integer("high"), "middle", d.integer("middle"), "low", d.integer("low")));
    }

    private static JsonObject rhythms(Store st, BackendServer.Req r, Store.Sheet sh, JsonObject rh, JsonObject c) {
        int id = rh != null ? rh.integer("id") : c.integer("id");
        Store.Account maker = c == null ? null : st.accounts.get(c.integer("user"));
        List<Object> rank = new ArrayList<>();
        int i = 1;
        for (Store.Play p : ranking(st, sh.id, id)) {
            Store.Account u = st.accounts.get(p.user);
            rank.add(Shapes.make("Ranking", "index", i++, "avatar", AuthRoutes.avatar(r, u), "userName", u.nickname, "nickname", u.nickname, "score", (float) p.score,
                    "playUri", "pianoabc://LearningLog?logId=" + p.id + "&sheetId=" + sh.id + "&userId=" + u.id));
        }
        return Shapes.make("Rhythms", "id", id, "title", rh != null ? rh.str("title") : c.str("title"), "difficulty", rh != null ? rh.integer("difficulty") : sh.star,
                "raw", rh != null ? drumRaw(st, sh, rh.str("pattern"), sh.endTick) : c.str("raw"), "sheet_id", sh.id, "tempo", (int) sh.tempoMicros(),
                "time_signature", sh.timeSig, "timebase", st.timebase, "online", 1, "rank", rank, "learned_by", rank.size(),
                "myScore", r.user == null ? 0.0 : bestOn(st, r.user.id, sh.id, id), "creater_type", c == null ? 0 : 1,
                "creat_user", maker == null ? Shapes.make("CreateUser") : Shapes.make("CreateUser", "id", maker.id, "nickname", maker.nickname,
                        "avatar", AuthRoutes.avatar(r, maker), "vipLevel", maker.vip() ? 1 : 0),
                "meta_rhythm_ids", c == null ? String.valueOf(id) : c.str("metas"), "date_created", (int) ((c == null ? sh.online : c.lng("created")) / 1000));
    }

    static double bestOn(Store st, int uid, int sheet, int rhythm) {
        double b = 0;
        for (Store.Play p : st.plays(uid, sheet, "rhythm")) if (p.rhythm == rhythm) b = Math.max(b, p.score);
        return b;
    }

    /** Each user's best play of a rhythm on a sheet, best first. */
    static List<Store.Play> ranking(Store st, int sheet, int rhythm) {
        Map<Integer, Store.Play> best = new LinkedHashMap<>();
        for (Store.Play p : st.plays(null, sheet, "rhythm"))
            if (p.rhythm == rhythm && (best.get(p.user) == null || best.get(p.user).score < p.score)) best.put(p.user, p);
        List<Store.Play> out = new ArrayList<>(best.values());
        out.sort(Comparator.comparingDouble((Store.Play p) -> -p.score));
        return out;
    }

    private static JsonObject find(Store st, String id) {
        for (JsonObject c : st.creations) if (c.str("id").equals(id)) return c;
        throw new BackendServer.ApiError(40013, "Rhythm not found");
    }

    /** What rhythmProgress plays: a user's rhythm, an official rhythm, or a sheet's first rhythm. */
    static JsonObject progress(Store st, BackendServer.Req r, String id) {
        JsonObject c = null, rh = null;
        for (JsonObject x : st.creations) if (x.str("id").equals(id)) c = x;
        if (c == null) rh = st.find("rhythms", id);
        Store.Sheet sh;
        if (c != null) sh = st.sheets.get(c.integer("sheet"));
        else if (rh != null) sh = st.sheets.get(rh.integer("sheet"));
        else {
            sh = st.sheet(id);
            List<JsonObject> rhs = rhythmsOf(st, sh.id);
            if (rhs.isEmpty()) throw new BackendServer.ApiError(40011, "This sheet has no rhythm yet");
            rh = rhs.get(0);
        }
        int rid = c != null ? c.integer("id") : rh.integer("id");
        String raw = c != null ? c.str("raw") : drumRaw(st, sh, rh.str("pattern"), sh.endTick);
        Store.Account a = r.user;
        List<Store.Play> rank = ranking(st, sh.id, rid);
        Store.Play top = rank.isEmpty() ? null : rank.get(0);
        // A backing play the user chose (a playTop5 log_id) stands in for the top player.
        for (Store.Play p : st.plays) if (String.valueOf(p.id).equals(r.param("log_id"))) top = p;
        Store.Account topUser = top == null ? null : st.accounts.get(top.user);
        JsonObject autoSheet = JsonObject.of("id", sh.id, "title", sh.title, "raw", sh.raw(), "timebase", st.timebase, "tempo", sh.tempoMicros(), "time_signature", sh.timeSig);
        Store.Account maker = c == null ? null : st.accounts.get(c.integer("user"));
        // Beyond free sheets and VIP: a rhythm unit (type 2) the user has unlocked, and a contest sheet while the day's contest plays last.
        JsonObject unit = null;
        for (JsonObject u : st.seed.objs("rhythmUnits")) if (u.integer("rhythm") == rid) unit = u;
        boolean open = r.param("type").equals("2") ? unit != null && CourseRoutes.rhythmUnitOpen(st, a, unit)
                : CourseRoutes.contestSheets(st).contains(sh.id) && CourseRoutes.contestPlaysLeft(st, a) > 0;
        return Shapes.make("RhythmPlayProgressBean", "raw", raw, "can_play", st.playable(sh, a) || c != null || open ? 1 : 0, "hasLyrics", sh.lyrics().isEmpty() ? 0 : 1,
                "category_id", 0, "sheet_title", sh.title, "score_tip", "Hit the drum as the notes reach the line",
                "grade", List.of(grade(1), grade(2)),
                "rhythm", Shapes.make("PlayRhythm", "id", rid, "title", c != null ? c.str("title") : rh.str("title"), "difficulty", c != null ? sh.star : rh.integer("difficulty"),
                        "sheet_id", sh.id, "tempo", (int) sh.tempoMicros(), "time_signature", sh.timeSig, "timebase", st.timebase, "online", 1,
                        "meta_rhythm_ids", c != null ? c.str("metas") : rh.str("id"), "accent", c != null ? c.str("accent") : null, "learned_by", rank.size(),
                        "date_created", (int) (sh.online / 1000)),
                "tone", tone(st, r, st.seed.objs("rhythmTones").get(0), sh),
                "auto", Shapes.make("RhythmPlayAuto", "auto_events", JsonObject.of("hand", "all", "from", 0, "to", sh.endTick, "events", new ArrayList<>(), "sheet", autoSheet),
                        "auto_user_name", topUser == null ? null : topUser.nickname, "auto_user_avatar", topUser == null ? null : AuthRoutes.avatar(r, topUser),
                        "auto_user_score", top == null ? 0.0 : top.score, "log_id", top == null ? null : String.valueOf(top.id)),
                "sheet", Shapes.make("RSheet", "id", sh.id, "title", sh.title, "author", sh.author, "star", String.valueOf(sh.star), "cover", PracticeRoutes.cover(r, sh),
                        "play", "pianoabc://Player?id=" + sh.id, "uri", "pianoabc://sheet?id=" + sh.id),
                "thumbs", c == null ? null : Shapes.make("Thumbs", "up", c.list("thumbs").size(), "down", c.list("downs").size()),
                "create_user", maker == null ? null : Shapes.make("CreateUser", "id", maker.id, "nickname", maker.nickname, "avatar", AuthRoutes.avatar(r, maker),
                        "vipLevel", maker.vip() ? 1 : 0),
                "show_audit_btn", maker != null && a != null && maker.id == a.id ? 1 : 0, "audit_status", c == null ? 1 : c.integer("status"));
    }

    /** Timing grades as the rhythm screens read them: errors in ms (the app makes seconds of them), the score of each, best first; type 1 for a sheet's rhythm, 2 for rhythm units. */
    private static JsonObject grade(int type) {
        return Shapes.make("Grade", "type", type, "wrong_hit_percent", 20, "score_diff", List.of(100, 90, 75), "time_diff", List.of(50, 100, 150));
    }

    /** An uploaded rhythm record's JSON summary (plain or Base64), or null. */
    static JsonObject summary(String content) {
        Object o = Json.tryParse(content);
        if (!(o instanceof java.util.Map)) {
            try {
                o = Json.tryParse(new String(Base64.getMimeDecoder().decode(content.trim()), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                o = null;
            }
        }
        return o instanceof java.util.Map ? JsonObject.wrap(o) : null;
    }

    /** Score of an uploaded rhythm record's JSON summary; -1 if it has none. */
    static double jsonScore(String content) {
        JsonObject j = summary(content);
        if (j == null || !j.containsKey("result_score")) return -1;
        double denom = j.integer("result_total") + j.dbl("factor") / 100.0 * j.integer("result_nonsense");
        return denom <= 0 ? 0 : Math.min(100, j.dbl("result_score") / denom);
    }

    /** An upload's content as sent or, when that can't be read, as the rhythm screens send it: through the app's AesCipher. */
    static String readable(String content) {
        if (PracticeRoutes.decode(content) != null || jsonScore(content) >= 0) return content;
        String plain = BackendServer.appDecrypt(content);
        return plain == null ? content : plain;
    }

    private static Store.Play upload(Store st, BackendServer.Req r) {
        Store.Account a = r.user();
        String content = readable(r.param("content"));
        // The rhythm played is the record's sheet_id (the id the rhythm screen's practice unit has); log_id names the backing play.
        JsonObject sent = summary(content);
        String id = sent != null && sent.containsKey("sheet_id") ? sent.str("sheet_id") : r.need("log_id");
        JsonObject prog = progress(st, r, id);
        if (((Number) prog.get("can_play")).intValue() == 0) throw new BackendServer.ApiError(10030, "This rhythm is for VIP members");
        JsonObject rec = PracticeRoutes.decode(content);
        double score = rec != null ? rec.dbl("score") : jsonScore(content);
        if (score < 0) throw new BackendServer.ApiError(44467, "The performance could not be read, please play again");
        Store.Sheet sh = st.sheets.get(JsonObject.wrap(prog.get("rhythm")).integer("sheet_id"));
        Store.Play p = PracticeRoutes.add(st, a, sh, "rhythm", r.param("type"), 0, -1, score);
        p.rhythm = JsonObject.wrap(prog.get("rhythm")).integer("id");
        p.tone = r.intParam("tone_id", 0);
        p.content = content;
        return p;
    }

    /** The answer to a rhythm or together upload: the ranking it lands in and whether it beat the best so far. */
    static JsonObject uploadAnswer(Store st, BackendServer.Req r, Store.Play p, String kind) {
        double before = 0;
        for (Store.Play q : st.plays(p.user, p.sheet, kind)) if (q != p && q.rhythm == p.rhythm) before = Math.max(before, q.score);
        List<Object> now = new ArrayList<>();
        int i = 1;
        for (Store.Play q : kind.equals("rhythm") ? ranking(st, p.sheet, p.rhythm) : st.plays(null, p.sheet, kind)) {
            Store.Account u = st.accounts.get(q.user);
            now.add(Shapes.make("ActivitiesRanking", "index", i, "rank", i++, "avatar", AuthRoutes.avatar(r, u), "userName", u.nickname, "score", q.score));
        }
        return Shapes.make("RhythmUploadBean", "nowRanking", now, "betterScore", Shapes.make("ActivitiesScore", "isBetter", p.score > before, "score", p.score),
                "myLimit", 0, "logId", String.valueOf(p.id), "log_id", String.valueOf(p.id));
    }

    /** Reads an uploaded rhythm (Base64 JSON with the sheet id and its notes) into a user rhythm. */
    private static JsonObject creation(Store st, BackendServer.Req r, int status) {
        Store.Account a = r.user();
        String content = r.need("content");
        Object o = Json.tryParse(content);
        if (!(o instanceof java.util.Map)) {
            try {
                o = Json.tryParse(new String(Base64.getMimeDecoder().decode(content), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                o = null;
            }
        }
        if (!(o instanceof java.util.Map)) throw new BackendServer.ApiError(40000, "The rhythm could not be read");
        JsonObject j = JsonObject.wrap(Store.deep(o));
        Store.Sheet sh = st.sheet(j.str("id"));
        String raw = j.str("raw");
        Object notes = Json.tryParse(raw);
        if (!(notes instanceof List)) {
            try {
                notes = Json.tryParse(new String(Base64.getMimeDecoder().decode(raw), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                notes = null;
            }
        }
        if (notes instanceof List) {
            List<Media.Note> list = new ArrayList<>();
            for (Object n : (List<?>) notes) {
                JsonObject e = JsonObject.wrap(n);
                if (!e.str("type").equals("note")) continue;
                Media.Note x = new Media.Note(e.integer("tick"), e.integer("note") & 0x7F, Math.max(1, e.integer("duration")), 1);
                x.velocity = Math.min(127, Math.max(1, e.integer("velocity")));
                list.add(x);
            }
            if (list.isEmpty()) throw new BackendServer.ApiError(40000, "The rhythm has no notes");
            list.sort(Comparator.comparingInt((Media.Note n) -> n.tick));
            raw = Media.raw(list, sh.tempoMicros(), 4);
        } else if (raw.isEmpty()) throw new BackendServer.ApiError(40000, "The rhythm has no notes");
        JsonObject c = null;
        for (JsonObject x : st.creations) if (x.integer("user") == a.id && x.integer("sheet") == sh.id && x.integer("status") == 0) c = x;
        if (c == null) {
            c = JsonObject.of("id", String.valueOf(st.seq.incrementAndGet()), "user", a.id, "sheet", sh.id, "thumbs", new ArrayList<>(), "created", System.currentTimeMillis());
            st.creations.add(c);
        }
        int n = 0;
        for (JsonObject x : st.creations) if (x.integer("user") == a.id && x.integer("sheet") == sh.id) n++;
        c.put("title", sh.title + " rhythm " + n);
        c.put("raw", raw);
        c.put("accent", j.str("accent_list"));
        c.put("metas", j.str("meta_rhythm_ids"));
        c.put("status", status);
        return c;
    }

    static JsonObject userCreate(Store st, BackendServer.Req r, JsonObject c) {
        Store.Sheet sh = st.sheets.get(c.integer("sheet"));
        Store.Account u = st.accounts.get(c.integer("user"));
        int plays = ranking(st, sh.id, c.integer("id")).size();
        return Shapes.make("UserCreateRhythm", "id", c.str("id"), "sheet_id", String.valueOf(sh.id), "sheet_title", sh.title, "sheet_cover", PracticeRoutes.cover(r, sh),
                "user_cover", AuthRoutes.avatar(r, u), "nickname", u.nickname, "rhythm_id", c.str("id"), "status", c.str("status"),
                "difficulty", String.valueOf(sh.star), "thumbs_ratio", plays == 0 ? "0" : String.valueOf(c.list("thumbs").size() * 100 / Math.max(1, plays)));
    }

    static List<Object> published(Store st, BackendServer.Req r, int max) {
        List<Object> out = new ArrayList<>();
        for (JsonObject c : st.creations) if (c.integer("status") == 1 && out.size() < max) out.add(userCreate(st, r, c));
        return out;
    }
}
