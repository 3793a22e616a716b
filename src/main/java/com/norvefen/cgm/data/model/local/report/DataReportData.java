/*
 * Holds a transmitter with time, count and type as strings, and is serializable.
 */
package com.norvefen.cgm.data.model.local.report;

import com.norvefen.cgm.data.model.local.Transmitter;

import java.io.Serializable;

/**
 * A model class for transmitter report data.
 */
public class DataReportData implements Serializable {

    public Transmitter transmitter;

    public String time;

    public String count;

    public String type;

    @Override
    public String toString() {
        // Embeds the transmitter's own toString and quotes the three string fields, so a null one
        // prints as 'null'.
        return "DataReportData{" +
                "transmitter=" + transmitter +
                ", time='" + time + '\'' +
                ", count='" + count + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
