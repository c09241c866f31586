/*
 * Binds the views of R.layout.activity_customize. inflate() inflates the layout with no parent and
 * casts its root to LinearLayout, then the private constructor looks up each view once by id and
 * keeps it in a final field. Callers reach views through these fields instead of calling
 * findViewById again. An id that is absent from the layout leaves its field null. A view whose
 * class does not match its field's type makes the constructor throw ClassCastException, and a root
 * that is not a LinearLayout makes inflate throw.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.customviews.VectorWatchView;

/**
 * Views of activity_customize, the one layout of the face picker, complication and shortcut
 * screens; each screen shows its own sections and hides the rest.
 */
public final class ActivityCustomizeBinding {
    /**
     * The layout's top view, cast in inflate; every other field is looked up beneath it.
     */
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final LinearLayout headerLayout;
    public final ImageView btnMainMenu;
    public final TextView btnPremium;
    public final ImageView btnShare;
    public final ScrollView scrollView;
    /**
     * nativeAdsMainLayout, nativeAdLayout and adContainer are three separate FrameLayouts, bound
     * to three different ids.
     */
    public final FrameLayout nativeAdsMainLayout;
    public final FrameLayout nativeAdLayout;
    public final LinearLayout topLayout;
    public final TextView btnAnalogTab;
    /**
     * Fields typed as plain View accept whatever widget the layout places at that id.
     */
    public final View selectdDigital;
    public final TextView btnSelectAnalog;
    public final View selectdAnalog;
    /**
     * Looked up as the custom VectorWatchView, so the layout must declare that class at
     * R.id.watchPreview.
     */
    public final VectorWatchView watchPreview;
    public final ImageView lockView;
    public final ToggleButton tglDigitalStyle;
    public final RecyclerView rvSelectWatch;
    public final LinearLayout bottomLayout;
    public final TextView complication;
    public final TextView nextSelectBg;
    /**
     * These section views are held as plain View; code that needs a subclass method must cast them
     * first.
     */
    public final View btnPresetGridLayout;
    public final View btnCustomTop;
    public final View btnCustomBottom;
    public final View customView;
    public final View settingsLayout;
    public final View styleLayout;
    public final View colorLayout;
    public final View fontLayout;
    public final View backgroundLayout;
    public final View infoLayout;
    public final LinearLayout complicationLayout;
    public final SwitchCompat complicationSwitch;
    public final LinearLayout topComplicationLayout;
    public final ImageView positionImage;
    public final TextView positionText;
    public final TextInputLayout leftInputLayout;
    public final AutoCompleteTextView leftDropdown;
    public final TextInputLayout rightInputLayout;
    public final AutoCompleteTextView rightDropdown;
    public final LinearLayout bottomComplicationLayout;
    public final AutoCompleteTextView centerDropdown;
    public final View disabledOverlay;
    public final LinearLayout optionLayout;
    public final SwitchCompat switchShortcut;
    public final AutoCompleteTextView topLeftDropDown;
    public final AutoCompleteTextView topRightDropDown;
    public final AutoCompleteTextView bottomLeftDropDown;
    public final AutoCompleteTextView bottomRightDropDown;
    public final View vPermission;
    public final TextView applyButton;
    public final FrameLayout adContainer;

    /**
     * Private, so instances come only from inflate. Each findViewById searches the whole tree
     * under root, and a null result is stored without any check.
     */
    private ActivityCustomizeBinding(LinearLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.headerLayout = root.findViewById(R.id.headerLayout);
        this.btnMainMenu = root.findViewById(R.id.btnMainMenu);
        // The field name and the id differ: btnPremium holds the view whose id is btnSubscribe.
        this.btnPremium = root.findViewById(R.id.btnSubscribe);
        this.btnShare = root.findViewById(R.id.btnShare);
        this.scrollView = root.findViewById(R.id.scrollView);
        this.nativeAdsMainLayout = root.findViewById(R.id.nativeAdsMainLayout);
        this.nativeAdLayout = root.findViewById(R.id.nativeAdLayout);
        this.topLayout = root.findViewById(R.id.topLayout);
        // btnAnalogTab holds R.id.digitalTab, while btnSelectAnalog below holds R.id.analogTab;
        // each field gives the view of the id it is bound to.
        this.btnAnalogTab = root.findViewById(R.id.digitalTab);
        this.selectdDigital = root.findViewById(R.id.selectdDigital);
        this.btnSelectAnalog = root.findViewById(R.id.analogTab);
        this.selectdAnalog = root.findViewById(R.id.selectdAnalog);
        this.watchPreview = root.findViewById(R.id.watchPreview);
        this.lockView = root.findViewById(R.id.lockView);
        // tglDigitalStyle is the ToggleButton whose id is hourFormatToggle.
        this.tglDigitalStyle = root.findViewById(R.id.hourFormatToggle);
        this.rvSelectWatch = root.findViewById(R.id.rvSelectWatch);
        this.bottomLayout = root.findViewById(R.id.bottomLayout);
        this.complication = root.findViewById(R.id.complication);
        this.nextSelectBg = root.findViewById(R.id.nextSelectBg);
        this.btnPresetGridLayout = root.findViewById(R.id.btnPresetGridLayout);
        this.btnCustomTop = root.findViewById(R.id.btnCustomTop);
        this.btnCustomBottom = root.findViewById(R.id.btnCustomBottom);
        this.customView = root.findViewById(R.id.customView);
        this.settingsLayout = root.findViewById(R.id.settingsLayout);
        this.styleLayout = root.findViewById(R.id.styleLayout);
        this.colorLayout = root.findViewById(R.id.colorLayout);
        this.fontLayout = root.findViewById(R.id.fontLayout);
        this.backgroundLayout = root.findViewById(R.id.backgroundLayout);
        this.infoLayout = root.findViewById(R.id.infoLayout);
        this.complicationLayout = root.findViewById(R.id.complicationLayout);
        this.complicationSwitch = root.findViewById(R.id.complicationSwitch);
        this.topComplicationLayout = root.findViewById(R.id.topComplicationLayout);
        this.positionImage = root.findViewById(R.id.positionImage);
        this.positionText = root.findViewById(R.id.positionText);
        this.leftInputLayout = root.findViewById(R.id.leftInputLayout);
        // The ids are leftDropDown and rightDropDown, with a capital D, while the fields use
        // leftDropdown and rightDropdown; centerDropdown has the same case in both.
        this.leftDropdown = root.findViewById(R.id.leftDropDown);
        this.rightInputLayout = root.findViewById(R.id.rightInputLayout);
        this.rightDropdown = root.findViewById(R.id.rightDropDown);
        this.bottomComplicationLayout = root.findViewById(R.id.bottomComplicationLayout);
        this.centerDropdown = root.findViewById(R.id.centerDropdown);
        this.disabledOverlay = root.findViewById(R.id.disabledOverlay);
        this.optionLayout = root.findViewById(R.id.optionLayout);
        this.switchShortcut = root.findViewById(R.id.switchShortcut);
        // The four shortcut dropdowns are bound in the order top-left, top-right, bottom-left,
        // bottom-right.
        this.topLeftDropDown = root.findViewById(R.id.topLeftDropDown);
        this.topRightDropDown = root.findViewById(R.id.topRightDropDown);
        this.bottomLeftDropDown = root.findViewById(R.id.bottomLeftDropDown);
        this.bottomRightDropDown = root.findViewById(R.id.bottomRightDropDown);
        this.vPermission = root.findViewById(R.id.vPermission);
        this.applyButton = root.findViewById(R.id.applyButton);
        this.adContainer = root.findViewById(R.id.adContainer);
    }

    public static ActivityCustomizeBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes from the XML are not applied; the
        // container the root is later added to decides its size.
        return new ActivityCustomizeBinding((LinearLayout) inflater.inflate(R.layout.activity_customize, null, false));
    }
}
