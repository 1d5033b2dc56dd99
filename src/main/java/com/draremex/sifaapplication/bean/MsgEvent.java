/*
 * Immutable event that pairs an int type with a name; both fields are public and final.
 */
package com.draremex.sifaapplication.bean;

/**
 * 事件消息类
 */

public class MsgEvent {

    public final int msgType;
    public final String msgName;

    public MsgEvent(int type, String name) {
        msgType = type;
        this.msgName = name;
    }

}
