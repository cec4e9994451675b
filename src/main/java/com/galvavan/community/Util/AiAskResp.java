/*
 * Reply to an AI question: ok reports whether the call succeeded and reply holds the returned
 * text.
 */
package com.galvavan.community.Util;

public class AiAskResp {

    private boolean ok;
    private String reply;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
