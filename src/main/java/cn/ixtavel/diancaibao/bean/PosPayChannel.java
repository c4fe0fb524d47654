/*
 * Maps a payment channel entry shaped like the JSON sample below: an app name plus a list of
 * business names, each wrapped in a BizlistBean.
 */
package cn.ixtavel.diancaibao.bean;

import java.util.List;

public class PosPayChannel {

    /**
     * appname : 银联商务
     * bizlist : [{"bizname":"支付宝"},{"bizname":"微信"},{"bizname":"银联扫码"}]
     */

    private String appname;
    private List<BizlistBean> bizlist;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    /**
     * Returns the stored list itself, which is null until setBizlist is called.
     */
    public List<BizlistBean> getBizlist() {
        return bizlist;
    }

    public void setBizlist(List<BizlistBean> bizlist) {
        this.bizlist = bizlist;
    }

    /**
     * Declared static so a BizlistBean can be created without an enclosing PosPayChannel instance.
     */
    public static class BizlistBean {
        /**
         * bizname : 支付宝
         */

        private String bizname;

        public String getBizname() {
            return bizname;
        }

        public void setBizname(String bizname) {
            this.bizname = bizname;
        }
    }
}
