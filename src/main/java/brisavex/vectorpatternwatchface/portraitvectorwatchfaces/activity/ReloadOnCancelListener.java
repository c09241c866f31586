/*
 * Dialog callback that reloads the given activity's complication controller on the positive choice
 * and does nothing on the negative choice.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity;

import app.views.DialogHelper;

public final class ReloadOnCancelListener implements DialogHelper.DialogCallback {
    public final VectorFlagComplicationActivity activity;

    public ReloadOnCancelListener(VectorFlagComplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        activity.complicationController().reload();
    }

    @Override
    public void onNegative() {
    }

}
