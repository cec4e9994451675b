/*
 * One channel feed page: page number, page size and the CardItem list that getFeed returns.
 */
package com.galvavan.community.Util;

import com.galvavan.community.Community.CardItem;

import java.util.List;

public class ChannelResp {
    public int page;
    public int size;
    public List<CardItem> feed;

    public List<CardItem> getFeed() {
        return feed;
    }

}
