/*
 * Adapts a list of FaqItem to a RecyclerView. onCreateViewHolder inflates the platform's one-line
 * list row, and onBindViewHolder puts the item's title into its text view. Each holder's click
 * handler reports the adapter position to the listener, which maps it back into the list passed to
 * setItems.
 */
package faqdata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists FAQ questions, one text row each, and reports the tapped position.
 */
public class FaqListAdapter extends RecyclerView.Adapter<FaqListAdapter.FaqHolder>
{
    public interface OnItemClickListener
    {
        void onItemClick(int position);
    }

    private final Context context;
    /**
     * Starts as an empty list, so getItemCount is 0 until setItems is called.
     */
    private List<FaqItem> items = new ArrayList<>();
    /**
     * May stay null, and clicks are then ignored. The holder reads it at click time, so a listener
     * set after the rows exist still works.
     */
    private OnItemClickListener listener;

    public FaqListAdapter(Context context)
    {
        this.context = context;
    }

    /**
     * The list is kept by reference; call notifyDataSetChanged after it changes.
     */
    public void setItems(List<FaqItem> items)
    {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    @NonNull
    @Override
    public FaqHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new FaqHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FaqHolder holder, int position)
    {
        holder.titleText.setText(items.get(position).getTitle());
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public class FaqHolder extends RecyclerView.ViewHolder
    {
        public final TextView titleText;

        public FaqHolder(View view)
        {
            super(view);
            // android.R.id.text1 is the text view inside simple_list_item_1.
            titleText = view.findViewById(android.R.id.text1);
            view.setOnClickListener(v -> {
                // The position is NO_POSITION while the holder is being removed or the data
                // changed before the next layout; such a click is dropped.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                {
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
