/*
 * Groups the coffee-scale enums for brew mode, brewing stage and its sub-mode, weight reading
 * status and timer status; the constants carry no fields or protocol values.
 */
package com.norveto.ppscale.business.morre;

/**
 * 咖啡秤的各状态
 */
public class PPMorreState {

    public enum PPCoffeeCurrentMode {
        POUR_OVER,
        POUR_OVER_1,
        POUR_OVER_2,
        POUR_MANUAL,
        ESPRESSO
    }

    public enum PPCoffeeStage {
        SET_RATIO,
        PLACE_POT,
        PLACE_FILTER,
        ADD_COFFEE,
        WAIT_WATER,
        POURING,
        FINISHED,
        SHOW_RATIO
    }

    public enum PPCoffeeStageSubMode {
        IDLE,
        WAITING_FOR_PEELING
    }

    public enum PPWeightStatus {
        REAL_TIME,
        STABLE,
        OVERLOAD
    }

    public enum PPTimerStatus {
        IDLE,
        START,
        PAUSED,
        TIMEOUT
    }
}
