/*
 * A key is stored whole from a PukParam, read back by RID and index, and cleared by index alone.
 */
package com.chinaums.umsicc.api.emvl2;

import com.chinaums.umsicc.api.param.PukParam;

/**
 * Public keys (PUK) kept on the reader; results arrive through the PbocParamSetListener.
 */
public interface ReaderPukManager {

    public void setPukParam(PukParam puk);

    public void getPukParam(String rid, byte pukIndex);

    public void clearPukParam(int pukIndex);
}
