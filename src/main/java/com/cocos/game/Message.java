/*
 * Envelope Gson turns into script JSON; new Message(true) becomes {"data":true}, since Gson skips
 * null fields.
 */
package com.cocos.game;

public class Message {
    private Object error;
    private Object data;

    public Message() {
    }

    public Message(Object data) {
        this.data = data;
    }

    public Message(Object error, Object data) {
        this.data = data;
        this.error = error;
    }
}
