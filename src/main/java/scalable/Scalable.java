package scalable;

/** A layout that can lay itself out at a design size and scale that to the space it is given. */
public interface Scalable {
    boolean isScaleEnabled();
}
