/*
 * Plain data holder with two public string fields and no validation.
 */
package com.chinaums.mpos.model;

/**
 * 登录用户信息
 */
public class UserInfo {
    public String usrsysid;
    public String mobile;
}
