/*
 * Serializable record of one electronic-signature upload. It holds order, signature, phone and
 * slip data, plus a send mode and a retry delay that both constructors set.
 */
package com.chinaums.mpos.model;

import java.io.Serializable;
import java.util.List;

public class UploadEleSignInfo implements Serializable {
    public UploadEleSignInfo() {
        this.type = 0;
        this.retryDelay = 10000;
    }

    /**
     * Field initializers run first, so type 2 gives 5000 ms and type 0 gives 10000 ms. Any other
     * type, such as 1, keeps retryDelay at 1.
     */
    public UploadEleSignInfo(int type) {
        this.type = type;
        if (type == 2) {
            this.retryDelay = 5000;
        } else if (type == 0) {
            this.retryDelay = 10000;
        }
    }

    public int type = 0;            //0、重试；1、立刻上送；2、云闪付上送
    public long retryDelay = 1;//重试延迟时间(毫秒)
    /**
     * Starts at 0, and neither constructor changes it.
     */
    public int requestCount;//已经请求次数

    public String operationType;            //操作类型
    public String orderId;                //订单号
    public String orderState;                //订单状态
    public String signData;                //电子签名图片
    public String phoneNumber;           //手机号
    public String needSendSms;            //是否需要发送电子签名的短信
    public String signFile;                //电子签名
    public String verifySignNumber;        //验证码
    public String salesSlip;            //电子签购单

    public String notUpdateSignState;           //是否更新签名状态
    public boolean hasSignPic;              //是否存在签名图片
    public boolean isDisable;              //是否电子签名失效
    public String signAndRandomNumMD5Data;        //外卡电子签名数据
    public List<SignRemarkInfo> remarks;              //电子签名备注信息
}
