// Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CustomAdapt): a screen's own design size (no global adaptation here).
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /** True: adapt on the width; false: on the height. */
    boolean isBaseOnWidth();

    /** The design size in dp along that side. */
    float getSizeInDp();
}
