// Stand-in for the app's HTTP backend (which can't be had): the voice assistant. The keyword list
// depends on whether a piano is connected (controllable) and may light its keys (has_light); an ask
// is answered for a keyword key (qk, a tile of the caller's last list, for that list's piano) or a
// spoken question (qc) with actions computed from the library and the user's practice: a scale, a
// sheet's opening notes, the practice summary.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class VoiceRoutes {
    private VoiceRoutes() {
    }

    /** key, title, keyword action type (1 video, 2 words, 3 ask, 4 route), route/video/words, needs: 0 none, 1 piano, 2 lights. */
    static final Object[][] KEYWORDS = {
            {"hello", "Hello", 2, "Hi, I am the practice assistant. Ask me to play a scale or a sheet.", 0},
            {"progress", "My practice", 3, null, 0},
            {"scale", "Play a scale", 3, null, 1},
            {"lights", "Light up the keys", 3, null, 2},
            {"play", "Play", 3, null, 1},
            {"tone", "Change tone", 4, "pianoabc://changeTone", 1},
            {"connect", "How to connect", 1, "pianoabc://DeviceConnectHelpActivity", 0}};
    static final String SCALE = "60,62,64,65,67,69,71,72";

    static void register(BackendServer s) {
        Store st = s.store();
        // Whether the caller's last keyword list was for a light piano: its tiles ask with has_light 0.
        Map<Integer, Boolean> listLight = new HashMap<>();
        s.on("/pianist/voiceActionList", r -> {
            boolean light = r.intParam("has_light", 0) == 1;
            listLight.put(r.uid(), light);
            List<Object> out = new ArrayList<>();
            for (Object[] k : KEYWORDS)
                if ((int) k[4] < 2 || light) {
                    String v = (String) k[3];
                    int type = (int) k[2];
                    out.add(Shapes.make("VoiceKeywordBean", "actionType", type, "key", k[0], "title", k[1],
                            "route", type == 4 ? v : null, "vedio", type == 1 ? v : null, "words", type == 2 ? v : null));
                }
            return out;
        });
        s.on("/pianist/voiceAsk", r -> {
            String q = r.param("qc").toLowerCase(Locale.ROOT);
            Object[] kw = null;
            for (Object[] k : KEYWORDS)
                if (kw == null && (r.param("qk").equals(k[0]) || !q.isEmpty() && q.startsWith(((String) k[1]).toLowerCase(Locale.ROOT)))) kw = k;
            String keyWord = kw == null ? r.param("qc") : (String) kw[1];
            boolean light = r.intParam("has_light", 0) == 1 || !r.param("qk").isEmpty() && listLight.getOrDefault(r.uid(), false);
            if (kw == null || (int) kw[4] == 2 && !light) return Shapes.make("VoiceActionBean", "actions", new ArrayList<>(), "keyWord", keyWord, "supportable", 0);
            List<Object> actions = new ArrayList<>();
            switch ((String) kw[0]) {
                case "progress": {
                    String text = "Sign in and I will keep track of your practice.";
                    if (r.user != null) {
                        JsonObject stat = PracticeRoutes.stats(st, r.user.id);
                        text = "You practised " + stat.integer("sheets") + " sheets on " + stat.integer("days") + " days, " + stat.integer("stars") + " stars so far.";
                    }
                    actions.add(action(2, null, null, text, null));
                    break;
                }
                case "scale":
                    actions.add(action(2, null, null, "Here is the C major scale.", null));
                    actions.add(action(light ? 9 : 4, SCALE, light ? SCALE : null, null, null));
                    break;
                case "lights":
                    actions.add(action(3, null, SCALE, null, null));
                    break;
                case "play": {
                    Store.Sheet found = null;
                    String said = q.replaceAll("\\p{P}", "");
                    for (Store.Sheet sh : st.sheets.values()) if (found == null && said.contains(sh.title.toLowerCase(Locale.ROOT).replaceAll("\\p{P}", ""))) found = sh;
                    if (found == null) return Shapes.make("VoiceActionBean", "actions", actions, "keyWord", keyWord, "supportable", 0);
                    keyWord = found.title;
                    StringBuilder notes = new StringBuilder();
                    for (Media.Note n : found.right.subList(0, Math.min(8, found.right.size()))) notes.append(notes.length() == 0 ? "" : ",").append(n.note);
                    // Spoken, then its notes (with their lights: 6), and on to the next action: the sheet.
                    actions.add(action(light ? 6 : 7, notes.toString(), light ? notes.toString() : null, "Here is how " + found.title + " begins.", null));
                    actions.add(action(10, null, null, null, "pianoabc://Player?id=" + found.id));
                    break;
                }
                default:
                    actions.add(action(10, null, null, null, (String) kw[3]));
            }
            return Shapes.make("VoiceActionBean", "actions", actions, "keyWord", keyWord, "supportable", (int) kw[4] == 1 && r.intParam("controllable", 0) != 1 ? 0 : 1);
        });
    }

    private static JsonObject action(int type, String voice, String light, String read, String route) {
        return Shapes.make("VoiceAction", "actionType", type, "content", Shapes.make("VoiceActionContent", "voice", voice, "voiceDuration", voice == null ? 0 : 400,
                "light", light, "lightDuration", light == null ? 0 : 400, "read", read, "route", route));
    }
}
