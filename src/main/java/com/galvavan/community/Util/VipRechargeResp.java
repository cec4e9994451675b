/*
 * Holds a code, order number, pay link and message, readable only through getters; unlike types
 * with isSuccess, this class fixes no code for success.
 */
package com.galvavan.community.Util;

/**
 * 会员充值响应对象
 * 用于解析服务端会员充值返回的数据
 */
public class VipRechargeResp {
    private int code;           // 返回码
    private String orderNo;     // 订单号
    private String payUrl;      // 支付链接
    private String msg;         // 错误信息（失败时）

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayUrl() {
        return payUrl;
    }

}
