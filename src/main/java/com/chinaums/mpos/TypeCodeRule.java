/*
 * Accepts null, "" or the codes "0", "1" and "2"; anything else fails.
 */
package com.chinaums.mpos;

/**
 * 类型码可选项校验
 */
public class TypeCodeRule extends AbstractRule<String> {

    /**
     * 0、1、2 或空字符
     */
    @Override
    public boolean validate(String obj) {

        if ("".equals(obj) || obj == null || "0".equalsIgnoreCase(obj) || "1".equalsIgnoreCase(obj) || "2".equalsIgnoreCase(obj)) {
            return true;
        } else {
            // Set only on failure and kept on the instance until overwritten.
            errorMessage = obj + "为非可选值";
            return false;
        }
    }
}
