/*
 * Holds a code, a message, and an inner data of name and avatar.
 */
package com.galvavan.community.Util;

public class UserFriend {
    int code;
    public data data;
    String  msg;


    public  class data{
        String name;
        String avatar;
    }
}
