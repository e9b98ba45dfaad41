/*
 * Runs the positive choice of a dialog: actionType 0 finishes the hosting MainActivity, and every
 * other value resets ItemRegistry through the stored context.
 */
package app.screens;

import android.content.Context;
import android.content.DialogInterface;

import com.welberio.ndcalculator.ui.MainActivity;
import data.ItemRegistry;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int actionType;
    public final Context context;

    public DialogActionListener(Context context, int actionType) {
        this.actionType = actionType;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = this.context;
        switch(actionType) {
            case 0: {
                int DEFAULT_SELECTION = MainActivity.DEFAULT_SELECTION;
                // Type 0 requires the context to be a MainActivity; any other context throws
                // ClassCastException here.
                MainActivity mainActivity = (MainActivity) context;
                mainActivity.finish();
                return;
            }
            default: {
                // Type 1 is what the clear-all dialog in SettingsClickListener passes.
                ItemRegistry.reset(context);
                return;
            }
        }
    }
}
