/*
 * Answers overflow menu selections for the watch background screen. Each known item first requires
 * the activity's context field to be set and fails with an uninitialized-property exception
 * otherwise. Info and privacy then build an intent that the activity starts, while rate builds a
 * dialog through InterstitialHelper and shows it.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import kotlin.jvm.internal.Intrinsics;

import popup.RateDialog;
import app.dialogs.InterstitialHelper;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorPrivacyPolicyActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorTutorialActivity;

/**
 * Handles the overflow menu. Info and privacy open activities, rate shows the rate dialog, and
 * unknown ids return false so other handlers can act.
 */
public final class MenuItemListener implements MenuBuilder.Callback {
    public final VectorFlagSelectWatchBGActivity activity;

    public MenuItemListener(VectorFlagSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    /**
     * Mode changes need no reaction; only item selection is handled.
     */
    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        Intent intent;
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The activity itself starts the intents, while each intent is built from the separate
        // context field checked in its case.
        Context context = this.activity;
        switch (menuItem.getItemId()) {
            case R.id.action_info: {
                VectorFlagSelectWatchBGActivity infoContext = this.activity.context;
                // The context field must be set before any item is chosen; when it is null, Intrinsics.throwUninitializedPropertyAccessException
                // reports it and the throw is reached.
                if (infoContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                intent = new Intent(infoContext, VectorTutorialActivity.class);
                break;
            }
            case R.id.action_pp: {
                // Same uninitialized check as the info case, repeated per case because each case
                // reads the field afresh.
                VectorFlagSelectWatchBGActivity policyContext = this.activity.context;
                if (policyContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                intent = new Intent(policyContext, VectorPrivacyPolicyActivity.class);
                break;
            }
            case R.id.action_rate: {
                VectorFlagSelectWatchBGActivity rateContext = this.activity.context;
                if (rateContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // The dialog is created from the checked context; the field is then read and
                // checked again before show, so a null at that point throws instead of showing.
                RateDialog rateDialog = InterstitialHelper.createDialog(rateContext);
                VectorFlagSelectWatchBGActivity vectorFlagSelectWatchBGActivity = this.activity.context;
                if (vectorFlagSelectWatchBGActivity != null) {
                    rateDialog.show();
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            default:
                return false;
        }
        // Reached only by the info and privacy cases, since rate returns and unknown ids return
        // false inside the switch.
        context.startActivity(intent);
        return true;
    }
}
