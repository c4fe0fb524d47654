/*
 * Integer result codes, with zero for success and negative values for the read, format and
 * verification failures.
 */
package com.dorsaza.uns;

/**
 * Result codes of the UNS file checks.
 */
public class UnsResult {

    public static final int OK = 0;

    /* 文件读取失败*/
    public static final int FILE_READ_FAILED = -1;

    /* 文件格式错误*/
    public static final int FORMAT_ERROR = -2;

    /* 校验错误*/
    public static final int VERIFY_FAILED = -3;
}
