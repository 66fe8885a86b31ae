/*
 * Mutable holder of one String, which stays null until setValue runs.
 */
package com.garmedex.armscomponent.commonservice.valuemodel;

public class ValueHolder {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
