package com.galvavan.community.Util;

/**
 * One coin recharge order. coinCount is text such as "300币"; status 1 means paid.
 */
public class RechargeOrder {

    private String coinCount;
    private String amount;
    private String createTime;
    private int status;

    public String getCoinCount() {
        return coinCount;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }
}
