/*
 * Bundles a merchant's status, audit, verification-element and limit fields with its merchant and
 * terminal ids in one holder with public fields.
 */
package com.chinaums.mpos.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantInfo {

    public String deviceCount;
    public String merchantState;
    public String merchantLevel;
    public String merAuditStatus;
    public String merAuditResult;
    public String merchantType;
    public String paperSign;
    public List<AvsMerchantInfo> avsMerchantList;
    public List<VerifyElements> verifyElementsList;
    /**
     * Created empty rather than null, so entries can be put in straight away. verifyElementsList
     * has no such default and starts null.
     */
    public Map<String, String> verifyElementsMap = new HashMap<String, String>();
    public String protocolId;
    public LimitAmountInfo limitAmountList;
    public String subInst;
    /**
     * These two string flags default to "0" rather than null.
     */
    public String isSupportSignatureLess = "0";
    public String supportSignatureLessAmount = "0";
    public boolean isNeedPIN = true;
    public boolean isUseBINA = false;
    public boolean isUseBINB = false;
    public boolean isUseCDCVM = false;
    public int qpsLimit = 0;
    public String secuityCode = "";
    public String merchantId = "";
    public String termId = "";
    public String merchantName = "";
}
