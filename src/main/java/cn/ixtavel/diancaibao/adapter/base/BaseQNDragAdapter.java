/*
 * Abstract base for RecyclerView adapters that support dragging and swiping items with the
 * library's BaseViewHolder. It passes null as the initial data.
 */
package cn.ixtavel.diancaibao.adapter.base;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

//继承库类编写自定义适配器的基础工作，以在Recycler-View上实现拖拽和滑动
public abstract class BaseQNDragAdapter<T> extends BaseItemDraggableAdapter<T, BaseViewHolder> {

    protected BaseQNDragAdapter() {

        super(null);
    }
}
