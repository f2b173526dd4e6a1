// Stand-in for the app's HTTP backend (which can't be had): the files and encoded data its answers
// carry, made from the seed data: note lists from a small text notation, the app's sheet "raw"
// record stream, standard MIDI files (written and read), MusicXML scores, solid-colour PNG covers, a one-page PDF,
// SoundFont 2 files (one looped sine voice) and MP4 videos (one solid-colour H.264 frame).
package server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Media {
    private Media() {
    }

    /** One note: hand 1 is left, 2 is right (the app's PlayHand ordinals). */
    public static final class Note {
        public int tick, note, dur, hand, velocity = 80;

        Note(int tick, int note, int dur, int hand) {
            this.tick = tick;
            this.note = note;
            this.dur = dur;
            this.hand = hand;
        }

        /** Finger code in the app's releaseVelocity: 0-5 left hand, 6-11 right hand. */
        int fingerCode() {
            int f = 1 + (Math.floorMod(note - 60, 12) * 5) / 12;
            return hand == 2 ? 5 + f : 6 - f;
        }
    }

    private static final String NAMES = "C D EF G A B";

    /** MIDI number of a name such as C4, F#3 or Bb5 (C4 = 60). */
    public static int pitch(String n) {
        int base = NAMES.indexOf(Character.toUpperCase(n.charAt(0)));
        if (base < 0) throw new IllegalArgumentException("bad note " + n);
        int k = 1;
        while (k < n.length() && (n.charAt(k) == '#' || n.charAt(k) == 'b')) base += n.charAt(k++) == '#' ? 1 : -1;
        return base + 12 * (Integer.parseInt(n.substring(k)) + 1);
    }

    /**
     * Reads "C4:1 D4:0.5 R:1 C3+E3+G3:2": each token is notes joined by '+' (or R, a rest) and a
     * length in beats; tokens follow each other in time.
     */
    public static List<Note> parse(String spec, int hand, int timebase) {
        List<Note> out = new ArrayList<>();
        int tick = 0;
        if (spec == null) return out;
        for (String tok : spec.trim().split("\\s+")) {
            if (tok.isEmpty()) continue;
            int c = tok.lastIndexOf(':');
            int len = (int) Math.round(Double.parseDouble(tok.substring(c + 1)) * timebase);
            String head = tok.substring(0, c);
            if (!head.equals("R")) {
                for (String n : head.split("\\+")) out.add(new Note(tick, pitch(n), Math.max(1, len * 9 / 10), hand));
            }
            tick += len;
        }
        return out;
    }

    public static List<Note> merge(List<Note> a, List<Note> b) {
        List<Note> all = new ArrayList<>(a);
        all.addAll(b);
        all.sort(Comparator.<Note>comparingInt(n -> n.tick).thenComparingInt(n -> n.hand).thenComparingInt(n -> n.note));
        return all;
    }

    /**
     * A MusicXML score-partwise document of the notes (sorted by tick): one part, bars of the time signature, the
     * notes starting together as one chord lasting to the next start in its bar, rests between.
     */
    public static String musicXml(List<Note> notes, int timebase, String timeSig, String title) {
        String[] ts = timeSig.split("/");
        int bar = Integer.parseInt(ts[0]) * timebase * 4 / Integer.parseInt(ts[1]), end = endTick(notes), i = 0;
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<score-partwise version=\"3.1\"><work><work-title>")
                .append(title.replace("&", "&amp;").replace("<", "&lt;"))
                .append("</work-title></work><part-list><score-part id=\"P1\"><part-name>Piano</part-name></score-part></part-list><part id=\"P1\">");
        for (int m = 0; m * bar < end; m++) {
            x.append("<measure number=\"").append(m + 1).append("\">");
            if (m == 0) x.append("<attributes><divisions>").append(timebase).append("</divisions><time><beats>").append(ts[0])
                    .append("</beats><beat-type>").append(ts[1]).append("</beat-type></time></attributes>");
            for (int at = m * bar, stop = at + bar, j; at < stop; i = j) {
                for (j = i; j < notes.size() && notes.get(j).tick == at; ) j++;
                int next = Math.min(stop, j < notes.size() ? notes.get(j).tick : stop);
                if (j == i) x.append("<note><rest/><duration>").append(next - at).append("</duration></note>");
                for (int k = i; k < j; k++) {
                    int n = notes.get(k).note;
                    x.append("<note>").append(k > i ? "<chord/>" : "").append("<pitch><step>").append("CCDDEFFGGAAB".charAt(n % 12))
                            .append("</step>").append("010100101010".charAt(n % 12) == '1' ? "<alter>1</alter>" : "").append("<octave>")
                            .append(n / 12 - 1).append("</octave></pitch><duration>").append(next - at).append("</duration></note>");
                }
                at = next;
            }
            x.append("</measure>");
        }
        return x.append("</part></score-partwise>\n").toString();
    }

    public static int endTick(List<Note> notes) {
        int end = 0;
        for (Note n : notes) end = Math.max(end, n.tick + n.dur);
        return end;
    }

    /**
     * The app's sheet record stream (8-byte records: a tempo record, then one per note with the last
     * note of each same-tick group marked), reordered row by row over {@code rows} rows with the row
     * count appended, in Base64: the form SheetParser reads.
     */
    public static String raw(List<Note> notes, long tempoMicros, int rows) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(0);
        be(b, 0, 3);
        be(b, tempoMicros, 4);
        for (int k = 0; k < notes.size(); k++) {
            Note n = notes.get(k);
            boolean lastOfTick = k + 1 == notes.size() || notes.get(k + 1).tick != n.tick;
            b.write(n.note);
            be(b, n.tick, 3);
            b.write(n.velocity);
            b.write(n.fingerCode() | (lastOfTick ? 0x10 : 0));
            be(b, Math.min(n.dur, 0xFFFF), 2);
        }
        b.write(127);
        return Base64.getEncoder().encodeToString(railFence(b.toByteArray(), rows));
    }

    private static void be(ByteArrayOutputStream b, long v, int bytes) {
        for (int s = (bytes - 1) * 8; s >= 0; s -= 8) b.write((int) (v >> s) & 0xFF);
    }

    private static int row(int index, int rows) {
        int cycle = 2 * (rows - 1);
        int p = index % cycle;
        return p < rows ? p : cycle - p;
    }

    /** Writes the bytes out row by row of a zigzag over {@code rows} rows, then the row count. */
    public static byte[] railFence(byte[] data, int rows) {
        byte[] out = new byte[data.length + 1];
        int o = 0;
        for (int r = 0; r < rows; r++) {
            for (int k = 0; k < data.length; k++) if (row(k, rows) == r) out[o++] = data[k];
        }
        out[data.length] = (byte) rows;
        return out;
    }

    /** Undoes railFence (the app sends practice records in that form); null if malformed. */
    public static byte[] unRailFence(byte[] enc) {
        if (enc.length < 2) return null;
        int rows = enc[enc.length - 1];
        if (rows < 2) return null;
        byte[] out = new byte[enc.length - 1];
        int o = 0;
        for (int r = 0; r < rows; r++) {
            for (int k = 0; k < out.length; k++) if (row(k, rows) == r) out[k] = enc[o++];
        }
        return out;
    }

    /** A type-1 standard MIDI file: tempo track, then right hand on channel 0, left on channel 1. */
    public static byte[] midi(List<Note> notes, long tempoMicros, int timebase, String title) {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.writeBytes("MThd".getBytes(StandardCharsets.US_ASCII));
        be(f, 6, 4);
        be(f, 1, 2);
        be(f, 3, 2);
        be(f, timebase, 2);
        ByteArrayOutputStream t = new ByteArrayOutputStream();
        byte[] name = title.getBytes(StandardCharsets.UTF_8);
        t.write(0); t.write(0xFF); t.write(0x03); vlq(t, name.length); t.writeBytes(name);
        t.write(0); t.write(0xFF); t.write(0x51); t.write(3); be(t, tempoMicros, 3);
        t.write(0); t.write(0xFF); t.write(0x58); t.write(4); t.write(4); t.write(2); t.write(24); t.write(8);
        t.write(0); t.write(0xFF); t.write(0x2F); t.write(0);
        chunk(f, t.toByteArray());
        for (int hand = 2; hand >= 1; hand--) {
            List<int[]> ev = new ArrayList<>();
            for (Note n : notes) {
                if (n.hand != hand) continue;
                ev.add(new int[]{n.tick, 1, n.note, n.velocity});
                ev.add(new int[]{n.tick + n.dur, 0, n.note, 0});
            }
            ev.sort(Comparator.<int[]>comparingInt(e -> e[0]).thenComparingInt(e -> e[1]));
            ByteArrayOutputStream tr = new ByteArrayOutputStream();
            int ch = hand == 2 ? 0 : 1, last = 0;
            for (int[] e : ev) {
                vlq(tr, e[0] - last);
                last = e[0];
                tr.write((e[1] == 1 ? 0x90 : 0x80) | ch);
                tr.write(e[2]);
                tr.write(e[3]);
            }
            tr.write(0); tr.write(0xFF); tr.write(0x2F); tr.write(0);
            chunk(f, tr.toByteArray());
        }
        return f.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream f, byte[] body) {
        f.writeBytes("MTrk".getBytes(StandardCharsets.US_ASCII));
        be(f, body.length, 4);
        f.writeBytes(body);
    }

    private static void vlq(ByteArrayOutputStream b, int v) {
        int buf = v & 0x7F;
        while ((v >>= 7) > 0) buf = (buf << 8) | 0x80 | (v & 0x7F);
        while (true) {
            b.write(buf & 0xFF);
            if ((buf & 0x80) != 0) buf >>= 8;
            else break;
        }
    }

    /** What readMidi found in a standard MIDI file. */
    public static final class MidiInfo {
        public int timebase;
        public long tempo = 500000;
        public String title = "";
        public final List<Note> notes = new ArrayList<>();
    }

    /** Reads a standard MIDI file; throws IllegalArgumentException if it is not one. */
    public static MidiInfo readMidi(byte[] d) {
        if (d == null || d.length < 14 || !new String(d, 0, 4, StandardCharsets.US_ASCII).equals("MThd"))
            throw new IllegalArgumentException("not a MIDI file");
        MidiInfo info = new MidiInfo();
        info.timebase = readBigEndian(d, 12, 2);
        if (info.timebase <= 0 || info.timebase >= 0x8000) throw new IllegalArgumentException("unsupported division");
        int p = 8 + readBigEndian(d, 4, 4);
        while (p + 8 <= d.length) {
            int len = readBigEndian(d, p + 4, 4);
            boolean track = new String(d, p, 4, StandardCharsets.US_ASCII).equals("MTrk");
            int q = p + 8, end = Math.min(d.length, q + len), tick = 0, status = 0;
            int[] on = new int[128 * 16];
            java.util.Arrays.fill(on, -1);
            while (track && q < end) {
                int delta = 0, c;
                do { c = d[q++] & 0xFF; delta = (delta << 7) | (c & 0x7F); } while ((c & 0x80) != 0 && q < end);
                tick += delta;
                int b0 = d[q] & 0xFF;
                if (b0 >= 0x80) { status = b0; q++; }
                if (status == 0xFF) {
                    int type = d[q++] & 0xFF, l = 0;
                    do { c = d[q++] & 0xFF; l = (l << 7) | (c & 0x7F); } while ((c & 0x80) != 0);
                    if (type == 0x51 && l == 3) info.tempo = readBigEndian(d, q, 3);
                    if (type == 0x03 && info.title.isEmpty()) info.title = new String(d, q, l, StandardCharsets.UTF_8);
                    q += l;
                    status = 0;
                } else if (status == 0xF0 || status == 0xF7) {
                    int l = 0;
                    do { c = d[q++] & 0xFF; l = (l << 7) | (c & 0x7F); } while ((c & 0x80) != 0);
                    q += l;
                } else {
                    int kind = status & 0xF0, ch = status & 0x0F;
                    int a = d[q++] & 0x7F;
                    int v = (kind == 0xC0 || kind == 0xD0) ? 0 : d[q++] & 0x7F;
                    if (kind == 0x90 && v > 0) on[ch * 128 + a] = tick;
                    else if ((kind == 0x80 || kind == 0x90) && on[ch * 128 + a] >= 0) {
                        int st = on[ch * 128 + a];
                        info.notes.add(new Note(st, a, Math.max(1, tick - st), a < 60 ? 1 : 2));
                        on[ch * 128 + a] = -1;
                    }
                }
            }
            p += 8 + len;
        }
        info.notes.sort(Comparator.<Note>comparingInt(n -> n.tick).thenComparingInt(n -> n.note));
        return info;
    }

    private static int readBigEndian(byte[] d, int at, int n) {
        int v = 0;
        for (int k = 0; k < n; k++) v = (v << 8) | (d[at + k] & 0xFF);
        return v;
    }

    /** A w x h PNG of one colour given as "#rrggbb". */
    public static byte[] png(int w, int h, String color) {
        int rgb = Integer.parseInt(color.replace("#", ""), 16);
        byte[] rowData = new byte[h * (1 + 3 * w)];
        for (int y = 0; y < h; y++) {
            int o = y * (1 + 3 * w);
            for (int x = 0; x < w; x++) {
                rowData[o + 1 + 3 * x] = (byte) (rgb >> 16);
                rowData[o + 2 + 3 * x] = (byte) (rgb >> 8);
                rowData[o + 3 + 3 * x] = (byte) rgb;
            }
        }
        Deflater z = new Deflater();
        z.setInput(rowData);
        z.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!z.finished()) idat.write(buf, 0, z.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        be(ihdr, w, 4);
        be(ihdr, h, 4);
        ihdr.writeBytes(new byte[]{8, 2, 0, 0, 0});
        pngChunk(out, "IHDR", ihdr.toByteArray());
        pngChunk(out, "IDAT", idat.toByteArray());
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) {
        be(out, data.length, 4);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        be(out, crc.getValue(), 4);
    }

    /** A one-page PDF showing the given lines of ASCII text. */
    public static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 18 Tf 50 780 Td 24 TL\n");
        for (String l : lines) text.append('(').append(l.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\")
                .replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        text.append("ET");
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] at = new int[objs.length];
        for (int k = 0; k < objs.length; k++) {
            at[k] = b.length();
            b.append(k + 1).append(" 0 obj\n").append(objs[k]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) b.append(String.format("%010d 00000 n \n", a));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * A SoundFont 2 file with one preset, named {@code name}, playing one looped sine-wave sample
     * over the whole keyboard (22000 Hz, 50 points a period, so A4 = 440 Hz at key 69).
     */
    public static byte[] sf2(String name) {
        int points = 1000, loopStart = 100, loopEnd = 900;
        ByteArrayOutputStream smpl = new ByteArrayOutputStream();
        for (int k = 0; k < points + 46; k++) {
            int v = k < points ? (int) Math.round(12000 * Math.sin(2 * Math.PI * k / 50)) : 0;
            le(smpl, v, 2);
        }
        ByteArrayOutputStream phdr = new ByteArrayOutputStream(), inst = new ByteArrayOutputStream(), shdr = new ByteArrayOutputStream();
        // records: name, then preset, bank, first bag and three unused words; the last one ends the list
        sfName(phdr, name); le(phdr, 0, 6); le(phdr, 0, 12);
        sfName(phdr, "EOP"); le(phdr, 0, 4); le(phdr, 1, 2); le(phdr, 0, 12);
        sfName(inst, name); le(inst, 0, 2);
        sfName(inst, "EOI"); le(inst, 1, 2);
        sfName(shdr, name); le(shdr, 0, 4); le(shdr, points, 4); le(shdr, loopStart, 4); le(shdr, loopEnd, 4);
        le(shdr, 22000, 4); shdr.write(69); shdr.write(0); le(shdr, 0, 2); le(shdr, 1, 2);
        sfName(shdr, "EOS"); le(shdr, 0, 26);
        // bags: one zone and the terminal; generators: preset zone -> instrument 0, instrument zone ->
        // looped (sampleModes 54 = 1) sample 0 (sampleID 53, last); modulators: the terminal only
        byte[] bags = {0, 0, 0, 0, 1, 0, 0, 0}, noMods = new byte[10];
        byte[] pgen = {41, 0, 0, 0, 0, 0, 0, 0}, igen = {54, 0, 1, 0, 53, 0, 0, 0, 0, 0, 0, 0};
        ByteArrayOutputStream info = new ByteArrayOutputStream(), sdta = new ByteArrayOutputStream(), pdta = new ByteArrayOutputStream();
        info.writeBytes("INFO".getBytes(StandardCharsets.US_ASCII));
        riff(info, "ifil", new byte[]{2, 0, 1, 0});
        riff(info, "isng", zstr("EMU8000"));
        riff(info, "INAM", zstr(name));
        sdta.writeBytes("sdta".getBytes(StandardCharsets.US_ASCII));
        riff(sdta, "smpl", smpl.toByteArray());
        pdta.writeBytes("pdta".getBytes(StandardCharsets.US_ASCII));
        riff(pdta, "phdr", phdr.toByteArray());
        riff(pdta, "pbag", bags);
        riff(pdta, "pmod", noMods);
        riff(pdta, "pgen", pgen);
        riff(pdta, "inst", inst.toByteArray());
        riff(pdta, "ibag", new byte[]{0, 0, 0, 0, 2, 0, 0, 0});
        riff(pdta, "imod", noMods);
        riff(pdta, "igen", igen);
        riff(pdta, "shdr", shdr.toByteArray());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.writeBytes("sfbk".getBytes(StandardCharsets.US_ASCII));
        riff(body, "LIST", info.toByteArray());
        riff(body, "LIST", sdta.toByteArray());
        riff(body, "LIST", pdta.toByteArray());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        riff(out, "RIFF", body.toByteArray());
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream b, long v, int bytes) {
        for (int k = 0; k < bytes; k++) b.write(k < 8 ? (int) (v >> (8 * k)) & 0xFF : 0);
    }

    /** A RIFF chunk: id, little-endian length, data, a pad byte when the length is odd. */
    private static void riff(ByteArrayOutputStream b, String id, byte[] data) {
        b.writeBytes(id.getBytes(StandardCharsets.US_ASCII));
        le(b, data.length, 4);
        b.writeBytes(data);
        if (data.length % 2 == 1) b.write(0);
    }

    /** Zero-terminated ASCII padded to an even length. */
    private static byte[] zstr(String s) {
        byte[] a = s.replaceAll("[^\\x20-\\x7E]", "?").getBytes(StandardCharsets.US_ASCII);
        return java.util.Arrays.copyOf(a, (a.length + 2) & ~1);
    }

    /** A SoundFont record name: at most 19 ASCII characters, zero-filled to 20 bytes. */
    private static void sfName(ByteArrayOutputStream b, String s) {
        byte[] a = s.replaceAll("[^\\x20-\\x7E]", "?").getBytes(StandardCharsets.US_ASCII), n = new byte[20];
        System.arraycopy(a, 0, n, 0, Math.min(a.length, 19));
        b.writeBytes(n);
    }

    /**
     * An MP4 video of {@code millis} milliseconds: one 64 x 64 frame of one colour ("#rrggbb"),
     * H.264 baseline with every macroblock stored uncompressed (I_PCM).
     */
    public static byte[] mp4(String color, int millis) {
        int rgb = Integer.parseInt(color.replace("#", ""), 16), r = rgb >> 16 & 0xFF, g = rgb >> 8 & 0xFF, bl = rgb & 0xFF;
        int y = 16 + (66 * r + 129 * g + 25 * bl + 128) / 256;
        int cb = 128 + (-38 * r - 74 * g + 112 * bl + 128) / 256, cr = 128 + (112 * r - 94 * g - 18 * bl + 128) / 256;
        int mbs = 4; // macroblocks a side
        Bits sps = new Bits();
        sps.u(8, 66).u(8, 0xC0).u(8, 10).ue(0).ue(0).ue(2).ue(1).u(1, 0).ue(mbs - 1).ue(mbs - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0).trailing();
        Bits pps = new Bits();
        pps.ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).se(0).se(0).se(0).u(1, 0).u(1, 0).u(1, 0).trailing();
        // an IDR slice of type I: frame 0, picture 0, no marking changes, no QP change
        Bits slice = new Bits();
        slice.ue(0).ue(7).ue(0).u(4, 0).ue(0).u(1, 0).u(1, 0).se(0);
        for (int m = 0; m < mbs * mbs; m++) {
            slice.ue(25).align();
            for (int k = 0; k < 256; k++) slice.u(8, y);
            for (int k = 0; k < 64; k++) slice.u(8, cb);
            for (int k = 0; k < 64; k++) slice.u(8, cr);
        }
        slice.trailing();
        byte[] spsNal = nal(0x67, sps.bytes()), ppsNal = nal(0x68, pps.bytes()), frame = nal(0x65, slice.bytes());
        int side = 16 * mbs;
        ByteArrayOutputStream avcc = new ByteArrayOutputStream();
        avcc.writeBytes(new byte[]{1, 66, (byte) 0xC0, 10, (byte) 0xFF, (byte) 0xE1});
        be(avcc, spsNal.length, 2);
        avcc.writeBytes(spsNal);
        avcc.write(1);
        be(avcc, ppsNal.length, 2);
        avcc.writeBytes(ppsNal);
        ByteArrayOutputStream avc1 = new ByteArrayOutputStream();
        be(avc1, 0, 6); be(avc1, 1, 2); be(avc1, 0, 16); be(avc1, side, 2); be(avc1, side, 2);
        be(avc1, 0x00480000, 4); be(avc1, 0x00480000, 4); be(avc1, 0, 4); be(avc1, 1, 2); be(avc1, 0, 32); be(avc1, 0x18, 2); be(avc1, 0xFFFF, 2);
        box(avc1, "avcC", avcc.toByteArray());
        byte[] matrix = new byte[36];
        matrix[1] = 1; matrix[17] = 1; matrix[32] = 0x40;
        ByteArrayOutputStream ftyp = new ByteArrayOutputStream(), mvhd = new ByteArrayOutputStream(), tkhd = new ByteArrayOutputStream();
        ftyp.writeBytes("isom\0\0\2\0isomiso2avc1mp41".getBytes(StandardCharsets.US_ASCII));
        be(mvhd, 0, 12); be(mvhd, 1000, 4); be(mvhd, millis, 4); be(mvhd, 0x10000, 4); be(mvhd, 0x100, 2); be(mvhd, 0, 10);
        mvhd.writeBytes(matrix); be(mvhd, 0, 24); be(mvhd, 2, 4);
        be(tkhd, 3, 4); be(tkhd, 0, 8); be(tkhd, 1, 4); be(tkhd, 0, 4); be(tkhd, millis, 4); be(tkhd, 0, 16);
        tkhd.writeBytes(matrix); be(tkhd, side << 16, 4); be(tkhd, side << 16, 4);
        byte[] mdhd = box(null, "mdhd", join(new byte[12], int4(1000), int4(millis), new byte[]{0x55, (byte) 0xC4, 0, 0}));
        byte[] hdlr = box(null, "hdlr", join(new byte[8], "vide".getBytes(StandardCharsets.US_ASCII), new byte[12], zstr("Video")));
        byte[] minfHead = join(box(null, "vmhd", new byte[]{0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0}),
                box(null, "dinf", box(null, "dref", join(int4(0), int4(1), box(null, "url ", int4(1))))));
        int frameLength = 4 + frame.length;
        // the sample table: one sample, of the whole length, in one chunk whose offset is set below
        byte[] stco = join(int4(0), int4(1), int4(0));
        byte[] stbl = box(null, "stbl", join(box(null, "stsd", join(int4(0), int4(1), box(null, "avc1", avc1.toByteArray()))),
                box(null, "stts", join(int4(0), int4(1), int4(1), int4(millis))),
                box(null, "stsc", join(int4(0), int4(1), int4(1), int4(1), int4(1))),
                box(null, "stsz", join(int4(0), int4(0), int4(1), int4(frameLength))),
                box(null, "stss", join(int4(0), int4(1), int4(1))),
                box(null, "stco", stco)));
        byte[] trak = box(null, "trak", join(box(null, "tkhd", tkhd.toByteArray()),
                box(null, "mdia", join(mdhd, hdlr, box(null, "minf", join(minfHead, stbl))))));
        byte[] head = join(box(null, "ftyp", ftyp.toByteArray()), box(null, "moov", join(box(null, "mvhd", mvhd.toByteArray()), trak)));
        // the chunk offset is the last 4 bytes of the moov box: the sample follows the mdat header
        byte[] at = int4(head.length + 8);
        System.arraycopy(at, 0, head, head.length - 4, 4);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(head);
        box(out, "mdat", join(int4(frame.length), frame));
        return out.toByteArray();
    }

    /** An ISO media box (size, type, data), written to {@code out} when given; returns the box. */
    private static byte[] box(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] b = join(int4(8 + data.length), type.getBytes(StandardCharsets.US_ASCII), data);
        if (out != null) out.writeBytes(b);
        return b;
    }

    private static byte[] int4(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    private static byte[] join(byte[]... parts) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (byte[] p : parts) b.writeBytes(p);
        return b.toByteArray();
    }

    /** A NAL unit: its header byte, then the payload with an emulation-prevention 3 after each 0 0 that precedes a byte below 4. */
    private static byte[] nal(int header, byte[] rbsp) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(header);
        int zeros = 0;
        for (byte x : rbsp) {
            if (zeros >= 2 && (x & 0xFF) < 4) {
                b.write(3);
                zeros = 0;
            }
            b.write(x);
            zeros = x == 0 ? zeros + 1 : 0;
        }
        return b.toByteArray();
    }

    /** A bit writer for H.264 headers: fixed-width and Exp-Golomb codes, most significant bit first. */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int cur, used;

        Bits u(int n, int v) {
            for (int k = n - 1; k >= 0; k--) {
                cur = cur << 1 | (v >> k & 1);
                if (++used == 8) {
                    out.write(cur);
                    cur = 0;
                    used = 0;
                }
            }
            return this;
        }

        Bits ue(int v) {
            int len = 32 - Integer.numberOfLeadingZeros(v + 1);
            return u(len - 1, 0).u(len, v + 1);
        }

        Bits se(int v) {
            return ue(v > 0 ? 2 * v - 1 : -2 * v);
        }

        Bits align() {
            while (used != 0) u(1, 0);
            return this;
        }

        Bits trailing() {
            return u(1, 1).align();
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }
}
