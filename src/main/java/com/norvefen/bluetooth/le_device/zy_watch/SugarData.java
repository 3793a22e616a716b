/*
 * Plain holder for one glucose record: an int id and three public float values, which toString
 * prints in declaration order.
 */
package com.norvefen.bluetooth.le_device.zy_watch;

/**
 * description: 血糖数据
 */
public class SugarData {
    public int glucoseId;
    public float Ib;
    public float Iw;
    public float T;

    @Override
    public String toString() {
        return "SugarData{" +
                "glucoseId=" + glucoseId +
                ", Ib=" + Ib +
                ", Iw=" + Iw +
                ", T=" + T +
                '}';
    }
}
