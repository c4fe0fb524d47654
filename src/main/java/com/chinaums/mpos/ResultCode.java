/*
 * Holds an immutable int result code, plus a nested mutable holder pairing an int tag and an extra
 * int with any value object.
 */
package com.chinaums.mpos;

public class ResultCode {

    private final int code;

    public ResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
    public static class TaggedValue{
        public int tag;
        public int extra;
        public Object value;
        public  TaggedValue(int tag,int extra,Object value){
            this.tag = tag;
            this.extra = extra;
            this.value = value;
        }
    }
}
