package com.garmedex.armscomponent.commonres.dialog;

public interface DialogCallback {}
