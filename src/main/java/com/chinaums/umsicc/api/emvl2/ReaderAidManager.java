/*
 * AIDs are added one AidParam at a time, removed one at a time by name, or cleared together.
 */
package com.chinaums.umsicc.api.emvl2;

import com.chinaums.umsicc.api.param.AidParam;

/**
 * AID parameters kept on the reader; results arrive through the PbocParamSetListener.
 */
public interface ReaderAidManager {

    public void addAidParam(AidParam aid);

    public void clearAidParam();

    public void delAidParam(String aidName);
}
