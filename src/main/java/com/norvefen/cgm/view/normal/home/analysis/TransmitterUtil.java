/*
 * Process-wide holder of one Transmitter, null until setTransmitter is called; Report reads it to
 * pick the matching report.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import com.norvefen.cgm.data.model.local.Transmitter;

public class TransmitterUtil {
    public static final TransmitterUtil INSTANCE = new TransmitterUtil();
    public Transmitter transmitter;

    public static TransmitterUtil getInstance() {
        return INSTANCE;
    }

    public Transmitter getTransmitter() {
        return transmitter;
    }

    public void setTransmitter(Transmitter transmitter) {
        this.transmitter = transmitter;
    }
}
