/*
 * Keeps the current User in a lazily created, process-wide singleton; MainActivity sets it, and
 * clear makes getUser return null.
 */
package com.galvavan.community;

import com.galvavan.community.Post.User;

public class UserHolder {
    private static UserHolder INSTANCE;
    private User user;

    private UserHolder() {}

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized UserHolder getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UserHolder();
        }
        return INSTANCE;
    }

    public void setUser(User newUser) {
        this.user = newUser;
    }

    public User getUser() {
        return user;
    }

    public void clear() {
        this.user = null;
    }
}
