/*
 * Holds one shutter-speed row and turns a long press into a delete confirmation. The constructor
 * finds the label view and registers itself for both click types, and the adapter fills the label
 * on bind. A long press looks up the item in the adapter's list by position. It then shows a
 * dialog whose delete button is a DeleteShutterSpeedListener built with that position, the pressed
 * view and the item.
 */
package app.screens;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welberio.ndcalculator.R;
import com.welberio.ndcalculator.ui.ShutterSpeedsListActivity;

import androidx.appcompat.app.AlertDialog;

import model.CalcItem;

import java.util.ArrayList;


public final class ShutterSpeedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public final TextView label;
    public final ShutterSpeedsAdapter clickListener;
    public final ShutterSpeedsAdapter longClickListener;

    public ShutterSpeedViewHolder(View itemView, @NonNull ShutterSpeedsAdapter mItemClickListener, @NonNull ShutterSpeedsAdapter mItemLongClickListener) {
        super(itemView);
        clickListener = mItemClickListener;
        longClickListener = mItemLongClickListener;

        label = itemView.findViewById(R.id.label);

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A short click only resolves the position; it triggers nothing else
        getAbsoluteAdapterPosition();
    }

    @Override
    public boolean onLongClick(View v) {

        // The absolute position indexes items directly, because this adapter maps positions
        // one-to-one onto its list.
        int position = getAbsoluteAdapterPosition();
        // A row that is unbound or being removed has no position and nothing to delete.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }

        final ShutterSpeedsAdapter adapter = longClickListener;
        final ArrayList<CalcItem> items = adapter.items;
        final CalcItem calcItem = items.get(position);

        // Ask for confirmation about the long-pressed item
        final ShutterSpeedsListActivity activity = adapter.activity;
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final String positiveText = activity.getString(R.string.delete);
        // The position, view and item are fixed at press time and handed to the delete listener.
        final DeleteShutterSpeedListener positiveListener = new DeleteShutterSpeedListener(activity, position, v, calcItem);
        builder.setPositiveButton(positiveText, positiveListener);
        final String negativeText = activity.getString(R.string.cancel);
        final DialogCancelListener negativeListener = new DialogCancelListener(2);
        builder.setNegativeButton(negativeText, negativeListener);
        // The message is the delete_shutter_speed text, then the label in quotes, then a question
        // mark; for example, label 1/250 gives the text followed by "1/250"?.
        builder.setMessage(activity.getString(R.string.delete_shutter_speed) + " \"" + calcItem.label + "\"?");
        builder.setTitle(activity.getString(R.string.delete_shutter_speed));
        builder.create().show();
        // Returning true consumes the long press, so no click is delivered when the finger lifts.
        return true;
    }
}
