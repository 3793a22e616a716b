/*
 * Urine reading that keeps every GlucoseData field and changes only its toString label.
 */
package com.norvefen.bluetooth.le.device.gls;

public class UrineData extends GlucoseData {
    @Override
    public String toString() {
        return "UrineData{}" + " " + super.toString();
    }
}
