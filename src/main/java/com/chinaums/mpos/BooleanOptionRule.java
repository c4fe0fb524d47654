/*
 * Accepts null, "" or true/false in any letter case; any other value fails.
 */
package com.chinaums.mpos;

/**
 * Boolean型参数可选项校验
 */
public class BooleanOptionRule extends AbstractRule<String> {

    /**
     * true/false 或空字符
     */
    @Override
    public boolean validate(String obj) {

        if ("".equals(obj) || obj == null || "true".equalsIgnoreCase(obj) || "false".equalsIgnoreCase(obj)) {
            return true;
        } else {
            // The message is set only on failure and persists on the instance until the next
            // failure.
            errorMessage = obj + "为非可选值";
            return false;
        }
    }
}
