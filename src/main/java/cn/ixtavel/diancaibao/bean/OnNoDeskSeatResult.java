/*
 * Carries a num string on top of the BaseInfo response fields.
 */
package cn.ixtavel.diancaibao.bean;

public class OnNoDeskSeatResult extends BaseInfo {

    String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
