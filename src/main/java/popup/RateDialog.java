/*
 * Inflates rate_dialog once, keeps handles to its text views and wraps the card in an AppCompat
 * AlertDialog created in the constructor, so show can be called without rebuilding anything. Each
 * of the three buttons calls its Listener method first and then dismisses, so the listener runs
 * while the dialog is still on screen.
 */
package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

/**
 * The rate dialog (layout rate_dialog) that app.dialogs.InterstitialHelper builds: a title, a
 * message, a note and three buttons, each of which tells the listener and closes the dialog.
 */
public final class RateDialog {
    /**
     * One method per button; exactly one is called per click, before the dialog closes.
     */
    public interface Listener {
        void onPositive();

        void onNegative();

        void onNeutral();
    }

    public final Context context;
    public final AlertDialog dialog;
    public final CardView card;
    /**
     * The constructor sets no text, so these show the layout's own text unless the caller changes
     * them.
     */
    public final TextView titleText;
    public final TextView messageText;
    public final TextView noteText;
    public final TextView positiveButton;
    public final TextView neutralButton;
    public final TextView negativeButton;

    public RateDialog(Context context, Listener listener) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.rate_dialog, null, false);
        // The layout's root must be a CardView or this cast throws.
        card = (CardView) view;
        titleText = view.findViewById(R.id.rateTitle);
        messageText = view.findViewById(R.id.rateMessage);
        noteText = view.findViewById(R.id.rateNote);
        positiveButton = view.findViewById(R.id.ratePositive);
        neutralButton = view.findViewById(R.id.rateNeutral);
        negativeButton = view.findViewById(R.id.rateNegative);
        dialog = new AlertDialog.Builder(context, R.style.CommonDialogStyle).setView(view).create();
        // getWindow is available once create has run; a transparent window background lets the
        // card's own shape show instead of the dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        positiveButton.setOnClickListener(v -> {
            listener.onPositive();
            dialog.dismiss();
        });
        neutralButton.setOnClickListener(v -> {
            listener.onNeutral();
            dialog.dismiss();
        });
        negativeButton.setOnClickListener(v -> {
            listener.onNegative();
            dialog.dismiss();
        });
    }

    public void show() {
        dialog.show();
    }
}
