package com.garmedex.armscomponent.commonres.widget.cornerview;

public class CommonHeightItemView extends android.widget.LinearLayout { public CommonHeightItemView(android.content.Context c){super(c);} }
