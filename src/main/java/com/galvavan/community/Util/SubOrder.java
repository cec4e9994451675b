package com.galvavan.community.Util;

import com.galvavan.community.Post.User;

/**
 * One subscription order to another user; status 1 means the subscription is active.
 */
public class SubOrder {

    private User user;
    private int months;
    private String amount;
    private String createTime;
    private int status;

    public User getUser() {
        return user;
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
