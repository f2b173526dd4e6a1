/*
 * Receives the NoteState of each note that is pressed or released.
 */
package render;

public interface NoteTouchListener {
    void onKeyPressed(NoteState note);
    void onKeyReleased(NoteState note);
}
