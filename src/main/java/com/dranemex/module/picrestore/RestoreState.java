/*
 * Holds int constants for the idle, running and finished restore states.
 */
package com.dranemex.module.picrestore;

public class RestoreState {
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING  = 1;
    public static final int STATE_FINISHED = 4;

}
