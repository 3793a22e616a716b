/*
 * Cholesterol reading that keeps every GlucoseData field and changes only its toString label.
 */
package com.norvefen.bluetooth.le.device.gls;

public class CholesterolData extends GlucoseData {

    @Override
    public String toString() {
        return "CholesterolData " + super.toString();
    }
}
