/*
 * One separator bar: the position and size of its rectangle plus its color string.
 */
package cn.ixdalia.pianist.pp.entity;

public class SequenceSeparatorBar {
    public int x;
    public int y;
    public int width;
    public int height;
    public String color;
}
