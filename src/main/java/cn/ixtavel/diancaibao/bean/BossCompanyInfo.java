/*
 * Serializable holder for a company's short name, merchant id, three URL strings and a boolean
 * flag, each readable and settable after construction.
 */
package cn.ixtavel.diancaibao.bean;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java serialization derives one from the class's shape, so
 * adding or removing fields changes it and data serialized before the change no longer reads back.
 */
public class BossCompanyInfo implements Serializable{
    private String shortName;//公司的简称
    private String entId;//商户id
    private String helpdeskUrl;
    private String mircowebUrl;
    private String npsUrl;
    private boolean isBefore;

    public BossCompanyInfo() {

    }

    /**
     * Sets only three of the six fields; mircowebUrl and npsUrl stay null and isBefore stays false
     * until their setters are called.
     */
    public BossCompanyInfo(String shortName, String entId, String helpdeskUrl) {
        this.shortName = shortName;
        this.entId = entId;
        this.helpdeskUrl = helpdeskUrl;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getHelpdeskUrl() {
        return helpdeskUrl;
    }

    public void setHelpdeskUrl(String helpdeskUrl) {
        this.helpdeskUrl = helpdeskUrl;
    }

    public String getMircowebUrl() {
        return mircowebUrl;
    }

    public void setMircowebUrl(String mircowebUrl) {
        this.mircowebUrl = mircowebUrl;
    }

    public String getNpsUrl() {
        return npsUrl;
    }

    public void setNpsUrl(String npsUrl) {
        this.npsUrl = npsUrl;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public boolean isBefore() {
        return isBefore;
    }

    public void setIsBefore(boolean isBefore) {
        this.isBefore = isBefore;
    }
}
