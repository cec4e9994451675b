package com.galvavan.community.Util;

/**
 * 用户订阅请求对象。
 * 用于向服务端发起订阅充值。
 */
public class SubscriptionReq {
    private int uid;          // 当前登录用户 ID（即订阅者）。
    private String pay_type;  // 支付方式。
    private int months;       // 订阅时长（月）。
    private int touid;        // 被订阅用户 ID。

    /**
     * 构造函数
     *
     * @param uid 当前登录用户ID（订阅者）
     * @param pay_type 支付方式
     * @param months 订阅时长（月）
     * @param touid 被订阅用户ID
     */
    public SubscriptionReq(int uid, String pay_type, int months, int touid) {
        // Values are stored as given; months is not checked for zero or negative numbers.
        this.uid = uid;
        this.pay_type = pay_type;
        this.months = months;
        this.touid = touid;
    }
}
