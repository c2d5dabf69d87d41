/*
 * Reports single taps on RecyclerView rows to an OnItemClickListener, passing the tapped child
 * view and its adapter position. Touch events go through onInterceptTouchEvent. The
 * GestureDetector returns true from onSingleTapUp, so only the release of a tap makes the listener
 * fire and the event get claimed.
 */
package id.renata.frekuensitvdigitalparabola.channel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    private OnItemClickListener listener;

    GestureDetector detector;
    public RecyclerTouchListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

    }
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // child is null when the touch lands between rows or beyond the last one.
        View child = rv.findChildViewUnder(e.getX(),e.getY());
        // Short-circuiting means the detector only receives events that land over a child while a
        // listener exists.
        if (child!=null&&listener!=null&&detector.onTouchEvent(e)){
            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) during a layout
            // change, so the receiver may get -1.
            listener.onItemClick(child,rv.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }
    public static interface OnItemClickListener{
        public void onItemClick(View view,int position);
    }
}
