package com.garmedex.armscomponent.commonres.animation;

public class LoadingAnimationHelper {}
