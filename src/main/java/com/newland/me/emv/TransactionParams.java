package com.newland.me.emv;

import java.util.HashMap;
import java.util.Map;

/**
 * What one EMV step sends to the reader: the transaction, the PBOC step code and the data objects
 * the reader should report back.
 */
public class TransactionParams {

    private int pbocStep;
    private int cardType;
    private int transType;
    private int transMode;
    private String amount;
    private String cashback;
    private int onlineMode;
    private byte[] pinConfig;
    private byte[] tagsRequired;
    private byte[] extraData;
    private final Map<Integer, byte[]> externals = new HashMap<Integer, byte[]>();

    public int getPbocStep() {
        return pbocStep;
    }

    public void setPbocStep(int pbocStep) {
        this.pbocStep = pbocStep;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    public int getTransMode() {
        return transMode;
    }

    public void setTransMode(int transMode) {
        this.transMode = transMode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCashback() {
        return cashback;
    }

    public void setCashback(String cashback) {
        this.cashback = cashback;
    }

    public int getOnlineMode() {
        return onlineMode;
    }

    public void setOnlineMode(int onlineMode) {
        this.onlineMode = onlineMode;
    }

    public byte[] getPinConfig() {
        return pinConfig;
    }

    public void setPinConfig(byte[] pinConfig) {
        this.pinConfig = pinConfig;
    }

    public byte[] getTagsRequired() {
        return tagsRequired;
    }

    public void setTagsRequired(byte[] tagsRequired) {
        this.tagsRequired = tagsRequired;
    }

    public byte[] getExtraData() {
        return extraData;
    }

    public void setExtraData(byte[] extraData) {
        this.extraData = extraData;
    }

    public byte[] getExternal(int tag) {
        return externals.get(tag);
    }

    public void setExternal(int tag, byte[] value) {
        externals.put(tag, value);
    }
}
