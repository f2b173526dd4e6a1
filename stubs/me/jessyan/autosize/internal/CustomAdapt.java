// Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan:autosize, not served on Maven Central):
// the interface a screen implements to give its own design size. Only the members the code calls.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
