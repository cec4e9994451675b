/*
 * Wraps a balance lookup: a status code and nested Data with id, coin and points.
 */
package com.galvavan.community.Util;

/**
 * 用户余额信息响应类
 * 对应用户余额接口的响应数据结构
 */
public class UserBalance {

    /**
     * 响应状态码
     */
    private int code;

    /**
     * 用户余额数据
     */
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * Success here is code 200, not the 0 used by UserAssetsResponse for similar coin and points
     * data.
     */
    public boolean isSuccess() {
        return code == 200;
    }

    /**
     * 用户余额数据内部类
     */
    public static class Data {
        private int id;           // 用户ID
        private int coin;         // 金币余额
        private int points;       // 积分余额

        public int getId() {
            return id;
        }

        public int getCoin() {
            return coin;
        }

        public int getPoints() {
            return points;
        }
    }
}
