/*
 * Score metadata built from a SheetProgress plus its raw content; create copies selected fields
 * and keeps the default note ranges unless the source gives positive values.
 */
package cn.ixdalia.pianist.pp.entity;

import cn.ixdalia.pianist.pojo.SheetProgress;

public final class Sheet {
    
    public String title;
    public String subTitle;
    public int id;
    public int timebase;
    public String time_signature;
    public long tempo;
    public int total_stars_both;
    public int total_stars_right;
    public int star;
    public int version;
    public float progress;
    public int stage;
    public String downloadUri;
    
    public String uri;
    public String thirdTitle;
    public String cover;
    public String raw;
    /**
     * Defaults 21 to 108 span the 88 piano keys in MIDI note numbers; 48 to 84 is the default
     * right-hand range.
     */
    public int noteLow = 21;
    public int noteHigh = 108;
    public int rightNoteLow = 48;
    public int rightNoteHigh = 84;

    public static Sheet create(SheetProgress sheet,String raw) {
        // subTitle, thirdTitle, uri, progress, stage and both total star counts are not copied and
        // keep their defaults.
        Sheet instance = new Sheet();
        instance.id = sheet.getId();
        instance.timebase = sheet.getTimebase();
        instance.time_signature = sheet.getTime_signature();
        instance.tempo = sheet.getTempo();
        instance.downloadUri = sheet.getDownloadUri();
        instance.title = sheet.getTitle();
        instance.cover = sheet.getCover();
        instance.version = sheet.getVersion();
        instance.star = sheet.getStar();
        instance.raw = raw;
        // Zero or negative values keep the defaults; e.g. note_low 0 with note_high 96 gives a
        // range of 21 to 96.
        if (sheet.getNote_low()>0) instance.noteLow = sheet.getNote_low();
        if (sheet.getNote_high()>0) instance.noteHigh = sheet.getNote_high();
        if (sheet.getRight_note_low()>0) instance.rightNoteLow = sheet.getRight_note_low();
        if (sheet.getRight_note_high()>0) instance.rightNoteHigh = sheet.getRight_note_high();
        return instance;
    }

}
