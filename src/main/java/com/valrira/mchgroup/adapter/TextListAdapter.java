/*
 * Base adapter whose rows are plain padded TextViews; subclasses decide only what each item puts
 * into its row, through bind.
 */
package com.valrira.mchgroup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.mchgroup.utils.DensityUtils;

import java.util.List;

/**
 * 列表适配器基类：每个条目是一个 TextView，列表可以为 null
 */
public abstract class TextListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    private List<T> list;

    public TextListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps in the new list reference and redraws every row; passing null empties the list.
     */
    public void refreshData(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        int padding = DensityUtils.dp2px(context, 8);
        textView.setPadding(padding, padding, padding, padding);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder here wraps the TextView made above.
        bind((TextView) holder.itemView, list.get(position));
    }

    protected abstract void bind(TextView view, T item);
}
