/*
 * Wraps the app's view-holder adapter in a ListView BaseAdapter, and adds item touch capture and
 * nested-scroll reports on top of ListView's own scrolling.
 */
package android.support.v7.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's RecyclerView: a vertical ListView that shows an adapter of
 * view holders, hands touches to item touch listeners and reports its scrolling to nested-scroll
 * parents.
 */
public class RecyclerView extends ListView {
    /** Row types the adapters may give: 0 to 2. */
    private static final int VIEW_TYPES = 3;

    private LinearLayoutManager layoutManager;
    private DefaultItemAnimator itemAnimator;
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private OnItemTouchListener capturingListener;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        layoutManager = manager;
        manager.attach(this);
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setItemAnimator(DefaultItemAnimator animator) {
        // The animator is only kept and is never used, so rows change without animation, unlike
        // the support RecyclerView, which animates through its ItemAnimator.
        itemAnimator = animator;
    }

    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter.rows);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        return getPositionForView(child);
    }

    Parcelable saveState() {
        return onSaveInstanceState();
    }

    void restoreState(Parcelable state) {
        onRestoreInstanceState(state);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (capturingListener != null) {
            capturingListener.onTouchEvent(this, event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                capturingListener = null;
            }
            return true;
        }
        for (OnItemTouchListener listener : touchListeners) {
            if (listener.onInterceptTouchEvent(this, event)) {
                capturingListener = listener;
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener listener : touchListeners) {
            listener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /** The list scrolls here; the distance moved is reported to the nested-scroll parent. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unlike the support RecyclerView, the nested-scroll parent gets no pre-scroll to consume
        // part of a drag, and the distance is reported only after the list has moved, all of it as
        // consumed. When the old first row has left the window, the distance is taken as the
        // list's full height, up or down.
        int position = getFirstVisiblePosition();
        View first = getChildAt(0);
        int top = first == null ? 0 : first.getTop();
        boolean handled = super.onTouchEvent(event);
        if (first != null) {
            int index = position - getFirstVisiblePosition();
            int dy;
            if (index >= 0 && index < getChildCount()) {
                dy = top - getChildAt(index).getTop();
            } else {
                dy = getFirstVisiblePosition() > position ? getHeight() : -getHeight();
            }
            if (dy != 0) {
                if (!hasNestedScrollingParent()) {
                    startNestedScroll(SCROLL_AXIS_VERTICAL);
                }
                dispatchNestedScroll(0, dy, 0, 0, null);
            }
        }
        return handled;
    }

    /** Stand-in for RecyclerView.Adapter. */
    public abstract static class Adapter {
        private final BaseAdapter rows = new BaseAdapter() {
            @Override
            public int getCount() {
                return Adapter.this.getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getViewTypeCount() {
                return VIEW_TYPES;
            }

            @Override
            public int getItemViewType(int position) {
                return Adapter.this.getItemViewType(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                int type = Adapter.this.getItemViewType(position);
                ViewHolder holder = convertView == null ? null : (ViewHolder) convertView.getTag();
                if (holder == null || holder.type != type) {
                    holder = Adapter.this.onCreateViewHolder(parent, type);
                    holder.type = type;
                    holder.itemView.setTag(holder);
                }
                holder.position = position;
                Adapter.this.onBindViewHolder(holder, position);
                return holder.itemView;
            }
        };

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            rows.notifyDataSetChanged();
        }

        /** The list rebinds its rows. */
        public final void notifyItemChanged(int position) {
            // Here and in notifyItemRemoved the position is ignored and every row is rebound,
            // whereas the support RecyclerView updates and animates only that item.
            rows.notifyDataSetChanged();
        }

        /** The list rebinds its rows. */
        public final void notifyItemRemoved(int position) {
            rows.notifyDataSetChanged();
        }
    }

    /** Stand-in for RecyclerView.ViewHolder. */
    public static class ViewHolder {
        public final View itemView;
        private int type;
        private int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getItemViewType() {
            return type;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    /** Stand-in for RecyclerView.OnItemTouchListener. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
