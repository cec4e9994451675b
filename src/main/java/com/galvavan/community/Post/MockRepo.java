/*
 * Keeps static maps of users and posts keyed by id, and two static comment lists, all shared by
 * every caller in the process. getPage builds pages of ten post shells whose ids cycle through 1
 * to 50.
 */
package com.galvavan.community.Post;

import androidx.collection.LongSparseArray;

import com.galvavan.community.Adaper.Comment;

import java.util.ArrayList;
import java.util.List;

public class MockRepo {

    private static final LongSparseArray<User> USERS = new LongSparseArray<>();
    private static final LongSparseArray<Post> POSTS = new LongSparseArray<>();


    public static User getUser(int uid){return USERS.get(uid);}
    public static Post getPost(long pid){return POSTS.get(pid);}

    static List<Comment> comments = new ArrayList<>();
    static List<Comment> comments2 = new ArrayList<>();


    public static List<PostShell> getPage(int page) {
        int size = 10, start = (page - 1) * size;
        List<PostShell> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Page 1 gives ids 1 to 10 and page 5 gives 41 to 50. Page 6 wraps back to 1 to 10.
            long pid = (start + i) % 50 + 1; // 50 条循环
            list.add(new PostShell(pid, 1));
        }
        return list;
    }

}
