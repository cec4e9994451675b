/*
 * Reply to saving a search keyword, holding an ok flag and a msg.
 */
package com.galvavan.community.Util;

public class SearchHistoryResp {

    private boolean ok;

    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
