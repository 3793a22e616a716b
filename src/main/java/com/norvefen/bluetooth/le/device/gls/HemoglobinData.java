/*
 * Hemoglobin reading that keeps every GlucoseData field and changes only its toString label.
 */
package com.norvefen.bluetooth.le.device.gls;

public class HemoglobinData extends GlucoseData {
    @Override
    public String toString() {
        return "HemoglobinData{}" + " " + super.toString();
    }
}
