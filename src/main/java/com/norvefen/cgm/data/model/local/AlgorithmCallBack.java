/*
 * Carries the outcome of an algorithm step: an integer result code plus an optional Glucose value,
 * both settable after construction. Zero means success, 1 marks repeated data, and the negative
 * codes mark failures. isErrorOf tests the code against a set of codes, and getErrorCodeString
 * turns it into short log text.
 */
package com.norvefen.cgm.data.model.local;

public class AlgorithmCallBack {

    public static final int SUCCESS = 0;
    public static final int DATA_LOST = -3;
    public static final int ERROR_ALGORITHM = -5;
    public static final int ERROR_DATA = -6;
    public static final int ONLINE_LOST = -7;
    /**
     * DATA_REPEAT, DATA_ERROR and ALGORITHM_ERROR below are aliases with the same values, so
     * either name passes isErrorOf and reaches the same switch case.
     */
    public static final int data_repeat = 1;
    public static final int DATA_REPEAT = data_repeat;
    public static final int DATA_ERROR = ERROR_DATA;
    public static final int ALGORITHM_ERROR = ERROR_ALGORITHM;

    private int errorCode;
    private Glucose mGlucose;

    public AlgorithmCallBack(int errorCode, Glucose glucose) {
        this.errorCode = errorCode;
        mGlucose = glucose;
    }


    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Codes outside the listed set, such as -1, fall through to unknown error.
     */
    public String getErrorCodeString() {
        switch (errorCode) {
            case ERROR_ALGORITHM:
                return "algorithm error";
            case ERROR_DATA:
                return "data error";
            case data_repeat:
                return "data repeat";
            case DATA_LOST:
                return "data lost";
            case SUCCESS:
                return "success";
            case ONLINE_LOST:
                return "online lost";
            default:
                return "unknown error";
        }
    }

    public Glucose getGlucose() {
        return mGlucose;
    }

    /**
     * Returns true when the code equals any argument; for example, a code of -6 with
     * isErrorOf(DATA_LOST, DATA_ERROR) gives true. No arguments returns false.
     */
    public boolean isErrorOf(int... errorCodes) {
        for (int error : errorCodes) {
            if (error == errorCode) {
                return true;
            }
        }
        return false;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setGlucose(Glucose glucose) {
        mGlucose = glucose;
    }

    @Override
    public String toString() {
        return "AlgorithmCallBack{" +
                "errorCode=" + errorCode +
                ", mGlucose=" + mGlucose +
                '}';
    }
}
