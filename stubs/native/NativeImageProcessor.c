/*
 * Stand-in for the zomato photofilters native library: the pixel loop that applies a 4x5
 * colour matrix to ARGB pixels (for com.zomato.photofilters.imageprocessors.NativeImageProcessor).
 */
#include <jni.h>

/* Rounds and clamps a channel value to 0..255. */
static int clamp_channel(float value)
{
    if (value <= 0.0f) {
        return 0;
    }
    if (value >= 255.0f) {
        return 255;
    }
    return (int) (value + 0.5f);
}

/*
 * Applies the matrix to every pixel in place. Rows of the matrix give the new red, green, blue
 * and alpha; columns weigh the old red, green, blue and alpha, and the fifth is an offset.
 */
JNIEXPORT void JNICALL
Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_applyColorMatrix(
        JNIEnv *env, jclass cls, jintArray pixel_array, jfloatArray matrix_array)
{
    jsize count = (*env)->GetArrayLength(env, pixel_array);
    float m[20];
    jint *pixels;
    jsize i;
    (void) cls;

    (*env)->GetFloatArrayRegion(env, matrix_array, 0, 20, m);

    pixels = (*env)->GetPrimitiveArrayCritical(env, pixel_array, NULL);
    if (pixels == NULL) {
        return;
    }
    for (i = 0; i < count; i++) {
        unsigned int argb = (unsigned int) pixels[i];
        float a = (float) ((argb >> 24) & 0xff);
        float r = (float) ((argb >> 16) & 0xff);
        float g = (float) ((argb >> 8) & 0xff);
        float b = (float) (argb & 0xff);
        int new_r = clamp_channel(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
        int new_g = clamp_channel(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
        int new_b = clamp_channel(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
        int new_a = clamp_channel(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
        pixels[i] = (jint) (((unsigned int) new_a << 24) | ((unsigned int) new_r << 16)
                | ((unsigned int) new_g << 8) | (unsigned int) new_b);
    }
    (*env)->ReleasePrimitiveArrayCritical(env, pixel_array, pixels, 0);
}
