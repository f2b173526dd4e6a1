/*
 * Drawing parameters for the note sequence and keyboard: string style values for marked and
 * unmarked hands, separators and level lines, plus sizes for fonts, margins, corners, bars and key
 * widths, with no defaults.
 */
package cn.ixdalia.pianist.pp.entity;

public class SequenceDrawStyle {

    public String leftHandMarked;
    public String rightHandMarked;
    public String leftHand;
    public String rightHand;
    public int marginNote;
    public int cornerRadiusNote;
    public int doReMiFontSize;
    public int fingerFontSize;
    public int hps;
    public int separatorHeight;
    public String separator;
    public int levelFontSize;
    public int levelLineHeight;
    public String levelLine;
    public int progressBarHeight;
    public int blackWidth;
    public int whiteWidth;
}
