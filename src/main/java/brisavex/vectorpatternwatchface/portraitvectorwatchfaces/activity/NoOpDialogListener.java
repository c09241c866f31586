/*
 * Dialog callback whose positive and negative handlers both do nothing at all.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity;

import app.views.DialogHelper;

public final class NoOpDialogListener implements DialogHelper.DialogCallback {
    @Override
    public void onPositive() {
    }

    @Override
    public void onNegative() {
    }

}
