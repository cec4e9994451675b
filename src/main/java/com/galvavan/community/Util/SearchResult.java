/*
 * Search reply made of a status code, a pagination block and a Data block. Data holds three
 * separate lists of matching users, channels and posts, each with its own getter.
 */
package com.galvavan.community.Util;

import com.galvavan.community.Community.CardItem;
import com.galvavan.community.Post.Post;
import com.galvavan.community.Post.User;

import java.util.List;

public class SearchResult {

    public int code;

    public pagination pagination;

    public Data data;



    public Data getData(){
        return data;
    }

    public pagination getPagination() {
        return pagination;
    }

    public int getCode() {
        return code;
    }

    /**
     * A list stays null when the reply omits its key, because nothing here initializes it.
     */
    public static class Data {

        public List<User> users;

        public List<CardItem> channels;

        public List<Post> posts;

        public List<User> getUsers() {
            return users;
        }

        public List<CardItem> getChannels() {
            return channels;
        }

        public List<Post> getPosts() {
            return posts;
        }
    }
    /**
     * Holds the page and size of this result along with a flag for more pages.
     */
    public static class pagination {
        private int page;

        private int size;

        private boolean hasMore;

        /**
         * The only signal for loading another page, since no total count is given.
         */
        public boolean isHasMore() {
            return hasMore;
        }

        public int getPage() {
            return page;
        }

        public int getSize() {
            return size;
        }
    }
}
