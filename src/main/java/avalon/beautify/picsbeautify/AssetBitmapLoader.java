/*
 * Decodes a bitmap from the app's assets, scaled down by a power-of-two sample size so it is not
 * far larger than the requested size. A bounds-only pass reads the dimensions, calculateSampleSize
 * picks the factor, and a second pass over the same stream decodes the pixels. On an IOException
 * the error is logged and null is returned.
 */
package avalon.beautify.picsbeautify;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapLoader {
    private static final String TAG = AssetBitmapLoader.class.getSimpleName();
    
    private static int calculateSampleSize(BitmapFactory.Options options, int requestWidth, int requestHeight) {
        final int imgHeight = options.outHeight;
        final int imgWidth = options.outWidth;
        int inSampleSize = 1;

        if (imgHeight > requestHeight || imgWidth > requestWidth) {
            final int halfHeight = imgHeight / 2;
            final int halfWidth = imgWidth / 2;

            // Doubles the factor while half of each side, divided by the factor, still meets its
            // target, so each side stays at least the requested size. For example, 1000x800
            // requested at 100x100 gives halves of 500x400: factors 1, 2 and 4 pass, and at 8 the
            // value 62 fails, so the result is 8 and the decoded size is 125x100.
            while (((halfHeight / inSampleSize) >= requestHeight) && ((halfWidth / inSampleSize) >= requestWidth)) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
    
    public static Bitmap loadAssetBitmap(Context context, String assetName, int requestWidth, int requestHeight) {
        Bitmap result = null;
        AssetManager assetManager = context.getAssets();
        
        try (InputStream in = assetManager.open(assetName)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            // Rewinds the stream so that the second decode reads the image from its start.
            in.reset();
            
            options.inSampleSize = calculateSampleSize(options, requestWidth, requestHeight);
            options.inJustDecodeBounds = false;
            result = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException ex) {
            Log.e(TAG, "Exception: "+ex.getMessage());
        }
        
        return result;
    }
}
