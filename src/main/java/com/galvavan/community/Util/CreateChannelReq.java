/*
 * Channel-creation request holding name, icon, description and creator userid, passed to the
 * constructor in that order; it has no getters.
 */
package com.galvavan.community.Util;

public class CreateChannelReq {
    private String name;


    private String icon;


    private String description;

    private int userid;


    public CreateChannelReq(String name,String icon,String description,int userid){
        this.name=name;
        this.icon=icon;
        this.description=description;
        this.userid=userid;
    }
}
