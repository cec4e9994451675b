package com.galvavan.community.Util;

/**
 * 用户订阅响应对象。
 * 用于封装订阅充值的返回结果。
 */
public class SubscriptionResp {
    /**
     * No setters; fields keep their defaults, 0 for code and null for the strings, until assigned
     * externally.
     */
    private int code;        // 业务状态码。
    private String msg;      // 服务端返回信息。
    private String orderNo;  // 订阅订单号。
    private String payUrl;   // 支付跳转地址。

    /**
     * 获取服务端返回信息。
     *
     * @return 返回信息字符串
     */
    public String getMsg() {
        return msg;
    }

    /**
     * 获取业务状态码。
     *
     * @return 状态码
     */
    public int getCode() {
        return code;
    }

    /**
     * 获取订阅订单号。
     *
     * @return 订单号
     */
    public String getOrderNo() {
        return orderNo;
    }

    /**
     * 获取支付跳转地址。
     *
     * @return 支付链接
     */
    public String getPayUrl() {
        return payUrl;
    }

}
