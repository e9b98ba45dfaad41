/*
 * Holds the more-apps screen's scroll view root and six image views, stored exactly as passed.
 */
package layouts;

import android.widget.ImageView;
import android.widget.ScrollView;

/** Views of more_apps.xml. */
public final class MoreAppsBinding {
    public final ScrollView root;
    public final ImageView dofCalculatorIV, macroToolsIV, ndCalculatorIV, photoTipsIV, photoToolsIV, timelapseCalcIV;

    /**
     * All six images share one type and are taken in alphabetical order of field name, so a
     * swapped argument compiles without complaint.
     */
    public MoreAppsBinding(ScrollView root, ImageView dofCalculatorIV, ImageView macroToolsIV, ImageView ndCalculatorIV,
                           ImageView photoTipsIV, ImageView photoToolsIV, ImageView timelapseCalcIV) {
        this.root = root;
        this.dofCalculatorIV = dofCalculatorIV;
        this.macroToolsIV = macroToolsIV;
        this.ndCalculatorIV = ndCalculatorIV;
        this.photoTipsIV = photoTipsIV;
        this.photoToolsIV = photoToolsIV;
        this.timelapseCalcIV = timelapseCalcIV;
    }
}
