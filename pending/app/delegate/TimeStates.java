package app.delegate;

import androidx.lifecycle.g0_2;

public abstract class TimeStates {

    /**
     * Static and shared: every user of TimeStates sees these same six instances.
     */
    public static final g0_2 stateA = new g0_2();
    public static final g0_2 stateB = new g0_2();
    public static final g0_2 stateC = new g0_2();
    public static final g0_2 stateD = new g0_2();
    public static final g0_2 stateE = new g0_2();
    public static final g0_2 stateF = new g0_2();
}
