package com.garmedex.armscomponent.commonres.dialog;

public class ConfirmDialog extends android.app.Dialog { public ConfirmDialog(android.content.Context c){super(c);} }
