/*
 * Binds the calculator layout once, at construction: a main spinner, a time text, the memory and
 * clear buttons, and four rows that each hold the same set of views. Each Row searches only its
 * own container. This lets four copies of one row layout reuse the same ids without clashing, so
 * row1.nd1NumberSpinner and row2.nd1NumberSpinner are different views. A missing id leaves the
 * matching field null rather than failing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welberio.ndcalculator.R;

/** Views of fragment_calculator.xml: the shutter spinner, four filter rows and the buttons. */
public final class FragmentCalculatorBinding implements ViewBinding {
    public final View root;
    public final Spinner mainSpinner;
    public final TextView timeText;
    public final Row row1, row2, row3, row4;
    public final View presetClear, buttonMemory, buttonMemoryRecall;

    private FragmentCalculatorBinding(View root) {
        this.root = root;
        mainSpinner = root.findViewById(R.id.mainSpinner);
        timeText = root.findViewById(R.id.timeText);
        // Rows are built in order from the containers with ids row1 to row4. Each Row looks up its
        // views inside that container only.
        row1 = new Row(root.findViewById(R.id.row1));
        row2 = new Row(root.findViewById(R.id.row2));
        row3 = new Row(root.findViewById(R.id.row3));
        row4 = new Row(root.findViewById(R.id.row4));
        presetClear = root.findViewById(R.id.presetClear);
        buttonMemory = root.findViewById(R.id.buttonMemory);
        buttonMemoryRecall = root.findViewById(R.id.buttonMemoryRecall);
    }

    /**
     * With attachToParent true, inflate returns parent itself. In that case root is the parent and
     * every lookup searches all of the parent's children.
     */
    public static FragmentCalculatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentCalculatorBinding(inflater.inflate(R.layout.fragment_calculator, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** One filter row (calculator_row.xml): a spinner per notation, with its buttons and title. */
    public static final class Row {
        public final View row;
        /**
         * One spinner per notation: stops, filter factor, optical density and ND number.
         */
        public final Spinner stopsOfLightReductionSpinner, filterFactorNumSpinner, opticalDensitySpinner, nd1NumberSpinner;
        /**
         * Preset views come in groups of four, numbered 1 to 4. Each group is looked up by its own
         * ids within this row.
         */
        public final View presetNd1Main, presetNd2Main, presetNd3Main, presetNd4Main;
        public final View presetNd1, presetNd2, presetNd3, presetNd4;
        public final View textNdValue1, textNdValue2, textNdValue3, textNdValue4;

        Row(View row) {
            this.row = row;
            stopsOfLightReductionSpinner = row.findViewById(R.id.stopsOfLightReductionSpinner);
            filterFactorNumSpinner = row.findViewById(R.id.filterFactorNumSpinner);
            opticalDensitySpinner = row.findViewById(R.id.opticalDensitySpinner);
            nd1NumberSpinner = row.findViewById(R.id.nd1NumberSpinner);
            presetNd1Main = row.findViewById(R.id.presetNd1Main);
            presetNd2Main = row.findViewById(R.id.presetNd2Main);
            presetNd3Main = row.findViewById(R.id.presetNd3Main);
            presetNd4Main = row.findViewById(R.id.presetNd4Main);
            presetNd1 = row.findViewById(R.id.presetNd1);
            presetNd2 = row.findViewById(R.id.presetNd2);
            presetNd3 = row.findViewById(R.id.presetNd3);
            presetNd4 = row.findViewById(R.id.presetNd4);
            textNdValue1 = row.findViewById(R.id.textNdValue1);
            textNdValue2 = row.findViewById(R.id.textNdValue2);
            textNdValue3 = row.findViewById(R.id.textNdValue3);
            textNdValue4 = row.findViewById(R.id.textNdValue4);
        }
    }
}
