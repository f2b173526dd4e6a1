package app.dialog;

/**
 * A title that reports the bounds of the part that shows (its content), in the coordinates of the
 * navigator's title row, so that the indicator can hug the content instead of the whole title.
 */
public interface ContentPositionProvider {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
