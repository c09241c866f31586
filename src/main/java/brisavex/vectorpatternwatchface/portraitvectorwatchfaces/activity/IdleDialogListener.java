/*
 * Dialog callback that ignores both the positive and the negative choice.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity;

import app.views.DialogHelper;

public final class IdleDialogListener implements DialogHelper.DialogCallback {
    @Override
    public void onPositive() {
    }

    @Override
    public void onNegative() {
    }

}
