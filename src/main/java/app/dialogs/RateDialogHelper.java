package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import popup.InterstitialAdHandler;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

public final class InterstitialHelper {
    /**
     * The positive button opens this app's Play Store details page, and the negative and neutral
     * buttons do nothing. The dialog is styled dark, with white text and gray buttons.
     */
    public static final InterstitialAdHandler createDialog(Context context) {
        InterstitialAdHandler interstitialAdHandler = new InterstitialAdHandler(context, new InterstitialAdHandler.Listener() {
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
        int color = interstitialAdHandler.context.getResources().getColor(R.color.dark_negative_button_unpress);
        interstitialAdHandler.card.setCardBackgroundColor(color);
        interstitialAdHandler.titleText.setTextColor(-1);
        interstitialAdHandler.messageText.setTextColor(-1);
        interstitialAdHandler.noteText.setTextColor(-1);
        // The background is loaded once per button, so each button gets its own drawable instance
        // and press state.
        Drawable neutralBackground = interstitialAdHandler.context.getResources().getDrawable(R.drawable.dark_negative_bg_press_un_press, null);
        interstitialAdHandler.neutralButton.setBackground(neutralBackground);
        Drawable negativeBackground = interstitialAdHandler.context.getResources().getDrawable(R.drawable.dark_negative_bg_press_un_press, null);
        interstitialAdHandler.negativeButton.setBackground(negativeBackground);
        // -7829368 is Color.GRAY, 0xFF888888.
        interstitialAdHandler.negativeButton.setTextColor(-7829368);
        interstitialAdHandler.neutralButton.setTextColor(-7829368);
        return interstitialAdHandler;
    }
}
