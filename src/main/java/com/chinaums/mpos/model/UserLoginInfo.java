/*
 * Holds a login's user number, password and password length.
 */
package com.chinaums.mpos.model;

public class UserLoginInfo {
    public String userName;        //用户号
    public String userPwd;        //用户密码
    public int userPwdLength;    //用户密码长度
}
