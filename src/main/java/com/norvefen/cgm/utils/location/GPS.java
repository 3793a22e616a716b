/*
 * Holds a mutable latitude/longitude pair in public double fields, with plain getters and setters
 * and a toString that renders them as "lat:<lat>,lon:<lon>".
 */
package com.norvefen.cgm.utils.location;

public class GPS {
    public double lat;
    public double lon;

    public GPS(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    @Override
    public String toString() {
        return "lat:" + this.lat + ",lon:" + this.lon;
    }
}
