/*
 * Runs a photo editing screen. The working image comes from a bundled default, the gallery or the
 * camera, and the last two pass through a crop screen first. The image is shown with slider
 * adjustments, a filter list, an overlay image, a blended texture, image stickers and text
 * stickers stacked in one container. A slider edit writes a value into EditorState,
 * applyAdjustment copies it into a field, and applyFilters rebuilds a GPUImage filter group from
 * every field over sourceBitmap on each call. Overlay and blend picks stay pending until OK
 * commits them through applyPendingEdit, while Exit reverts the slider and reloads only the
 * committed picks. Many helpers are static and reach the screen through the instance field set in
 * onCreate, so they depend on onCreate having run.
 */
package avalon.beautify.picsbeautify;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meetme.android.horizontallistview.HorizontalListView;
import com.stickers.library.view.ComponentInfo;
import com.stickers.library.view.StickerView;
import com.textassticker.TextInfo;
import com.textassticker.TextStickerView;
import com.zomato.photofilters.imageprocessors.Filter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Activity that owns every editing control, handles button clicks, sticker grid taps and filter
 * picks, and keeps all edit values in fields that applyFilters reads.
 */
@SuppressLint("NewApi")
public class PixEditActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, FilterCallback {

	/**
	 * Names from the last asset folder listed by loadAssetList; it is static, replaced on each
	 * successful listing, and handed to the overlay list adapter.
	 */
	public static String[] assetNames;
    /**
     * Set in onCreate; the static sticker helpers and the adapters reach views through it, so they
     * must not run before onCreate.
     */
    static PixEditActivity instance;
	/**
	 * Overlay path and position last loaded into the overlay view; resetEdits clears them.
	 */
	private String shownOverlayPath = "";
	private int shownOverlayPosition = -1;
	/**
	 * Same bookkeeping for the last blend texture loaded by loadOverlay with type 222.
	 */
	private String shownBlendPath = "";
	private int shownBlendIndex = -1;
	private String lastStickerPath = "", lastTextPath = "";
	private int lastIndex = -1;
	/**
	 * Setting value when the panel opened; revertAdjustment writes it back if currentValue
	 * differs.
	 */
	private int savedValue = 0;
	/**
	 * Value the panel shows; initSeekBar seeds it and updateEditUi reads it for the label and bar
	 * position.
	 */
	int currentValue = 0;
    /**
     * Listener for the main adjustment bar, attached each time initSeekBar opens a panel.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new AdjustSeekListener(this);
	/**
	 * Neutral values: applyFilters adds no filter for a setting while it sits at its start value
	 * (50, 50, 50, 100, 0, 30, 50, 0); the two alpha fields are not tested that way.
	 */
	private int exposure = 50;
	private int brightness = 50;
	private int contrast = 50;
	private int saturation = 100;
	private int vignette = 0;
	private int temperature = 30;
	/**
	 * Passed to the overlay view's setAlpha; starts at 150.
	 */
	private int overlayAlpha = 150;
	/**
	 * Percent used to fade the blend texture in applyFilters, as 255 * blendAlpha / 100, so 100 is
	 * fully opaque.
	 */
	private int blendAlpha = 100;
	private int sharpen = 50;
	private int highlight = 0;
	/**
	 * True while the adjustment panel is up; onBackPressed closes the panel first when it is set.
	 */
	boolean panelShown = false;

	/**
	 * baseBitmap is the loaded image, sourceBitmap feeds applyFilters, filterBitmap is refreshed
	 * from baseBitmap before each filter task, and adjustBitmap is one more copy of the same
	 * image.
	 */
	Bitmap baseBitmap;
	protected Bitmap sourceBitmap;
	Bitmap filterBitmap;
	Bitmap adjustBitmap;
	/**
	 * Committed overlay and blend choices, where an empty path and -1 mean none. Only
	 * applyPendingEdit fills them and resetEdits clears them.
	 */
	String overlayPath = "";
	int overlayPosition = -1;
	int blendIndex = -1;
	String blendPath = "";
	/**
	 * Blend percent kept across a cancel; restoreEdits copies blendAlpha into it and loadOverlay
	 * copies it back.
	 */
	int savedBlendAlpha = 100;
	/**
	 * Picks made in the list but not yet confirmed, with -1 meaning none. A pending blend index is
	 * also what makes applyFilters add the blend texture.
	 */
	int pendingOverlayPosition = -1;
	int pendingBlendIndex = -1;
	/**
	 * When true, the next text editor result replaces the last child of the container instead of
	 * adding a new text sticker.
	 */
	boolean editingText = false;

    ImageView filterImage, shownImage, originalImage, exposureImage, brightnessImage, contrastImage,
		temperatureImage, highlightImage, sharpenImage, vignetteImage, saturationImage,
		mainOverlayImage;

	/**
	 * Rebuilt by updateEditUi for modes 9 and 10 with the matching thumbnail folder.
	 */
	AssetImageAdapter overlayAdapter;
    Bitmap overlayBitmap;
	ProgressDialog progressDialog;
	/**
	 * GPU filter engine created in bindViews; applyFilters replaces its image on every run.
	 */
	GPUImage imageProcessor;
	/**
	 * Created in setupViewPager; resetEdits and setWorkingBitmap both call into it, so it must
	 * exist before either runs.
	 */
	FiltersFragment filtersFragment;
	/**
	 * Panel animations loaded once in onCreate and started by showPanel and hidePanel.
	 */
	Animation enterAnimation;
	Animation exitAnimation;

	// native library used by the photo filters
	static {
		System.loadLibrary("NativeImageProcessor");
	}

    /**
     * Request code 0 routes the picked image to onActivityResult, which passes it on to the crop
     * screen.
     */
    private void openGallery()
    {
        Intent i = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, 0);
    }

    /**
     * Scales by the system display density, not the passed context's, and truncates the result: 70
     * dp at density 2.75 gives 192 px.
     */
    public static int dpToPx(Context context, int dps)
    {
        return (int) (dps * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into a folder under external storage named by a
     * string resource, creating the folder if needed. The file name is the current time in
     * milliseconds plus .jpg. A progress dialog shows at once; on success it goes to
     * SaveDoneRunnable, posted one second later, and on failure it is dismissed right away. All
     * three branches return the same absolute path, whether or not the write finished.
     */
    public static String saveBitmap(Context context, Bitmap bitmap)
    {
        File dir_image = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + context.getString(R.string.nameFolder));
        if (!dir_image.exists()) {
            dir_image.mkdirs();
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Saving...");
        dialog.show();
        String filename;
        File file = new File(dir_image, String.valueOf(Calendar.getInstance().getTime().getTime()) + ".jpg");
        try
        {
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

            // Tells the media scanner about the new file so galleries can list it.
            scanMediaFile(context, file);
            new Handler().postDelayed(new SaveDoneRunnable(dialog, context), 1000L);
            filename = file.getAbsolutePath();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            dialog.dismiss();
            filename = file.getAbsolutePath();
        }
        catch (Throwable e)
        {
            dialog.dismiss();
            filename = file.getAbsolutePath();
        }
        return filename;
    }

	/**
	 * Opens the adjustment panel for one mode. currentValue and savedValue both start at the
	 * setting's present value, so revertAdjustment sees no change until the bar moves.
	 */
	private void initSeekBar(int mode, int lastPosition)
	{
		// Mode and value go to EditorState first, where applyAdjustment reads them, and are
		// mirrored into the fields that updateEditUi uses.
		EditorState.mode = mode;
		EditorState.lastPosition = lastPosition;
		this.mode = EditorState.mode;
		this.lastPosition = EditorState.lastPosition;
		this.currentValue = this.lastPosition;
		this.savedValue = this.lastPosition;
		// Re-attached on each open; one listener instance serves every mode.
		this.seekBar.setOnSeekBarChangeListener(this.seekListener);
		updateEditUi();
	}

	/**
	 * Adds a 140 by 140 dp image sticker centred in the container, with its left edge at half the
	 * width minus 70 dp. The new sticker shows its border; loadStickerImage hides every other
	 * border before calling this.
	 */
	private static void addStickerView(int resId, Bitmap paramBitmap)
	{
		ComponentInfo info = new ComponentInfo();
		info.setPosX(instance.containerLayout.getWidth() / 2 - dpToPx(instance, 70));
		info.setPosY(instance.containerLayout.getHeight() / 2 - dpToPx(instance, 70));
		info.setWidth(dpToPx(instance, 140));
		info.setHeight(dpToPx(instance, 140));
		info.setRotation(0.0F);
		info.setResId(resId);
		info.setBitmap(paramBitmap);
		info.setColorType("colored");
		info.setType("STICKER");
		StickerView stickerView = new StickerView(instance);
		stickerView.setComponentInfo(info);
		instance.containerLayout.addView(stickerView);
		stickerView.setBorderVisibility(true);
	}

	@Override
	public void onBackPressed()
	{
		// An open panel closes first, then the sticker grid; otherwise the screen finishes.
		if ((!panelShown) && (stickersGrid.getVisibility() == View.GONE) && (layoutEdit.getVisibility() == View.GONE))
		{
			finish();
			AdsHelper.showInterstitial();
		}
		else if (panelShown)
		{
			panelShown = false;
			hidePanel();
		}
		else if (stickersGrid.getVisibility() == View.VISIBLE)
		{
			stickersGrid.setVisibility(View.GONE);
		}
		else
		{
			// Reached when the edit layout is visible but no panel or grid is open; the screen
			// finishes the same way as the first branch.
			finish();
			AdsHelper.showInterstitial();
		}
	}

	/**
	 * Sends the media scanner broadcast with a file URI for the saved image.
	 */
	public static void scanMediaFile(Context context, File file)
	{
		Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
		localIntent.setData(Uri.fromFile(file));
		context.sendBroadcast(localIntent);
	}

	/**
	 * Replaces the working image with a freshly cropped one. Old bitmaps are recycled before the
	 * fields are reassigned. baseBitmap is copied from the input, and three more mutable ARGB_8888
	 * copies are made from baseBitmap. Thumbnails are then rebuilt, all edits reset, and the
	 * container re-centred after 500 ms.
	 */
	private void setWorkingBitmap(Bitmap paramBitmap)
	{
		sourceBitmap.recycle();
		baseBitmap.recycle();
		adjustBitmap.recycle();
		adjustBitmap.recycle();

		baseBitmap = paramBitmap.copy(Bitmap.Config.ARGB_8888, true);
		filterBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
		sourceBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
		this.adjustBitmap = this.baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
		originalImage.setImageBitmap(baseBitmap);
		filterImage.setImageBitmap(baseBitmap);
		shownImage.setImageBitmap(baseBitmap);
		// The input is recycled only after all four fields hold their own copies.
		paramBitmap.recycle();
		this.filtersFragment.loadThumbnails(this.baseBitmap);
		resetEdits();
		new Handler().postDelayed(new CenterLayoutRunnable(this), 500L);
	}

    /**
     * Holds one page, the filter list; the fragment reports picks back through onFilterSelected
     * because this activity is set as its callback.
     */
    private void setupViewPager(ViewPager paramViewPager)
    {
        TabPagerAdapter adapter = new TabPagerAdapter(this, getSupportFragmentManager());
        filtersFragment = new FiltersFragment();
        filtersFragment.setCallback(this);
        adapter.addFragment(filtersFragment, "filter");
        paramViewPager.setAdapter(adapter);
    }

    /**
     * Gives exactly the tab matching buttonId the highlight colour and sets every other tab to
     * white; an id outside the eight cases changes nothing.
     */
    private void highlightTab(int buttonId)
    {
        if (avalon.beautify.picsbeautify.R.id.ic_camera == buttonId)
        {
			editTab.setBackgroundColor(Color.parseColor("#ffffff"));
			filterTab.setBackgroundColor(Color.parseColor("#ffffff"));
			cameraLayout.setBackgroundColor(Color.parseColor("#c8b1d6"));
			galleryLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			overlayLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			blendLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			stickerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			textLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        else if (avalon.beautify.picsbeautify.R.id.ic_gallery == buttonId)
        {
			editTab.setBackgroundColor(Color.parseColor("#ffffff"));
			filterTab.setBackgroundColor(Color.parseColor("#ffffff"));
			cameraLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			galleryLayout.setBackgroundColor(Color.parseColor("#c8b1d6"));
			overlayLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			blendLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			stickerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			textLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        else if (avalon.beautify.picsbeautify.R.id.ic_edit == buttonId)
        {
			editTab.setBackgroundColor(Color.parseColor("#c8b1d6"));
			filterTab.setBackgroundColor(Color.parseColor("#ffffff"));
			cameraLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			galleryLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			overlayLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			blendLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			stickerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			textLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        else if (avalon.beautify.picsbeautify.R.id.imgFilter == buttonId)
        {
			editTab.setBackgroundColor(Color.parseColor("#ffffff"));
			filterTab.setBackgroundColor(Color.parseColor("#c8b1d6"));
			cameraLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			galleryLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			overlayLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			blendLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			stickerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			textLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        else if (avalon.beautify.picsbeautify.R.id.overlay == buttonId)
        {
			editTab.setBackgroundColor(Color.parseColor("#ffffff"));
			filterTab.setBackgroundColor(Color.parseColor("#ffffff"));
			cameraLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			galleryLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			overlayLayout.setBackgroundColor(Color.parseColor("#c8b1d6"));
			blendLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			stickerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			textLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        else if (avalon.beautify.picsbeautify.R.id.ic_blend == buttonId)
        {
			editTab.setBackgroundColor(Color.parseColor("#ffffff"));
			filterTab.setBackgroundColor(Color.parseColor("#ffffff"));
			cameraLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			galleryLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			overlayLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			blendLayout.setBackgroundColor(Color.parseColor("#c8b1d6"));
			stickerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			textLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        else if (avalon.beautify.picsbeautify.R.id.imgStickers == buttonId)
        {
			editTab.setBackgroundColor(Color.parseColor("#ffffff"));
			filterTab.setBackgroundColor(Color.parseColor("#ffffff"));
			cameraLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			galleryLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			overlayLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			blendLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			stickerLayout.setBackgroundColor(Color.parseColor("#c8b1d6"));
			textLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        else if (avalon.beautify.picsbeautify.R.id.imgTextSticker == buttonId)
        {
			editTab.setBackgroundColor(Color.parseColor("#ffffff"));
			filterTab.setBackgroundColor(Color.parseColor("#ffffff"));
			cameraLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			galleryLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			overlayLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			blendLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			stickerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			textLayout.setBackgroundColor(Color.parseColor("#c8b1d6"));
        }
    }

	/**
	 * Lists an asset folder into the static assetNames; on IOException the previous list stays in
	 * place.
	 */
	private void loadAssetList(String paramString)
	{
		try
		{
			assetNames = getAssets().list(paramString);
		}
		catch (IOException localIOException)
		{
			localIOException.printStackTrace();
		}
	}

	/**
	 * Hides the selection border of each text sticker and image sticker in the container and skips
	 * other children. shareImage calls it so borders are not drawn into the saved image.
	 */
	public static void clearBorders()
	{
		int i = instance.containerLayout.getChildCount();
		for (int j = 0; j < i; j++)
		{
			View localView = instance.containerLayout.getChildAt(j);
			if ((localView instanceof TextStickerView)) {
				((TextStickerView) localView).setBorderVisibility(false);
			}
			if ((localView instanceof StickerView)) {
				((StickerView) localView).setBorderVisibility(false);
			}
		}
	}

	/**
	 * Decodes the asset named by EditorState.cachedName and adds it as a new sticker; an
	 * IOException is only logged and adds nothing.
	 */
	static void loadStickerImage() {
		try {
			clearBorders();
			InputStream myStr = instance.getAssets().open(EditorState.cachedName);
			Bitmap stickerBmp = BitmapFactory.decodeStream(myStr);
			addStickerView(0, stickerBmp);
			myStr.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Rebuilt from scratch on every applyFilters call.
	 */
	private GPUImageFilterGroup filterGroup;

	/**
	 * Builds one filter group from every setting away from its neutral value and renders it over
	 * sourceBitmap, so each call starts from the unfiltered source rather than the last result.
	 * Filters run in the order added: brightness, contrast, exposure, saturation, sharpen,
	 * vignette, blend, white balance, highlight. When nothing is added the view shows sourceBitmap
	 * as it is.
	 */
	final void applyFilters()
	{
		filterGroup = new GPUImageFilterGroup();
		if (this.brightness != 50) {
			// Maps 0..100 to -0.5..0.5; for example 80 gives 0.3.
			this.filterGroup.addFilter(new GPUImageBrightnessFilter(this.brightness / 100.0F - 0.5F));
		}
		if (this.contrast != 50) {
			// Maps 0..100 to 0.5..1.5, so 50 means 1.0, which the check above skips.
			this.filterGroup.addFilter(new GPUImageContrastFilter(this.contrast / 100.0F + 0.5F));
		}
		if (this.exposure != 50) {
			// Same mapping as brightness: 20 gives -0.3.
			this.filterGroup.addFilter(new GPUImageExposureFilter(this.exposure / 100.0F - 0.5F));
		}
		if (this.saturation != 100) {
			// The bar range is 0..200, so 100 gives 1.0 (skipped) and 200 gives 2.0.
			this.filterGroup.addFilter(new GPUImageSaturationFilter(this.saturation / 100.0F));
		}
		if (this.sharpen != 50) {
			// Maps 0..100 to -1..1; 75 gives 0.5.
			this.filterGroup.addFilter(new GPUImageSharpenFilter(this.sharpen / 50.0F - 1.0F));
		}
		if (this.vignette != 0) {
			// Black vignette centred in the image whose start moves inward as the value grows: 40
			// gives 0.75 - 0.3 = 0.45 and 100 gives 0, while the end stays at 0.75.
			this.filterGroup.addFilter(new GPUImageVignetteFilter(new PointF(0.5F, 0.5F), new float[] { 0.0F, 0.0F, 0.0F }, 0.75F - this.vignette * 75.0F / 10000.0F, 0.75F));
		}
		// The pending blend index, not the committed path, decides whether the texture is used;
		// Exit clears it before restoreEdits calls this method again.
		if (this.pendingBlendIndex != -1)
		{
			Bitmap texture = EditorState.overlayBitmap;
			// Draws the texture onto a new transparent bitmap at reduced alpha, so the screen
			// blend sees a faded copy: blendAlpha 50 gives 255 * 50 / 100 = 127 in integer math.
			Bitmap fadedTexture = Bitmap.createBitmap(texture.getWidth(), texture.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas localCanvas = new Canvas(fadedTexture);
			Paint localPaint = new Paint();
			localPaint.setAlpha(255 * this.blendAlpha / 100);
			localCanvas.drawBitmap(texture, 0.0F, 0.0F, localPaint);
			GPUImageScreenBlendFilter blendFilter = new GPUImageScreenBlendFilter();
			blendFilter.setBitmap(fadedTexture);
			filterGroup.addFilter(blendFilter);
		}
		if (this.temperature != 30) {
			// Bar range 0..80 maps to 2000..10000 K; the neutral 30 is 5000 K.
			this.filterGroup.addFilter(new GPUImageWhiteBalanceFilter(this.temperature * 100.0F + 2000.0F, 0.0F));
		}
		if (this.highlight != 0) {
			// The highlight argument is 1 minus the percent, so 25 gives 0.75 and 100 gives 0;
			// shadows stay at 0.
			filterGroup.addFilter(new GPUImageHighlightShadowFilter(0.0F, 1.0F - this.highlight / 100.0F));
		}
		if (this.filterGroup.getFilters().size() > 0)
		{
			// The previous image is dropped before the source is set, so the result always
			// reflects sourceBitmap.
			this.imageProcessor.deleteImage();
			this.imageProcessor.setImage(this.sourceBitmap);
			this.imageProcessor.setFilter(this.filterGroup);
			shownImage.setImageBitmap(imageProcessor.getBitmapWithFilterApplied());
		} else {
			shownImage.setImageBitmap(sourceBitmap);
		}
	}

    /**
     * Loads the bundled default.png, requested at 300 by 300, and derives the three working copies
     * from it. Unlike setWorkingBitmap it neither resets edits nor loads thumbnails, because
     * onCreate creates the filter fragment only afterwards.
     */
    private void loadDefaultImage()
    {
        this.baseBitmap = AssetBitmapLoader.loadAssetBitmap(this, "default.png", 300, 300);
        this.filterBitmap = this.baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.sourceBitmap = this.baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.adjustBitmap = this.baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.originalImage.setImageBitmap(this.baseBitmap);
        this.filterImage.setImageBitmap(this.baseBitmap);
    }

    ImageButton hideSeekbarButton, editButton, filterButton, okButton, galleryButton,
		cameraButton, doneButton, exitButton, overlayButton, cleanButton,
		blendButton, textStickerButton, stickersButton;

    ViewPager viewPager;
    /**
     * Static fields, reassigned each time bindViews runs.
     */
    static RelativeLayout layoutS, layoutEdit, layoutFilter, editTab, filterTab;
    RelativeLayout containerLayout, filterPanel, bitmapLayout,
		cameraLayout, galleryLayout, overlayLayout, blendLayout, stickerLayout, textLayout;
    SeekBar seekBarLayout;

    /**
     * Looks up every view after setContentView and creates the GPU engine. The sticker grid
     * adapter receives the instance field, so onCreate sets instance before calling this. If
     * listing the sticker folder fails, stickerNames stays null and the adapter receives null.
     */
    private void bindViews() {
        imageProcessor = new GPUImage(this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.seekBarLayout = ((SeekBar) findViewById(R.id.layoutSeekbar));
        seekBar = ((SeekBar) findViewById(R.id.seekBar));
        layoutS = ((RelativeLayout) findViewById(R.id.LayputS));
        this.bitmapLayout = ((RelativeLayout) findViewById(R.id.rltGetBitMap));
        layoutEdit = ((RelativeLayout) findViewById(R.id.EditL));
        layoutFilter = ((RelativeLayout) findViewById(R.id.filterL));
        editTab = (RelativeLayout) findViewById(R.id.EditLayout);
        filterTab = (RelativeLayout) findViewById(R.id.FilterLayout);
        this.filterPanel = ((RelativeLayout) findViewById(R.id.layoutF));
        this.containerLayout = ((RelativeLayout) findViewById(R.id.containar));
        this.cameraLayout = ((RelativeLayout) findViewById(R.id.CameraL));
        this.galleryLayout = ((RelativeLayout) findViewById(R.id.GalleryL));
        this.overlayLayout = ((RelativeLayout) findViewById(R.id.OverL));
        this.blendLayout = ((RelativeLayout) findViewById(R.id.BlendL));
        this.stickerLayout = ((RelativeLayout) findViewById(R.id.StickerL));
        this.textLayout = ((RelativeLayout) findViewById(R.id.TextL));
        this.hideSeekbarButton = ((ImageButton) findViewById(R.id.imgHideSeekbar));
        this.editButton = ((ImageButton) findViewById(R.id.ic_edit));
        this.filterButton = ((ImageButton) findViewById(R.id.imgFilter));
        this.okButton = ((ImageButton) findViewById(R.id.imgOk));
        this.galleryButton = ((ImageButton) findViewById(R.id.ic_gallery));
        this.cameraButton = ((ImageButton) findViewById(R.id.ic_camera));
        doneButton = (ImageButton) findViewById(R.id.done);
        this.exitButton = ((ImageButton) findViewById(R.id.imgExit));
        this.overlayButton = ((ImageButton) findViewById(R.id.overlay));
        this.cleanButton = ((ImageButton) findViewById(R.id.ic_clean));
        this.blendButton = ((ImageButton) findViewById(R.id.ic_blend));
        this.textStickerButton = ((ImageButton) findViewById(R.id.imgTextSticker));
        this.stickersButton = ((ImageButton) findViewById(R.id.imgStickers));
        this.filterImage = ((ImageView) findViewById(R.id.filterImage));
        this.originalImage = ((ImageView) findViewById(R.id.OriginalImg));
        this.shownImage = ((ImageView) findViewById(R.id.imgShow));
        this.exposureImage = ((ImageView) findViewById(R.id.imgExposure));
        this.brightnessImage = ((ImageView) findViewById(R.id.imgBrightness));
        this.contrastImage = ((ImageView) findViewById(R.id.imgContrast));
        this.saturationImage = ((ImageView) findViewById(R.id.imgSaturation));
        this.temperatureImage = ((ImageView) findViewById(R.id.imgTemperature));
        this.highlightImage = ((ImageView) findViewById(R.id.imgHighlight));
        this.sharpenImage = ((ImageView) findViewById(R.id.imgSharpen));
        this.vignetteImage = ((ImageView) findViewById(R.id.imgVignette));
        this.mainOverlayImage = ((ImageView) findViewById(R.id.imgMainOverlay));
        this.progressText = ((TextView) findViewById(R.id.tvProgress));
        this.titleText = ((TextView) findViewById(R.id.tvNameEdit));
        this.horizontalList = ((HorizontalListView) findViewById(R.id.lvhori));
        this.stickersGrid = ((GridView) findViewById(R.id.StickersGallery));
        try
        {
            this.stickerNames = getAssets().list("sticker");
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }
        new Handler().postDelayed(new CenterLayoutRunnable(this), 500L);
        PixGridAdapter adapter = new PixGridAdapter(this, instance, this.stickerNames, "sticker");
        this.stickersGrid.setAdapter(adapter);
        this.stickersGrid.setOnItemClickListener(this);
    }

    /**
     * Opens the text editor with a 200 by 200 dp box centred in the container and default styling:
     * white text at alpha 100, a black shadow at 5 and no background. Request code 100 brings the
     * result back to onActivityResult, which builds the text sticker.
     */
    private void openTextEditor()
    {
        Intent localIntent = new Intent(this, PixMyTexteditActivity.class);
        Bundle localBundle = new Bundle();
        localBundle.putInt("X", this.containerLayout.getWidth() / 2 - dpToPx(this, 100));
        localBundle.putInt("Y", this.containerLayout.getHeight() / 2 - dpToPx(this, 100));
        localBundle.putInt("wi", dpToPx(this, 200));
        localBundle.putInt("he", dpToPx(this, 200));
        localBundle.putString("text", "");
        localBundle.putString("fontName", "");
        localBundle.putInt("tColor", Color.WHITE);
        localBundle.putInt("tAlpha", 100);
        localBundle.putInt("shadowColor", Color.BLACK);
        localBundle.putInt("shadowProg", 5);
        localBundle.putInt("bgDrawable", 0);
        localBundle.putInt("bgColor", Color.BLACK);
        localBundle.putInt("bgAlpha", 0);
        localBundle.putFloat("rotation", 0.0F);
        localBundle.putString("view", "mosaic");
        localIntent.putExtras(localBundle);
        startActivityForResult(localIntent, 100);
        stickersGrid.setVisibility(View.GONE);
    }

    /**
     * Runs on cancel and reloads only the committed overlay and blend, because Exit has already
     * cleared the pending picks. With no committed blend, blendAlpha is set to zero and the image
     * is redrawn without the texture, and the label shows savedBlendAlpha minus 50. Both
     * EditorState picks are cleared at the end, so a later OK finds nothing to commit.
     */
    private void restoreEdits()
    {
        if (overlayPath.equals("")) {
            mainOverlayImage.setImageBitmap(null);
        } else if ((!overlayPath.equals("")) && (overlayPosition != -1)) {
            loadOverlay(overlayPath, 111);
        }
        if (blendPath.equals("")) {
            progressText.setText(new StringBuilder(String.valueOf(savedBlendAlpha - 50)).append("%").toString());
            blendAlpha = 0;
            applyFilters();
        } else if ((!blendPath.equals("")) && (blendIndex != -1)) {
            savedBlendAlpha = blendAlpha;
            loadOverlay(blendPath, 222);
        }
        EditorState.overlayPath = "";
        EditorState.scratchesThumbPath = "";
    }

    /**
     * Commits a list pick when OK is pressed. Only the mode that opened the panel is checked, so
     * mode 9 commits an overlay and mode 10 a blend. The EditorState path is cleared afterwards,
     * so a second OK commits nothing.
     */
    private void applyPendingEdit()
    {
        if ((mode == 9) && (!EditorState.overlayPath.equals(""))) {
            overlayPath = EditorState.overlayPath;
            overlayPosition = EditorState.overlayPosition;
            loadOverlay(overlayPath, 111);
            EditorState.overlayPath = "";
        }

        if ((mode == 10) && (!EditorState.scratchesThumbPath.equals(""))) {
            blendPath = EditorState.scratchesThumbPath;
            blendIndex = EditorState.scratchesIndex;
            loadOverlay(blendPath, 222);
            EditorState.scratchesThumbPath = "";
        }
    }

    /**
     * Returns every setting to its neutral value and clears overlay and blend choices, both
     * committed and pending. It also selects the first filter in the list and sets the alpha bar's
     * maximum to 255.
     */
    private void resetEdits()
    {
        this.exposure = 50;
        this.brightness = 50;
        this.contrast = 50;
        this.saturation = 100;
        this.vignette = 0;
        this.overlayAlpha = 150;
        this.shownOverlayPath = "";
        this.shownOverlayPosition = -1;
        this.temperature = 30;
        this.sharpen = 50;
        this.highlight = 0;
        this.mainOverlayImage.setImageBitmap(null);
        this.mainOverlayImage.setAlpha(this.overlayAlpha);
        // Assigns the reference rather than copying, so sourceBitmap and baseBitmap are the same
        // bitmap after this line and the next applyFilters starts from the unedited image.
        this.sourceBitmap = this.baseBitmap;
        this.originalImage.setImageBitmap(this.baseBitmap);
        this.filterImage.setImageBitmap(this.baseBitmap);
        this.shownImage.setImageBitmap(this.baseBitmap);
        this.shownBlendPath = "";
        this.shownBlendIndex = -1;
        EditorState.overlayBitmap = null;
        this.seekBarLayout.setMax(255);
		this.overlayPath = "";
		this.blendPath = "";
		filtersFragment.selectFilter(0);
		pendingOverlayPosition = -1;
		pendingBlendIndex = -1;
		overlayPosition = -1;
		blendIndex = -1;
		EditorState.overlayPath = "";
		EditorState.scratchesThumbPath = "";
    }

    /**
     * Undo for a panel closed with Exit: if the bar moved, the saved value goes back through
     * EditorState and applyAdjustment, which also redraws. When the bar did not move, nothing is
     * redrawn.
     */
    private void revertAdjustment()
    {
        if (currentValue != savedValue) {
            EditorState.progress = savedValue;
            EditorState.mode = mode;
            applyAdjustment();
        }
    }

    /**
     * Sets the bar range, label and title for the current mode. Labels show offsets from neutral:
     * exposure 70 shows 20%, saturation 150 shows 50%, and temperature 30 shows 5000K. Modes 9 and
     * 10 replace the label with a thumbnail list of overlay or scratch assets. Any other mode
     * leaves the panel unchanged.
     */
    private void updateEditUi()
    {
        switch (mode)
        {
            case 1:
                progressText.setVisibility(View.VISIBLE);
                horizontalList.setVisibility(View.GONE);
                seekBar.setMax(100);
                progressText.setText(new StringBuilder(String.valueOf(currentValue - 50)).append("%").toString());
                seekBar.setProgress(currentValue);
                titleText.setText("Exposure");
                break;
            case 2:
                progressText.setVisibility(View.VISIBLE);
                horizontalList.setVisibility(View.GONE);
                seekBar.setMax(100);
                progressText.setText(new StringBuilder(String.valueOf(currentValue - 50)).append("%").toString());
                seekBar.setProgress(currentValue);
                titleText.setText("Brightness");
                break;
            case 3:
                progressText.setVisibility(View.VISIBLE);
                horizontalList.setVisibility(View.GONE);
                seekBar.setMax(100);
                progressText.setText(new StringBuilder(String.valueOf(currentValue - 50)).append("%").toString());
                seekBar.setProgress(currentValue);
                titleText.setText("Contrast");
                break;
            case 4:
                progressText.setVisibility(View.VISIBLE);
                horizontalList.setVisibility(View.GONE);
                seekBar.setMax(200);
                progressText.setText(new StringBuilder(String.valueOf(currentValue - 100)).append("%").toString());
                seekBar.setProgress(currentValue);
                titleText.setText("Saturation");
                break;
            case 5:
                progressText.setVisibility(View.VISIBLE);
                horizontalList.setVisibility(View.GONE);
                seekBar.setMax(80);
                progressText.setText(new StringBuilder(String.valueOf(currentValue * 100 + 2000)).append("K").toString());
                // Progress is set later through ProgressRunnable posted to the bar, not directly
                // as in most other modes.
                seekBar.post(new ProgressRunnable(this));
                titleText.setText("Temperature");
                break;
            case 6:
                progressText.setVisibility(View.VISIBLE);
                horizontalList.setVisibility(View.GONE);
                seekBar.setMax(100);
                progressText.setText(new StringBuilder(String.valueOf(currentValue)).append("%").toString());
                seekBar.post(new ProgressRunnable(this));
                titleText.setText("Highlight");
                break;
            case 7:
                progressText.setVisibility(View.VISIBLE);
                horizontalList.setVisibility(View.GONE);
                seekBar.setMax(100);
                progressText.setText(new StringBuilder(String.valueOf(currentValue - 50)).append("%").toString());
                seekBar.setProgress(currentValue);
                titleText.setText("Sharpen");
                break;
            case 8:
                progressText.setVisibility(View.VISIBLE);
                horizontalList.setVisibility(View.GONE);
                seekBar.setMax(100);
                progressText.setText(new StringBuilder(String.valueOf(currentValue)).append("%").toString());
                seekBar.setProgress(50);
                seekBar.setProgress(currentValue);
                titleText.setText("Vignette");
                break;
            case 9:
                progressText.setVisibility(View.GONE);
                horizontalList.setVisibility(View.VISIBLE);
                // The overlay thumbnail folder comes from EditorState, unlike the fixed scratch
                // folder used for mode 10.
                loadAssetList(EditorState.overlayThumbDir);
                overlayAdapter = new AssetImageAdapter(instance, assetNames, EditorState.overlayThumbDir);
                horizontalList.setAdapter(overlayAdapter);
                seekBar.setMax(100);
                seekBar.post(new ProgressResetRunnable(this));
                titleText.setText("Overlay");
                break;
            case 10:
                progressText.setVisibility(View.GONE);
                horizontalList.setVisibility(View.VISIBLE);
                loadAssetList("scratchesthumb");
                overlayAdapter = new AssetImageAdapter(instance, assetNames, "scratchesthumb");
                horizontalList.setAdapter(overlayAdapter);
                seekBar.setMax(100);
                seekBar.setProgress(currentValue);
                titleText.setText("Scratch");
                break;
            default:
                break;
        }
    }

    /**
     * Clears panelShown first; onBackPressed relies on this flag, not on the panel's visibility.
     */
    private void hidePanel()
    {
        panelShown = false;
        Animation animFadeOut = AnimationUtils.loadAnimation(this, R.anim.pop_exit2);
        filterPanel.startAnimation(animFadeOut);
        filterPanel.setVisibility(View.INVISIBLE);
        filterPanel.startAnimation(exitAnimation);
    }

    /**
     * Sets panelShown, shows the panel and animates it in; every slider, overlay and blend button
     * calls this before initSeekBar.
     */
    private void showPanel()
    {
        panelShown = true;
        Animation animFade = AnimationUtils.loadAnimation(this, R.anim.pop_enter1);
        filterPanel.startAnimation(animFade);
        filterPanel.setVisibility(View.VISIBLE);
        filterPanel.startAnimation(enterAnimation);
    }

    /**
     * Borders are hidden and the drawing cache rebuilt, so the saved snapshot holds the current
     * stickers without frames. The saved path reaches the viewer as the imageID extra.
     */
    private void shareImage()
    {
        clearBorders();
        containerLayout.destroyDrawingCache();
        containerLayout.setDrawingCacheEnabled(true);
        String filePath = saveBitmap(PixEditActivity.this, this.containerLayout.getDrawingCache());
        Intent intent = new Intent(this, PixImage_Activity.class);
        intent.putExtra("imageID", filePath);
        startActivity(intent);
        AdsHelper.showInterstitial();
    }

    /**
     * Asks the camera app to write the photo to EditorState.imageFile, which onCreate sets;
     * request code 1 then sends the photo to the crop screen.
     */
    private void captureCamera()
    {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", Uri.fromFile(EditorState.imageFile));
        startActivityForResult(intent, 1);
    }

	/**
	 * Refreshes filterBitmap from the unedited baseBitmap, then runs FilterTask with the chosen
	 * filter.
	 */
	@Override
	public void onFilterSelected(Filter filter) {
		filterBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
		new FilterTask(this, filter).execute(new String[0]);
	}

	// 111 loads an overlay image, 222 a blend texture
	protected void loadOverlay(String assetPath, int type)
	{
		// Any other code does nothing. Only the asset path comes from assetPath; the path and
		// index bookkeeping come from EditorState.
		if (type == 111) {
			Bitmap overlay;
			try (InputStream in = instance.getAssets().open(assetPath)) {
				overlay = BitmapFactory.decodeStream(in);
				shownOverlayPath = EditorState.overlayPath;
				shownOverlayPosition = EditorState.overlayPosition;
				pendingOverlayPosition = EditorState.overlayPosition;
				// The current overlay alpha is applied before the image, so a new overlay keeps
				// the slider's strength.
				mainOverlayImage.setAlpha(overlayAlpha);
				mainOverlayImage.setImageBitmap(overlay);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

		if (type == 222)
		{
			try (InputStream in = instance.getAssets().open(assetPath)) {
				// The texture goes into EditorState.overlayBitmap, where applyFilters reads it;
				// pendingBlendIndex, set a few lines below, is what makes applyFilters use it.
				EditorState.overlayBitmap = BitmapFactory.decodeStream(in);
				shownBlendPath = EditorState.scratchesThumbPath;
				shownBlendIndex = EditorState.scratchesIndex;
				// Restores the saved percent, replacing the zero that restoreEdits sets when no
				// blend is committed.
				blendAlpha = savedBlendAlpha;
				pendingBlendIndex = EditorState.scratchesIndex;
				applyFilters();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * On API 23 and later, a missing permission starts a request with code 10 and returns false,
	 * so the caller skips its action and the user must tap again after granting. Below API 23 it
	 * returns true.
	 */
	public boolean checkPermission(String permission) {
		boolean hasPermission = true;
		if (Build.VERSION.SDK_INT >= 23
				&& ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] { permission }, 10);
			hasPermission = false;
		}
		return hasPermission;
	}

	/**
	 * Copies EditorState.progress into the field chosen by EditorState.mode, then redraws. Overlay
	 * alpha also goes straight to the overlay view, which is not part of the GPU filters. Blend
	 * alpha also goes into savedBlendAlpha, which the blend button and loadOverlay read.
	 * revertAdjustment calls this with the saved value.
	 */
	public void applyAdjustment() {
		int modeCode = EditorState.mode;
		int value = EditorState.progress;
		switch (modeCode) {
		case 1:
			exposure = value;
			break;
		case 2:
			brightness = value;
			break;
		case 3:
			contrast = value;
			break;
		case 4:
			saturation = value;
			break;
		case 5:
			temperature = value;
			break;
		case 6:
			highlight = value;
			break;
		case 7:
			sharpen = value;
			break;
		case 8:
			vignette = value;
			break;
		case 9:
			overlayAlpha = value;
			mainOverlayImage.setAlpha(overlayAlpha);
			break;
		case 10:
			blendAlpha = value;
			savedBlendAlpha = value;
			break;
		default:
			break;
		}
		applyFilters();
	}

	/**
	 * Chains the image sources: gallery (0) and camera (1) results both open the crop screen with
	 * code 512, and a 512 result installs EditorState.previewBitmap as the new working image. Code
	 * 100 turns the text editor's bundle into a TextInfo, and any missing key falls back to the
	 * default given here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {
		if (requestCode == 0 && resultCode == RESULT_OK
				&& null != imageReturnedIntent) {
			// The picked URI travels through EditorState rather than the intent; the crop screen
			// gets no extras in this branch.
			EditorState.imageUri = imageReturnedIntent.getData();
			startActivityForResult(new Intent(getApplicationContext(),
					PixMyCropActivity.class), 512);
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			Intent localIntent2 = new Intent(getApplicationContext(),
					PixMyCropActivity.class);
			// The camera branch marks its origin with extras; the photo itself is at
			// EditorState.imageFile.
			localIntent2.putExtra("isFromMain", true);
			localIntent2.putExtra("camera", "cameraimage");
			startActivityForResult(localIntent2, 512);
		} else if (requestCode == 512 && resultCode == RESULT_OK) {
			setWorkingBitmap(EditorState.previewBitmap);
		} else if (requestCode == 100 && resultCode == RESULT_OK && imageReturnedIntent != null) {
			if (imageReturnedIntent != null) {
				if (requestCode == 100) {
					Bundle localBundle = imageReturnedIntent.getExtras();
					TextInfo textInfo = new TextInfo();
					textInfo.setXPos(localBundle.getInt("X", 0));
					textInfo.setYPos(localBundle.getInt("Y", 0));
					textInfo.setWidth(localBundle.getInt("wi", dpToPx(this, 200)));
					textInfo.setHeight(localBundle.getInt("he", dpToPx(this, 200)));
					textInfo.setText(localBundle.getString("text", ""));
					textInfo.setFontName(localBundle.getString("fontName", ""));
					textInfo.setTextColor(localBundle.getInt("tColor", Color.parseColor("#4149b6")));
					textInfo.setTextAlpha(localBundle.getInt("tAlpha", 100));
					textInfo.setShadowColor(localBundle.getInt("shadowColor", Color.parseColor("#7641b6")));
					textInfo.setShadowProg(localBundle.getInt("shadowProg", 5));
					textInfo.setBgColor(localBundle.getInt("bgColor", 0));
					textInfo.setBgDrawable(localBundle.getString("bgDrawable", "0"));
					textInfo.setTextGradient(localBundle.getString("txtgrtimg", "0"));
					textInfo.setBgAlpha(localBundle.getInt("bgAlpha", 255));
					textInfo.setRotation(localBundle.getFloat("rotation", 0.0F));
					// In edit mode, the last child of the container is cast to the text sticker
					// being edited.
					if (this.editingText)
					{
						((TextStickerView) this.containerLayout.getChildAt(this.containerLayout.getChildCount() - 1)).setTextInfo(textInfo);
						this.editingText = false;
					} else {
						TextStickerView textSticker = new TextStickerView(this);
						containerLayout.addView(textSticker);
						textSticker.setTextInfo(textInfo);
						textSticker.setBorderVisibility(true);
					}
				} else if (requestCode == 100) {
					this.editingText = false;
				}
			} else if (requestCode == 100) {
				this.editingText = false;
			}
		}
	}

	/**
	 * Routes every button. Slider buttons open the panel seeded with the setting's current value;
	 * overlay uses overlayAlpha and blend uses savedBlendAlpha.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgExposure:
			showPanel();
			initSeekBar(1, exposure);
			break;
		case R.id.imgBrightness:
			showPanel();
			initSeekBar(2, brightness);
			break;
		case R.id.imgContrast:
			showPanel();
			initSeekBar(3, contrast);
			break;
		case R.id.imgSaturation:
			showPanel();
			initSeekBar(4, saturation);
			break;
		case R.id.imgTemperature:
			showPanel();
			initSeekBar(5, temperature);
			break;
		case R.id.imgHighlight:
			showPanel();
			initSeekBar(6, highlight);
			break;
		case R.id.imgSharpen:
			showPanel();
			initSeekBar(7, sharpen);
			break;
		case R.id.imgVignette:
			showPanel();
			initSeekBar(8, vignette);
			break;
		case R.id.ic_clean:
			resetEdits();
			break;
		case R.id.done:
			shareImage();
			break;
		case R.id.containar:
			clearBorders();
			break;
		case R.id.imgHideSeekbar:
			layoutS.setVisibility(View.GONE);
			break;
		case R.id.ic_camera:
			highlightTab(R.id.ic_camera);
			// captureCamera runs only if the permission is already held; a new request returns
			// false here.
			if (checkPermission("android.permission.CAMERA")) {
				captureCamera();
			}
			break;
		case R.id.ic_gallery:
			highlightTab(R.id.ic_gallery);
			if ((checkPermission("android.permission.READ_EXTERNAL_STORAGE") || checkPermission("android.permission.WRITE_EXTERNAL_STORAGE"))) {
				openGallery();
			}
			break;
		case R.id.imgFilter:
			highlightTab(R.id.imgFilter);
			layoutEdit.setVisibility(View.INVISIBLE);
			layoutFilter.setVisibility(View.VISIBLE);
			stickersGrid.setVisibility(View.GONE);
			break;
		case R.id.ic_edit:
			highlightTab(R.id.ic_edit);
			layoutS.setVisibility(View.INVISIBLE);
			layoutEdit.setVisibility(View.VISIBLE);
			layoutFilter.setVisibility(View.INVISIBLE);
			stickersGrid.setVisibility(View.GONE);
			break;
		case R.id.overlay:
			highlightTab(R.id.overlay);
			if (!overlayPath.equals("")) {
				mainOverlayImage.setAlpha(overlayAlpha);
			}
			showPanel();
			initSeekBar(9, overlayAlpha);
			break;
		case R.id.ic_blend:
			highlightTab(R.id.ic_blend);
			if (!blendPath.equals("")) {
				applyFilters();
			}
			showPanel();
			initSeekBar(10, savedBlendAlpha);
			break;
		case R.id.imgStickers:
			highlightTab(R.id.imgStickers);
			stickersGrid.setVisibility(View.VISIBLE);
			break;
		case R.id.imgTextSticker:
			highlightTab(R.id.imgTextSticker);
			openTextEditor();
			break;
		case R.id.imgExit:// edit cancel
			// Pending picks are cleared first, so restoreEdits reloads only committed items.
			// revertAdjustment then undoes any slider move that was not applied.
			pendingOverlayPosition = -1;
			pendingBlendIndex = -1;
			hidePanel();
			revertAdjustment();
			restoreEdits();
			break;
		case R.id.imgOk:// edit apply
			// OK commits at most one pending pick, checking the overlay first. Slider values need
			// no commit here; only revertAdjustment on Exit undoes them.
			hidePanel();
			if (pendingOverlayPosition != -1) {
				applyPendingEdit();
			} else if (pendingBlendIndex != -1) {
				applyPendingEdit();
			}
			break;
		default:
			break;
		}
	}

    /**
     * instance is set before bindViews because bindViews and the static helpers read it.
     * loadDefaultImage fills the bitmaps before setupViewPager creates the filter fragment. The
     * camera temp file goes to external storage when it is mounted and to internal files
     * otherwise.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pixedit_lay);
        instance = PixEditActivity.this;

        bindViews();
        loadDefaultImage();
        setupViewPager(viewPager);
        mainOverlayImage.setAlpha(150);
        AdsHelper.setUp(PixEditActivity.this);

        hideSeekbarButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        exposureImage.setOnClickListener(this);
        brightnessImage.setOnClickListener(this);
        contrastImage.setOnClickListener(this);
        saturationImage.setOnClickListener(this);
        temperatureImage.setOnClickListener(this);
        highlightImage.setOnClickListener(this);
        sharpenImage.setOnClickListener(this);
        vignetteImage.setOnClickListener(this);
        okButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        overlayButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        blendButton.setOnClickListener(this);
        textStickerButton.setOnClickListener(this);
        stickersButton.setOnClickListener(this);
        containerLayout.setOnClickListener(this);
        enterAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_enter1);
        exitAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_exit2);
        // The second bar drives alpha through AlphaSeekListener; initSeekBar attaches the main
        // bar's listener later.
        seekBarLayout.setOnSeekBarChangeListener(new AlphaSeekListener(this));
        horizontalList.setOnItemClickListener(new ItemClickListener(this));
        if ("mounted".equals(Environment.getExternalStorageState())) {
            EditorState.imageFile = new File(Environment.getExternalStorageDirectory(), "temp.png");
        } else {
            EditorState.imageFile = new File(getFilesDir(), "temp.png");
        }
    }

    /**
     * Builds the asset path from the tapped grid position and adds that sticker, then hides the
     * grid.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        EditorState.cachedName = "sticker/" + stickerNames[i];
        loadStickerImage();
        stickersGrid.setVisibility(View.INVISIBLE);
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
            case 102: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
                return;
            }
            default:
                break;
        }
    }

    /**
     * Filled from the sticker asset folder in bindViews; onItemClick indexes it by grid position.
     */
    GridView stickersGrid;

    TextView progressText;
    TextView titleText;
    SeekBar seekBar;
    HorizontalListView horizontalList;
    String[] stickerNames;

	/**
	 * Panel mode, 1 to 10 matching the cases in updateEditUi and applyAdjustment, and the value it
	 * opened with; initSeekBar copies both from EditorState.
	 */
	int mode;
	int lastPosition;
}
