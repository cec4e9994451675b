/*
 * Follow-status reply: ok reports the request, isFollow the follow state, and msg any message.
 */
package com.galvavan.community.Util;

public class FollowStausResp {

    private boolean ok;

    private boolean isFollow;

    private String msg;

    public boolean isOk() {
        return ok;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public String getMsg() {
        return msg;
    }
}
