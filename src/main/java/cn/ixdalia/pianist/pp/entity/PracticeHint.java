/*
 * A hint record whose string fields default to empty strings, so they are non-null unless input
 * sets them to null; PracticeConfig.hintByScene matches hints on scene.
 */
package cn.ixdalia.pianist.pp.entity;

public final class PracticeHint {

    public String id = "";
    //  某个 类型 的提示
    public String type = "";
    public String content = "";
    // 应用该提示的场景
    public String scene = "";
    public String uri = "";
    public int stage;
    public int star;
    // 是否只显示一次
    public boolean showOnce = true;

    @Override
    public String toString() {
        return "PracticeHint{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", scene='" + scene + '\'' +
                ", uri='" + uri + '\'' +
                ", stage=" + stage +
                ", star=" + star +
                ", showOnce=" + showOnce +
                '}';
    }
}
