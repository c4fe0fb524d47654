/*
 * Abstract base for lists that mix section headers and items, typed on SectionEntity. The item
 * layout id, the header layout id and the data list are all handed straight to the library
 * constructor.
 */
package cn.ixtavel.diancaibao.adapter.base;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

//带有标题功能的自定义适配器的基础工作
public abstract class BaseQNSectionQuickAdapter<T extends SectionEntity> extends BaseSectionQuickAdapter<T, BaseViewHolder> {

    public BaseQNSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, sectionHeadResId, data);
    }
}
