/*
 * An immutable record of one page's configuration, built from four strings.
 */
package com.chinaums.dnyfrgm.fw;

/**
 * 页面配置项：页名、是否显示标题头、方向、fragment类名
 */
public class FragmentPageBean {

    private String pageName;
    private boolean hasHeader;
    private String orientation;
    private String clazz;

    public FragmentPageBean(String pageName, String hasHeader, String orientation, String clazz) {
        this.pageName = pageName;
        // Only the exact lowercase "true" sets the flag; null, "TRUE" or "1" all give false.
        this.hasHeader = "true".equals(hasHeader);
        this.orientation = orientation;
        this.clazz = clazz;
    }

    public String getPageName() {
        return pageName;
    }

    public boolean getHasHeader() {
        return hasHeader;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getClazz() {
        return clazz;
    }
}
