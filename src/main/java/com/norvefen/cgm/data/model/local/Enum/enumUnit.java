/*
 * Lists the glucose display units, each with a numeric id and a label; the two _CUSTOM entries
 * reuse the labels of MM and MG, so only the id tells them apart.
 */
package com.norvefen.cgm.data.model.local.Enum;

public enum enumUnit {
    MM(0, "mmol/L"),
    MG(1, "mg/dL"),
    MM_CUSTOM(2, "mmol/L"),
    MG_CUSTOM(3, "mg/dL")
    ;
    private int id;
    private String unit;

    private enumUnit(int id, String unit){
        this.id = id;
        this.unit = unit;
    }

    /**
     * Ids with no entry fall back to MM, so an id of 4 yields the mmol/L unit.
     */
    public static enumUnit getEnumUnit(int id){
        for (enumUnit unit : values()){
            if (id == unit.getId()){
                return unit;
            }
        }
        return MM;
    }

    public int getId() {
        return id;
    }

    public String getUnit() {
        return unit;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        return "enumUnit{" +
                "id=" + id +
                ", unit='" + unit + '\'' +
                '}';
    }
}
