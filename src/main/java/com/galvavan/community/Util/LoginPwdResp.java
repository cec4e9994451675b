/*
 * Password-login reply: a status code and message, an access and refresh token pair, and the
 * logged-in user's profile.
 */
package com.galvavan.community.Util;

public class LoginPwdResp {

    public int code;

    public String msg;

    public String access_token;


    public String refresh_token;


    /**
     * This nested User class is separate from com.galvavan.community.Post.User and is filled only
     * from this reply.
     */
    public User user;

    public static class User {
        public int id;
        public String name;
        public String avatar;
        public String email;
        public String signature;
        public String gender;
        public int age;
        public String address;
        public int show_like;
        public int show_collect;
        public int show_follow_list;
        public int experience;
    }

}
