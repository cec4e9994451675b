/*
 * Follow-change request naming the target touserid and an int status.
 */
package com.galvavan.community.Util;

public class MakeFollowReq {

    private int touserid;

    private int status;

    public MakeFollowReq(int touserid, int status) {
        this.touserid = touserid;
        this.status = status;
    }
}
