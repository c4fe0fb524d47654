/*
 * Each list is set as a string for PBOC or QPBOC, chosen by DolType. The getters read back the
 * current online or response data.
 */
package com.chinaums.umsicc.api.emvl2;

/**
 * Online and response data object lists of the reader; results arrive through the
 * PbocParamSetListener.
 */
public interface ReaderDolManager {

    public enum DolType {
        PBOC,
        QPBOC
    }

    public void setOnlineDol(DolType tagName, String value);

    public void setResponeDol(DolType tagName, String value);

    public void getOnlineDolData();

    public void getResponeDolData();
}
