/*
 * Turns a shutter-speed choice and up to four neutral density filter choices into an exposure time
 * for the UI. Selections are held as list positions in LiveData. The increase, decrease and set
 * methods bound-check a position against AppState arrays, store it and then call updateDisplay.
 * updateDisplay looks up the shutter seconds and ND factors at those positions and multiplies as
 * many factors as AppState.getFilterCount reports. It publishes the result as whole milliseconds
 * and as formatted text, and can write every position to shared preferences.
 */
package app.exposure;

import kotlin.jvm.internal.Intrinsics;

import state.AppState;

import model.CalcItem;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.text.DecimalFormat;

/**
 * ViewModel for exposure input.
 *
 * Holds nd spinner positions, shutter position, timeText and timeMillis derived from AppState.
 */
public final class ExposureViewModel extends AndroidViewModel {
    /**
     * Selected positions for ND spinners 1 to 4; each holds an Integer index used both into
     * AppState.ndNames and into AppState.ndValues.
     */
    public final MutableLiveData nd1Pos = new MutableLiveData();
    public final MutableLiveData nd2Pos = new MutableLiveData();
    public final MutableLiveData nd3Pos = new MutableLiveData();
    public final MutableLiveData nd4Pos = new MutableLiveData();
    /**
     * Selected index into AppState.shutterItems.
     */
    public final MutableLiveData shutterPos = new MutableLiveData();
    /**
     * Formatted exposure time and the same time as a Long in milliseconds; both stay unset until
     * the first updateDisplay call, since the constructor seeds only the positions.
     */
    public final MutableLiveData timeText = new MutableLiveData();
    public final MutableLiveData timeMillis = new MutableLiveData();
    public ExposureViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // Seeding every position with 0 lets updateDisplay and the step methods unbox getValue()
        // without meeting null on first use.
        nd1Pos.setValue(0);
        nd2Pos.setValue(0);
        nd3Pos.setValue(0);
        nd4Pos.setValue(0);
        shutterPos.setValue(0);
    }

    /**
     * Update UI state based on current spinner selections. Formula depends on AppState.getFilterCount.
     * Spinner positions are saved to the preferences when sendMsg is true.
     */
    public final void updateDisplay(boolean sendMsg) {
        // ssD ends up as the total exposure in seconds; it stays 0 when the filter count is not 1
        // to 4, because no switch case assigns it.
        double ssD = 0, t1 = 0, t2 = 0, t3 = 0, t4 = 0;
        int ss = ((Number) shutterPos.getValue()).intValue();
        String ssValue = "";
        // An index past the end of shutterItems is swallowed here and leaves ssValue as the empty
        // string.
        try {
            CalcItem[] shutterItems = AppState.shutterItems;
            Double seconds = null;
            if (shutterItems != null && shutterItems[ss] != null) {
                seconds = shutterItems[ss].seconds;
            }
            ssValue = String.valueOf(seconds);
        } catch (Exception e) {

        }
        int indx1 = ((Number) nd1Pos.getValue()).intValue();
        String value1 ="";
        // Each ND factor is read as text by position; an out-of-range position quietly leaves the
        // empty string, which only matters if the filter count makes the switch parse it.
        try{
            value1 = AppState.ndValues[indx1];
        } catch (Exception e){
        }

        int indx2 = ((Number) nd2Pos.getValue()).intValue();

        String value2="";
        try{
            value2 = AppState.ndValues[indx2];
        } catch (Exception e){
        }

        int indx3 = ((Number) nd3Pos.getValue()).intValue();
        String value3="";
        try{
            value3 = AppState.ndValues[indx3];
         } catch (Exception e){
         }



        int indx4 = ((Number) nd4Pos.getValue()).intValue();
        String value4="";
        try{
            value4 = AppState.ndValues[indx4];
        } catch (Exception e){
        }

        String message = "NumFiltr:" + AppState.getFilterCount(getApplication());
        Intrinsics.checkNotNullParameter(message, "message");
        // Only the first getFilterCount factors are used, so with two filters nd3 and nd4 are
        // ignored. Example: shutter 1/125 s (0.008) with factors 8 and 1000 gives 0.008 × 8 × 1000
        // = 64 s.
        switch (AppState.getFilterCount(getApplication())) {
            case 1:
                t1 = Double.parseDouble(ssValue);
                t2 = Double.parseDouble(value1);
                ssD = t1 * t2;
                break;
            case 2:
                t1 = Double.parseDouble(ssValue);
                t2 = Double.parseDouble(value1);
                t3 = t1*t2;
                t2 = Double.parseDouble(value2);
                ssD = t3*t2;
                break;
            case 3:
                t1 = Double.parseDouble(ssValue);
                t2 = Double.parseDouble(value1);
                t3 = t1*t2;
                t2 = Double.parseDouble(value2);
                t4 = t3*t2;
                t2 = Double.parseDouble(value3);
                ssD = t4*t2;
                break;
            case 4:
                t1 = Double.parseDouble(ssValue);
                t2 = Double.parseDouble(value1);
                t3 = t1*t2;
                t2 = Double.parseDouble(value2);
                t4 = t3*t2;
                t2 = Double.parseDouble(value3);
                t1 = t4*t2;
                t2 = Double.parseDouble(value4);
                ssD = t1*t2;
                break;
        }
        // The cast truncates to whole seconds before scaling, so 0.5 s gives timeMillis 0 and 64.9
        // s gives 64000.
        Long time = (long) ssD;
        time = time * 1000;
        timeMillis.setValue(time);

        String result  = "";
        int hz;
        // Short times are shown as a fraction: 0.064 s gives hz = (int) 15.625 = 15, shown as
        // "1/15 sec". When 1/ssD truncates to 1, that is for ssD above 0.5 and below 1, the test
        // fails and the decimal branch shows for example "0.7 s" instead.
        if (ssD < 1.0 && (hz = (int) (1/ssD)) != 1) {
            try {
                result = "1/" + hz + " sec";
            }  catch (Exception e) {
                result = "--";
            }

            } else if (ssD < 60.0){
                try{
                // The pattern "#.#" keeps at most one decimal digit, so 8.0 prints as "8 s" and
                // 12.34 as "12.3 s".
                String tempString = new DecimalFormat("#.#").format(ssD);
                result = tempString + " s";
            } catch (Exception e) {
                result = "--";
            }

        } else {
            try {
                int aux = 0;
                // hours come from the rounded time, the remainder from the unrounded one
                int time_hi = (int) (Math.rint(ssD) / 3600);
                // Example: ssD = 3725.4 gives time_hi 1, aux = (int) 125.4 = 125, then 2 minutes
                // and 5 seconds, shown as "1 h, 2 m, 5 s". Near a full hour, 3599.6 rounds to
                // time_hi 1 and aux = (int) -0.4 = 0, giving "1 h".
                aux = (int) (ssD - (3600 * time_hi));
                int time_mi = aux / 60;
                int time_s_i = aux - (60 * time_mi);
                // Zero parts are dropped from the text: 3600 s shows "1 h" and 3605 s shows "1 h,
                // 5 s".
                if(time_hi == 0 && time_mi == 0 && time_s_i != 0){
                    result = time_s_i + " s";
                } else if(time_hi == 0 && time_mi == 0 && time_s_i == 0){
                    result = time_s_i + " s";
                } else if(time_hi == 0 && time_mi != 0 && time_s_i != 0){
                    result = time_mi + " m, " + time_s_i + " s";
                } else if(time_hi == 0 && time_mi != 0 && time_s_i == 0){
                    result = time_mi + " m";
                } else if(time_hi != 0 && time_mi == 0 && time_s_i != 0){
                    result = time_hi + " h, " + time_s_i + " s";
                } else if(time_hi != 0 && time_mi == 0 && time_s_i == 0){
                    result = time_hi + " h";
                } else if(time_hi != 0 && time_mi != 0 && time_s_i != 0){
                    result = time_hi + " h, " + time_mi + " m, " + time_s_i + " s";
                } else  if(time_hi != 0 && time_mi != 0 && time_s_i == 0){
                    result = time_hi + " h, " + time_mi + " m";
                } else {
                    result = time_hi + " h, " + time_mi + " m, " + time_s_i + " s";
                }

            } catch (Exception e) {
                result = "--";

            }
        }
        timeText.setValue(result);
        // Positions are written only when sendMsg is true; the flag marks that a saved set exists,
        // and a null position is stored as 0.
        if (sendMsg == true) {
            SharedPreferences settings = getApplication().getSharedPreferences("SAVED_ND_STATE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("SAVED_ND_STATE_FLAG", true);

            Integer nd1 = (Integer) nd1Pos.getValue();
            editor.putInt("ND_SPINNER_POS", nd1 != null ? nd1 : 0);

            Integer nd2 = (Integer) nd2Pos.getValue();
            editor.putInt("ND_SPINNER2_POS", nd2 != null ? nd2 : 0);

            Integer nd3 = (Integer) nd3Pos.getValue();
            editor.putInt("ND_SPINNER3_POS", nd3 != null ? nd3 : 0);

            Integer nd4 = (Integer) nd4Pos.getValue();
            editor.putInt("ND_SPINNER4_POS", nd4 != null ? nd4 : 0);

            Integer shutter = (Integer) shutterPos.getValue();
            editor.putInt("SS_SPINNER_POS", shutter != null ? shutter : 0);
            // apply() queues the write asynchronously rather than blocking the caller.
            editor.apply();
        }
    }
    /**
     * Moves the given ND spinner (1..4) one position forward if the new position is in range.*/
    public final void increaseSpinner(int spinner) {
        // i stays 0 when the position is null or the spinner number is not 1 to 4. Such a call
        // goes to position 0 through setSpinner, which for an unknown spinner number only
        // refreshes the display.
        int i = 0;
        switch (spinner) {
            case 1:
                Integer v = (Integer) nd1Pos.getValue() ;
                if (v != null) {
                    int v1 = v;
                    i = v1+1;
                }
                break;
            case 2:
                Integer v2 = (Integer) nd2Pos.getValue() ;
                if (v2 != null) {
                    int v1 = v2;
                    i = v1+1;
                }
                break;
            case 3:
                Integer v3 = (Integer) nd3Pos.getValue() ;
                if (v3 != null) {
                    int v1 = v3 ;
                    i = v1+1;
                }
                break;
            case 4:
                Integer v4 = (Integer) nd4Pos.getValue() ;
                if (v4 != null) {
                    int v1 = v4;
                    i = v1+1;
                }
                break;
        }
        String message = "Increase " + i;
        Intrinsics.checkNotNullParameter(message, "message");
        // At the last ND entry i equals ndNames.length and nothing changes, so stepping stops at
        // the end instead of wrapping.
        if (i>=0 && i<AppState.ndNames.length) {
            setSpinner(i, spinner, true);
        }

    }
    /**
     * Moves the given ND spinner (1..4) one position back if the new position is in range.*/
    public final void decreaseSpinner(int spinner) {
        // With a null position i stays 0 and the spinner is set to 0; from position 0 the result
        // is -1, which the range test below rejects.
        int i = 0;
        switch (spinner) {
            case 1:
                Integer v = (Integer) nd1Pos.getValue() ;
                if (v != null) {
                    int v1 = v;
                    i = v1 -1;
                }
                break;
            case 2:
                Integer v2 = (Integer) nd2Pos.getValue() ;
                if (v2 != null) {
                    int v1 = v2;
                    i = v1-1;
                }
                break;
            case 3:
                Integer v3 = (Integer) nd3Pos.getValue() ;
                if (v3 != null) {
                    int v1 = v3;
                    i = v1-1;
                }
                break;
            case 4:
                Integer v4 = (Integer) nd4Pos.getValue() ;
                if (v4 != null) {
                    int v1 = v4 ;
                    i = v1-1;
                }
                break;
        }
        String message = "Reduce " + i;
        Intrinsics.checkNotNullParameter(message, "message");
        if (i>=0 && i<AppState.ndNames.length) {
            setSpinner(i, spinner, true);
        }
    }
    /** Moves the shutter spinner one position forward if the new position is in range.*/
    public final void increaseShutter() {
        // A null shutter position ends the call with no display refresh.
        Integer shutterPosInt = (Integer) shutterPos.getValue();
        Integer shutterPosVal = null;
        if (shutterPosInt != null) {
            int v1 =  shutterPosInt;
            shutterPosVal = v1+1;
        }
        int i;
        if (shutterPosVal== null) {
            return;
        }
        i = shutterPosVal;
        if (i<0) {
            return;
        } else {
            // The labels are copied only to learn how many shutter entries exist; a null
            // AppState.shutterItems makes checkNotNull throw.
            CalcItem[] calcItems = AppState.shutterItems;
            Intrinsics.checkNotNull(calcItems);
            String[] vals = new String[calcItems.length];
            CalcItem[] calcItems3 = AppState.shutterItems;
            Intrinsics.checkNotNull(calcItems3);
            int length3 = calcItems3.length;
            for (int i3 = 0; i3 < length3; i3++) {
                CalcItem[] calcItems2 = AppState.shutterItems;
                Intrinsics.checkNotNull(calcItems2);
                vals[i3] = calcItems2[i3].label;
            }
            // At the last shutter entry the call does nothing, so stepping stops at the end.
            if (i < vals.length) {
                setShutter(shutterPosVal);
            }
        }
    }
    /**
     * Moves the shutter spinner one position back if the new position is in range.*/
    public final void decreaseShutter() {
        int i ;
        Integer shutterPosInt = (Integer) shutterPos.getValue();
        Integer shutterPosVal = null;
        if (shutterPosInt!= null) {
            int v1 = shutterPosInt;
            shutterPosVal = v1-1;
        }

        if (shutterPosVal== null) {
            return;
        }
        i = shutterPosVal;

        // From position 0 the new value is -1, and the call returns without touching the display.
        if (i<0) {
            return;
        } else {
            CalcItem[] calcItems = AppState.shutterItems;
            Intrinsics.checkNotNull(calcItems);
            String[] vals = new String[calcItems.length];
            CalcItem[] calcItems3 = AppState.shutterItems;
            Intrinsics.checkNotNull(calcItems3);
            int length3 = calcItems3.length;
            for (int i3 = 0; i3 < length3; i3++) {
                CalcItem[] calcItems2 = AppState.shutterItems;
                Intrinsics.checkNotNull(calcItems2);
                vals[i3] = calcItems2[i3].label;
            }
            if (i < vals.length) {
                setShutter(shutterPosVal);
            }
        }
    }
    /**
     * set neutral density spinner value. Valid spinner numbers are 1..4*/
    public final void setSpinner(int ndIndex, int spinnerNumber, boolean sendMsg) {
        // The range comes from ndNames while updateDisplay reads the factor from ndValues at the
        // same index, so both arrays must line up entry for entry.
        if (ndIndex >= 0) {
            String[] ndData = AppState.ndNames;
            Intrinsics.checkNotNull(ndData);
            if (ndIndex < ndData.length) {
                switch (spinnerNumber) {
                    case 1:
                        nd1Pos.setValue(ndIndex);
                        break;
                    case 2:
                        nd2Pos.setValue(ndIndex);
                        break;
                    case 3:
                        nd3Pos.setValue(ndIndex);
                        break;
                    case 4:
                        nd4Pos.setValue(ndIndex);
                        break;
                }
            }
        }
        String message = "Spinner" + spinnerNumber + " = " + ndIndex;
        Intrinsics.checkNotNullParameter(message, "message");
        // The display is refreshed even when ndIndex is out of range or the spinner number is
        // unknown, using the unchanged positions; sendMsg decides whether they are written to
        // preferences.
        updateDisplay(sendMsg);
    }
    /**
     * set shutter value as listed in the spinner.*/
    public final void setShutter(int ssIndex) {
        // An out-of-range ssIndex leaves shutterPos as it is.
        if (ssIndex >= 0) {
            CalcItem[] calcItems = AppState.shutterItems;
            Intrinsics.checkNotNull(calcItems);
            String[] vals = new String[calcItems.length];
            CalcItem[] calcItems3 = AppState.shutterItems;
            Intrinsics.checkNotNull(calcItems3);
            int length3 = calcItems3.length;
            for (int n3 = 0; n3 < length3; n3++) {
                CalcItem[] calcItems2 = AppState.shutterItems;
                Intrinsics.checkNotNull(calcItems2);
                vals[n3] = calcItems2[n3].label;
            }
            if (ssIndex < vals.length) {
                shutterPos.setValue(ssIndex);
            }
        }
        // Runs even when shutterPos was not changed, and unlike setSpinner it always saves the
        // positions.
        updateDisplay(true);
    }
}
