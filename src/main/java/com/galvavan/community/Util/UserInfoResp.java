/*
 * Public-field holder of a code and a User profile that includes three int privacy flags.
 */
package com.galvavan.community.Util;

public class UserInfoResp {
    public int code;
    public User data;

    /**
     * The privacy flags are ints, not booleans, and this class does not define which values mean
     * shown.
     */
    public static class User {
        public int id;
        public String email;
        public String name;
        public String gender;
        public int age;
        public String address;
        public String avatar;
        public int experience;
        public String signature;

        // 隐私标识字段
        public int show_follow_list; // 是否显示关注列表
        public int show_collect;     // 是否显示收藏夹
        public int show_like;        // 是否显示喜欢
    }
}
