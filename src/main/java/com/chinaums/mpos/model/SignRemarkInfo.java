/*
 * Plain data holder for one slip remark. The two-argument constructor sets only name and value,
 * leaving id, fontStyle and isMemoFlag null.
 */
package com.chinaums.mpos.model;

/**
 * 签购单备注项：id、名称、值、字体样式（含"B"加粗、"H"加高）、备注标志（"3"不显示）
 */
public class SignRemarkInfo {
    public String id;
    public String name;
    public String value;
    public String fontStyle;
    public String isMemoFlag;

    public SignRemarkInfo() {
    }

    public SignRemarkInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
