/*
 * A RecyclerView view holder that uses the given RecyclerView itself as its item view.
 */
package kt.home3;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder
{
    public ItemViewHolder(final RecyclerView recyclerView) {
        super(recyclerView);
    }
}
