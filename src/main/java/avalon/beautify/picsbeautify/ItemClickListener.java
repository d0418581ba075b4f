/*
 * Handles a tap on the asset grid according to the activity's mode. In mode 9 it stores the chosen
 * overlay path and position in EditorState, and in mode 10 the scratches path and index; in both
 * cases it then asks the activity to load that asset. In any other mode the tap is ignored.
 */
package avalon.beautify.picsbeautify;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final PixEditActivity activity;

    ItemClickListener(PixEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.mode == 9) {
            // The name comes from the activity's static assetNames, so that array has to match the
            // items the grid shows.
            EditorState.overlayPath = EditorState.overlayThumbDir + "/" + PixEditActivity.assetNames[position];
            EditorState.overlayPosition = position;
            activity.loadOverlay(EditorState.overlayPath, 111);
        } else if (activity.mode == 10) {
            EditorState.scratchesThumbPath = "scratchesthumb/" + PixEditActivity.assetNames[position];
            EditorState.scratchesIndex = position;
            activity.loadOverlay(EditorState.scratchesThumbPath, 222);
        }
    }
}
