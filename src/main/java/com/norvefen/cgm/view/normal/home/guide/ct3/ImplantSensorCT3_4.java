package com.norvefen.cgm.view.normal.home.guide.ct3;

/**
 * Last page of ImplantSensor: install the transmitter. Same page as step 5 of the picture guide.
 */
public class ImplantSensorCT3_4 extends UseStepCT3_5 {
}
