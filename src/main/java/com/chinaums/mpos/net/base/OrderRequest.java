package com.chinaums.mpos.net.base;

import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.SessionManager;

/**
 * 订单相关通用字段
 */
@SuppressWarnings("unused")
public abstract class OrderRequest extends BaseRequest {

    /**
     * 订单来源
     */
    public String orderSource = ConfigManager.getPlatformName();
    /**
     * 用户编号
     */
    public String customerId = SessionManager.getUserSysId();
    /**
     * 受理机构代码 分配的机构代码
     */
    public String billsMID = SessionManager.getMerchantInfo().merchantId;
    /**
     * 受理机构终端号
     */
    public String billsTID = SessionManager.getMerchantInfo().termId;
    /**
     * 订单交易金额
     */
    public String amount;
}
