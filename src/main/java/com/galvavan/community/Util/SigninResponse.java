/*
 * Holds the outcome of a sign-in call: a status code, a message, and the experience and streak
 * figures that go with it. Every field has a plain getter and setter, and isSuccess reads only the
 * code, treating 200 as success. The total, base and bonus experience fields sit side by side, and
 * nothing in this class checks that base plus bonus equals the total.
 */
package com.galvavan.community.Util;

/**
 * 签到接口响应数据封装类
 * 用于解析服务端返回的JSON数据
 */
public class SigninResponse {

    /**
     * Defaults to 0 when never set, and isSuccess treats 0 as failure.
     */
    private int code;                 // 业务状态码：200成功
    private String msg;               // 提示信息
    private int expGained;            // 本次签到获得的总经验
    private int baseExp;              // 基础经验值（本次签到获得的基础经验）
    private int bonusExp;             // 连续签到奖励（累计天数额外经验）
    private int continuousDays;       // 当前累计连续签到天数
    private boolean isNewRecord;      // 是否创造/刷新历史最高连续签到记录
    private int newTotalExp;          // 签到后用户总经验值

    /**
     * 获取业务状态码。
     */
    public int getCode() {
        return code;
    }

    /**
     * 设置业务状态码。
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * 获取提示信息。
     */
    public String getMsg() {
        return msg;
    }

    /**
     * 设置提示信息。
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 获取本次签到获得的累计经验值。
     */
    public int getExpGained() {
        return expGained;
    }

    /**
     * 设置本次签到获得的累计经验值。
     */
    public void setExpGained(int expGained) {
        this.expGained = expGained;
    }

    /**
     * 获取基础签到经验。
     */
    public int getBaseExp() {
        return baseExp;
    }

    /**
     * 设置基础签到经验。
     */
    public void setBaseExp(int baseExp) {
        this.baseExp = baseExp;
    }

    /**
     * 获取连续签到奖励经验。
     */
    public int getBonusExp() {
        return bonusExp;
    }

    /**
     * 设置连续签到奖励经验。
     */
    public void setBonusExp(int bonusExp) {
        this.bonusExp = bonusExp;
    }

    /**
     * 获取连续签到天数。
     */
    public int getContinuousDays() {
        return continuousDays;
    }

    /**
     * 设置连续签到天数。
     */
    public void setContinuousDays(int continuousDays) {
        this.continuousDays = continuousDays;
    }

    /**
     * 是否刷新了历史最高连续签到记录。
     */
    public boolean isNewRecord() {
        return isNewRecord;
    }

    /**
     * 设置是否刷新纪录。
     */
    public void setNewRecord(boolean newRecord) {
        // The setter takes newRecord but writes the isNewRecord field, so the property name used
        // by isNewRecord and setNewRecord differs from the field name.
        isNewRecord = newRecord;
    }

    /**
     * 获取签到后的新总经验值。
     */
    public int getNewTotalExp() {
        return newTotalExp;
    }

    /**
     * 设置签到后的新总经验值。
     */
    public void setNewTotalExp(int newTotalExp) {
        this.newTotalExp = newTotalExp;
    }

    /**
     * 判断是否签到成功。
     */
    public boolean isSuccess() {
        // Only an exact 200 counts as success; any other code, including 0, gives false.
        return code == 200;
    }
}
