/*
 * Placement of one keyboard key: its note, box position and size, two style strings and a
 * black-key flag.
 */
package cn.ixdalia.pianist.pp.entity;

public class SequenceLayoutKey {

    public String normal;
    public String highlight;
    public int note;
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean isBlackKey;
}
