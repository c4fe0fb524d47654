/*
 * Rule that passes only when the string length equals the constructor's value.
 */
package com.chinaums.mpos;

// 长度恒等判定
public class LengthRule extends AbstractRule<String> {

    //长度值
    private int length = 0;

    public LengthRule(int length) {
        super();
        this.length = length;
        this.description = "等于" + this.length + "个字符";
        this.errorMessage = "不等于" + this.length + "个字符";
    }

    @Override
    public boolean validate(String value) {
        // A null value throws NullPointerException.
        return (value.length() == length);
    }
}
