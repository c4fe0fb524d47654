/*
 * Abstract base for query bodies that captures the merchant id, terminal id and user id from
 * SessionManager at construction; subclasses add their fields and getFunctionCode.
 */
package com.chinaums.mpos.net.base;

import com.chinaums.mpos.SessionManager;

public abstract class QueryRequest extends BaseRequest {

    /**
     * 商户号
     */
    public String billsMID = SessionManager.getMerchantInfo().merchantId;
    /**
     * 终端号
     */
    public String billsTID = SessionManager.getMerchantInfo().termId;

    public String customerId = SessionManager.getUserSysId();

}
