/*
 * Holds the data of a post to be published: author uid, title, text, picture and video lists, and
 * channel id. After construction only content, pics and video can be changed, and this class
 * defines no getters.
 */
package com.galvavan.community.Post.Deliver;

import java.util.List;

public class DeliverPost {

    private String title;
    int uid;
    private String content;
    private List<String> pics;
    private List<String> video;
    private int channelId;

    public DeliverPost(int uid, String title, String content, List<String> pics, List<String> video, int channelId) {
        this.uid = uid;
        this.title = title;
        this.content = content;
        this.pics = pics;
        this.video = video;
        this.channelId = channelId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }


    public void setVideo(List<String> video) {
        this.video = video;
    }
}
