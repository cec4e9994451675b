package com.galvavan.community.Post;

import java.io.Serializable;
import java.util.List;

/**
 * A post as the server sends it in feeds and search results. It travels between screens as a
 * Serializable extra, so every nested type is Serializable too. Field names are the JSON names.
 */
public class Post implements Serializable {

    private long postId;
    private User user;
    private String title;
    private String content;
    /**
     * Creation time kept as the server's string; the detail header reads its first 10 characters as
     * the date.
     */
    private String createdAt;
    private List<String> pics;
    private List<String> videos;
    /**
     * Review status: 0 waiting for review, 1 approved, 2 banned, 5 deleted.
     */
    private int stut;
    private int channelId;
    /**
     * 1 when the current user has liked the post, otherwise 0.
     */
    private int userLike;
    private PostState postState;

    public long getPostId() {
        return postId;
    }

    public User getUser() {
        return user;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public List<String> getVideos() {
        return videos;
    }

    public int getStut() {
        return stut;
    }

    public void setStut(int stut) {
        this.stut = stut;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getUserLike() {
        return userLike;
    }

    public void setUserLike(int userLike) {
        this.userLike = userLike;
    }

    /**
     * Null when the server sent no postState block.
     */
    public PostState getPostState() {
        return postState;
    }

    public boolean hasImage() {
        return pics != null && !pics.isEmpty();
    }

    public boolean hasVideo() {
        return videos != null && !videos.isEmpty();
    }

    /**
     * The post's counters.
     */
    public static class PostState implements Serializable {
        private int likes;
        private int favorites;
        private int views;
        private int comments;

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getFavorites() {
            return favorites;
        }

        public int getViews() {
            return views;
        }

        public int getComments() {
            return comments;
        }
    }
}
