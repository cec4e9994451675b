package com.galvavan.community.Post.Deliver;

import java.util.List;

/**
 * The same payload as DeliverPost, plus the id of the post being edited.
 */
public class EditPostReq extends DeliverPost {

    private long postId;

    public EditPostReq(long postId, int uid, String title, String content, List<String> pics, List<String> video, int channelId) {
        super(uid, title, content, pics, video, channelId);
        this.postId = postId;
    }
}
