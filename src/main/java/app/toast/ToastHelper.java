/*
 * Builds a custom toast from full_color_toast. It finds three required views and a text container,
 * tints the icon and background with success_color, whitens the text, and shows the toast at the
 * bottom with a timer that cancels it. If any required view is missing, the nested checks drop out
 * and the method throws, naming the first missing id.
 */
package app.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import kotlin.text.StringsKt;

import app.viewutil.ViewFinder;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * The success-coloured toast: a green check that pulses beside the message.
 */
public final class ToastHelper {
    /**
     * Stateless, so show keeps nothing between calls.
     */
    public static final ToastHelper INSTANCE = new ToastHelper();

    public final void show(Context context, String message) {
        // Resolved before inflation, and a null result leaves the description's typeface untouched
        // further down.
        Typeface typeface = ResourcesCompat.getFont(context, R.font.montserrat_bold);
        LayoutInflater inflater = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(inflater, "from(context)");
        View view = inflater.inflate(R.layout.full_color_toast, null, false);
        // i always holds the id being checked, so the exception at the end names the first missing
        // view: if the image is missing, i is still color_toast_image when the checks drop out.
        int i = R.id.color_toast_description;
        TextView descriptionText = (TextView) ViewFinder.findView(view, i);
        if (descriptionText != null) {
            i = R.id.color_toast_image;
            ImageView imageView = (ImageView) ViewFinder.findView(view, i);
            if (imageView != null) {
                i = R.id.color_toast_text;
                TextView messageText = (TextView) ViewFinder.findView(view, i);
                if (messageText != null) {
                    // The inflated root is cast directly, so the layout's root must be a
                    // RelativeLayout or this throws ClassCastException.
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    if (((LinearLayout) ViewFinder.findView(view, R.id.custom_text_view)) != null) {
                        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.root");
                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_green));
                        DrawableCompat.setTint(imageView.getDrawable(), ContextCompat.getColor(context, R.color.success_color));
                        imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pulse));
                        Drawable background = ContextCompat.getDrawable(context, R.drawable.toast_round_background);
                        if (background != null) {
                            // MULTIPLY scales each background pixel by success_color, so white
                            // parts of the shape take that colour exactly and darker parts stay
                            // darker.
                            background.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.success_color), PorterDuff.Mode.MULTIPLY));
                        }
                        relativeLayout.setBackground(background);
                        messageText.setTextColor(Color.WHITE);
                        // A blank message falls back to the success style's own title.
                        messageText.setText(StringsKt.isBlank(message) ? context.getString(R.string.color_toast_success) : message);
                        descriptionText.setTextColor(Color.WHITE);
                        // The description line is emptied, so only the message line shows text.
                        descriptionText.setText("");
                        if (typeface != null) {
                            descriptionText.setTypeface(typeface);
                        }
                        Toast toast = new Toast(context.getApplicationContext());
                        // The timer starts just before show, so its two seconds count from about
                        // the moment the toast appears.
                        new ToastTimer(toast).start();
                        // The y offset of 100 is in pixels and lifts the toast above the bottom
                        // edge.
                        toast.setGravity(Gravity.BOTTOM, 0, 100);
                        toast.setView(relativeLayout);
                        toast.show();
                        return;
                    }
                    i = R.id.custom_text_view;
                }
            }
        }
        // Reached only when a check failed; getResourceName turns i into its package:id/name form
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /** Takes the toast down after two seconds. */
    static final class ToastTimer extends CountDownTimer {
        private final Toast toast;

        ToastTimer(Toast toast) {
            // 2000 ms in total with a 1000 ms tick; only onFinish acts.
            super(2000L, 1000L);
            this.toast = toast;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            toast.cancel();
        }
    }
}
