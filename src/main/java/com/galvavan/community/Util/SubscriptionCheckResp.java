/*
 * Describes a subscription check: a code where 0 means success, and nested Data with a subscribed
 * flag, an end time and total months.
 */
package com.galvavan.community.Util;

/**
 * 订阅状态检查响应类
 * 对应订阅状态检查接口的响应数据结构
 */
public class SubscriptionCheckResp {
    private int code;  // 0表示成功
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * Unlike SigninResponse and UserBalance, success here is code 0, not 200.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * 响应数据内部类
     */
    public static class Data {
        private boolean isSubscribed;      // 是否已订阅
        /**
         * The end time is kept as raw text, and nothing here parses it.
         */
        private String endTime;            // 订阅到期时间
        private int totalMonths;           // 订阅总月数

        public boolean isSubscribed() {
            return isSubscribed;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getTotalMonths() {
            return totalMonths;
        }
    }
}
