/*
 * RecyclerView adapter that turns a list of ChannelDetail into cards using the same album_card
 * layout as AlbumAdapter. onCreateViewHolder and onBindViewHolder delegate to createCardViewHolder
 * and bindItem. Unlike AlbumAdapter, it always loads imageUrl, with the logo as both placeholder
 * and error image.
 */
package id.renata.frekuensitvdigitalparabola.channel;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import id.renata.frekuensitvdigitalparabola.R;

import java.util.Collections;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter {


    private Context context;
    private LayoutInflater inflater;

    /**
     * Replaced by the constructor's list; a null argument makes getItemCount throw.
     */
    List<ChannelDetail> items = Collections.emptyList();
    /**
     * Overwritten on every bind; it is never per-row state.
     */
    ChannelDetail item;

    public CardAdapter(Context context, List<ChannelDetail> items){
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items=items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createCardViewHolder(viewGroup,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {

        // Safe only because onCreateViewHolder always creates a CardViewHolder.
        bindItem((CardViewHolder) holder, pos);
    }

    //Holds the views of one card
    public class CardViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView thumbnailView;
        public CardView cardView;
        public CardViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            thumbnailView = itemView.findViewById(R.id.thumbnail);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }

    //bind your data with the view from view holder
    public void bindItem(CardViewHolder holder, int pos){
        this.item=items.get(pos);
        holder.titleView.setText(this.item.title);

        // A null or failing imageUrl leaves the logo drawable in place of the thumbnail.
        Glide.with(context).load(this.item.imageUrl).placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.thumbnailView);
    }

    //create your desired view holder
    public CardViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        // Reuses album_card, so the title, thumbnail and card_view ids here must match that
        // layout.
        View root = inflater.inflate(R.layout.album_card, parent, false);
        return new CardViewHolder(root);
    }

}
