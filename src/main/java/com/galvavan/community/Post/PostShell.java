package com.galvavan.community.Post;

/**
 * A placeholder that names a post and its author by id only.
 */
public class PostShell {

    private final long pid;
    private final int uid;

    public PostShell(long pid, int uid) {
        this.pid = pid;
        this.uid = uid;
    }

    public long getPid() {
        return pid;
    }

    public int getUid() {
        return uid;
    }
}
