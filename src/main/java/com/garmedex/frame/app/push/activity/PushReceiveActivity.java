package com.garmedex.frame.app.push.activity;

import android.app.Activity;
import android.os.Bundle;

import com.garmedex.frame.app.push.PushReceiveUtil;

/**
 * Where a phone maker's push channel delivers a tapped push (the message JSON in the "body" extra):
 * hands it to PushReceiveUtil and closes.
 */
public class PushReceiveActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PushReceiveUtil().onMessage(this, getIntent());
        finish();
    }
}
