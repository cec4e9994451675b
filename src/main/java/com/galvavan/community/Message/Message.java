/*
 * Holds one chat line's time, content and whether the current user sent it; values are set only by
 * the constructor and read through getters.
 */
package com.galvavan.community.Message;

public class Message {
    private String time;      // 时间
    private String content;   // 内容
    private boolean isSelf;   // 是否自己说的

    public Message(String time, String content, boolean isSelf) {
        this.time = time;
        this.content = content;
        this.isSelf = isSelf;
    }


    // Getter 方法
    public String getTime() { return time; }
    public String getContent() { return content; }
    public boolean isSelf() { return isSelf; }
}
