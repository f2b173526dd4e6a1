// Stand-in for AndroidAutoSize's me.jessyan.autosize.internal.CustomAdapt (not served on Maven Central):
// a screen tells which design size (in dp, along its width or height) its layouts were drawn for.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
