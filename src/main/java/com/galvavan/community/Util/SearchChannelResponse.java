package com.galvavan.community.Util;

import com.galvavan.community.Post.User;

import java.util.List;

/**
 * One page of channel search results; code 0 is success. Channels here use description and icon,
 * which callers copy into CardItem's desc and imgUrl.
 */
public class SearchChannelResponse {

    private int code;
    private List<Channel> channels;
    private SearchResult.pagination pagination;

    public int getCode() {
        return code;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    /**
     * Null when the server sent no pagination block.
     */
    public SearchResult.pagination getPagination() {
        return pagination;
    }

    public static class Channel {
        private int id;
        private String name;
        private String description;
        private String icon;
        private User user;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }

        public User getUser() {
            return user;
        }
    }
}
