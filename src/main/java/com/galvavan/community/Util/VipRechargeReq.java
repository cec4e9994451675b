/*
 * Packs user id, level, months and payment type for a recharge; its constructor order differs from
 * SubscriptionReq, which puts pay_type second.
 */
package com.galvavan.community.Util;

/**
 * 会员充值请求对象
 * 用于封装发送给服务端的会员充值请求参数
 */
public class VipRechargeReq {
    private int uid;          // 用户ID
    private int level;        // 会员等级
    private int months;       // 充值月数
    private String pay_type;  // 支付方式

    public VipRechargeReq(int uid, int level, int months, String pay_type) {
        this.uid = uid;
        this.level = level;
        this.months = months;
        this.pay_type = pay_type;
    }
}
