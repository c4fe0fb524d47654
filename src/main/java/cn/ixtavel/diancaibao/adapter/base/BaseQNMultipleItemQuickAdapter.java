/*
 * Abstract base for adapters whose items report their own view type through MultiItemEntity and
 * are bound with BaseViewHolder. The constructor hands null as the initial data to the library
 * class.
 */
package cn.ixtavel.diancaibao.adapter.base;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

//支持多项目显示类型的自定义数据适配器的基础工作
public abstract class BaseQNMultipleItemQuickAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder>{

    protected BaseQNMultipleItemQuickAdapter() {
        super(null);
    }
}
