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
    public final Button Cancel, DistanceGlass, DownloadResults, ParameterDialog, PixelsPerMeter, Save, Settings, spareButton;
    public final CheckBox GNAutofocusCB, InfinityFocusCB, MeasurementUnitCB, NDFilterCB;
    public final CardView ResDefault;
    public final RadioGroup filterCountGroup;
    public final AppCompatRadioButton oneFilterButton, twoFiltersButton, threeFiltersButton, fourFiltersButton;
    public final ImageButton StackSizeButton;

    public SettingsBinding(NestedScrollView root, Button cancel, Button distanceGlass, Button downloadResults, Button parameterDialog,
                           Button pixelsPerMeter, CheckBox gnAutofocusCB, CardView resDefault, CheckBox infinityFocusCB, Button save,
                           RadioGroup filterCountGroup, CheckBox measurementUnitCB, Button settings, AppCompatRadioButton oneFilterButton,
                           AppCompatRadioButton twoFiltersButton, AppCompatRadioButton threeFiltersButton,
                           AppCompatRadioButton fourFiltersButton, ImageButton stackSizeButton, Button spareButton, CheckBox ndFilterCB) {
        this.root = root;
        this.Cancel = cancel;
        this.DistanceGlass = distanceGlass;
        this.DownloadResults = downloadResults;
        this.ParameterDialog = parameterDialog;
        this.PixelsPerMeter = pixelsPerMeter;
        this.GNAutofocusCB = gnAutofocusCB;
        this.ResDefault = resDefault;
        this.InfinityFocusCB = infinityFocusCB;
        this.Save = save;
        this.filterCountGroup = filterCountGroup;
        this.MeasurementUnitCB = measurementUnitCB;
        this.Settings = settings;
        this.oneFilterButton = oneFilterButton;
        this.twoFiltersButton = twoFiltersButton;
        this.threeFiltersButton = threeFiltersButton;
        this.fourFiltersButton = fourFiltersButton;
        this.StackSizeButton = stackSizeButton;
        this.spareButton = spareButton;
        this.NDFilterCB = ndFilterCB;
    }
}
