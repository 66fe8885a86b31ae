package com.dranemex.permissionsdk.sdk23permission;

/** Tells the home page the outcome of a storage request: 1 granted, 2 refused. */
public class PermissionEvent {
    public final int type;

    public PermissionEvent(int type) {
        this.type = type;
    }
}
