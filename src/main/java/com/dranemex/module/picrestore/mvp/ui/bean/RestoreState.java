/*
 * Holds a restore mode value that starts at 1 and can be read or replaced.
 */
package com.dranemex.module.picrestore.mvp.ui.bean;

public class RestoreState {

    private int offset = 0;
    private int total = 0;

    private int mode = 1;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
