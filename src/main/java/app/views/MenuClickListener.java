/*
 * Handles a click in one of two ways, chosen by the type given at construction, with target cast
 * per branch. Type 0 closes the inner dialog of an InfoDialog. Any other type builds a themed
 * popup menu from menu_more, anchors it to the clicked view, forces its icons to show and sends
 * item selections to a MenuItemListener bound to the activity. That branch needs the activity's
 * context field to be set, and throws otherwise.
 */
package app.views;

import android.content.Context;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import kotlin.jvm.internal.Intrinsics;

import app.listeners.MenuItemListener;

import androidx.appcompat.view.ContextThemeWrapper;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final Object target;
    // Selects which click action this listener performs
    public final int type;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                InfoDialog infoDialog = (InfoDialog) target;
                Intrinsics.checkNotNullParameter(infoDialog, "this$0");
                // The inner dialog is only set when InfoDialog's constructor succeeds, so a null
                // here throws before dismiss is called.
                Intrinsics.checkNotNull(infoDialog.dialog);
                infoDialog.dialog.dismiss();
                return;
            default:
                VectorFlagSelectWatchBGActivity activity = (VectorFlagSelectWatchBGActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                VectorFlagSelectWatchBGActivity vectorFlagSelectWatchBGActivity = activity.context;
                // The activity's context field must be set before this click; otherwise Intrinsics.throwUninitializedPropertyAccessException
                // reports it and the throw ends the handler.
                if (vectorFlagSelectWatchBGActivity != null) {
                    // Wrapping the activity in a ContextThemeWrapper makes the popup use the
                    // PopupMenu style instead of the activity theme.
                    Context popupContext = new ContextThemeWrapper(vectorFlagSelectWatchBGActivity, R.style.PopupMenu);
                    MenuBuilder menu = new MenuBuilder(popupContext);
                    new MenuInflater(popupContext).inflate(R.menu.menu_more, menu);
                    // The clicked view is the anchor; false means the popup is not an
                    // overflow-only menu, and popupMenuStyle supplies its default style.
                    MenuPopupHelper menuPopupHelper = new MenuPopupHelper(popupContext, menu, view, false, R.attr.popupMenuStyle, 0);
                    // Popup menus hide item icons by default; this makes them show.
                    menuPopupHelper.setForceShowIcon(true);
                    menu.setCallback(new MenuItemListener(activity));
                    menuPopupHelper.show();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("context");
                // Never reached, because the call above always throws; it keeps the branch from
                // falling through to the end of the switch.
                throw null;
        }
    }

    /**
     * target must be an InfoDialog for type 0 and a VectorFlagSelectWatchBGActivity otherwise; the
     * cast only happens on click.
     */
    public MenuClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
