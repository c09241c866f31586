/*
 * Handles the 12/24-hour toggle: it saves the choice under is24Hour, swaps the toggle's background
 * to the matching format image, and passes the flag into the preview watch view.
 */
package app.listeners;

import android.widget.CompoundButton;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagBaseActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.customviews.VectorWatchView;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final VectorFlagSelectWatchBGActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean is24Hour) {
        VectorFlagBaseActivity baseActivity = activity;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.getPrefsHelper().putBoolean("is24Hour", is24Hour);

        int formatRes;
        // For example, checked gives format_24 and unchecked gives format_12.
        if (is24Hour) {
            formatRes = R.drawable.format_24;
        } else {
            formatRes = R.drawable.format_12;
        }

        baseActivity.getBinding().tglDigitalStyle.setBackgroundResource(formatRes);

        VectorWatchView watchView = baseActivity.getBinding().watchPreview;
        // Setting the field does not change the screen by itself; invalidate() below schedules a
        // redraw that uses the new format.
        watchView.is24Hour = is24Hour;
        watchView.invalidate();
    }

    public CheckedChangeListener(VectorFlagSelectWatchBGActivity activity) {
        this.activity = activity;
    }
}
