/*
 * Request holding the single keyword to save in search history.
 */
package com.galvavan.community.Util;

public class SearchHistoryReq {

    private String keyword ;

    public SearchHistoryReq(String keyword) {
        this.keyword = keyword;
    }
}
