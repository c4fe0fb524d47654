/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.emv;

/** The issuer's answer handed back to the card after going online. */
public class SecondIssuanceRequest {

    private String authorisationResponseCode;
    private byte[] authorisationCode;
    private byte[] enIC55;
    private byte[] pbocKsn;
    private byte[] tagsRequired;

    public String getAuthorisationResponseCode() {
        return authorisationResponseCode;
    }

    public void setAuthorisationResponseCode(String authorisationResponseCode) {
        this.authorisationResponseCode = authorisationResponseCode;
    }

    public byte[] getAuthorisationCode() {
        return authorisationCode;
    }

    public void setAuthorisationCode(byte[] authorisationCode) {
        this.authorisationCode = authorisationCode;
    }

    public byte[] getEnIC55() {
        return enIC55;
    }

    public void setEnIC55(byte[] enIC55) {
        this.enIC55 = enIC55;
    }

    public byte[] getPbocKsn() {
        return pbocKsn;
    }

    public void setPbocKsn(byte[] pbocKsn) {
        this.pbocKsn = pbocKsn;
    }

    public void setTagsRequired(byte[] tagsRequired) {
        this.tagsRequired = tagsRequired;
    }
}
