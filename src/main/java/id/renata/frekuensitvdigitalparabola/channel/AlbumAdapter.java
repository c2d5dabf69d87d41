/*
 * RecyclerView adapter that turns a list of ChannelItem into album_card views. onCreateViewHolder
 * and onBindViewHolder delegate to createAlbumViewHolder and bindItem, which set the title and
 * load a thumbnail with Glide. The adapter keeps the list reference passed to its constructor, so
 * changes to that list show on the next bind.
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

public class AlbumAdapter extends RecyclerView.Adapter {


    private Context context;
    private LayoutInflater inflater;

    /**
     * Replaced by the constructor argument; passing null there makes getItemCount throw.
     */
    List<ChannelItem> items = Collections.emptyList();
    /**
     * Overwritten on every bind, so it holds only the most recently bound entry and not one per
     * row.
     */
    ChannelItem item;

    public AlbumAdapter(Context context, List<ChannelItem> items){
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
        return createAlbumViewHolder(viewGroup,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {

        // The cast holds only because onCreateViewHolder always returns an AlbumViewHolder.
        bindItem((AlbumViewHolder) holder, pos);
    }

    //Holds the views of one album card
    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView thumbnailView;
        public CardView cardView;
        public AlbumViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            thumbnailView = itemView.findViewById(R.id.thumbnail);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }

    //bind your data with the view from view holder
    public void bindItem(AlbumViewHolder holder, int pos){
        // pos comes from RecyclerView and lies within 0 to items.size() - 1. The videoId of the
        // entry is then compared with equals, so it must be set.
        this.item=items.get(pos);
        holder.titleView.setText(this.item.title);

        // Video id "000q1w2" loads a fixed string and uses logo as placeholder and error image.
        // All other entries load imageUrl with mantpa instead.
        if (this.item.videoId.equals("000q1w2")){
            Glide.with(context).load("kambing").placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.thumbnailView);


        }else {
            Glide.with(context).load(this.item.imageUrl).placeholder(R.drawable.mantpa).error(R.drawable.mantpa).into(holder.thumbnailView);

        }
    }

    //create your desired view holder
    public AlbumViewHolder createAlbumViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View root = inflater.inflate(R.layout.album_card, parent, false);
        return new AlbumViewHolder(root);
    }

}
