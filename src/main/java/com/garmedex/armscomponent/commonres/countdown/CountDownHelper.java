package com.garmedex.armscomponent.commonres.countdown;

public class CountDownHelper {}
