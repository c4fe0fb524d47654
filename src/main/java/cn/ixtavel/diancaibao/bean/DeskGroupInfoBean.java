/*
 * Section item for the adapter library's SectionEntity list, either a header built from a title
 * string or a row wrapping one DeskInfo, with public size and index fields.
 */
package cn.ixtavel.diancaibao.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class DeskGroupInfoBean extends SectionEntity<DeskInfo> {
    public boolean isChecked;//是否被选中
    public int size;
    public int index;

    /**
     * Constructors that take no size and index leave both at 0, and every constructor leaves
     * isChecked false.
     */
    public DeskGroupInfoBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * 头部自带信息（数目）
     * @param isHeader
     * @param header
     * @param size
     */
    public DeskGroupInfoBean(boolean isHeader, String header, int size,int index) {
        super(isHeader, header);
        this.size = size;
        this.index = index;
    }

    public DeskGroupInfoBean(DeskInfo deskInfo) {
        super(deskInfo);
    }

    public DeskGroupInfoBean(DeskInfo deskInfo,int size,int index) {
        super(deskInfo);
        this.size = size;
        this.index = index;
    }
}
