/*
 * Three public int state constants with the non-consecutive values 0, 2 and 5.
 */
package com.garmedex.frame.app;

public class FrameStates {
	public static final int stateIdle = 0;
	public static final int stateActive = 2;
	public static final int stateDone = 5;
}
