package android.support.v7.widget;

import android.content.Context;
import android.os.Parcelable;

/**
 * Stand-in for the support library's LinearLayoutManager. The RecyclerView stand-in is a vertical
 * ListView, which lays its rows out itself; this keeps and restores the list's scroll state.
 */
public class LinearLayoutManager {
    private RecyclerView list;

    public LinearLayoutManager(Context context) {
    }

    void attach(RecyclerView list) {
        this.list = list;
    }

    public Parcelable onSaveInstanceState() {
        return list.saveState();
    }

    public void onRestoreInstanceState(Parcelable state) {
        list.restoreState(state);
    }
}
