/*
 * One page of comments with code, page and size; only the list is exposed, through getComments.
 */
package com.galvavan.community.Util;

import com.galvavan.community.Adaper.Comment;

import java.util.List;

public class FeedCommentResp {

    private int code;
    private int page;
    private int size;
    private List<Comment> data;

    public List<Comment> getComments(){
        return data;
    }
}
