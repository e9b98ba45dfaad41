/*
 * Binds a list of CalcItem labels to shutter-speed rows, one row per list entry and in list order.
 * Each holder it creates gets this adapter for both click roles, so it can reach the list and the
 * activity.
 */
package app.screens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welberio.ndcalculator.R;
import com.welberio.ndcalculator.ui.ShutterSpeedsListActivity;

import androidx.recyclerview.widget.RecyclerView;

import model.CalcItem;

import java.util.ArrayList;


public final class ShutterSpeedsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<CalcItem> items;
    public final ShutterSpeedsListActivity activity;
    public ShutterSpeedsAdapter(ShutterSpeedsListActivity activity, ArrayList<CalcItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes when an item before it is removed.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ShutterSpeedViewHolder.
        final ShutterSpeedViewHolder shutterSpeedViewHolder = (ShutterSpeedViewHolder) holder;

        final CalcItem calcItem = items.get(position);
        shutterSpeedViewHolder.label.setText(calcItem.label);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);

        // attachToRoot is false because RecyclerView attaches the row itself. parent is still
        // passed so the layout params resolve against it.
        View shutterSpeedView = layoutInflater.inflate(R.layout.shutter_speed, parent, false);

        // Return a new holder instance
        return new ShutterSpeedViewHolder(shutterSpeedView, this, this);
    }
}
