/*
 * Drives the picker's menu and share buttons and checks the intents they start, read through
 * Robolectric's activity shadow, which hands started intents out one at a time in order. The menu
 * items are inflated into a MenuBuilder and passed to MenuItemListener directly, since the real
 * popup is only checked for being visible.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagSelectWatchBGActivityTest;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorPrivacyPolicyActivity;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorTutorialActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuItemListenerTest {
    @Test
    public void menuOpensTutorialAndPolicyAndRateOpensTheStorePage() throws Exception {
        VectorFlagSelectWatchBGActivity picker = VectorFlagSelectWatchBGActivityTest.open();
        picker.getBinding().btnMainMenu.performClick();
        // The popup is found through the application shadow, so this proves only that a popup
        // opened.
        assertTrue(Shadows.shadowOf(picker.getApplication()).getLatestPopupWindow().isShowing());
        MenuBuilder menu = new MenuBuilder(picker);
        picker.getMenuInflater().inflate(R.menu.menu_more, menu);
        MenuItemListener listener = new MenuItemListener(picker);

        // Each handled item returns true and queues exactly one started intent, which the next
        // line takes.
        assertTrue(listener.onMenuItemSelected(menu, menu.findItem(R.id.action_info)));
        assertEquals(VectorTutorialActivity.class.getName(), Shadows.shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(listener.onMenuItemSelected(menu, menu.findItem(R.id.action_pp)));
        assertEquals(VectorPrivacyPolicyActivity.class.getName(), Shadows.shadowOf(picker).getNextStartedActivity().getComponent().getClassName());

        assertTrue(listener.onMenuItemSelected(menu, menu.findItem(R.id.action_rate)));
        // The rate item shows the rate dialog; its positive button opens the store page.
        ShadowDialog.getLatestDialog().findViewById(R.id.ratePositive).performClick();
        Intent store = Shadows.shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + picker.getPackageName(), store.getDataString());
        // The latest dialog is still the rate dialog, closed by the positive click.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The tutorial screen is built on its own to check that its close button finishes it.
        VectorTutorialActivity tutorial = Robolectric.buildActivity(VectorTutorialActivity.class).setup().get();
        tutorial.findViewById(R.id.btnClose).performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void shareSendsTheStoreLinkThroughTheChooser() throws Exception {
        VectorFlagSelectWatchBGActivity picker = VectorFlagSelectWatchBGActivityTest.open();
        picker.getBinding().btnShare.performClick();
        // Share wraps an ACTION_SEND in a chooser; the inner intent carries the app name as
        // subject and a text that contains the store link.
        Intent chooser = Shadows.shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(picker.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + picker.getPackageName()));
    }
}
