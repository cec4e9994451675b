/*
 * Search history list: an ok flag and entries, each holding a keyword and its created_at text.
 */
package com.galvavan.community.Util;

import java.util.List;

public class SearchHistoryResponse {

    public boolean ok;
    public List<SearchHistoryItem> list;

    public static class SearchHistoryItem {

        public String keyword;

        public String created_at;
    }
}
