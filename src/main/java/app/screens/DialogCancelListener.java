/*
 * Handles a dialog's negative choice: actionType 0 and 1 both cancel the dialog, so any cancel
 * listener on it runs, while every other value ignores the click.
 */
package app.screens;

import android.content.DialogInterface;

import com.welberio.ndcalculator.ui.MainActivity;

public final class DialogCancelListener implements DialogInterface.OnClickListener {

    public final int actionType;

    public DialogCancelListener(int actionType) {
        this.actionType = actionType;
    }

    private void ignoreClick(DialogInterface dialog, int which) {
        return;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(actionType) {
            // The clear-all dialog in SettingsClickListener uses type 1.
            case 1: {
                dialog.cancel();
                return;
            }
            case 0: {
                int DEFAULT_SELECTION = MainActivity.DEFAULT_SELECTION;
                dialog.cancel();
                return;
            }
            default: {
                return;
            }
        }
    }
}
