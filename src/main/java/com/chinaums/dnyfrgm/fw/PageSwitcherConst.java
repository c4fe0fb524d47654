/*
 * Page-switch constants; AnimType offers only NONE.
 */
package com.chinaums.dnyfrgm.fw;

/**
 * 页面切换常量
 */
public class PageSwitcherConst {

    /**
     * 页面切换动画类型
     */
    public enum AnimType {
        NONE
    }
}
