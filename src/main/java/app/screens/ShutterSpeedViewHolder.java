package app.screens;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welberio.ndcalculator.R;
import com.welberio.ndcalculator.ui.ShutterSpeedsListActivity;

import D3.m_2;
import g.b_2;
import app.model.CalcItem;

import java.util.ArrayList;

import v0.S_2;

/**
 * Holder for one row; the whole row view receives clicks and long presses, and a long press asks
 * to confirm an action on that row's item.
 */
public final class ShutterSpeedViewHolder extends S_2 implements View.OnClickListener, View.OnLongClickListener {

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
        RecyclerView rv = L;
        if (rv != null) rv.F(this);
    }

    @Override
    public boolean onLongClick(View v) {

        RecyclerView rv = L;
        int position = -1;
        if (rv != null) position = rv.F(this);

        final ShutterSpeedsAdapter adapter = longClickListener;
        final ArrayList<CalcItem> items = adapter.items;
        // The item is taken once here, so the dialog text and the confirm listener both refer to
        // the same item.
        final CalcItem calcItem = items.get(position);

        // Ask for confirmation about the long-pressed item
        final ShutterSpeedsListActivity activity = adapter.activity;
        final m_2 builder = new m_2(activity);
        final String positiveText = activity.getString(2131951716);
        final ItemConfirmListener positiveListener = new ItemConfirmListener(activity, position, v, calcItem);
        final b_2 params = (b_2) builder.v;
        params.g = positiveText;
        params.h = positiveListener;
        final String negativeText = activity.getString(2131951676);
        final DialogButtonAction negativeListener = new DialogButtonAction(2);
        params.i = negativeText;
        params.j = negativeListener;
        // The message is the title string followed by the quoted label, e.g. a label 1/250 gives
        // the title, then "1/250"?.
        params.f = activity.getString(2131951717) + " \"" + calcItem.label + "\"?";
        params.d = activity.getString(2131951717);
        builder.f().show();
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
