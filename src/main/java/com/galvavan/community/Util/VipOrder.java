package com.galvavan.community.Util;

/**
 * One membership order. level is 0..2 as VipRechargeActivity sends it; status 1 means the
 * membership is active.
 */
public class VipOrder {

    private int level;
    private int months;
    private String amount;
    private String createTime;
    private int status;

    public int getLevel() {
        return level;
    }

    public int getMonths() {
        return months;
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
