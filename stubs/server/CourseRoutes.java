// Stand-in for the app's HTTP backend (which can't be had): courses and games. Piano courses
// (Beyer, zero-based, reading) and YaYa courses are units of lessons, each lesson a sheet; a unit
// is open if free or its course is bought (orders stay unpaid). Game courses are maps of nodes that
// open one after another as each is passed; ear training asks for the notes it plays and checks
// the answers; rhythm units, the current rhythm contest and tongue-drum sheets are computed from
// the sheets and the plays.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class CourseRoutes {
    private CourseRoutes() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        s.on("/pianoCourse/courses", r -> {
            List<Object> out = new ArrayList<>();
            List<JsonObject> home = new ArrayList<>(st.seed.objs("pianoCourses"));
            home.addAll(st.seed.objs("yayaCourses"));
            for (JsonObject c : home) {
                int lessons = 0, passed = 0;
                for (JsonObject u : c.objs("units")) for (JsonObject l : u.objs("lessons")) {
                    lessons++;
                    if (r.user != null && passedLesson(st, r.user, l, c.integer("type") == 4 ? "yaya" : "piano")) passed++;
                }
                String uri = c.integer("type") == 1 ? "pianoabc://PPOwnCourseUnits?id=" : c.integer("type") == 2 ? "pianoabc://PPOwnCourseUnitsZero?direct_lesson=0&id="
                        : c.integer("type") == 3 ? "pianoabc://PianoCourseUnits?id=" : "pianoabc://CourseUnits?id=";
                // the seed's type (1 Beyer, 2 zero-based, 3 course page, 4 YaYa) in the app's numbering, which the tab opens and the list draws by (1 YaYa units,
                // 2 course page, 3 Beyer units or, named ZERO, zero-based); the cards without the upper tip line (the course page's, Beyer's) read the title in the count line
                int type = c.integer("type") == 4 ? 1 : c.integer("type") == 3 ? 2 : 3;
                out.add(Shapes.make("HomeCourseItem", "uri", uri + c.str("id") + "&title=" + c.str("title").replace(' ', '+'),
                        "bgImage", r.url("/files/cover/course-" + c.str("id") + ".png"), "bgColor", c.str("color"), "buyStatus", bought(st, r.user, c) ? 1 : 0,
                        "countTitle", (type == 1 ? "" : c.str("title") + " · ") + lessons + " lessons", "rightTipUpon", c.str("title"), "rightTipDown", passed + "/" + lessons + " passed",
                        "tipUponBgColor", c.str("color"), "orderBy", out.size(), "courseType", type, "curtName", c.integer("type") == 2 ? "ZERO" : c.str("title"), "direct_lesson", 0));
            }
            return out;
        });
        s.on("/pianoCourse/units", r -> units(st, r, course(st, "pianoCourses", r.need("id"))));
        s.on("/pianoCourse/lessons", r -> lessons(st, r, course(st, "pianoCourses", r.need("course_id")), r.need("unit_id")));
        s.on("/pianoCourse/lessonDetail", r -> {
            Object[] at = lesson(st, r.need("lesson_id"));
            JsonObject c = (JsonObject) at[0], u = (JsonObject) at[1], l = (JsonObject) at[2];
            Store.Sheet sh = st.sheet(l.integer("sheet"));
            List<Object> mats = new ArrayList<>();
            mats.add(Shapes.make("MaterialItem", "title", sh.title, "subTitle", sh.author, "stuffTitle", "Play", "stuffType", 1,
                    "sheetPlayScore", r.user == null ? 0.0 : PracticeRoutes.best(st, r.user.id, sh.id, "piano", null, null), "isShowCategory", true,
                    "playUri", open(st, r.user, c, u) ? "pianoabc://Player?id=" + sh.id + "&type=" + playerType(c) + "&lesson=" + l.str("id") : null, "sourceUri", "pianoabc://sheet?id=" + sh.id));
            mats.add(Shapes.make("MaterialItem", "title", u.str("title") + " workbook", "subTitle", "PDF", "stuffTitle", "Read", "stuffType", 2,
                    "url", r.url("/files/pdf/" + u.str("id") + ".pdf"), "isShowCategory", false,
                    "sourceUri", "pianoabc://CoursePDF?downloadUrl=" + java.net.URLEncoder.encode(r.url("/files/pdf/" + u.str("id") + ".pdf"), java.nio.charset.StandardCharsets.UTF_8)));
            return Shapes.make("CourseMaterialBean", "page_title", l.str("title"), "downTip", open(st, r.user, c, u) ? "" : "Buy the course to open this lesson",
                    "items", List.of(Shapes.make("CourseMaterialItem", "title", l.str("title"), "subTitle", u.str("title"), "items", mats)));
        });
        s.on("/pianoCourse/zbLessonDetail", r -> {
            Object[] at = lesson(st, r.need("lesson_id"));
            JsonObject c = (JsonObject) at[0], u = (JsonObject) at[1], l = (JsonObject) at[2];
            if (!open(st, r.user, c, u)) throw new BackendServer.ApiError(10030, "Buy the course to open this lesson");
            Store.Sheet sh = st.sheet(l.integer("sheet"));
            return Shapes.make("ZeroBasedDetailsBean", "tipTitle", l.str("title"), "tip", "Play along with the falling notes; 60 points passes.", "videoUri", r.url("/files/video/lesson-" + l.str("id") + ".mp4"),
                    "sheet", Shapes.make("ZeroBasedSheetDetailsBean", "id", sh.id, "title", sh.title, "star", String.valueOf(sh.star), "author", sh.author,
                            "cover", PracticeRoutes.cover(r, sh), "play", "pianoabc://Player?id=" + sh.id + "&type=" + playerType(c) + "&lesson=" + l.str("id"), "uri", "pianoabc://sheet?id=" + sh.id));
        });
        s.on("/pianoCourse/unitRecommned", r -> {
            JsonObject c = course(st, "pianoCourses", r.need("course_id"));
            JsonObject u = unit(c, r.need("unit_id"));
            List<Integer> inUnit = new ArrayList<>();
            int star = 0;
            for (JsonObject l : u.objs("lessons")) {
                inUnit.add(l.integer("sheet"));
                star = Math.max(star, st.sheet(l.integer("sheet")).star);
            }
            List<Object> out = new ArrayList<>();
            for (Store.Sheet sh : st.sheets.values())
                if (!inUnit.contains(sh.id) && Math.abs(sh.star - star) <= 1) out.add(LibraryRoutes.sheetItem(st, r, sh));
            return out;
        });
        s.on("/pianoCourse/reward", r -> {
            Store.Account a = r.user();
            JsonObject c = null, u = null;
            String[] id = r.need("id").split("/"); // unit id / challenge (phaseMid's rewardLogId)
            int k = id.length == 2 && id[1].matches("[01]") ? Integer.parseInt(id[1]) : -1;
            for (JsonObject x : st.seed.objs("pianoCourses")) for (JsonObject y : x.objs("units")) if (y.str("id").equals(id[0])) { c = x; u = y; }
            if (u == null || k < 0) throw new BackendServer.ApiError(40040, "Course unit not found");
            for (JsonObject l : u.objs("lessons"))
                if (!passedLesson(st, a, l, "piano", CHALLENGE_SCORES[k])) throw new BackendServer.ApiError(40041, challengeRequire(k, u) + " first");
            List<Object> got = u.list("rewarded" + k);
            if (got.contains(a.id)) throw new BackendServer.ApiError(40042, "You already have this reward");
            got.add(a.id);
            return c.str("title") + ": " + u.str("title") + " " + CHALLENGE_REWARDS[k].toLowerCase();
        });
        s.on("/pianoCourse/freePlay", r -> {
            JsonObject c = course(st, "pianoCourses", r.need("id"));
            List<Object> items = new ArrayList<>();
            for (JsonObject u : c.objs("units"))
                if (u.bool("free"))
                    for (JsonObject l : u.objs("lessons"))
                        items.add(Shapes.make("FreePlayItem", "title", l.str("title"), "actionUri", "pianoabc://Player?id=" + l.integer("sheet") + "&type=" + playerType(c) + "&lesson=" + l.str("id"),
                                "score", r.user == null ? "" : String.format("%.1f", PracticeRoutes.best(st, r.user.id, l.integer("sheet"), "piano", null, null))));
            return Shapes.make("BeyerFreePlayBean", "staticUrl", r.url("/files/cover/course-" + c.str("id") + ".png"), "tryTitle", "Try for free", "tryItems", items);
        });
        s.on("/pianoCourse/requestBuy", r -> buy(st, r, "pianoCourses"));
        s.on("/yaya/requestBuy", r -> buy(st, r, "yayaCourses"));
        s.on("/pianoCourse/playProgress", r -> lessonProgress(st, r, "piano", false));
        s.on("/pianoCourse/uploadLog", r -> lessonProgress(st, r, "piano", true));
        s.on("/yaya/practiceProgress", r -> lessonProgress(st, r, "yaya", false));
        s.on("/yaya/uploadLog", r -> lessonProgress(st, r, "yaya", true));
        s.on("/yaya/courseList", r -> {
            List<Object> items = new ArrayList<>();
            for (JsonObject c : st.seed.objs("yayaCourses"))
                items.add(Shapes.make("CourseBean", "image", r.url("/files/cover/course-" + c.str("id") + ".png"), "uri", "pianoabc://CourseUnits?id=" + c.str("id")));
            return Shapes.make("CourseListBean", "count", items.size(), "items", BackendServer.page(items, r));
        });
        s.on("/yaya/units", r -> yayaUnits(st, r, course(st, "yayaCourses", r.need("id"))));
        s.on("/yaya/unitDetail", r -> {
            JsonObject c = null, u = null;
            for (JsonObject x : st.seed.objs("yayaCourses")) for (JsonObject y : x.objs("units")) if (y.str("id").equals(r.need("id"))) { c = x; u = y; }
            if (u == null) throw new BackendServer.ApiError(40040, "Course unit not found");
            if (!open(st, r.user, c, u)) throw new BackendServer.ApiError(10030, "Buy the course to open this unit");
            List<Object> practice = new ArrayList<>(), recommend = new ArrayList<>();
            for (JsonObject l : u.objs("lessons")) {
                Store.Sheet sh = st.sheet(l.integer("sheet"));
                practice.add(Shapes.make("PracticeSheetsItem", "title", l.str("title"), "uri", "pianoabc://Player?id=" + sh.id + "&type=yaya&lesson=" + l.str("id")));
                recommend.add(LibraryRoutes.sheetItem(st, r, sh));
            }
            return Shapes.make("CourseUnitDetailBean", "id", u.integer("id"), "course_id", c.integer("id"), "title", u.str("title"), "sub_title", c.str("title"),
                    "course_order_title", "Unit " + (c.objs("units").indexOf(u) + 1), "display_order", c.objs("units").indexOf(u) + 1, "date_create", "",
                    "video", r.url("/files/video/lesson-" + u.str("id") + ".mp4"), "videoLogUri", "", "fullscreenUri", "",
                    "notations", Shapes.make("Notations", "title", "Workbook", "subTitle", u.str("title"), "items",
                            List.of(Shapes.make("NotationsItem", "id", u.integer("id"), "unit_id", u.integer("id"), "display_order", 1, "path", r.url("/files/pdf/" + u.str("id") + ".pdf"),
                                    "path_large", r.url("/files/pdf/" + u.str("id") + ".pdf")))),
                    "practiceSheets", Shapes.make("PracticeSheets", "title", "Practise", "items", practice),
                    "recommendSheets", Shapes.make("DetailRecommendSheets", "title", "Sheets in this unit", "items", recommend));
        });
        s.on("/course/combinedIndex", r -> {
            List<Object> items = new ArrayList<>();
            for (JsonObject g : st.seed.objs("gameCourses")) {
                int passed = 0;
                for (JsonObject n : g.objs("nodes")) if (r.user != null && passedNode(st, r.user, n)) passed++;
                items.add(game(r, g, "pianoabc://GameCourse?id=", passed + "/" + g.list("nodes").size()));
            }
            if (r.intParam("only_hand", 0) != 1) {
                for (JsonObject l : st.seed.objs("listenCourses")) items.add(game(r, l, "pianoabc://ListenCourse?id=", l.list("units").size() + " units"));
                items.add(Shapes.make("GameItem", "title", "Rhythm units", "subTitle", "Drum along", "uri", "pianoabc://rhythmUnit", "countTitle",
                        st.seed.list("rhythmUnits").size() + " units", "icon", r.url("/files/cover/game-rhythm.png"), "bgImage", r.url("/files/cover/game-rhythm.png")));
                items.add(Shapes.make("GameItem", "title", "Tongue drum", "subTitle", "Play on a tongue drum", "uri", "pianoabc://drumSheets", "countTitle",
                        drumSheets(st, drumKeys(2)).size() + " sheets", "icon", r.url("/files/cover/game-drum.png"), "bgImage", r.url("/files/cover/game-drum.png")));
                items.add(Shapes.make("GameItem", "title", st.seed.obj("activity").str("title"), "subTitle", "Contest", "uri", "pianoabc://DrumActivity",
                        "countTitle", "", "icon", r.url("/files/cover/game-contest.png"), "bgImage", r.url("/files/cover/game-contest.png")));
            }
            return Shapes.make("GameBean", "count", items.size(), "items", items);
        });
        s.on("/course/detail", r -> {
            JsonObject g = st.find("gameCourses", r.need("id"));
            if (g == null) throw new BackendServer.ApiError(40040, "Course not found");
            List<Object> nodes = new ArrayList<>();
            boolean prevPassed = true;
            int k = 0;
            for (JsonObject n : g.objs("nodes")) {
                boolean unlocked = prevPassed, passed = r.user != null && passedNode(st, r.user, n);
                double best = r.user == null ? 0 : PracticeRoutes.best(st, r.user.id, n.integer("sheet"), "course", n.integer("hand"), null);
                nodes.add(node(r, n.str("text"), k++, unlocked, Store.stars(best),
                        unlocked ? "pianoabc://Player?id=" + n.integer("sheet") + "&type=game&unit=" + n.str("id") : null, st.sheet(n.integer("sheet")).title));
                prevPassed = passed;
            }
            return map(r, g, nodes);
        });
        s.on("/course/getListenCourse", r -> {
            JsonObject l = st.find("listenCourses", r.need("id"));
            if (l == null) throw new BackendServer.ApiError(40040, "Course not found");
            List<Object> nodes = new ArrayList<>();
            boolean prev = true;
            int k = 0;
            for (JsonObject u : l.objs("units")) {
                double best = bestListen(st, r.user, u.str("id"));
                nodes.add(node(r, String.valueOf(k + 1), k++, prev, Store.stars(best), prev ? "pianoabc://ListenPlayer?id=" + u.str("id") : null, u.str("title")));
                prev = best >= PracticeRoutes.PASS;
            }
            return map(r, l, nodes);
        });
        s.on("/course/unitPlayProgress", r -> nodeProgress(st, r, false));
        s.on("/course/uploadLog", r -> nodeProgress(st, r, true));
        s.on("/course/startListenUnit", r -> {
            JsonObject u = listenUnit(st, r.need("id"));
            if (r.user != null) st.lastListen.put(r.user.id, u.str("id"));
            List<Object> questions = new ArrayList<>(), blocks = new ArrayList<>();
            JsonObject keyboard = listenKeyboard(u);
            double white = keyboard.dbl("keyWidthWhite");
            // a unit's blocks (grey overlays on keys that take no answer) only where its data has them; x and width count white keys
            for (JsonObject b : u.objs("blocks")) blocks.add(Shapes.make("KeyboardBlock", "color", b.str("color"), "x", (float) (b.dbl("x") * white), "width", (float) (b.dbl("width") * white)));
            int k = 0;
            for (Object q : u.list("questions")) {
                List<Object> notes = new ArrayList<>();
                for (Object n : (List<?>) q)
                    notes.add(Shapes.make("PlayNote", "note", Media.pitch(n.toString()), "duration", 600, "velocity", 90, "text", n.toString().replaceAll("\\d", "")));
                questions.add(Shapes.make("Question", "id", k, "hint", "0", // the 1-based place of a note given away (the player reads it as a number); 0: none, every note is asked
                        "playNotes", notes, "keyboard", keyboard, "keyboardBlocks", blocks));
                k++;
            }
            return Shapes.make("ListenUnitBean", "title", u.str("title"), "chances", u.integer("chances"), "benchmarkPlay", true, "starGrade", List.of(60, 75, 90),
                    "benchmarkNotes", List.of(Shapes.make("BenchmarkNote", "note", 60, "duration", 800, "velocity", 90, "text", "C")), "questions", questions);
        });
        s.on("/course/answerListenQuestion", r -> {
            Store.Account a = r.user();
            String qid = r.need("id");
            int dash = qid.lastIndexOf('-');
            JsonObject u = listenUnit(st, dash < 0 ? current(st, a) : qid.substring(0, dash));
            int index = Integer.parseInt(dash < 0 ? qid : qid.substring(dash + 1));
            if (index < 0 || index >= u.list("questions").size()) throw new BackendServer.ApiError(40043, "Question not found");
            List<Integer> expected = new ArrayList<>();
            for (Object n : (List<?>) u.list("questions").get(index)) expected.add(Media.pitch(n.toString()));
            List<Integer> given = new ArrayList<>();
            for (String p : r.param("answer").split("[^0-9]+")) if (!p.isEmpty()) given.add(Integer.parseInt(p));
            boolean right = expected.equals(given);
            // every answer is kept, a retried question's wrong one too: the unit is scored as the app counts its answers
            st.answers.computeIfAbsent(a.id + "/" + u.str("id"), x -> new ArrayList<>()).add(new int[]{index, right ? 1 : 0});
            st.lastListen.put(a.id, u.str("id"));
            return JsonObject.of("correct", right, "answer", expected);
        });
        s.on("/course/finishListenUnit", r -> {
            Store.Account a = r.user();
            JsonObject u = listenUnit(st, r.need("id"));
            List<int[]> got = st.answers.remove(a.id + "/" + u.str("id"));
            double score;
            if (got == null || got.isEmpty()) score = Math.max(0, Math.min(100, Double.parseDouble(r.need("score"))));
            else {
                // ListenPlayerFragment's count: 40 / (questions x the chances left on the last question) off for each wrong answer; below 0 is 50
                int questions = u.list("questions").size(), wrong = 0, wrongOnLast = 0;
                for (int[] g : got) if (g[1] == 0) {
                    wrong++;
                    if (g[0] == questions - 1) wrongOnLast++;
                }
                score = 100 - 40 / Math.max(1, questions * Math.max(0, u.integer("chances") - wrongOnLast)) * wrong;
                if (score < 0) score = 50;
            }
            st.events.add(JsonObject.of("kind", "listen", "user", a.id, "unit", u.str("id"), "score", score, "at", System.currentTimeMillis()));
            List<Object> out = new ArrayList<>();
            out.add(Shapes.make("ListenResultBean", "title", String.format("Score %.0f", score), "uri", "pianoabc://ListenUnitBadge?id=" + u.str("id")));
            for (JsonObject l : st.seed.objs("listenCourses")) {
                List<JsonObject> us = l.objs("units");
                for (int k = 0; k + 1 < us.size(); k++)
                    if (us.get(k).str("id").equals(u.str("id")) && score >= PracticeRoutes.PASS)
                        out.add(Shapes.make("ListenResultBean", "title", "Next: " + us.get(k + 1).str("title"), "uri", "pianoabc://ListenPlayer?id=" + us.get(k + 1).str("id")));
            }
            return out;
        });
        s.on("/course/listenUnitBadge", r -> {
            JsonObject u = listenUnit(st, r.need("id"));
            double best = bestListen(st, r.user, u.str("id"));
            int unlocked = 0, notes = 0;
            for (JsonObject l : st.seed.objs("listenCourses")) for (JsonObject x : l.objs("units")) if (bestListen(st, r.user, x.str("id")) >= PracticeRoutes.PASS) unlocked++;
            for (Object q : u.list("questions")) notes += ((List<?>) q).size();
            return Shapes.make("ListenBadgeBean", "title", u.str("title"), "icon", r.url("/files/cover/badge-" + u.str("id") + ".png"), "score", best,
                    "notesGot", String.valueOf((int) Math.floor(notes * best / 100)), "notesNeed", notes, "unlockedCount", unlocked,
                    "action", Shapes.make("BadgeAction", "title", best >= PracticeRoutes.PASS ? "Continue" : "Try again", "uri", "pianoabc://ListenPlayer?id=" + u.str("id")));
        });
        s.on("/course/rhythmUnit", r -> {
            List<Object> items = new ArrayList<>();
            int k = 0;
            for (JsonObject u : st.seed.objs("rhythmUnits")) {
                double best = r.user == null ? 0 : RhythmRoutes.bestOn(st, r.user.id, u.integer("sheet"), u.integer("rhythm"));
                items.add(Shapes.make("RhythmUnit", "id", u.integer("id"), "index", k++, "lock", !rhythmUnitOpen(st, r.user, u), "title", u.str("title"), "subTitle", st.sheet(u.integer("sheet")).title,
                        "rhythmId", u.integer("rhythm"), "score", best > 0 ? String.format("%.1f", best) : "", "showFee", false,
                        "rankUri", "pianoabc://rhythmUnitRank?id=" + u.str("id"),
                        "reviewUri", "pianoabc://SheetRhythmPlayActivity?type=2&rhythmId=" + u.str("rhythm") + "&sheetId=" + u.str("sheet")));
            }
            return Shapes.make("RhythmUnitBean", "items", items, "ads", new ArrayList<>());
        });
        s.on("/course/rhythmUnitRank", r -> {
            JsonObject u = st.find("rhythmUnits", r.need("id"));
            if (u == null) throw new BackendServer.ApiError(40040, "Rhythm unit not found");
            List<Object> items = new ArrayList<>();
            int k = 1;
            for (Store.Play p : RhythmRoutes.ranking(st, u.integer("sheet"), u.integer("rhythm"))) {
                Store.Account a = st.accounts.get(p.user);
                items.add(Shapes.make("Ranking", "index", k++, "avatar", AuthRoutes.avatar(r, a), "userName", a.nickname, "nickname", a.nickname, "score", (float) p.score,
                        "playUri", "pianoabc://LearningLog?logId=" + p.id + "&sheetId=" + p.sheet + "&userId=" + a.id));
            }
            double mine = r.user == null ? 0 : RhythmRoutes.bestOn(st, r.user.id, u.integer("sheet"), u.integer("rhythm"));
            return Shapes.make("RhythmUnitRankBean", "unitTitle", u.str("title"), "myScore", mine > 0 ? String.format("%.1f", mine) : "-", "items", items);
        });
        s.on("/activity/current", r -> activity(st, r));
        s.on("/extra/sheets", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Sheet sh : drumSheets(st, drumKeys(r.intParam("drum_size", 2)))) out.add(drumSheet(r, sh));
            return BackendServer.page(out, r);
        });
        s.on("/extra/searchSheets", r -> {
            String w = r.param("word").toLowerCase(); // empty when the search screen opens: it then shows the recent plays
            List<Object> found = new ArrayList<>(), recent = new ArrayList<>();
            for (Store.Sheet sh : drumSheets(st, drumKeys(r.intParam("drum_size", 2))))
                if (sh.title.toLowerCase().contains(w) || sh.author.toLowerCase().contains(w)) found.add(drumSheet(r, sh));
            if (r.user != null) for (Store.Sheet sh : PracticeRoutes.recentSheets(st, r.user.id, "extra")) recent.add(drumSheet(r, sh));
            return Shapes.make("SearchGameModeSheetBean", "sheets", found, "recent_play", recent);
        });
        s.on("/extra/playProgress", r -> {
            Store.Sheet sh = st.sheet(r.need("id"));
            int biggest = 0;
            for (Object d : st.seed.list("tongueDrums")) biggest = Math.max(biggest, ((Number) d).intValue());
            if (!drumSheets(st, biggest).contains(sh)) throw new BackendServer.ApiError(40044, "This sheet can't be played on a tongue drum");
            return Shapes.make("GameModePlayProgress", "raw", Media.raw(sh.right, sh.tempoMicros(), 5),
                    "sheet", Shapes.make("GameModeSheet", "id", sh.id, "title", sh.title, "author", sh.author, "timeSignature", sh.timeSig, "timebase", st.timebase,
                            "tempo", (int) sh.tempoMicros(), "cover_url", PracticeRoutes.cover(r, sh)));
        });
    }

    private static String current(Store st, Store.Account a) {
        String u = st.lastListen.get(a.id);
        if (u == null) throw new BackendServer.ApiError(40043, "Question not found");
        return u;
    }

    // ---- Course helpers ----

    static JsonObject course(Store st, String list, String id) {
        JsonObject c = st.find(list, id);
        if (c == null) throw new BackendServer.ApiError(40040, "Course not found");
        return c;
    }

    static JsonObject unit(JsonObject c, String id) {
        for (JsonObject u : c.objs("units")) if (u.str("id").equals(id)) return u;
        throw new BackendServer.ApiError(40040, "Course unit not found");
    }

    /** {course, unit, lesson} of a lesson id, a unit id (its first lesson) or a sheet id (the first lesson playing it). */
    static Object[] lesson(Store st, String id) {
        for (String list : Arrays.asList("pianoCourses", "yayaCourses"))
            for (JsonObject c : st.seed.objs(list))
                for (JsonObject u : c.objs("units")) {
                    if (u.str("id").equals(id) && !u.list("lessons").isEmpty()) return new Object[]{c, u, u.objs("lessons").get(0)};
                    for (JsonObject l : u.objs("lessons")) if (l.str("id").equals(id)) return new Object[]{c, u, l};
                }
        for (String list : Arrays.asList("pianoCourses", "yayaCourses"))
            for (JsonObject c : st.seed.objs(list))
                for (JsonObject u : c.objs("units"))
                    for (JsonObject l : u.objs("lessons")) if (l.str("sheet").equals(id)) return new Object[]{c, u, l};
        throw new BackendServer.ApiError(40040, "Lesson not found");
    }

    static boolean bought(Store st, Store.Account a, JsonObject c) {
        return AuthRoutes.paid(st, a, "course:" + c.str("id"));
    }

    static boolean open(Store st, Store.Account a, JsonObject c, JsonObject u) {
        return u.bool("free") || bought(st, a, c) || AuthRoutes.paid(st, a, "unit:" + u.str("id"));
    }

    static boolean passedLesson(Store st, Store.Account a, JsonObject l, String kind) {
        return passedLesson(st, a, l, kind, PracticeRoutes.PASS);
    }

    static boolean passedLesson(Store st, Store.Account a, JsonObject l, String kind, double score) {
        for (Store.Play p : st.plays(a.id, l.integer("sheet"), kind)) if (p.unit.equals(l.str("id")) && p.score >= score) return true;
        return false;
    }

    /** A Beyer unit's two challenges (BeyerCourseDetailsActivity's "excellent" and "amazing" blocks): every lesson played to this score, for this reward. */
    private static final double[] CHALLENGE_SCORES = {PracticeRoutes.PASS, 90};
    private static final String[] CHALLENGE_REWARDS = {"Unit badge", "Gold unit badge"};

    private static String challengeRequire(int k, JsonObject u) {
        int total = u.list("lessons").size();
        return k == 0 ? "Pass all " + total + " lessons" : "Score " + (int) CHALLENGE_SCORES[k] + " in all " + total + " lessons";
    }

    private static Object buy(Store st, BackendServer.Req r, String list) {
        if (list.equals("pianoCourses") && r.param("type").equals("1")) { // one unit (the course details' single purchase): the id is the unit's
            for (JsonObject c : st.seed.objs(list)) for (JsonObject u : c.objs("units")) if (u.str("id").equals(r.need("id"))) {
                if (open(st, r.user(), c, u)) throw new BackendServer.ApiError(40045, "You already own this unit");
                return AuthRoutes.order(st, r, "unit:" + u.str("id"), String.format("%.2f", c.dbl("price")), 0, "course"); // the unit's price in the course details
            }
            throw new BackendServer.ApiError(40040, "Course unit not found");
        }
        JsonObject c = course(st, list, r.need("id"));
        if (bought(st, r.user(), c)) throw new BackendServer.ApiError(40045, "You already own this course");
        return AuthRoutes.order(st, r, "course:" + c.str("id"), String.format("%.2f", c.dbl("price")), 0, "course");
    }

    /** The player's type (the stage screen's indicatorType) of a piano course: "beyer" for Beyer courses, else "lize". */
    static String playerType(JsonObject c) {
        return c.integer("type") == 1 ? "beyer" : "lize";
    }

    /**
     * Progress (or, with upload, a recorded performance) of a course lesson; id is a lesson, unit or
     * sheet id (the player sends the sheet's: then the first lesson of the kind's courses on that sheet
     * that is open to the user).
     */
    private static Object lessonProgress(Store st, BackendServer.Req r, String kind, boolean upload) {
        Object[] at = null;
        for (JsonObject c : st.seed.objs(kind.equals("yaya") ? "yayaCourses" : "pianoCourses"))
            for (JsonObject u : c.objs("units"))
                for (JsonObject l : u.objs("lessons"))
                    if (at == null && l.str("sheet").equals(r.need("id")) && open(st, r.user(), c, u)) at = new Object[]{c, u, l};
        if (at == null) at = lesson(st, r.need("id"));
        JsonObject c = (JsonObject) at[0], u = (JsonObject) at[1], l = (JsonObject) at[2];
        if (!open(st, r.user(), c, u)) throw new BackendServer.ApiError(10030, "Buy the course to open this lesson");
        Store.Sheet sh = st.sheet(l.integer("sheet"));
        return upload ? PracticeRoutes.upload(st, r, sh, kind, l.str("id"), true) : PracticeRoutes.progress(st, r, sh, kind, l.str("id"), true);
    }

    /** The answer for /pianoCourse/units: the fields of the Beyer, zero-based and course-detail views together. */
    private static Object units(Store st, BackendServer.Req r, JsonObject c) {
        Store.Account a = r.user;
        boolean bought = bought(st, a, c);
        JsonObject out = Shapes.make("BeyerCourseBean");
        out.putAll(Shapes.make("CourseDetailsBean"));
        out.putAll(Shapes.make("ZeroBasedBean"));
        List<Object> chargeItems = new ArrayList<>(), units = new ArrayList<>(), zero = new ArrayList<>();
        JsonObject freePlay = null;
        int index = 0;
        for (JsonObject u : c.objs("units")) {
            boolean open = open(st, a, c, u);
            int passed = 0;
            List<JsonObject> ls = u.objs("lessons");
            for (JsonObject l : ls) if (a != null && passedLesson(st, a, l, "piano")) passed++;
            JsonObject item = Shapes.make("CourseItem", "id", u.str("id"), "islock", !open, "title", u.str("title"), "rightTopTip", u.bool("free") ? "Free" : "",
                    "rightTitle", passed + "/" + ls.size(), "uri", "pianoabc://chargePlay?id=" + u.str("id") + "&courseId=" + c.str("id"),
                    "tipTitle", open ? null : "Buy the course to open", "star", List.of(Math.min(3, passed)), "isFree", u.bool("free"));
            chargeItems.add(item);
            if (u.bool("free") && freePlay == null)
                freePlay = Shapes.make("CourseItem", "id", c.str("id"), "islock", false, "title", "Free trial", "rightTopTip", "", "uri", "pianoabc://freePlay?id=" + c.str("id"), "isFree", true);
            units.add(Shapes.make("CourseUnit", "unitId", u.str("id"), "title", u.str("title"), "isBought", open, "price", u.bool("free") ? 0.0 : c.dbl("price"),
                    "tip", u.bool("free") ? "Free" : "", "process", ls.isEmpty() ? 0f : passed / (float) ls.size(), "processTitle", passed + "/" + ls.size(), "checked", index == 0));
            for (JsonObject l : ls) {
                Store.Sheet sh = st.sheet(l.integer("sheet"));
                zero.add(Shapes.make("ZeroBasedItemsBean", "id", l.str("id"), "title", l.str("title"), "index", zero.size(), "lock", !open, "sheetTitle", sh.title,
                        "showFreeTip", u.bool("free") && !bought, "score", a == null ? 0.0 : PracticeRoutes.best(st, a.id, sh.id, "piano", null, null)));
            }
            index++;
        }
        out.put("title", c.str("title"));
        out.put("isBought", bought);
        out.put("coursePrice", c.dbl("price"));
        out.put("price", c.dbl("price"));
        out.put("introUrl", r.url("/files/cover/course-" + c.str("id") + ".png"));
        out.put("charge_play", Shapes.make("ChargePlay", "items", chargeItems, "tipTitle", bought ? "" : "Buy the course to open every unit"));
        out.put("free_play", freePlay);
        out.put("course", Shapes.make("CourseInfo", "courseId", c.str("id"), "courseTitle", c.str("title"), "price", c.dbl("price"), "notice", c.str("intro"),
                "introUrl", r.url("/files/cover/course-" + c.str("id") + ".png"), "videoUrl", r.url("/files/video/course-" + c.str("id") + ".mp4")));
        out.put("units", units);
        out.put("items", zero);
        out.put("bgImage", r.url("/files/cover/course-" + c.str("id") + ".png"));
        out.put("midTip", c.str("intro"));
        out.put("buyTip", bought ? "" : String.format("Open every lesson for %.2f", c.dbl("price")));
        out.put("downTip", "Pass a lesson with 60 points");
        out.put("showVideo", new ArrayList<>());
        out.put("showFreeDraw", !bought); // the course gift (a code to scan) is offered until the course is owned
        out.put("darwUrl", r.url("/files/cover/course-" + c.str("id") + ".png"));
        return out;
    }

    /** The answer for /pianoCourse/lessons: the catalog fields and the Beyer unit fields together. */
    private static Object lessons(Store st, BackendServer.Req r, JsonObject c, String unitId) {
        JsonObject u = unit(c, unitId);
        Store.Account a = r.user;
        boolean open = open(st, a, c, u);
        JsonObject out = Shapes.make("CourseCatalogBean");
        out.putAll(Shapes.make("BeyerLessonDetailsBean"));
        List<Object> catalog = new ArrayList<>(), down = new ArrayList<>();
        int passed = 0;
        for (JsonObject l : u.objs("lessons")) {
            Store.Sheet sh = st.sheet(l.integer("sheet"));
            double best = a == null ? 0 : PracticeRoutes.best(st, a.id, sh.id, "piano", null, null);
            int plays = 0;
            if (a != null) for (Store.Play p : st.plays(a.id, sh.id, "piano")) if (p.unit.equals(l.str("id"))) plays++;
            if (a != null && passedLesson(st, a, l, "piano")) passed++;
            catalog.add(Shapes.make("CatalogItem", "id", l.str("id"), "title", l.str("title"), "subTitle", sh.title, "unLock", open, "score", best,
                    "stuffNum", 1, "showLockTip", !open));
            down.add(Shapes.make("LessonCatalog", "title", l.str("title"), "playedMaxScore", String.format("%.1f", best), "playedNum", plays,
                    "actionUri", open ? "pianoabc://Player?id=" + sh.id + "&type=" + playerType(c) + "&lesson=" + l.str("id") : "pianoabc://VipProductsModal"));
        }
        int total = u.list("lessons").size();
        out.put("isBought", open); // a free unit's workbook opens as a bought one's
        out.put("items", catalog);
        out.put("lockTip", open ? "" : "Buy the course to open this unit");
        out.put("downTip", "Lessons");
        out.put("pdfUrl", r.url("/files/pdf/" + u.str("id") + ".pdf"));
        out.put("pdfName", u.str("title") + ".pdf");
        out.put("unitGoalUrl", r.url("/files/pdf/" + u.str("id") + ".pdf"));
        out.put("unitPoint", passed + "/" + total);
        out.put("top_title", u.str("title"));
        out.put("phaseTop", Shapes.make("PhaseTop", "title", u.str("title"), "target", "Pass every lesson", "myStuffNum", passed, "stuffNum", total,
                "practiceTime", "", "rightTip", "Workbook", "rightTipUri", r.url("/files/pdf/" + u.str("id") + ".pdf")));
        List<Object> challenges = new ArrayList<>();
        for (int k = 0; k < CHALLENGE_SCORES.length; k++) {
            int met = 0;
            for (JsonObject l : u.objs("lessons")) if (a != null && passedLesson(st, a, l, "piano", CHALLENGE_SCORES[k])) met++;
            boolean rewarded = a != null && u.list("rewarded" + k).contains(a.id);
            challenges.add(Shapes.make("LessonChallenge", "title", "Finish " + u.str("title"), "require", challengeRequire(k, u), "reward", CHALLENGE_REWARDS[k],
                    "myStuffNum", met, "stuffNum", total, "success", met == total, "gotReward", rewarded,
                    "downTitle", met == total ? (rewarded ? "Received" : "Claim") : met + "/" + total, "rewardLogId", u.str("id") + "/" + k));
        }
        out.put("phaseMid", Shapes.make("PhaseMid", "title", "Challenge", "items", challenges));
        out.put("phaseDown", Shapes.make("PhaseDown", "title", "Lessons", "items", down));
        return out;
    }

    private static Object yayaUnits(Store st, BackendServer.Req r, JsonObject c) {
        List<Object> unlocked = new ArrayList<>(), locked = new ArrayList<>();
        int k = 1;
        for (JsonObject u : c.objs("units")) {
            boolean open = open(st, r.user, c, u);
            JsonObject item = Shapes.make("CourseUnitItem", "id", u.integer("id"), "course_id", c.integer("id"), "title", u.str("title"), "sub_title", u.list("lessons").size() + " lessons",
                    "course_order_title", "Unit " + k, "display_order", k++, "date_create", "", "video", "", "videoLogUri", "", "itemType", open ? 0 : 1,
                    "uri", open ? "pianoabc://CourseUnitDetail?id=" + u.str("id") : "");
            (open ? unlocked : locked).add(item);
        }
        boolean bought = bought(st, r.user, c);
        // the units go in the open and locked lists the app opens (or offers to unlock); "items" rows open nothing
        return Shapes.make("CourseUnitBean", "title", c.str("title"), "image", r.url("/files/cover/course-" + c.str("id") + ".png"), "tip", c.str("intro"),
                "video", "", "introUrl", null, "showVideo", new ArrayList<>(), "items", new ArrayList<>(), "unlockedUnits", unlocked, "lockedUnits", locked,
                "bottom", bought ? null : Shapes.make("CourseBottom", "bottomContent", String.format("%.2f for every unit", c.dbl("price")),
                        "bottomBtn", Shapes.make("BottomBtn", "title", "Buy", "uri", "", "payRequest", Shapes.make("PayRequest", "productId", c.str("id"), "url", "/yaya/requestBuy"))));
    }

    // ---- Games ----

    private static JsonObject game(BackendServer.Req r, JsonObject g, String uri, String count) {
        return Shapes.make("GameItem", "title", g.str("title"), "subTitle", "", "uri", uri + g.str("id"), "countTitle", count,
                "icon", r.url("/files/cover/course-" + g.str("id") + ".png"), "bgImage", r.url("/files/cover/course-" + g.str("id") + ".png"), "show_process", 1);
    }

    private static JsonObject node(BackendServer.Req r, String text, int k, boolean unlocked, int stars, String uri, String title) {
        return Shapes.make("GameNode", "text", text, "x", 100 + 160 * (k % 2), "y", 60 + 150 * k, "icon", r.url("/files/cover/node-" + (unlocked ? "open" : "locked") + ".png"),
                "style", unlocked ? "open" : "locked", "textColor", unlocked ? "#ffffff" : "#9e9e9e", "flashes", stars, "notes", 3, "uri", uri,
                "dialog", Shapes.make("GameDialog", "title", title, "subTitle", stars + " of 3 stars", "bottomTitle", unlocked ? "Play" : "Locked",
                        "icon", "", "flashNeed", 3, "flashGot", stars));
    }

    /** One part the phone's design width (390 dp) holding the nodes, in dp as the app reads them: a node every 150 dp down, zigzagging. */
    private static JsonObject map(BackendServer.Req r, JsonObject g, List<Object> nodes) {
        float height = 60 + 150 * nodes.size();
        return Shapes.make("GameDetailBean", "title", g.str("title"), "icon", r.url("/files/cover/course-" + g.str("id") + ".png"), "height", (double) height, "yStart", 0.0,
                "parts", List.of(Shapes.make("GamePart", "x", 0f, "y", 0f, "width", 390f, "height", height, "image", r.url("/files/cover/course-" + g.str("id") + ".png"), "nodes", nodes)));
    }

    static boolean passedNode(Store st, Store.Account a, JsonObject n) {
        return PracticeRoutes.best(st, a.id, n.integer("sheet"), "course", n.integer("hand"), null) >= PracticeRoutes.PASS;
    }

    /** Progress or upload of a game node; id is a node id (or a sheet id standing for its first node). */
    private static Object nodeProgress(Store st, BackendServer.Req r, boolean upload) {
        Store.Account a = r.user();
        String id = r.need("id");
        for (JsonObject g : st.seed.objs("gameCourses")) {
            boolean prev = true;
            for (JsonObject n : g.objs("nodes")) {
                if (n.str("id").equals(id) || n.str("sheet").equals(id)) {
                    if (!prev) throw new BackendServer.ApiError(40046, "Pass the previous level first");
                    Store.Sheet sh = st.sheet(n.integer("sheet"));
                    return upload ? PracticeRoutes.upload(st, r, sh, "course", n.str("id"), true) : PracticeRoutes.progress(st, r, sh, "course", n.str("id"), true);
                }
                prev = passedNode(st, a, n);
            }
        }
        throw new BackendServer.ApiError(40040, "Level not found");
    }

    private static JsonObject listenUnit(Store st, String id) {
        for (JsonObject l : st.seed.objs("listenCourses")) for (JsonObject u : l.objs("units")) if (u.str("id").equals(id)) return u;
        throw new BackendServer.ApiError(40040, "Listening unit not found");
    }

    private static double bestListen(Store st, Store.Account a, String unit) {
        double b = 0;
        if (a != null) for (JsonObject e : st.events) if (e.str("kind").equals("listen") && e.integer("user") == a.id && e.str("unit").equals(unit)) b = Math.max(b, e.dbl("score"));
        return b;
    }

    /** The phone's design width in dp (BaseActivity.getSizeInDp), which the app scales its screens to. */
    private static final double DESIGN_WIDTH = 390;

    /** The ear-training keyboard: the octaves (C to B) holding the unit's question notes, its white keys sharing the design width (sizes in dp). */
    private static JsonObject listenKeyboard(JsonObject u) {
        int lo = 127, hi = 0;
        for (Object q : u.list("questions")) for (Object n : (List<?>) q) {
            lo = Math.min(lo, Media.pitch(n.toString()));
            hi = Math.max(hi, Media.pitch(n.toString()));
        }
        int begin = lo / 12 * 12, end = hi / 12 * 12 + 11;
        double w = DESIGN_WIDTH / ((end + 1 - begin) / 12 * 7), bw = w * 0.6;
        List<Object> keys = new ArrayList<>();
        int white = 0;
        for (int n = begin; n <= end; n++) {
            boolean b = PracticeRoutes.black(n);
            keys.add(Shapes.make("ListenUnitKey", "note", n, "isBlackKey", b, "x", b ? white * w - bw / 2 : white * w, "y", 0.0, "width", b ? bw : w,
                    "height", b ? 120.0 : 200.0, "normal", b ? "#222222" : "#ffffff", "highlight", "#42a5f5", "text", b ? "" : "CDEFGAB".substring(white % 7, white % 7 + 1)));
            if (!b) white++;
        }
        JsonObject draw = Shapes.make("ListenUnitDrawStyle", "whiteWidth", w, "blackWidth", bw, "leftHand", "#66bb6a", "rightHand", "#42a5f5", "separator", "#33ffffff",
                "backgroundStyle", Shapes.make("ListenUnitBackgroundStyle", "colors", List.of("#101820", "#203040"), "locations", List.of(0, 1), "title", "Night"));
        return Shapes.make("ListenUnitKeyboard", "beginNote", begin, "endNote", end, "width", (float) DESIGN_WIDTH, "fullWidth", (float) DESIGN_WIDTH, "keyWidthWhite", (float) w, "keyWidthBlack", (float) bw,
                "keyboardHeight", 200f, "keyboardPixelHeight", 200f, "keyboardY", 300f, "sequenceY", 0f, "sequenceHeight", 300f, "touchable", true,
                "touchableNoteStart", begin, "touchableNoteEnd", end, "tickUnit", 10, "keys", keys, "bars", new ArrayList<>(), "drawStyle", draw);
    }

    // ---- Contest and tongue drum ----

    /**
     * The contest runs in back-to-back windows of the seed's length; ranks are each user's best rhythm plays on its sheets in the window.
     * begin and end are in seconds; limit is how many of the day's plays on its sheets the user has left (the screen's non-VIP count).
     */
    private static Object activity(Store st, BackendServer.Req r) {
        JsonObject act = st.seed.obj("activity");
        long len = act.integer("days") * Store.DAY, now = System.currentTimeMillis(), begin = now - now % len, end = begin + len;
        List<Integer> sheets = contestSheets(st);
        List<Object> now_ = ranking(st, r, sheets, begin, end), last = ranking(st, r, sheets, begin - len, begin);
        double myTotal = 0;
        int myRank = 0;
        for (Object o : now_) if (r.user != null && JsonObject.wrap(o).str("userName").equals(r.user.nickname)) {
            myTotal = JsonObject.wrap(o).dbl("score");
            myRank = JsonObject.wrap(o).integer("rank");
        }
        List<Object> stuffs = new ArrayList<>(), rewards = new ArrayList<>();
        for (int id : sheets) {
            Store.Sheet sh = st.sheet(id);
            double mine = 0;
            if (r.user != null) for (Store.Play p : st.plays(r.user.id, id, "rhythm")) {
                if (p.at >= begin && p.at < end) mine = Math.max(mine, p.score);
            }
            stuffs.add(Shapes.make("ActivitiesSheet", "id", id, "title", sh.title, "author", sh.author, "star", sh.star, "cover", PracticeRoutes.cover(r, sh), "myScore", mine));
        }
        for (Object o : act.list("rewards")) {
            List<?> rw = (List<?>) o;
            rewards.add(Shapes.make("ActivitiesReward", "rank", rw.get(0), "reward", rw.get(1), "name", rw.get(1)));
        }
        return Shapes.make("GameActivitiesBean", "title", act.str("title"), "begin", begin / 1000, "end", end / 1000, "limit", contestPlaysLeft(st, r.user), "myTotal", String.format("%.1f", myTotal),
                "myRank", myRank, "nowRanking", now_, "lastRanking", last, "lastTitle", "Last round", "stuffs", stuffs, "reward", rewards,
                "rulerPatchHtml", "Your score is the sum of your best rhythm score on each contest sheet.");
    }

    /** The contest's sheets, by id. */
    static List<Integer> contestSheets(Store st) {
        List<Integer> sheets = new ArrayList<>();
        for (Object o : st.seed.obj("activity").list("sheets")) sheets.add(((Number) o).intValue());
        return sheets;
    }

    /** How many of today's rhythm plays on the contest's sheets the user has left (a rhythm unit's rounds, type 2, are not started from the contest page and count for their unit only). */
    static int contestPlaysLeft(Store st, Store.Account a) {
        long now = System.currentTimeMillis();
        int left = st.seed.obj("activity").integer("playsPerDay");
        if (a != null) for (int id : contestSheets(st)) for (Store.Play p : st.plays(a.id, id, "rhythm")) if (p.at >= now - now % Store.DAY && !p.unit.equals("2")) left--;
        return Math.max(0, left);
    }

    /** A rhythm unit is open to a user when it is the first one or the one before it is passed. */
    static boolean rhythmUnitOpen(Store st, Store.Account a, JsonObject unit) {
        JsonObject before = null;
        for (JsonObject u : st.seed.objs("rhythmUnits")) {
            if (u.str("id").equals(unit.str("id"))) break;
            before = u;
        }
        return before == null || a != null && RhythmRoutes.bestOn(st, a.id, before.integer("sheet"), before.integer("rhythm")) >= PracticeRoutes.PASS;
    }

    private static List<Object> ranking(Store st, BackendServer.Req r, List<Integer> sheets, long from, long to) {
        Map<Integer, Map<Integer, Double>> best = new LinkedHashMap<>();
        for (Store.Play p : st.plays(null, null, "rhythm"))
            if (sheets.contains(p.sheet) && p.at >= from && p.at < to)
                best.computeIfAbsent(p.user, x -> new HashMap<>()).merge(p.sheet, p.score, Math::max);
        List<Map.Entry<Integer, Double>> totals = new ArrayList<>();
        for (Map.Entry<Integer, Map<Integer, Double>> e : best.entrySet())
            totals.add(Map.entry(e.getKey(), e.getValue().values().stream().mapToDouble(Double::doubleValue).sum()));
        totals.sort(Comparator.comparingDouble((Map.Entry<Integer, Double> e) -> -e.getValue()));
        List<Object> out = new ArrayList<>();
        int k = 1;
        for (Map.Entry<Integer, Double> e : totals) {
            Store.Account a = st.accounts.get(e.getKey());
            out.add(Shapes.make("ActivitiesRanking", "index", k, "rank", k++, "avatar", AuthRoutes.avatar(r, a), "userName", a.nickname, "score", e.getValue()));
        }
        return out;
    }

    /** Sheets whose right-hand part uses only white keys and at most drumSize different notes. */
    /** The app names a drum by its type (1: 13 keys, 2: 15 keys, SelectTongueTypeDialog's choices). */
    static int drumKeys(int type) {
        return type == 1 ? 13 : type == 2 ? 15 : type;
    }

    static List<Store.Sheet> drumSheets(Store st, int drumSize) {
        List<Store.Sheet> out = new ArrayList<>();
        for (Store.Sheet sh : st.sheets.values()) {
            TreeSet<Integer> pitches = new TreeSet<>();
            boolean white = true;
            for (Media.Note n : sh.right) {
                pitches.add(n.note);
                white &= !PracticeRoutes.black(n.note);
            }
            if (white && pitches.size() <= drumSize) out.add(sh);
        }
        return out;
    }

    private static JsonObject drumSheet(BackendServer.Req r, Store.Sheet sh) {
        return Shapes.make("GameModeSheetBean", "id", sh.id, "sheet_id", sh.id, "title", sh.title, "author", sh.author, "star", sh.star,
                "cover", PracticeRoutes.cover(r, sh), "uri", "pianoabc://TongueDrumPlayer?id=" + sh.id + "&title=" + sh.title.replace(' ', '+'));
    }
}
