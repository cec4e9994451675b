/*
 * Reply-comment list response; getComments returns the data list and nothing else.
 */
package com.galvavan.community.Util;

import com.galvavan.community.Adaper.Comment;

import java.util.List;

public class FeedReplyCommentResp {
    private int code;

    private List<Comment> data;

    public List<Comment> getComments(){
        return data;
    }
}
