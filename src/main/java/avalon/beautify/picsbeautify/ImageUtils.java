/*
 * Decodes images from content URIs and files at a reduced size and corrects their rotation.
 * decodeSampledBitmap reads the orientation column from the content provider and rotates the
 * bitmap after decoding it. rotateBitmapByExif instead reads the file's EXIF tag and returns a
 * mutable copy. Both decode paths first read only the bounds, then decode again from a fresh
 * stream with a sample size.
 */
package avalon.beautify.picsbeautify;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils 
{
	/**
	 * Set by rotateBitmapByExif to the width and height of its input bitmap, before any rotation.
	 */
	static int imageWidth,imageHeight;
	public static int getExifOrientation(Context context, Uri selectedImage) {
        // -1 is returned when the query gives anything other than exactly one row, or when it
        // throws.
        int orientation = -1;

        Cursor cr = context.getContentResolver().query(selectedImage, new String[] { "orientation" },
                null, null, null);

        try {
            // Any exception here is caught and also yields -1, including the NullPointerException
            // raised when the query returns a null cursor.
            if (cr.getCount() != 1) {
                cr.close();
                return orientation;
            }
        } catch (Exception e) {
            return orientation;
        }
        cr.moveToFirst();
        
        orientation = cr.getInt(0);
        cr.close();

        return orientation;
    }
	
	public static Bitmap decodeSampledBitmap(Context context, Uri uri, int size) throws IOException {
        // Decode image size
        InputStream is = context.getContentResolver().openInputStream(uri);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, o);
        is.close();

        final int orientation = ImageUtils.getExifOrientation(context, uri);
        int width, height;
        // A quarter or three-quarter turn swaps the sides, so the size limit is checked against
        // the image as it will look after rotation.
        if (orientation == 90 || orientation == 270) {
            width = o.outHeight;
            height = o.outWidth;
        } else {
            width = o.outWidth;
            height = o.outHeight;
        }
        
        // Decode with size
        is = context.getContentResolver().openInputStream(uri);
        Bitmap bmp;
        if (width > size || height > size) {
            float scaleX = (float) width / (float) size;
            float scaleY = (float) height / (float) size;

            // The larger ratio decides, so that both sides are reduced. For example, 4000x3000
            // with a size of 1000 gives ratios of 4 and 3, and a scale of 4.
            float scale = Math.max(scaleX, scaleY);

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // The cast truncates, so a ratio of 2.5 becomes a sample size of 2 and the decoded
            // image can be larger than size.
            o2.inSampleSize = (int) scale;
            bmp = BitmapFactory.decodeStream(is, null, o2);
        } else {
            bmp = BitmapFactory.decodeStream(is);
        }
        is.close();

        // Do auto orientation
        if (orientation > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);

            // Passing true smooths the pixels of the rotated bitmap.
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        }

        return bmp;
    }
	
	public static Bitmap decodeSampledFile(File f, int width, int height) {  
	    try {  
	        BitmapFactory.Options o = new BitmapFactory.Options();
	        o.inJustDecodeBounds = true;
	        InputStream is = new FileInputStream(f);
	        BitmapFactory.decodeStream(is, null, o);
	        is.close();

	        int scale = 1;
	        // Doubles the factor while half of the sampled image still meets both targets. For
	        // example, 3000x2000 requested at 500x500: factors 1 and 2 pass, and at 4 the width
	        // 3000/4/2 = 375 fails, so the scale is 4 and the result is 750x500.
	        while (o.outWidth / scale / 2 >= width && o.outHeight / scale / 2 >= height) {
	            scale *= 2;
	        }

	        BitmapFactory.Options o2 = new BitmapFactory.Options();
	        o2.inSampleSize = scale;
	        is = new FileInputStream(f);
	        Bitmap bmp = BitmapFactory.decodeStream(is, null, o2);
	        is.close();
	        return bmp;
	    } catch (IOException e) {}

	    // Reached after any IOException, such as a file that cannot be opened, so the caller gets
	    // null.
	    return null;
	}
	
	public static Bitmap rotateBitmapByExif(File f, Bitmap bitmap) {
        try {
        	
            ExifInterface exif = new ExifInterface(f.getAbsolutePath());
            // A missing tag gives UNDEFINED, which matches no case below and leaves the rotation
            // at 0.
            int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            int rotationInDegrees = 0;
            switch (rotation) {
                case ExifInterface.ORIENTATION_ROTATE_90: rotationInDegrees = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: rotationInDegrees = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: rotationInDegrees = 270; break;
                // NORMAL maps to 1, which the > 1 test below treats the same as no rotation.
                case ExifInterface.ORIENTATION_NORMAL: rotationInDegrees = 1; break;
            }

            Matrix matrix = new Matrix();
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            if (rotationInDegrees > 1) {
                matrix.preRotate(rotationInDegrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, imageWidth, imageHeight, matrix, false);
            }

            // Copying gives a mutable ARGB_8888 bitmap whatever the source's config, so callers
            // can draw on it.
            return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        } catch (IOException e) {
        }

        // Null when the file's EXIF data cannot be read.
        return null;
    }
}
