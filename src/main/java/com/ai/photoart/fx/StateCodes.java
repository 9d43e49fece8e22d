/*
 * Two named int states: stateOff is 0 and stateOn is 1.
 */
package com.ai.photoart.fx;

public class StateCodes {

    public static final int stateOff = 0;

    public static final int stateOn = 1;
}
