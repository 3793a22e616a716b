/*
 * Plain serializable holder pairing a calendar cell's date with its display text.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import java.io.Serializable;
import java.util.Date;

public class CalendarData implements Serializable {
    public Date date;
    public String content;
}
