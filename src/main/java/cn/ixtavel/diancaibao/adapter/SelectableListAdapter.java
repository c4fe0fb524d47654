/*
 * Holds a list of items and a set of selected positions. Subclasses supply a view for each item
 * through createView and decide selectability by overriding isSelectable.
 */
package cn.ixtavel.diancaibao.adapter;

import android.view.View;

import cn.ixtavel.diancaibao.view.TagView;

import java.util.HashSet;
import java.util.List;

public abstract class SelectableListAdapter<T> {
    private List<T> items;
    /**
     * getSelectedPositions returns this set itself, so callers see and change the live selection.
     */
    private HashSet<Integer> selectedPositions = new HashSet<>();
    private OnSelectListener listener;

    public interface OnSelectListener {

    }

    public SelectableListAdapter(List<T> items) {
        this.items = items;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public HashSet<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * By default no position is selectable. Subclasses override this to allow selection.
     */
    public boolean isSelectable(int position, T item) {
        return false;
    }

    public abstract View createView(TagView tagView, int position, T item);
}
