// Stands in for the Marqueen item factory (com.gongwen.marqueen.MarqueeFactory): builds one view per data item
// and reports taps on an item to the item click listener.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    public interface OnItemClickListener<V extends View, E> {
        void onItemClickListener(ViewHolder<V, E> holder);
    }

    public static class ViewHolder<V extends View, E> {
        public V view;
        public E data;
    }

    private final List<T> views = new ArrayList<>();
    private OnItemClickListener<T, E> listener;

    /**
     * The context is not kept here, so a subclass that needs one to build its item views must hold
     * its own.
     */
    public MarqueeFactory(Context context) {
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> data) {
        views.clear();
        for (int i = 0; i < data.size(); i++) {
            final ViewHolder<T, E> holder = new ViewHolder<>();
            holder.data = data.get(i);
            holder.view = generateMarqueeItemView(holder.data);
            holder.view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClickListener(holder);
                    }
                }
            });
            views.add(holder.view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        this.listener = listener;
    }

    public List<T> getMarqueeViews() {
        return views;
    }
}
