/*
 * Gives every child view of a RecyclerView one shared click listener as the child is attached, and
 * turns a click into a call to the registered OnItemClickListener with that child's adapter
 * position. addTo finds or creates the instance through the view's tag, and setOnItemClickListener
 * replaces any earlier listener.
 */
package com.brirelor.shortvideo.ClassFile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.shortvideo.R;

/**
 * Reports taps on the rows of a RecyclerView with the row's adapter position. A RecyclerView has
 * at most one, kept in its tag.
 */
public class ItemClickSupport {

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position is read at click time, so a recycled view reports the item it shows
                // now; it can be RecyclerView.NO_POSITION (-1) if the data changed and no layout
                // pass has run since.
                int position = mRecyclerView.getChildViewHolder(v).getAdapterPosition();
                mOnItemClickListener.onItemClicked(mRecyclerView, position, v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Keeping itself in the tag lets addTo return this instance on later calls instead of
        // adding a second attach listener.
        mRecyclerView.setTag(R.id.item_click_support, this);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
