/*
 * Declares callbacks for state changes, position, end, range updates and layout; only the contract
 * is defined here.
 */
package render;

public interface DrawCallback {
    void onStateChanged(int tag);

    void onPosition(long pos);

    void onEnd();

    void onRangeUpdate(int start, int end, long minStart, long maxEnd, int tag);

    void layout(int tt, int lt, int rt, int bt);
}
