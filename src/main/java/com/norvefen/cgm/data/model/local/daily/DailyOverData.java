/*
 * Holds a day's glucose, events, calibrations, blood glucose readings, the previous day's glucose
 * and transmitters, along with summary metrics kept as strings. Each metric string has a matching
 * float amplitude, for example cv with cvAmplitude. No constructor sets the lists, so each one is
 * null until assigned.
 */
package com.norvefen.cgm.data.model.local.daily;

import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;

import java.util.List;

public class DailyOverData {

    public List<Glucose> glucose;
    public List<Event> event;
    public List<Event> calibration;
    public List<BgGlucose> bgGlucose;
    public List<Glucose> yesterdayGlucose;
    public List<Transmitter> transmitter;

    public String cv;
    public String sd;
    public String tir;
    public String tar;
    public String tbr;
    public String lage;
    public String max;
    public String maxTime;
    public String min;
    public String minTime;
    public String mg;

    /**
     * Amplitudes default to 0 when unset, so an unset value reads the same as a real zero.
     */
    public float cvAmplitude;
    public float sdAmplitude;
    public float tirAmplitude;
    public float tarAmplitude;
    public float tbrAmplitude;
    public float lageAmplitude;
    public float maxAmplitude;
    public float minAmplitude;
    public float mgAmplitude;
}
