/*
 * Builds a RateDialog restyled for a dark theme: a card color from resources, white title, message
 * and note text, a pressed/unpressed background drawable on the neutral and negative buttons, and
 * gray text on both. Only the positive action does anything, opening the app's own store details
 * page through a VIEW intent built from the package name; the negative and neutral actions are
 * empty. The dialog is returned without being shown, so the caller decides when to display it.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import popup.RateDialog;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

public final class InterstitialHelper {
    public static final RateDialog createDialog(Context context) {
        RateDialog rateDialog = new RateDialog(context, new RateDialog.Listener() {
            @Override
            public final void onPositive() {
                String packageName = context.getPackageName();
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                context.startActivity(intent);
            }

            @Override
            public final void onNegative() {
            }

            @Override
            public final void onNeutral() {
            }
        });
        int color = rateDialog.context.getResources().getColor(R.color.dark_negative_button_unpress);
        rateDialog.card.setCardBackgroundColor(color);
        rateDialog.titleText.setTextColor(Color.WHITE);
        rateDialog.messageText.setTextColor(Color.WHITE);
        rateDialog.noteText.setTextColor(Color.WHITE);
        Drawable neutralBackground = rateDialog.context.getResources().getDrawable(R.drawable.dark_negative_bg_press_un_press, null);
        rateDialog.neutralButton.setBackground(neutralBackground);
        // The resource is loaded a second time rather than reusing neutralBackground, so each
        // button gets its own Drawable object.
        Drawable negativeBackground = rateDialog.context.getResources().getDrawable(R.drawable.dark_negative_bg_press_un_press, null);
        rateDialog.negativeButton.setBackground(negativeBackground);
        rateDialog.negativeButton.setTextColor(Color.GRAY);
        rateDialog.neutralButton.setTextColor(Color.GRAY);
        return rateDialog;
    }
}
