/*
 * Carries the key, the sector number and the key choice for one sector login; all three are fixed
 * by the constructor and only read back through getters.
 */
package com.chinaums.umsicc.api.param;

/**
 * Authentication of one sector of an M1 card with key A or key B.
 */
public class M1CardAuthModel {

    public enum CyptType {
        A,
        B
    }

    private String cardCrypt;
    private int sectorNo;
    private CyptType cyptType;

    public M1CardAuthModel(String cardCrypt, int sectorNo, CyptType cyptType) {
        this.cardCrypt = cardCrypt;
        this.sectorNo = sectorNo;
        this.cyptType = cyptType;
    }

    public String getCardCrypt() {
        return cardCrypt;
    }

    public int getSectorNo() {
        return sectorNo;
    }

    public CyptType getCyptType() {
        return cyptType;
    }
}
