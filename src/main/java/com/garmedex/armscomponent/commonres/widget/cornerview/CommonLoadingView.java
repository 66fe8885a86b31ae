package com.garmedex.armscomponent.commonres.widget.cornerview;

public class CommonLoadingView extends android.widget.FrameLayout { public CommonLoadingView(android.content.Context c){super(c);} }
