/*
 * Plain data holder: merchant ID and name, both public strings.
 */
package com.chinaums.mpos.model;

/**
 * 商户可用的增值服务商户信息
 */
public class AvsMerchantInfo {
    public String merchantId;
    public String merchantName;
}
