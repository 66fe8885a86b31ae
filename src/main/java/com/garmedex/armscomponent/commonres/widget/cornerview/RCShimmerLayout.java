package com.garmedex.armscomponent.commonres.widget.cornerview;

public class RCShimmerLayout extends android.widget.FrameLayout { public RCShimmerLayout(android.content.Context c){super(c);} }
