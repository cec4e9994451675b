/*
 * Search request holding the keyword, user id and a page window. The constructor takes size before
 * page.
 */
package com.galvavan.community.Util;

public class SearchReq {

    private String keyword;
    private int uid;
    private int size;
    private int page;

    public SearchReq(String keyword, int uid, int size, int page) {
        this.keyword = keyword;
        this.uid = uid;
        this.size = size;
        this.page = page;
    }
}
