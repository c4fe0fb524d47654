// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library) BaseMultiItemQuickAdapter: an
// adapter whose items name their view type through MultiItemEntity.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    /**
     * The library's addItemType is absent, so every item type inflates the one layout id, which
     * this constructor leaves at 0.
     */
    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }
}
