// Stand-in for the app's HTTP backend (which can't be had): the sheet library. Lists (hot, new,
// free, 24-key, albums) are computed from the sheets and the plays; search matches titles, authors
// and tags and keeps each user's history; also sheet details with rankings, collecting, lyrics,
// sheet requests and votes, users' MIDI uploads (read and checked), and fingering edits.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class LibraryRoutes {
    private LibraryRoutes() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        s.on("/library/home", r -> home(st, r));
        s.on("/library/albums", r -> {
            List<Object> items = new ArrayList<>();
            for (JsonObject al : st.seed.objs("albums")) items.add(album(r, al));
            return Shapes.make("AlbumListBean", "count", items.size(), "items", BackendServer.page(items, r));
        });
        s.on("/library/albumSheets", r -> {
            JsonObject al = st.find("albums", r.need("id"));
            if (al == null) throw new BackendServer.ApiError(40004, "Album not found");
            List<Object> items = new ArrayList<>();
            for (Object id : al.list("sheets")) {
                Store.Sheet sh = st.sheet(id);
                if (r.param("star").isEmpty() || r.param("star").equals("0") || r.param("star").equals(String.valueOf(sh.star))) items.add(sheetItem(st, r, sh));
            }
            return Shapes.make("AlbumSheetBean", "count", items.size(), "items", BackendServer.page(items, r), "ads", new ArrayList<>(), "album", album(r, al));
        });
        s.on("/library/allSheets", r -> list(st, r, byStar(st, r.param("star")), true));
        s.on("/library/hotSheets", r -> {
            List<Object> items = items(st, r, hot(st));
            return Shapes.make("AlbumListBean", "count", items.size(), "items", BackendServer.page(items, r));
        });
        s.on("/library/allHotSheetsOrigin", r -> list(st, r, hot(st), false));
        s.on("/library/freeSheets", r -> list(st, r, free(st), false));
        s.on("/library/freePlaySheets", r -> list(st, r, keys24(st), true));
        s.on("/library/sheet", r -> details(st, r, st.sheet(r.need("id"))));
        s.on("/pianist/collectSheet", r -> {
            Store.Account a = r.user();
            Store.Sheet sh = st.sheet(r.need("id"));
            boolean now = !a.collected.remove(Integer.valueOf(sh.id));
            if (now) a.collected.addFirst(sh.id);
            return JsonObject.of("collected", now);
        });
        s.on("/pianist/collectedSheets", r -> {
            Store.Account a = r.user();
            List<Store.Sheet> l = new ArrayList<>();
            for (int id : a.collected) l.add(st.sheets.get(id));
            List<Object> items = items(st, r, l);
            return Shapes.make("CollectedBean", "count", items.size(), "items", BackendServer.page(items, r));
        });
        s.on("/learner/lyrics", r -> Shapes.make("LyricsBean", "lyrics", st.sheet(r.need("id")).lyrics()));
        s.on("/library/searchWords", r -> {
            List<String> hot = new ArrayList<>(st.searchCounts.keySet());
            hot.sort(Comparator.comparingInt((String w) -> -st.searchCounts.get(w)));
            for (Object w : st.seed.list("hotWords")) if (!hot.contains(w)) hot.add((String) w);
            return Shapes.make("SearchWordBean", "history", r.user == null ? List.of() : new ArrayList<>(r.user.searches), "hot", hot.subList(0, Math.min(8, hot.size())));
        });
        s.on("/library/wordComplete", r -> {
            String prefix = r.need("prefix").toLowerCase(Locale.ROOT);
            Set<String> out = new LinkedHashSet<>();
            for (Store.Sheet sh : st.sheets.values())
                for (String cand : new String[]{sh.title, sh.author})
                    for (String w : cand.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"))
                        if (w.startsWith(prefix) && out.size() < 10) out.add(cand);
            return new ArrayList<>(out);
        });
        s.on("/library/search", r -> items(st, r, search(st, r, r.need("word"))));
        s.on("/library/combinedSearch", r -> combined(st, r, r.need("word")));
        s.on("/library/applyingSheetMatched", r -> combined(st, r, r.need("title")));
        s.on("/library/clearSearchHistory", r -> {
            r.user().searches.clear();
            return new JsonObject();
        });
        s.on("/library/applySheetOrigin", r -> {
            Store.Account a = r.user();
            String title = r.need("title");
            if (!r.param("no_match").equals("1")) {
                for (Store.Sheet sh : st.sheets.values())
                    if (sh.title.equalsIgnoreCase(title)) return Shapes.make("SheetApplyBean", "matched", true);
            }
            for (JsonObject ap : st.applies)
                if (ap.str("title").equalsIgnoreCase(title)) {
                    if (!ap.list("votes").contains(a.id)) ap.list("votes").add(a.id);
                    return Shapes.make("SheetApplyBean", "matched", false);
                }
            st.applies.add(JsonObject.of("id", st.seq.incrementAndGet(), "user", a.id, "title", title, "artist", r.param("artist_name"), "remark", r.param("remark"),
                    "votes", new ArrayList<>(List.of(a.id)), "created", System.currentTimeMillis()));
            return Shapes.make("SheetApplyBean", "matched", false);
        });
        s.on("/library/applyingSheets", r -> {
            Store.Account a = r.user();
            List<Object> mine = new ArrayList<>();
            for (JsonObject ap : st.applies) if (ap.integer("user") == a.id) mine.add(voting(st, r, ap));
            // The app takes one request a page (its answer is one VotingBean): page p is the p-th request.
            int p = Math.max(1, r.intParam("page", 1));
            if (p > mine.size()) throw new BackendServer.ApiError(40000, p == 1 ? "No requested sheets yet" : "No more requested sheets");
            return mine.get(p - 1);
        });
        s.on("/library/votingSheets", r -> {
            List<JsonObject> open = new ArrayList<>(st.applies);
            open.sort(Comparator.comparingInt((JsonObject ap) -> -ap.list("votes").size()));
            List<Object> list = new ArrayList<>();
            for (JsonObject ap : open) list.add(voting(st, r, ap));
            // The library's sheets follow, open for fingering (edit_status 0 open, 1 being edited, 2 submitted for review).
            for (Store.Sheet sh : st.sheets.values()) {
                JsonObject last = lastEdit(st, sh);
                Store.Account u = last == null ? null : st.accounts.get(last.integer("user"));
                list.add(Shapes.make("VotingBean", "id", sh.id, "tmp_sheet_id", sh.id, "title", sh.title, "author", sh.author,
                        "is_vote", voted(r, sh.data.list("editVotes")) ? 1 : 0, "vote_count", sh.data.list("editVotes").size(),
                        "canEdit", true, "edit_status", last == null ? 0 : last.integer("status") + 1, "edit_user_id", u == null ? 0 : u.id,
                        "edit_user", u == null ? "" : u.nickname, "total_note", sh.all.size(), "marked_note", last == null ? 0 : last.integer("edited"),
                        "status_title", "Open for fingering", "sheet_status_title", "In the library"));
            }
            return Shapes.make("VotingEditBean", "list", BackendServer.page(list, r), "isEditing", editing(st, r) ? 1 : 0, "canEdit", r.user != null ? 1 : 0);
        });
        s.on("/library/vote", r -> {
            Store.Account a = r.user();
            // A request by its id, or a library sheet waiting for its fingering (the search's entries) by the sheet's id.
            List<Object> votes = null;
            for (JsonObject ap : st.applies) if (ap.str("id").equals(r.need("id"))) votes = ap.list("votes");
            if (votes == null) votes = st.sheet(r.need("id")).data.list("editVotes");
            if (votes.contains(a.id)) throw new BackendServer.ApiError(40021, "You have already voted for this sheet");
            votes.add(a.id);
            return Shapes.make("EmptyDataMsgBean", "msg", votes.size() + " votes");
        });
        s.on("/library/singVote", r -> {
            Store.Account a = r.user();
            Store.Sheet sh = st.sheet(r.need("id"));
            List<Object> votes = sh.data.list("singVotes");
            if (!votes.contains(a.id)) votes.add(a.id);
            return votes.size();
        });
        s.on("/pianist/genSheetByUser", r -> upload(st, r));
        s.on("/pianist/userUpSheets", r -> {
            Store.Account a = r.user();
            List<Object> logs = new ArrayList<>();
            for (JsonObject u : st.uploads) if (u.integer("user") == a.id) logs.add(uploadLog(st, r, u));
            JsonObject deny = new JsonObject();
            deny.put("1", "Not a MIDI file");
            deny.put("2", "No notes found");
            deny.put("3", "Already in the library");
            return Shapes.make("SheetUploadListBean", "denySakes", deny, "uploadLogs", BackendServer.page(logs, r),
                    "uploadDemand", "Standard MIDI files (.mid), up to 2 MB, both hands.", "uploadRule", "Uploads are checked before they join the library.");
        });
        s.on("/pianist/withdrawUpload", r -> {
            Store.Account a = r.user();
            JsonObject u = upload(st, r.need("id"));
            if (u.integer("user") != a.id) throw new BackendServer.ApiError(40023, "This is not your upload");
            if (u.integer("status") != 0) throw new BackendServer.ApiError(40024, "This upload can no longer be withdrawn");
            st.uploads.remove(u);
            return new JsonObject();
        });
        s.on("/pianist/uploadSheetStaffByUser", r -> {
            Store.Account a = r.user();
            JsonObject u = upload(st, r.need("id"));
            if (u.integer("user") != a.id) throw new BackendServer.ApiError(40023, "This is not your upload");
            u.put("staff", r.param("staff"));
            for (BackendServer.Part p : r.files.values()) u.put("staffFile", AuthRoutes.keep(st, p));
            return new JsonObject();
        });
        s.on("/pianist/beginEditStaff", r -> {
            Store.Account a = r.user();
            Store.Sheet sh = st.sheet(r.need("id"));
            JsonObject e = edit(st, a, r.param("id"), false);
            if (r.intParam("isLock", 0) == 1) {
                for (JsonObject o : st.edits)
                    if (o.integer("sheet") == sh.id && o.integer("status") == 0 && o.integer("user") != a.id)
                        throw new BackendServer.ApiError(40031, "Someone else is editing this sheet");
                if (e == null) {
                    e = JsonObject.of("id", String.valueOf(st.seq.incrementAndGet()), "user", a.id, "sheet", sh.id, "created", System.currentTimeMillis());
                    st.edits.add(e);
                }
                e.put("status", 0);
            }
            return editDetails(st, r, sh, e);
        });
        BackendServer.Route openEdit = r -> {
            JsonObject e = edit(st, r.user(), r.need("id"), true);
            return editDetails(st, r, st.sheets.get(e.integer("sheet")), e);
        };
        s.on("/pianist/beginModifyFig", openEdit);
        s.on("/learner/toInternalEditFig", openEdit);
        BackendServer.Route save = r -> {
            JsonObject e = edit(st, r.user(), r.need("id"), true);
            Object parsed = Json.tryParse(r.need("content"));
            if (parsed == null) parsed = Json.tryParse(BackendServer.appDecrypt(r.param("content")));
            List<?> events = parsed instanceof List ? (List<?>) parsed : null;
            if (parsed instanceof java.util.Map)
                for (Object v : ((java.util.Map<?, ?>) parsed).values()) if (v instanceof List && events == null) events = (List<?>) v;
            if (events == null) throw new BackendServer.ApiError(40000, "The edit could not be read");
            // The marks it read: a submission's raw events (tick, note, ef) or a revision's marks (position, note, finger).
            e.put("marks", events);
            e.put("edited", parsed instanceof java.util.Map && JsonObject.wrap(parsed).containsKey("finger_note_count") ? JsonObject.wrap(parsed).integer("finger_note_count") : events.size());
            // Sent (again) for review: an earlier review's end no longer stands.
            e.put("status", 1);
            e.remove("end");
            e.remove("reward");
            return JsonObject.of("id", e.str("id"));
        };
        s.on("/pianist/staffEditFig", save);
        s.on("/pianist/modifyFig", save);
        s.on("/pianist/syncEditState", r -> {
            JsonObject e = edit(st, r.user(), r.need("id"), true);
            e.put("total", r.intParam("total", 0));
            e.put("edited", r.intParam("edited", 0));
            return new JsonObject();
        });
        s.on("/pianist/editLogs", r -> {
            Store.Account a = r.user();
            List<Object> editing = new ArrayList<>(), logs = new ArrayList<>();
            for (JsonObject e : st.edits) {
                if (e.integer("user") != a.id) continue;
                Store.Sheet sh = st.sheets.get(e.integer("sheet"));
                // Status 0 editing, 1 in review, 2 reviewed (end 1 accepted, and so open to revision).
                String title = e.integer("status") == 0 ? "Editing" : e.integer("status") == 1 ? "Submitted" : e.integer("end") == 1 ? "Accepted" : "Not accepted";
                // Its id is the sheet's, as the voting page opens the editor with, so the edit goes on with the marks kept for it.
                JsonObject v = Shapes.make("VotingBean", "id", sh.id, "title", sh.title, "author", sh.author, "edit_user", a.nickname, "edit_user_id", a.id,
                        "avatar", AuthRoutes.avatar(r, a), "total_note", sh.all.size(), "marked_note", e.integer("edited"), "edit_status", e.integer("status") + 1,
                        "status_title", title, "date_created", (int) (e.lng("created") / 1000),
                        "begin_edit_at", (int) (e.lng("created") / 1000), "tmp_sheet_id", sh.id, "canEdit", e.integer("status") == 0,
                        "can_modify", e.integer("status") == 2 && e.integer("end") == 1, "end_status", e.integer("end"), "reward_days", e.integer("reward"),
                        "editable", e.integer("status") == 0, "isLog", e.integer("status") != 0);
                (e.integer("status") == 0 ? editing : logs).add(v);
            }
            return Shapes.make("EditLogBean", "rule", "Mark the finger for each note; submitted edits are reviewed.", "rule_title", "Fingering edits",
                    "editing", editing, "logs", BackendServer.page(logs, r));
        });
    }

    // ---- Lists ----

    static JsonObject sheetItem(Store st, BackendServer.Req r, Store.Sheet sh) {
        Store.Account a = r.user;
        double right = a == null ? 0 : PracticeRoutes.best(st, a.id, sh.id, "practice", 2, null);
        double both = a == null ? 0 : PracticeRoutes.best(st, a.id, sh.id, "practice", 0, null);
        List<Object> tags = sh.data.list("tags");
        return Shapes.make("SheetItem", "id", sh.id, "title", sh.title, "subTitle", sh.author, "author", sh.author, "cover", PracticeRoutes.cover(r, sh),
                "smallCover", PracticeRoutes.cover(r, sh), "bottomTitle", sh.plays + " plays", "isFreeToday", st.freeToday(sh), "isFree", sh.free,
                "showTitle", 1, "star", String.valueOf(sh.star), "uri", "pianoabc://sheet?id=" + sh.id, "can_sing", sh.sing ? 1 : 0,
                "hasRhythm", RhythmRoutes.rhythmsOf(st, sh.id).isEmpty() ? 0 : 1, "rightHand", right > 0 ? String.format("%.1f", right) : "",
                "bothHand", both > 0 ? String.format("%.1f", both) : "", "tag", tags.isEmpty() ? "" : tags.get(0));
    }

    static List<Object> items(Store st, BackendServer.Req r, List<Store.Sheet> sheets) {
        List<Object> out = new ArrayList<>();
        for (Store.Sheet sh : sheets) out.add(sheetItem(st, r, sh));
        return out;
    }

    private static JsonObject list(Store st, BackendServer.Req r, List<Store.Sheet> sheets, boolean paged) {
        List<Object> items = items(st, r, sheets);
        return Shapes.make("SheetListBean", "count", items.size(), "items", paged ? BackendServer.page(items, r) : items, "forPopPiano", new ArrayList<>());
    }

    static List<Store.Sheet> hot(Store st) {
        List<Store.Sheet> l = new ArrayList<>(st.sheets.values());
        l.sort(Comparator.comparingInt((Store.Sheet sh) -> -sh.plays).thenComparingInt(sh -> sh.id));
        return l;
    }

    static List<Store.Sheet> free(Store st) {
        List<Store.Sheet> l = new ArrayList<>();
        for (Store.Sheet sh : st.sheets.values()) if (sh.free || st.freeToday(sh)) l.add(sh);
        return l;
    }

    /** Sheets whose notes all fit on a 24-key keyboard. */
    static List<Store.Sheet> keys24(Store st) {
        List<Store.Sheet> l = new ArrayList<>();
        for (Store.Sheet sh : st.sheets.values()) if (sh.high - sh.low < 24) l.add(sh);
        return l;
    }

    private static List<Store.Sheet> byStar(Store st, String star) {
        List<Store.Sheet> l = new ArrayList<>();
        for (Store.Sheet sh : st.sheets.values())
            if (star.isEmpty() || star.equals("0") || star.equals(String.valueOf(sh.star))) l.add(sh);
        return l;
    }

    private static JsonObject album(BackendServer.Req r, JsonObject al) {
        return Shapes.make("SheetItem", "id", al.integer("id"), "title", al.str("title"), "cover", r.url("/files/cover/album-" + al.str("id") + ".png"),
                "smallCover", r.url("/files/cover/album-" + al.str("id") + ".png"), "subTitle", al.list("sheets").size() + " sheets", "showTitle", 1, "locate", al.integer("locate"),
                "uri", "pianoabc://SheetAlbum?id=" + al.str("id") + "&title=" + al.str("title").replace(' ', '+'));
    }

    private static JsonObject lib(Store st, BackendServer.Req r, String title, String uri, List<Store.Sheet> sheets) {
        return Shapes.make("SheetLib", "title", title, "uri", uri, "items", items(st, r, sheets.subList(0, Math.min(6, sheets.size()))),
                "cover", sheets.isEmpty() ? "" : PracticeRoutes.cover(r, sheets.get(0)));
    }

    private static Object home(Store st, BackendServer.Req r) {
        List<Store.Sheet> latest = new ArrayList<>(st.sheets.values());
        latest.sort(Comparator.comparingLong((Store.Sheet sh) -> -sh.online));
        List<Object> albums = new ArrayList<>(), themes = new ArrayList<>();
        for (JsonObject al : st.seed.objs("albums")) {
            List<Store.Sheet> in = new ArrayList<>();
            for (Object id : al.list("sheets")) in.add(st.sheet(id));
            albums.add(album(r, al).with("sheets", Shapes.make("Sheets", "items", items(st, r, in))));
            themes.add(Shapes.make("SheetTheme", "title", al.str("title"), "uri", "pianoabc://SheetAlbum?id=" + al.str("id")));
        }
        List<Object> sections = new ArrayList<>();
        Object[][] defs = {{"Popular", hot(st), "pianoabc://HotSheetsList?title=Popular"}, {"New", latest, "pianoabc://TrackList"},
                {"Free", free(st), "pianoabc://FreeSheetsList"}, {"24 keys", keys24(st), "pianoabc://Key24SheetsList"}};
        for (Object[] d : defs) {
            @SuppressWarnings("unchecked") List<Store.Sheet> l = (List<Store.Sheet>) d[1];
            sections.add(Shapes.make("Section", "title", d[0], "style", "grid", "items", items(st, r, l.subList(0, Math.min(6, l.size()))),
                    "more", Shapes.make("More", "title", "More", "uri", d[2]), "bottomEntry", Shapes.make("BottomEntry", "title", "", "uri", "")));
        }
        boolean small = r.param("name").matches(".*\\b(24|25|32|37)\\b.*");
        return Shapes.make("SheetBean", "sections", sections,
                "menus", List.of(Shapes.make("Menus", "title", "Albums", "url", "pianoabc://SheetAlbums", "type", "albums"),
                        Shapes.make("Menus", "title", "Request a sheet", "url", "pianoabc://ApplySheet", "type", "apply"),
                        Shapes.make("Menus", "title", "Upload MIDI", "url", "pianoabc://SheetUploadActivity", "type", "upload")),
                "free", lib(st, r, "Free", "pianoabc://FreeSheetsList", free(st)), "hot", lib(st, r, "Popular", "pianoabc://HotSheetsList", hot(st)),
                "keies24", lib(st, r, small ? "Fits your keyboard" : "24 keys", "pianoabc://Key24SheetsList", keys24(st)),
                "albums", Shapes.make("Albums", "items", albums, "dropMenu", themes),
                "latest", Shapes.make("NewSheetLib", "title", "New", "more", Shapes.make("SheetTheme", "title", "All", "uri", "pianoabc://TrackList"),
                        "items", items(st, r, latest.subList(0, Math.min(6, latest.size())))),
                "all", Shapes.make("SheetTheme", "title", "All sheets", "uri", "pianoabc://TrackList"));
    }

    // ---- Details ----

    private static Object details(Store st, BackendServer.Req r, Store.Sheet sh) {
        Store.Account a = r.user;
        List<Object> rankings = new ArrayList<>();
        for (int hand : new int[]{2, 0}) {
            java.util.Map<Integer, Store.Play> best = new java.util.LinkedHashMap<>();
            for (Store.Play p : st.plays(null, sh.id, "practice"))
                if (p.hand == hand && (best.get(p.user) == null || best.get(p.user).score < p.score)) best.put(p.user, p);
            List<Store.Play> top = new ArrayList<>(best.values());
            top.sort(Comparator.comparingDouble((Store.Play p) -> -p.score));
            List<Object> users = new ArrayList<>();
            int rank = 1;
            for (Store.Play p : top.subList(0, Math.min(10, top.size()))) {
                Store.Account u = st.accounts.get(p.user);
                users.add(Shapes.make("RankingUserInfo", "userId", String.valueOf(u.id), "vipLevel", u.vip() ? 1 : 0, "barColor", "#42a5f5", "barIcon", "",
                        "clickable", !p.content.isEmpty(), "icon", AuthRoutes.avatar(r, u), "title", u.nickname, "subTitle", String.format("%.1f", p.score),
                        "type", PracticeRoutes.HANDS[hand], "nicknameColor", u.nicknameColor,
                        "uri", "pianoabc://LearningLog?logId=" + p.id + "&sheetId=" + sh.id + "&userId=" + u.id,
                        "rank", Shapes.make("UserRank", "bg", rank <= 3 ? "#ffca28" : "#bdbdbd", "rank", rank, "text", String.valueOf(rank))));
                rank++;
            }
            rankings.add(Shapes.make("SheetRanking", "icon", "", "title", PracticeRoutes.HANDS[hand] + " ranking", "titlePlayedBy", best.size() + " players",
                    "titleTime", "All time", "users", users, "bottomEntry", null));
        }
        boolean fits24 = sh.high - sh.low < 24;
        String uploader = sh.uploader;
        for (JsonObject u : st.uploads) if (u.integer("status") == 1 && u.integer("sheet") == sh.id) uploader = st.accounts.get(u.integer("user")).nickname;
        return Shapes.make("SheetDetailsBean", "id", sh.id, "title", sh.title, "author", sh.author, "cover", PracticeRoutes.cover(r, sh), "star", sh.star,
                "collected", a != null && a.collected.contains(sh.id), "isFreeToday", st.freeToday(sh), "difficultyAllowed", st.playable(sh, a) ? 1 : 0,
                "keyboardTag", fits24 ? "24 keys" : (sh.high - sh.low + 1) + " keys", "rankings", rankings,
                "actionUri", "pianoabc://Player?id=" + sh.id, "playUriRight", "pianoabc://Player?id=" + sh.id + "&type=right",
                "playUriBoth", "pianoabc://Player?id=" + sh.id + "&type=both", "uploadUser", uploader,
                "hasRhythm", !RhythmRoutes.rhythmsOf(st, sh.id).isEmpty(), "canAddRhythm", true, "can24KeysPlay", fits24,
                "mp3Url", r.url("/files/sheet/" + sh.id + ".mid"));
    }

    // ---- Search ----

    static List<Store.Sheet> search(Store st, BackendServer.Req r, String word) {
        String w = word.trim().toLowerCase(Locale.ROOT);
        if (r.user != null) {
            r.user.searches.remove(word.trim());
            r.user.searches.addFirst(word.trim());
            while (r.user.searches.size() > 10) r.user.searches.removeLast();
        }
        st.searchCounts.merge(word.trim(), 1, Integer::sum);
        List<Store.Sheet> out = new ArrayList<>();
        for (Store.Sheet sh : st.sheets.values()) {
            boolean hit = sh.title.toLowerCase(Locale.ROOT).contains(w) || sh.author.toLowerCase(Locale.ROOT).contains(w);
            for (Object t : sh.data.list("tags")) hit |= t.toString().equalsIgnoreCase(w);
            if (hit) out.add(sh);
        }
        return out;
    }

    private static Object combined(Store st, BackendServer.Req r, String word) {
        List<Store.Sheet> found = search(st, r, word);
        List<Object> voting = new ArrayList<>();
        for (JsonObject ap : st.applies)
            if (ap.str("title").toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT)))
                voting.add(Shapes.make("VotingSheet", "id", ap.integer("id"), "title", ap.str("title"), "subTitle", ap.str("artist"),
                        "rightTitle", Shapes.make("RightTitle", "color", "#ff7043", "text", ap.list("votes").size() + " votes"),
                        "action", Shapes.make("VotingSheetAction", "params", Shapes.make("Params", "id", ap.integer("id")),
                                "style", voted(r, ap.list("votes")) ? "gray" : "blue", "text", voted(r, ap.list("votes")) ? "Voted" : "Vote", "uri", "/library/vote")));
        // The found sheets still waiting for their fingering (open or being edited; a submitted edit waits for review), as
        // the voting list holds them: voteId is that list's entry (the sheet's id), canEdit whether this user may start now.
        List<Object> waiting = new ArrayList<>();
        boolean editing = editing(st, r);
        for (Store.Sheet sh : found) {
            JsonObject last = lastEdit(st, sh);
            int status = last == null ? 0 : last.integer("status") + 1;
            if (status == 2) continue;
            Store.Account u = last == null ? null : st.accounts.get(last.integer("user"));
            waiting.add(Shapes.make("VotingEditData", "id", sh.id, "voteId", sh.id, "title", sh.title, "editTitle", sh.title, "author", sh.author,
                    "status", status, "canEdit", r.user != null && status == 0 && !editing ? 1 : 0,
                    "isVote", voted(r, sh.data.list("editVotes")) ? 1 : 0,
                    "edit_user_id", u == null ? 0 : u.id, "edit_user", u == null ? "" : u.nickname, "avatar", u == null ? "" : AuthRoutes.avatar(r, u),
                    "begin_edit_at", last == null ? 0 : (int) (last.lng("created") / 1000), "total_note", sh.all.size(),
                    "marked_note", last == null ? 0 : last.integer("edited"), "sheet_status_title", "In the library"));
        }
        return Shapes.make("SearchResultBean", "sheets", items(st, r, found), "searchWord", word, "sheetsTitle", found.size() + " sheets",
                "votingSheets", voting, "waitingEditSheets", waiting, "waitingEditTitle", waiting.size() + " waiting for fingering", "bottomTitle", "Can't find it?",
                "bottomTip", "Request the sheet and others can vote for it.", "uploadRule", "Standard MIDI files only", "uploadDemand", "Both hands, up to 2 MB",
                "emptyHeader", found.isEmpty() ? Shapes.make("EmptyHeader", "remark", "No sheet matches \"" + word + "\"",
                        "action", Shapes.make("EmptyHeaderAction", "text", "Request it", "page", "pianoabc://ApplySheet", "alert", null)) : null,
                "filledHeader", found.isEmpty() ? null : Shapes.make("FilledHeader", "title", found.size() + " results", "tip", "", "suited", ""));
    }

    // ---- Requests, uploads, edits ----

    /** The sheet's fingering edit furthest along (status 0 editing, 1 submitted), or null. */
    private static JsonObject lastEdit(Store st, Store.Sheet sh) {
        JsonObject last = null;
        for (JsonObject e : st.edits) if (e.integer("sheet") == sh.id && (last == null || e.integer("status") >= last.integer("status"))) last = e;
        return last;
    }

    /** Whether the signed-in caller is among the votes /library/vote keeps (a request's votes, a sheet's editVotes). */
    private static boolean voted(BackendServer.Req r, List<Object> votes) {
        return r.user != null && votes.contains(r.user.id);
    }

    /** Whether the signed-in user has a fingering edit in progress. */
    private static boolean editing(Store st, BackendServer.Req r) {
        for (JsonObject e : st.edits) if (r.user != null && e.integer("user") == r.user.id && e.integer("status") == 0) return true;
        return false;
    }

    private static JsonObject voting(Store st, BackendServer.Req r, JsonObject ap) {
        Store.Account u = st.accounts.get(ap.integer("user"));
        return Shapes.make("VotingBean", "id", ap.integer("id"), "title", ap.str("title"), "author", ap.str("artist"), "vote_count", ap.list("votes").size(),
                "is_vote", voted(r, ap.list("votes")) ? 1 : 0, "date_created", (int) (ap.lng("created") / 1000),
                "edit_user", u == null ? "" : u.nickname, "edit_user_id", ap.integer("user"), "avatar", u == null ? "" : AuthRoutes.avatar(r, u),
                "status_title", "Collecting votes", "sheet_status_title", "Requested", "starRequired", 0);
    }

    private static JsonObject upload(Store st, String id) {
        for (JsonObject u : st.uploads) if (u.str("id").equals(id)) return u;
        throw new BackendServer.ApiError(40025, "Upload not found");
    }

    /** Takes a user's MIDI upload: each file must be a standard MIDI file with notes in it. */
    private static Object upload(Store st, BackendServer.Req r) {
        Store.Account a = r.user();
        if (r.files.isEmpty()) throw new BackendServer.ApiError(40000, "Choose a MIDI file");
        String title = r.need("title");
        JsonObject last = null;
        for (BackendServer.Part p : r.files.values()) {
            Media.MidiInfo info;
            try {
                info = Media.readMidi(p.data);
            } catch (RuntimeException e) {
                throw new BackendServer.ApiError(40026, p.filename + " is not a MIDI file");
            }
            if (info.notes.isEmpty()) throw new BackendServer.ApiError(40027, p.filename + " has no notes");
            List<Object> events = new ArrayList<>();
            for (Media.Note n : info.notes)
                events.add(Shapes.make("EditSheetEvent", "tick", n.tick, "note", n.note, "duration", n.dur, "velocity", n.velocity, "v", n.velocity,
                        "ef", n.fingerCode(), "type", "note", "tempo", info.tempo));
            last = JsonObject.of("id", String.valueOf(st.seq.incrementAndGet()), "user", a.id, "title", title, "author", r.param("author"), "keywords", r.param("keywords"),
                    "file", AuthRoutes.keep(st, p), "status", 0, "created", System.currentTimeMillis(), "timebase", info.timebase, "events", events);
            st.uploads.add(last);
        }
        int pending = 0;
        for (JsonObject u : st.uploads) if (u.integer("user") == a.id && u.integer("status") == 0) pending++;
        return Shapes.make("UploadSheetBean", "id", last.str("id"), "isOverflow", pending > 10,
                "noticeMsg", "Uploaded. We'll check it before it joins the library.");
    }

    private static JsonObject uploadLog(Store st, BackendServer.Req r, JsonObject u) {
        return Shapes.make("UploadLog", "id", u.integer("id"), "title", u.str("title"), "author", u.str("author"), "attribute_tags", u.str("keywords"),
                "cover", r.url("/files/cover/upload-" + u.str("id") + ".png"), "cover_path", "", "date_created", u.lng("created") / 1000,
                "staff_path", r.url("/files/upload/" + u.str("file")), "staff_type", 0, "sheet_status", u.integer("status"),
                "sheet_status_title", u.integer("status") == 1 ? "Accepted: mark its fingering" : "In review",
                // An accepted upload is the library sheet it was accepted as; its voting entry (fingering) is keyed by that sheet's id.
                "sheet_id", u.integer("sheet"), "voteId", u.integer("sheet"),
                "can_withdraw", u.integer("status") == 0, "user_id", u.integer("user"), "timebase", u.integer("timebase"), "events", u.list("events"), "deny_tips", "");
    }

    /** A fingering edit by id, or the user's edit of the sheet with that id. */
    private static JsonObject edit(Store st, Store.Account a, String id, boolean required) {
        for (JsonObject e : st.edits) if (e.str("id").equals(id) && e.integer("user") == a.id) return e;
        JsonObject latest = null;
        for (JsonObject e : st.edits) if (e.str("sheet").equals(id) && e.integer("user") == a.id) latest = e;
        if (latest != null) return latest;
        if (required) throw new BackendServer.ApiError(40032, "Edit not found");
        return null;
    }

    private static JsonObject editDetails(Store st, BackendServer.Req r, Store.Sheet sh, JsonObject e) {
        List<Object> events = new ArrayList<>();
        List<JsonObject> marks = e == null ? new ArrayList<>() : e.objs("marks");
        for (int k = 0; k < sh.all.size(); k++) {
            Media.Note n = sh.all.get(k);
            int ef = 0;
            for (JsonObject m : marks)
                if (m.integer("note") == n.note && (m.containsKey("position") ? m.integer("position") == k : m.integer("tick") == n.tick))
                    ef = m.containsKey("finger") ? m.integer("finger") : m.integer("ef");
            events.add(Shapes.make("EditSheetEvent", "tick", n.tick, "note", n.note, "duration", n.dur, "velocity", n.velocity, "v", n.velocity,
                    "ef", ef, "type", "note", "tempo", sh.tempoMicros()));
        }
        return Shapes.make("SheetEditDetailsBean", "events", events, "sheet", Shapes.make("EditSheet", "id", String.valueOf(sh.id),
                "title", sh.title, "author", sh.author, "cover_url", PracticeRoutes.cover(r, sh), "note_count", sh.all.size(), "marked_note", e == null ? 0 : e.integer("edited"),
                "note_high", sh.high, "note_low", sh.low, "tempo", (int) sh.tempoMicros(), "time_signature", sh.timeSig, "timebase", st.timebase,
                "finger_begin_edit_at", e == null ? 0 : e.lng("created") / 1000));
    }
}
