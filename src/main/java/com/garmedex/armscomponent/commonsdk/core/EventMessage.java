package com.garmedex.armscomponent.commonsdk.core;

/**
 * Event posted on the event bus between pages; type tells the receivers what happened.
 */
public class EventMessage {

    public int type;

    public EventMessage(int type) {
        this.type = type;
    }
}
