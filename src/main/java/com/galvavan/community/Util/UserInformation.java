/*
 * Holds a user's follower, following and like counts, experience and signature, a nested tag with
 * gender, age, address and signature, and a nested Relation with three int flags. All fields are
 * read through getters, and nothing in the class assigns them.
 */
package com.galvavan.community.Util;

public class UserInformation {

    private int followers;//粉丝
    private int following;  //关注
    private int likes;//获赞
    private tag tag;
    private Relation relation;
    private int userExp;
    private String signature;


    public String getSignature() {
        return signature;
    }

    public int getUserExp() {
        return userExp;
    }

    public UserInformation.tag getTag() {
        return tag;
    }

    /**
     * Returns followers, the same field getFollowers reads, not following.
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
    public Relation getRelation(){
        return relation;
    }
    public static class tag{
        String gender;
        int age;
        String address;
        /**
         * The tag keeps its own signature, separate from the outer signature field, so the two can
         * hold different values.
         */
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
    public static class Relation{
        int pay_attention;
        int addfriend;
        int subscribe;

        public int getPay_attention() {
            return pay_attention;
        }

        public int getAddfriend() {
            return addfriend;
        }

        public int getSubscribe() {
            return subscribe;
        }
    }
}
