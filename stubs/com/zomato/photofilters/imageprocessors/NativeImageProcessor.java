// Stand-in for the zomato photofilters library: named colour-matrix filters run by a small
// native pixel loop.
package com.zomato.photofilters.imageprocessors;

/**
 * Native pixel loop, in the library "NativeImageProcessor" (stubs/native/NativeImageProcessor.c).
 * The app loads the library itself; this class does not.
 */
final class NativeImageProcessor {

    private NativeImageProcessor() {
    }

    /**
     * Applies a 4x5 colour matrix (see {@link Filter#Filter(String, float[])}) to ARGB pixels in
     * place, clamping each channel to 0..255.
     */
    static native void applyColorMatrix(int[] pixels, float[] colorMatrix);
}
