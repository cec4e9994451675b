/*
 * A reply to a post submission whose only value is the ok flag.
 */
package com.galvavan.community.Post.Deliver;

public class DeliverPostRes {
    private boolean ok;

    public boolean isOk() {
        return ok;
    }
}
