package id.renata.frekuensitvdigitalparabola.channel;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.e_2;

import id.renata.frekuensitvdigitalparabola.R;

import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter over ChannelDetail that reuses the album_card layout. The list is kept by
 * reference, not copied.
 */
public class CardAdapter extends RecyclerView.a_2 {


    private Context context;
    private LayoutInflater inflater;

    List<ChannelDetail> items = Collections.emptyList();
    /**
     * Overwritten on every bind, so it only ever holds the most recently bound entry.
     */
    ChannelDetail item;

    public CardAdapter(Context context, List<ChannelDetail> items){
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items=items;
    }
    @Override
    public int a() {
        return items.size();
    }

    @Override
    public RecyclerView.w a(ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup,i);
    }

    @Override
    public void a(RecyclerView.w holder, int pos) {

        bindItem((CardViewHolder) holder, pos);
    }

    //Holds the views of one card
    public class CardViewHolder extends RecyclerView.w {
        public TextView titleView;
        public ImageView thumbnailView;
        public CardView cardView;
        public CardViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            thumbnailView = (ImageView) itemView.findViewById(R.id.thumbnail);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
        }
    }

    //bind your data with the view from view holder
    public void bindItem(CardViewHolder item, int pos){
        // pos must lie in 0..items.size()-1.
        this.item=items.get(pos);
        item.titleView.setText(this.item.title);

        // Every entry loads imageUrl, with logo as both placeholder and error image.
        e_2.b(context).a(this.item.imageUrl).a(R.drawable.logo).b(R.drawable.logo).a(item.thumbnailView);
    }

    //create your desired view holder
    public CardViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false, because the RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.album_card, parent, false);
        return new CardViewHolder(root);
    }

}
