package com.garmedex.armscomponent.commonres.widget.cornerview;

public class RCImageView extends androidx.appcompat.widget.AppCompatImageView { public RCImageView(android.content.Context c){super(c);} }
