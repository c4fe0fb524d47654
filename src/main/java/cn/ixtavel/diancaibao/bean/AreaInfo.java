/*
 * Mutable holder for one area: its name, a selected flag and the DeskInfo entries it contains,
 * with accessors and a toString for logging.
 */
package cn.ixtavel.diancaibao.bean;

import java.util.List;

/**
 * 区域信息
 */
public class AreaInfo {
    private String areaname; //区域名称
    private boolean ischeck; //是否选中
    /**
     * Stored as the caller's list object, not a copy, so edits through getTableInfos change this
     * area's desks; it stays null after the no-argument constructor until setTableInfos is called.
     */
    private List<DeskInfo> tableInfos; //台区列表

    public AreaInfo(String areaname, boolean ischeck, List<DeskInfo> tableInfos) {
        this.areaname = areaname;
        this.ischeck = ischeck;
        this.tableInfos = tableInfos;
    }

    public AreaInfo() {

    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public List<DeskInfo> getTableInfos() {
        return tableInfos;
    }

    public void setTableInfos(List<DeskInfo> tableInfos) {
        this.tableInfos = tableInfos;
    }

    @Override
    public String toString() {
        return "AreaInfo{" +
                "areaname='" + areaname + '\'' +
                ", ischeck=" + ischeck +
                ", tableInfos=" + tableInfos +
                '}';
    }
}
