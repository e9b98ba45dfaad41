package app.screens;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.welberio.ndcalculator.ui.ShutterSpeedsListActivity;

import app.clicks.ClickDispatcher;
import data.ItemRegistry;
import model.CalcItem;
import state.AppState;
import storage.ShutterSpeedStorage;

import java.util.ArrayList;

import v0.u_2;

/**
 * position must still index ItemRegistry.shutterSpeeds when the dialog is confirmed, or remove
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
        D4.h.e(activity, "this$0");
        View view = this.view;
        D4.h.e(view, "$view");
        CalcItem shutterSpeed = this.shutterSpeed;
        D4.h.e(shutterSpeed, "$ss");
        // Order matters: remove, persist, refresh the AppState array copy, then notify the
        // adapter, so every view of the list agrees.
        ItemRegistry.shutterSpeeds.remove(position);
        //save the updated list
        ShutterSpeedStorage.save(activity, ItemRegistry.shutterSpeeds);
        ArrayList<CalcItem> ssArray = ItemRegistry.shutterSpeeds;
        D4.h.e(ssArray, "ssArray");
        // AppState holds a separate array, so it must be rebuilt after each change to the list.
        AppState.shutterSpeeds = ssArray.toArray(new CalcItem[0]);
        //tell the adapter that the set changed
        u_2 adapter = activity.adapter;
        D4.h.b(adapter);
        adapter.a.b();
        h3.k_2 snackbar = h3.k_2.f(view, activity.getString(2131951920), 0);
        String actionText = activity.getString(2131951937);
        // The undo action carries the removed item.
        ClickDispatcher undoListener = new ClickDispatcher(activity, 3, shutterSpeed);
        Button actionView = ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getActionView();
        // The action button is shown only for non-empty text. Otherwise it is hidden and its
        // listener cleared.
        if (!TextUtils.isEmpty(actionText)) {
            snackbar.B = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(actionText);
            actionView.setOnClickListener(new ClickDispatcher(snackbar, 0, undoListener));
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            snackbar.B = false;
        }
        snackbar.g();
    }
}
