/*
 * Carries a message string and an optional data string, both fixed at construction; the
 * one-argument constructor leaves data null.
 */
package cn.ixtavel.diancaibao.bean;

public class CommonEvent {
    private String mMsg;
    private String mData;

    public CommonEvent(String msg){
     this.mMsg = msg;
    }

    public CommonEvent(String msg, String data){
        this.mMsg = msg;
        this.mData = data;
    }

    public String getMsg(){
        return mMsg;
    }

    public String getData(){
        return mData;
    }
}
