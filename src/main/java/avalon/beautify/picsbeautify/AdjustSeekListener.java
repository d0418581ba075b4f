/*
 * Turns seek bar drags into editor adjustments. While the user drags, it stores the raw progress
 * in the activity's currentValue and shows a label suited to the current mode. Only when the
 * finger lifts does it copy the value and mode into the static EditorState and call
 * applyAdjustment, so the apply step runs once per gesture rather than once per move.
 */
package avalon.beautify.picsbeautify;

import android.widget.SeekBar;

class AdjustSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PixEditActivity activity;

    AdjustSeekListener(PixEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
        // Programmatic setProgress calls pass fromUser as false and leave both currentValue and
        // the label untouched.
        if (fromUser) {
            activity.currentValue = progress;
            switch (activity.mode) {
                case 1:
                    // Modes 1, 2, 3 and 7 centre the label on progress 50, so progress 0 shows
                    // -50% and progress 50 shows 0%.
                    activity.progressText.setText(String.valueOf(activity.currentValue - 50) + "%");
                    break;

                case 2:
                    activity.progressText.setText(String.valueOf(activity.currentValue - 50) + "%");
                    break;

                case 3:
                    activity.progressText.setText(String.valueOf(activity.currentValue - 50) + "%");
                    break;

                case 4:
                    // This label is centred on 100 instead, so progress 130 shows 30%.
                    activity.progressText.setText(String.valueOf(activity.currentValue - 100) + "%");
                    break;

                case 5:
                    // Maps progress to a Kelvin label in steps of 100: progress 0 gives 2000K and
                    // progress 45 gives 6500K.
                    int temperature = progress * 100 + 2000;
                    activity.progressText
                            .setText(String.valueOf(temperature) + "K");
                    break;

                case 6:
                    // Modes 6 and 8 show the raw progress as the percentage.
                    activity.progressText.setText(String.valueOf(activity.currentValue) + "%");
                    break;

                case 7:
                    activity.progressText.setText(String.valueOf(activity.currentValue - 50) + "%");
                    break;

                case 8:
                    activity.progressText.setText(String.valueOf(activity.currentValue) + "%");
                    break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar s) {}

    @Override
    public void onStopTrackingTouch(SeekBar s) {
        // Both values are written before applyAdjustment runs, so they hold the finished drag's
        // values when it is called.
        EditorState.progress = activity.currentValue;
        EditorState.mode = activity.mode;
        activity.applyAdjustment();
    }
}
