/*
 * Reuses the base activity's customize layout as the shortcut panel by hiding the face-picker
 * parts and showing the option panel. It then fills four drop-downs from R.array.shortcut_names
 * with the saved corner positions and shows each one as an icon in the preview. Listener classes,
 * each handed this activity and one shared adapter, handle corner choices and opening and closing
 * the lists. Apply starts a watch connection, and 500 ms later ShortcutDialogRunnable runs on
 * whatever state the connection result has left. sendToggleEvent pushes the saved corners as a
 * message.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;
import com.google.android.material.textfield.TextInputLayout;

import app.listeners.DialogDismissListener;
import app.listeners.DropDownClickListener;
import app.listeners.DropDownDismissListener;
import app.listeners.DropDownSwitchListener;
import app.listeners.MessageSendTask;
import app.listeners.ShortcutBottomLeftItemListener;
import app.listeners.ShortcutBottomRightItemListener;
import app.listeners.ShortcutClickListener;
import app.listeners.ShortcutDialogConfirmListener;
import app.listeners.ShortcutDropDownDismissListener;
import app.listeners.ShortcutDropDownListener;
import app.listeners.ShortcutDropDownShowListener;
import app.listeners.ShortcutTopLeftItemListener;
import app.listeners.ShortcutTopRightItemListener;
import app.listeners.ToggleStatusRunnable;
import app.preview.ColorHighlightAdapter;
import app.tasks.ShortcutDialogRunnable;
import app.views.ActionClickListener;
import app.views.DialogButtonListener;
import app.views.DialogHelper;
import databinding.ActivityCustomizeBinding;
import databinding.DialogComplicationBinding;
import runnables.RefreshTask;
import tasks.NotConnectedTask;
import wear.connection.WearConnectionHelper;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

/**
 * Shortcut screen: the four corner shortcuts of the selected face, saved under "TOP_LEFT" ...
 * "BOTTOM_RIGHT" and "toggle_button_status" and sent to the watch as
 * toggleShort_<on>_<tl>_<tr>_<bl>_<br>. A corner's number indexes R.array.shortcut_names, the
 * list the watch draws, and R.array.shortcut_icon for the preview.
 */
public final class VectorFlagShortcutActivity extends VectorFlagBaseActivity {
    /**
     * Positions into R.array.shortcut_names, loaded in onCreate from prefs, with defaults 1, 2, 3
     * and 4 when nothing is saved.
     */
    public int topLeftIndex;
    public int topRightIndex;
    public int bottomLeftIndex;
    public int bottomRightIndex;
    /** The screen itself; ShortcutDialogRunnable shows its dialogs on it. */
    public VectorFlagShortcutActivity context;
    /**
     * Obtained in onCreate before the preview icons are set, and getShortcutAt reads from it.
     */
    private TypedArray shortcutIcons;

    /** The watch-app install dialog's callback: INSTALL opens the store page on the watch. */
    public static final class InstallCallback implements DialogHelper.DialogCallback {
        public final VectorFlagBaseActivity activity;

        /**
         * Holds the base activity only to reach its connection helper when the user confirms.
         */
        public InstallCallback(VectorFlagBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPositive() {
            activity.getConnectionHelper().openStoreOnNodes();
        }

        /**
         * Declining takes no action.
         */
        @Override
        public void onNegative() {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come first, because it inflates the binding and creates the prefs and connection
        // helpers used below.
        super.onCreate(savedInstanceState);
        context = this;
        ActivityCustomizeBinding binding = getBinding();
        // The base class inflates the layout but does not attach it, so this screen does.
        setContentView(binding.root);
        com.google.nativetemplates.utils.NativeAdLoader.loadNativeAd(this, this, binding.adContainer);
        // Hiding the picker parts and showing optionLayout turns the shared customize layout into
        // the shortcut panel.
        binding.headerLayout.setVisibility(View.GONE);
        binding.topLayout.setVisibility(View.GONE);
        binding.tglDigitalStyle.setVisibility(View.GONE);
        binding.rvSelectWatch.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
        binding.optionLayout.setVisibility(View.VISIBLE);
        // The preview, both switches and the preview's overlays from the saved choices.
        new ToggleStatusRunnable(this).run();

        boolean isEnabled = getPrefsHelper().getBoolean("toggle_button_status", false);
        // vPermission shows exactly when the saved toggle is off, and that toggle defaults to off.
        binding.vPermission.setVisibility(isEnabled ? View.GONE : View.VISIBLE);
        binding.switchShortcut.setOnClickListener(new ShortcutClickListener(this));

        shortcutIcons = getResources().obtainTypedArray(R.array.shortcut_icon);
        String[] names = getResources().getStringArray(R.array.shortcut_names);
        // One ColorHighlightAdapter over the same names backs all four drop-downs.
        ColorHighlightAdapter adapter = new ColorHighlightAdapter(this, names);
        // These defaults match those in sendToggleEvent and buildFaceRequest, so an untouched
        // screen sends 1, 2, 3, 4.
        topLeftIndex = getPrefsHelper().getInt("TOP_LEFT", 1);
        topRightIndex = getPrefsHelper().getInt("TOP_RIGHT", 2);
        bottomLeftIndex = getPrefsHelper().getInt("BOTTOM_LEFT", 3);
        bottomRightIndex = getPrefsHelper().getInt("BOTTOM_RIGHT", 4);
        binding.topLeftDropDown.setAdapter(adapter);
        binding.topRightDropDown.setAdapter(adapter);
        binding.bottomLeftDropDown.setAdapter(adapter);
        binding.bottomRightDropDown.setAdapter(adapter);
        // Passing false sets the text without filtering, so the list is not narrowed to that name.
        // A saved position past the array's end throws ArrayIndexOutOfBoundsException here.
        binding.topLeftDropDown.setText(names[topLeftIndex], false);
        binding.topRightDropDown.setText(names[topRightIndex], false);
        binding.bottomLeftDropDown.setText(names[bottomLeftIndex], false);
        binding.bottomRightDropDown.setText(names[bottomRightIndex], false);
        // The same position picks the icon from shortcut_icon, so the two arrays must keep the
        // same order.
        binding.watchPreview.setTopLeft(getShortcutAt(topLeftIndex));
        binding.watchPreview.setTopRight(getShortcutAt(topRightIndex));
        binding.watchPreview.setBottomLeft(getShortcutAt(bottomLeftIndex));
        binding.watchPreview.setBottomRight(getShortcutAt(bottomRightIndex));

        // Each corner: its choice, a tap on its field (closes the other lists) and its arrow
        // (opens its own list), all on the one shared adapter.
        binding.topLeftDropDown.setOnItemClickListener(new ShortcutTopLeftItemListener(this, adapter));
        binding.topRightDropDown.setOnItemClickListener(new ShortcutTopRightItemListener(this, adapter));
        binding.bottomLeftDropDown.setOnItemClickListener(new ShortcutBottomLeftItemListener(this, adapter));
        binding.bottomRightDropDown.setOnItemClickListener(new ShortcutBottomRightItemListener(this, adapter));
        // The listener class per corner is not uniform: for example, the top-right field uses
        // DialogButtonListener and its arrow uses ActionClickListener, each given the adapter and
        // 1.
        binding.topLeftDropDown.setOnClickListener(new ShortcutDropDownDismissListener(this, adapter));
        binding.bottomLeftDropDown.setOnClickListener(new DropDownClickListener(this, adapter, 1));
        binding.bottomRightDropDown.setOnClickListener(new DropDownSwitchListener(this, adapter, 1));
        binding.topRightDropDown.setOnClickListener(new DialogButtonListener(this, adapter, 1));
        ((TextInputLayout) findViewById(R.id.topLeftInputLayout)).setEndIconOnClickListener(new ShortcutDropDownShowListener(this, adapter));
        ((TextInputLayout) findViewById(R.id.topRightInputLayout)).setEndIconOnClickListener(new ActionClickListener(this, adapter, 1));
        ((TextInputLayout) findViewById(R.id.bottomLeftInputLayout)).setEndIconOnClickListener(new DropDownDismissListener(this, adapter, 1));
        ((TextInputLayout) findViewById(R.id.bottomRightInputLayout)).setEndIconOnClickListener(new ShortcutDropDownListener(this, adapter));

        // Apply: the wear connection fills isWearConnected / isWearAppInstalled, the checks run
        // 500 ms later.
        binding.applyButton.setOnClickListener(view -> {
            // Each callback posts to the main looper, so RefreshTask and NotConnectedTask run on
            // the UI thread whatever thread calls back.
            getConnectionHelper().connect(this, new WearConnectionHelper.ConnectionListener() {
                @Override
                public void onConnected() {
                    new Handler(Looper.getMainLooper()).post(new RefreshTask(VectorFlagShortcutActivity.this, 2));
                }

                @Override
                public void onError() {
                    new Handler(Looper.getMainLooper()).post(new NotConnectedTask(VectorFlagShortcutActivity.this, 1));
                }
            });
            // Scheduled at click time and independent of the callbacks, so ShortcutDialogRunnable
            // reads whatever isWearConnected and isWearAppInstalled hold 500 ms later.
            view.postDelayed(new ShortcutDialogRunnable(this, 1), 500L);
        });
    }

    /** The preview icon of the shortcut at position in R.array.shortcut_names, 0 for None. */
    public final int getShortcutAt(int position) {
        // getResourceId returns the default 0 when an entry is not a resource.
        return shortcutIcons.getResourceId(position, 0);
    }

    /** Sends toggleShort_<status>_<tl>_<tr>_<bl>_<br> from the saved corners on "/message_path". */
    public final void sendToggleEvent(boolean status) {
        // Reads prefs, not the index fields, so only saved choices go out: status true with the
        // defaults gives "toggleShort_true_1_2_3_4".
        String message = "toggleShort_" + status + "_" + getPrefsHelper().getInt("TOP_LEFT", 1) + "_" + getPrefsHelper().getInt("TOP_RIGHT", 2)
                + "_" + getPrefsHelper().getInt("BOTTOM_LEFT", 3) + "_" + getPrefsHelper().getInt("BOTTOM_RIGHT", 4);
        // A new client is built on each call and handed to MessageSendTask on a new thread, so the
        // send stays off the UI thread.
        GoogleApiClient client = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
        new Thread(new MessageSendTask(client, message)).start();
    }

    /**
     * The selected face is not the one on the watch: offers sending only the shortcuts or the face
     * with them.
     */
    public final void showUnsavedChangesDialog() {
        Dialog dialog = new Dialog(this);
        DialogComplicationBinding dialogBinding = DialogComplicationBinding.inflate(getLayoutInflater());
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(dialogBinding.root);
        // The complication dialog layout is reused here, and its two option buttons get the
        // shortcut texts.
        dialogBinding.onlyComplicationOption.setText(R.string.aaply_only_shortcut);
        dialogBinding.themeComplicationOption.setText(R.string.aaply_theme_shortcut);
        // The only-shortcuts option goes to DialogDismissListener and the face-with-shortcuts
        // option to ShortcutDialogConfirmListener, each given the dialog.
        dialogBinding.onlyComplicationOption.setOnClickListener(new DialogDismissListener(this, dialog));
        dialogBinding.themeComplicationOption.setOnClickListener(new ShortcutDialogConfirmListener(this, dialog));
        dialog.show();
    }
}
