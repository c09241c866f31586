/*
 * Shares the app as plain text: a recommendation line plus a Play Store listing address for this
 * package, with the app name as the subject. The user picks the target app from a system chooser.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ShareClickListener implements View.OnClickListener {
    public final VectorFlagSelectWatchBGActivity activity;

    @Override
    public final void onClick(View view) {
        VectorFlagSelectWatchBGActivity selectActivity = activity;
        Intrinsics.checkNotNullParameter(selectActivity, "this$0");
        StringBuilder bodyBuilder = new StringBuilder();
        bodyBuilder.append("\nLet me recommend you this awesome application\n\n");
        bodyBuilder.append("https://play.google.com/store/apps/details?id=");
        // Uses the running package name, so the listing address always matches this app's own id.
        bodyBuilder.append(selectActivity.getPackageName());
        bodyBuilder.append("\n\n");
        String shareBody = bodyBuilder.toString();
        String appName = selectActivity.getResources().getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(appName, "resources.getString(R.string.app_name)");
        // Uses ACTION_SEND with type text/plain, and the subject and text extras, so any app that
        // takes shared text can be offered.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", appName);
        intent.putExtra("android.intent.extra.TEXT", shareBody);
        // Any exception from the launch is caught and dropped. A failed share leaves the screen
        // unchanged and shows no message.
        try {
            selectActivity.startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception localException) {
        }
    }

    public ShareClickListener(VectorFlagSelectWatchBGActivity activity) {
        this.activity = activity;
    }
}
