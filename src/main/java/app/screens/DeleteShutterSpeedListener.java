/*
 * Confirms deletion of one shutter speed. onClick removes the entry at position from the shared
 * ItemRegistry list, then saves the list, republishes it and refreshes the screen's adapter.
 * Finally it shows a snackbar whose action is wired to an undo dispatcher that carries the removed
 * item.
 */
package app.screens;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.welberio.ndcalculator.R;
import com.welberio.ndcalculator.ui.ShutterSpeedsListActivity;

import app.clicks.ClickDispatcher;
import data.ItemRegistry;
import model.CalcItem;
import state.AppState;
import storage.ShutterSpeedStorage;

import java.util.ArrayList;

/**
 * position must still index ItemRegistry.items when the dialog is confirmed, or remove
 * throws.
 */
public final class DeleteShutterSpeedListener implements DialogInterface.OnClickListener {

    public final ShutterSpeedsListActivity activity;
    public final int position;
    public final View view;
    public final CalcItem shutterSpeed;

    public DeleteShutterSpeedListener(ShutterSpeedsListActivity activity, int position, View view, CalcItem shutterSpeed) {
        this.activity = activity;
        this.position = position;
        this.view = view;
        this.shutterSpeed = shutterSpeed;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ShutterSpeedsListActivity activity = this.activity;
        View view = this.view;
        CalcItem shutterSpeed = this.shutterSpeed;
        // Removal happens first so that the save, the AppState snapshot and the adapter refresh
        // all see the shortened list.
        ItemRegistry.items.remove(position);
        //save the updated list
        ShutterSpeedStorage.save(activity, ItemRegistry.items);
        ArrayList<CalcItem> ssArray = ItemRegistry.items;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ssArray, "ssArray");
        // toArray builds a new array, so later edits to ItemRegistry.items do not reach
        // AppState.shutterItems until this line runs again.
        AppState.shutterItems = ssArray.toArray(new CalcItem[0]);
        //tell the adapter that the set changed
        RecyclerView.Adapter adapter = activity.adapter;
        kotlin.jvm.internal.Intrinsics.checkNotNull(adapter);
        adapter.notifyDataSetChanged();
        Snackbar snackbar = Snackbar.make(view, activity.getString(R.string.shutter_speed_removed), Snackbar.LENGTH_LONG);
        String actionText = activity.getString(R.string.undo);
        // Built with the removed CalcItem so the undo path receives the item that was just taken
        // out; it is not attached directly but wrapped below.
        ClickDispatcher undoListener = new ClickDispatcher(activity, 3, shutterSpeed);
        // Sets the action by hand: the snackbar's first child is taken as its content layout to
        // reach the action button, and an empty label hides that button instead.
        Button actionView = ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView();
        if (!TextUtils.isEmpty(actionText)) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(actionText);
            actionView.setOnClickListener(new ClickDispatcher(snackbar, 0, undoListener));
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
        }
        snackbar.show();
    }
}
