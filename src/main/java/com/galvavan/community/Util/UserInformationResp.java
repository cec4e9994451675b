/*
 * Mirrors UserInformation's counts, experience, signature and tag, but replaces Relation with a
 * user number and three int privacy flags. Getters only; nothing in the class assigns any field.
 */
package com.galvavan.community.Util;

public class UserInformationResp {

    private int followers;//粉丝
    private int following;  //关注
    private int likes;//获赞
    private tag tag;
    private int userExp;
    private String signature;
    /**
     * The user number is text, separate from any numeric id.
     */
    private String number; // 用户号
    private int show_follow_list; // 是否显示关注列表
    private int show_collect;     // 是否显示收藏夹
    private int show_like;        // 是否显示喜欢

    public String getSignature() {
        return signature;
    }

    public int getUserExp() {
        return userExp;
    }

    public UserInformationResp.tag getTag() {
        return tag;
    }

    /**
     * Reads followers, so it returns the same value as getFollowers.
     */
    public int getFollows() {
        return followers;
    }

    public int getFollowing() {
        return  following;
    }

    public int getLikes() {
        return likes;
    }
    public int getFollowers(){
        return followers;
    }
    public String getNumber() { return number; }
    public int getShow_follow_list() { return show_follow_list; }
    public int getShow_collect() { return show_collect; }
    public int getShow_like() { return show_like; }
    /**
     * This tag is a separate class from UserInformation.tag, so values cannot pass between the two
     * without copying field by field.
     */
    public static class tag{
        String gender;
        int age;
        String address;
        String signature;

        //签名
        public String getSignature() {
            return signature;
        }

        //性别
        public String getGender() {
            return gender;
        }

        //年龄
        public int getAge() {
            return age;
        }

        //地址
        public String getAddress() {
            return address;
        }
    }

}
