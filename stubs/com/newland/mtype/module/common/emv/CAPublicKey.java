/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.emv;

public class CAPublicKey {

    private int index;

    private int hashAlgId;

    private int pubKeyAlgId;

    private byte[] modulus;

    private byte[] exponent;

    private byte[] checkValue;

    private String expiredTime;

    public CAPublicKey(int index, int hashAlgId, int pubKeyAlgId, byte[] modulus, byte[] exponent, byte[] checkValue, String expiredTime) {
        this.index = index;
        this.hashAlgId = hashAlgId;
        this.pubKeyAlgId = pubKeyAlgId;
        this.modulus = modulus;
        this.exponent = exponent;
        this.checkValue = checkValue;
        this.expiredTime = expiredTime;
    }

    public int getIndex() {
        return index;
    }

    public int getHashAlgId() {
        return hashAlgId;
    }

    public int getPubKeyAlgId() {
        return pubKeyAlgId;
    }

    public byte[] getModulus() {
        return modulus;
    }

    public byte[] getExponent() {
        return exponent;
    }

    public byte[] getCheckValue() {
        return checkValue;
    }

    public String getExpiredTime() {
        return expiredTime;
    }
}
