/*
 * Two step sizes for moving through dates: a day or a month.
 */
package com.norvefen.cgm.view.widget.calendar;

public enum StepUnit {
    DAY, MONTH
}
