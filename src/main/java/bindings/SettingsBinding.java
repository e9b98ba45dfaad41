/*
 * Holds the settings screen's views in final fields that only the constructor sets. The
 * constructor's parameter order differs from the field declaration order, so callers must follow
 * the constructor. For example, rateCard comes eighth, between ndNumberCheckBox and
 * opticalDensityCheckBox. Many parameters share a type: eight Buttons, four CheckBoxes and four
 * radio buttons. A swapped pair therefore compiles and only shows up as the wrong view behind a
 * field.
 */
package bindings;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

/** Views of settings.xml, in the order SettingsFragment passes them. */
public final class SettingsBinding {
    public final NestedScrollView root;
    public final Button clearAllButton, feedbackButton, privacyButton, shutterSpeedsButton, proButton, notificationsButton, themeButton, spareButton;
    public final CheckBox ndNumberCheckBox, opticalDensityCheckBox, filterFactorCheckBox, stopsCheckBox;
    public final CardView rateCard;
    public final RadioGroup filterCountGroup;
    public final AppCompatRadioButton oneFilterButton, twoFiltersButton, threeFiltersButton, fourFiltersButton;
    public final ImageButton languageButton;

    /**
     * No argument is checked, so a null passed here stays null in its field.
     */
    public SettingsBinding(NestedScrollView root, Button clearAllButton, Button feedbackButton, Button privacyButton, Button shutterSpeedsButton,
                           Button proButton, CheckBox ndNumberCheckBox, CardView rateCard, CheckBox opticalDensityCheckBox, Button notificationsButton,
                           RadioGroup filterCountGroup, CheckBox filterFactorCheckBox, Button themeButton, AppCompatRadioButton oneFilterButton,
                           AppCompatRadioButton twoFiltersButton, AppCompatRadioButton threeFiltersButton,
                           AppCompatRadioButton fourFiltersButton, ImageButton languageButton, Button spareButton, CheckBox stopsCheckBox) {
        // Each field is assigned from the parameter of the same name, so reordering parameters
        // changes only the call sites, not these lines.
        this.root = root;
        this.clearAllButton = clearAllButton;
        this.feedbackButton = feedbackButton;
        this.privacyButton = privacyButton;
        this.shutterSpeedsButton = shutterSpeedsButton;
        this.proButton = proButton;
        this.ndNumberCheckBox = ndNumberCheckBox;
        this.rateCard = rateCard;
        this.opticalDensityCheckBox = opticalDensityCheckBox;
        this.notificationsButton = notificationsButton;
        this.filterCountGroup = filterCountGroup;
        this.filterFactorCheckBox = filterFactorCheckBox;
        this.themeButton = themeButton;
        this.oneFilterButton = oneFilterButton;
        this.twoFiltersButton = twoFiltersButton;
        this.threeFiltersButton = threeFiltersButton;
        this.fourFiltersButton = fourFiltersButton;
        this.languageButton = languageButton;
        this.spareButton = spareButton;
        this.stopsCheckBox = stopsCheckBox;
    }
}
