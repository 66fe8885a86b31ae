/*
 * Carries the outcome of a reward ad, which is an event name and an Intent, plus a source tag set
 * after construction. The activity posts it on the event bus when the ad closes.
 */
package com.garmedex.frame.app.ad.reward;

import android.content.Intent;

public class AdRewardEvent {

    private String eventName;
    private Intent intent;
    private String comeFrom;

    public AdRewardEvent(String eventName, Intent intent) {
        this.eventName = eventName;
        this.intent = intent;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }
}
