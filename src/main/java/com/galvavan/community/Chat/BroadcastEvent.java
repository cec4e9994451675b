package com.galvavan.community.Chat;

import com.galvavan.community.Broadcast.Broadcast;

/**
 * Carries one system notice that IMCore has tried to store before delivery.
 */
public class BroadcastEvent {
    public final Broadcast broadcast;
    public BroadcastEvent(Broadcast broadcast){
        this.broadcast = broadcast;
    }
}
