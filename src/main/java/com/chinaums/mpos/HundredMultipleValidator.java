/*
 * Passes when the value parses as an int divisible by 10000, so "0" and "20000" pass and "15000"
 * fails; unparseable input stays -1 and fails.
 */
package com.chinaums.mpos;

public class HundredMultipleValidator extends AbstractRule<String> {

    public HundredMultipleValidator() {
        super();
        description = "不是100元的整数倍";
        errorMessage = "不是100元的整数倍";
    }

    @Override
    public boolean validate(String value) {
        long val = -1;
        try{
            val = Integer.parseInt(value);
        }catch (Exception ignored) {}

        return val % (long)(100*100) == 0;
    }
}
