// Stands in for a GenSee chat message (com.gensee.entity.ChatMsg); the time stamp is in seconds.
package com.gensee.entity;

public class ChatMsg {
    private final String sender;
    private final String content;
    private final long timeStamp;

    public ChatMsg(String sender, String content, long timeStamp) {
        this.sender = sender;
        this.content = content;
        this.timeStamp = timeStamp;
    }

    public String getSender() {
        return sender;
    }

    public String getContent() {
        return content;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
