/*
 * Dialog callback that ignores both the negative and the positive choice.
 */
package app.listeners;

import app.views.DialogHelper;

public final class NoOpListener implements DialogHelper.DialogCallback {
    @Override
    public final void onNegative() {
    }

    @Override
    public final void onPositive() {
    }
}
