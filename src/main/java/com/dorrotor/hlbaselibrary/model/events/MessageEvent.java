package com.dorrotor.hlbaselibrary.model.events;

/**
 * An EventBus message: a code (what) and an optional payload (obj).
 */
public class MessageEvent {

    public final int what;
    public final Object obj;

    public MessageEvent(int what) {
        this(what, null);
    }

    public MessageEvent(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }
}
