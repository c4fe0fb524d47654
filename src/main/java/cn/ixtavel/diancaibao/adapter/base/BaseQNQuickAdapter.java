/*
 * Abstract base for single-layout list adapters bound with BaseViewHolder. The item layout
 * resource id and the optional data list go straight to the library constructor.
 */
package cn.ixtavel.diancaibao.adapter.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//自定义适配器的基础工作
public abstract class BaseQNQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder>{

    public BaseQNQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }
}
