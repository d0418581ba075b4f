/*
 * Holds editor values in static fields shared by the whole process, so any class can read or write
 * them without passing references. For example, the seek listener stores the finished adjustment's
 * progress and mode here, and the item click listener stores the chosen overlay or scratches path
 * and position.
 */
package avalon.beautify.picsbeautify;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class EditorState {

	public static Uri imageUri;
	public static File imageFile;


	protected static Bitmap originalBitmap = null;
	public static Bitmap previewBitmap;

	protected static String dataPath = null;
	protected static String cachedName;

	public static String scratchesThumbPath = "";
	public static int scratchesIndex = 0;

	public static int lastPosition = 0;
	public static String lastPath = "";
	public static int mode = 0;
	public static Bitmap overlayBitmap = null;
	public static String overlayPath = "";
	public static int overlayPosition = 0;
	
	public static String overlayThumbDir = "overlaythumb";
	public static int noSelection = -1;
	public static int progress;
	public static String imageSource;
	

}
