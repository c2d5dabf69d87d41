package b.a.a.a;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the native-ad list wrapper library (its ads come from an ad service, not rebuilt),
 * under the name the app calls it by: an adapter that wraps the app's adapter and puts one plain
 * grey ad row after every N of its rows. With N = 4, positions 4, 9, 14, ... are ad rows; every other
 * position is handed on to the wrapped adapter, mapped past the ad rows before it.
 */
public class a_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int AD_ROW = Integer.MAX_VALUE;

    private final RecyclerView.Adapter wrapped;
    private final int rowsPerAd;

    private a_2(RecyclerView.Adapter wrapped, int rowsPerAd) {
        this.wrapped = wrapped;
        this.rowsPerAd = rowsPerAd;
    }

    boolean isAdRow(int position) {
        return (position + 1) % (rowsPerAd + 1) == 0;
    }

    private int wrappedPosition(int position) {
        return position - position / (rowsPerAd + 1);
    }

    @Override
    public int getItemCount() {
        int rows = wrapped.getItemCount();
        return rows + rows / rowsPerAd;
    }

    @Override
    public int getItemViewType(int position) {
        return isAdRow(position) ? AD_ROW : wrapped.getItemViewType(wrappedPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_ROW) {
            FrameLayout adRow = new FrameLayout(parent.getContext());
            adRow.setMinimumHeight(120);
            adRow.setBackgroundColor(Color.LTGRAY);
            return new RecyclerView.ViewHolder(adRow) {
            };
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isAdRow(position)) {
            wrapped.onBindViewHolder(holder, wrappedPosition(position));
        }
    }

    public static class b_2 {

        private final RecyclerView.Adapter adapter;
        private int rowsPerAd;
        private GridLayoutManager layoutManager;

        private b_2(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        public static b_2 a(String placementId, RecyclerView.Adapter adapter) {
            return new b_2(adapter);
        }

        /** The number of rows between two ad rows. */
        public b_2 a(int rowsPerAd) {
            this.rowsPerAd = rowsPerAd;
            return this;
        }

        /** Ad rows span the full width of this grid. */
        public b_2 a(GridLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        public a_2 a() {
            final a_2 wrapper = new a_2(adapter, rowsPerAd);
            if (layoutManager != null) {
                final GridLayoutManager grid = layoutManager;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return wrapper.isAdRow(position) ? grid.getSpanCount() : 1;
                    }
                });
            }
            return wrapper;
        }
    }
}
