package app.listeners;

import app.views.DialogHelper;

// Dialog callback that ignores both buttons.
public final class EmptyDialogListener implements DialogHelper.DialogCallback {
    /**
     * Used where the dialog is only informational, so OK and CANCEL do nothing.
     */
    @Override
    public final void onNegative() {
    }

    @Override
    public final void onPositive() {
    }
}
