// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library) BaseItemDraggableAdapter: the
// base of adapters whose rows may be dragged; only its constructor is used.
package com.chad.library.adapter.base;

import java.util.List;

/**
 * Unlike the library class, this stub has no drag or swipe support, only the constructor.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(List<T> data) {
        super(data);
    }
}
