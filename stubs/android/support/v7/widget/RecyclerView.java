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
    private am itemAnimator;
    private final List<m> touchListeners = new ArrayList<>();
    private m capturingListener;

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

    public void setItemAnimator(am animator) {
        itemAnimator = animator;
    }

    public void setAdapter(a adapter) {
        super.setAdapter(adapter.rows);
    }

    /** addOnItemTouchListener(listener) */
    public void a(m listener) {
        touchListeners.add(listener);
    }

    /** findChildViewUnder(x, y) */
    public View a(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    /** getChildAdapterPosition(child) */
    public int f(View child) {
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
            capturingListener.b(this, event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                capturingListener = null;
            }
            return true;
        }
        for (m listener : touchListeners) {
            if (listener.a(this, event)) {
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
        for (m listener : touchListeners) {
            listener.a_(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /** The list scrolls here; the distance moved is reported to the nested-scroll parent. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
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

    /** Stand-in for RecyclerView.Adapter: a = getItemCount, b(int) = getItemViewType. */
    public abstract static class a {
        private final BaseAdapter rows = new BaseAdapter() {
            @Override
            public int getCount() {
                return a.this.a();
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
                return a.this.b(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                int type = a.this.b(position);
                x holder = convertView == null ? null : (x) convertView.getTag();
                if (holder == null || holder.type != type) {
                    holder = a.this.b(parent, type);
                    holder.type = type;
                    holder.itemView.setTag(holder);
                }
                holder.position = position;
                a.this.a(holder, position);
                return holder.itemView;
            }
        };

        public abstract int a();

        /** onCreateViewHolder(parent, viewType) */
        public abstract x b(ViewGroup parent, int viewType);

        /** onBindViewHolder(holder, position) */
        public abstract void a(x holder, int position);

        public int b(int position) {
            return 0;
        }

        /** notifyDataSetChanged() */
        public final void e() {
            rows.notifyDataSetChanged();
        }

        /** notifyItemChanged(position): the list rebinds its rows. */
        public final void c(int position) {
            rows.notifyDataSetChanged();
        }

        /** notifyItemRemoved(position): the list rebinds its rows. */
        public final void d(int position) {
            rows.notifyDataSetChanged();
        }
    }

    /** Stand-in for RecyclerView.ViewHolder. */
    public static class x {
        public final View itemView;
        private int type;
        private int position = -1;

        public x(View itemView) {
            this.itemView = itemView;
        }

        /** getItemViewType() */
        public final int h() {
            return type;
        }

        /** getAdapterPosition() */
        public final int d() {
            return position;
        }
    }

    /**
     * Stand-in for RecyclerView.OnItemTouchListener: a = onInterceptTouchEvent, b = onTouchEvent,
     * a_ = onRequestDisallowInterceptTouchEvent.
     */
    public interface m {
        boolean a(RecyclerView recyclerView, MotionEvent event);

        void b(RecyclerView recyclerView, MotionEvent event);

        void a_(boolean disallowIntercept);
    }
}
