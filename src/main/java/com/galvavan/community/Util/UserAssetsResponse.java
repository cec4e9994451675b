/*
 * Wraps an assets lookup: a code, a message and nested AssetsData with uid, coin, points and work
 * count.
 */
package com.galvavan.community.Util;

/**
 * 用户资产信息响应类
 * 对应用户资产接口的响应数据结构
 */
public class UserAssetsResponse {
    private int code;        // 0表示成功
    private String msg;      // 消息
    private AssetsData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AssetsData getData() {
        return data;
    }

    /**
     * Success means code 0; getData may still return null, since nothing here assigns or checks
     * data.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * 资产数据内部类
     */
    public static class AssetsData {
        /**
         * The uid is text here, while UserBalance.Data keeps its id as an int.
         */
        private String uid;       // 用户ID
        private int coin;         // 金币数量
        private int points;       // 积分数量
        private int workCount;    // 作品数量

        public String getUid() {
            return uid;
        }

        public int getCoin() {
            return coin;
        }

        public int getPoints() {
            return points;
        }

        public int getWorkCount() {
            return workCount;
        }
    }
}
