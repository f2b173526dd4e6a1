// Stand-in for the app's HTTP backend (which can't be had): the files its answers point at, under
// /files/: covers, avatars and icons as small solid PNGs (cover/<kind>-<id>.png), sheets as standard
// MIDI files (sheet/<id>.mid), course workbooks as one-page PDFs (pdf/<unit>.pdf), course preview
// and lesson videos (video/course-<id>.mp4, video/lesson-<unit or lesson id>.mp4), guide videos
// (video/guide-<id>.mp4), files users
// uploaded (upload/<key>), and, under /apptones/ as the app asks for them, the phone's sound fonts
// (apptones/<name>.sf2).
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

final class Downloads {
    /** How long a course's or lesson's video runs. */
    static final int VIDEO_MILLIS = 75_000;

    private Downloads() {
    }

    static void serve(Store store, HttpExchange ex, String name) throws IOException {
        byte[] body = null;
        String type = "application/octet-stream";
        synchronized (store) {
            if (name.startsWith("cover/") && name.endsWith(".png")) {
                body = Media.png(48, 48, color(store, name.substring(6, name.length() - 4)));
                type = "image/png";
            } else if (name.startsWith("sheet/") && name.endsWith(".mid")) {
                try {
                    Store.Sheet s = store.sheet(name.substring(6, name.length() - 4));
                    body = Media.midi(s.all, s.tempoMicros(), store.timebase, s.title);
                    type = "audio/midi";
                } catch (BackendServer.ApiError e) {
                    body = null;
                }
            } else if (name.startsWith("pdf/") && name.endsWith(".pdf")) {
                String unit = name.substring(4, name.length() - 4);
                JsonObject u = unit(store, unit);
                if (u != null) {
                    java.util.List<String> lines = new java.util.ArrayList<>();
                    lines.add(u.str("title"));
                    for (JsonObject l : u.objs("lessons")) lines.add("- " + l.str("title") + ": " + store.sheet(l.integer("sheet")).title);
                    body = Media.pdf(lines);
                    type = "application/pdf";
                }
            } else if (name.startsWith("video/") && name.endsWith(".mp4")) {
                // a course's preview (course-<id>), a unit's or lesson's video (lesson-<id>), in the course's colour, or a guide's (guide-<id>)
                String key = name.substring(6, name.length() - 4);
                JsonObject c = null;
                if (key.startsWith("course-")) c = course(store, key.substring(7));
                else if (key.startsWith("guide-")) c = store.find("guides", key.substring(6));
                else if (key.startsWith("lesson-")) {
                    try {
                        c = (JsonObject) CourseRoutes.lesson(store, key.substring(7))[0];
                    } catch (BackendServer.ApiError e) {
                        c = null;
                    }
                }
                if (c != null) {
                    body = Media.mp4(c.str("color"), VIDEO_MILLIS);
                    type = "video/mp4";
                }
            } else if (name.startsWith("apptones/") && name.endsWith(".sf2")) {
                String tone = java.net.URLDecoder.decode(name.substring(9, name.length() - 4).replace("+", "%2B"), java.nio.charset.StandardCharsets.UTF_8);
                if (!tone.isBlank()) body = Media.sf2(tone);
            } else if (name.startsWith("upload/")) {
                body = store.files.get(name.substring(7));
            }
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    static JsonObject unit(Store store, String id) {
        for (String list : Arrays.asList("pianoCourses", "yayaCourses"))
            for (JsonObject c : store.seed.objs(list)) for (JsonObject u : c.objs("units")) if (u.str("id").equals(id)) return u;
        return null;
    }

    static JsonObject course(Store store, String id) {
        for (String list : Arrays.asList("pianoCourses", "yayaCourses")) if (store.find(list, id) != null) return store.find(list, id);
        return null;
    }

    /** The colour a cover shows: the seed colour of the sheet, album, course, user ... it names. */
    static String color(Store store, String key) {
        int dash = key.indexOf('-');
        String kind = dash < 0 ? key : key.substring(0, dash), id = dash < 0 ? "" : key.substring(dash + 1);
        try {
            switch (kind) {
                case "sheet":
                    return store.sheet(id).color;
                case "avatar":
                    return store.account(id).color;
                case "head":
                    return store.find("avatars", id).str("color");
                case "album":
                    return store.find("albums", id).str("color");
                case "skin":
                    return (String) store.find("skins", id).list("colors").get(0);
                case "guide":
                    return store.find("guides", id).str("color");
                case "tone":
                    return store.find("tones", id.replaceAll("-.*", "")).str("color");
                case "manufacturer":
                    return store.find("manufacturers", id).str("color");
                case "course":
                    for (String l : Arrays.asList("pianoCourses", "yayaCourses", "gameCourses", "listenCourses"))
                        if (store.find(l, id) != null) return store.find(l, id).str("color");
                    break;
                default:
                    break;
            }
        } catch (RuntimeException ignored) {
            // an unknown id falls through to a colour made from the name
        }
        int h = key.hashCode();
        return String.format("#%02x%02x%02x", 80 + (h & 0x7F), 80 + ((h >> 8) & 0x7F), 80 + ((h >> 16) & 0x7F));
    }
}
