/*
 * Holds a response made of top-level flags and text fields, with its detail entries as
 * TrackDetailItemDTO objects in data. String fields start as empty strings, so getters return an
 * empty string rather than null unless a setter stores null; data has no initializer and stays
 * null until set. There is no parsing or logic, and toString chains into each entry's text for
 * logging.
 */
package com.norvefen.cgm.data.model.local.store;

import java.util.List;

public class TrackInfo {
    private boolean success;
    /**
     * The empty-string defaults let callers use methods such as isEmpty() on these values without
     * a null check, as long as nothing sets them to null.
     */
    private String message = "";
    private String state = "";
    private String status = "";
    private String condition = "";
    private String ischeck = "";
    private String com = "";
    private String nu = "";
    /**
     * Null until setData is called, so iterating getData() needs a null check first.
     */
    private List<TrackDetailItemDTO> data;
    private String returnCode = "";
    /**
     * success and result are separate primitive booleans, both false by default, and the class
     * never sets one from the other.
     */
    private boolean result;

    public String getCom() {
        return com;
    }

    public String getCondition() {
        return condition;
    }

    public List<TrackDetailItemDTO> getData() {
        return data;
    }

    public String getIscheck() {
        return ischeck;
    }

    public String getMessage() {
        return message;
    }

    public String getNu() {
        return nu;
    }

    /**
     * The boolean getters use the get prefix rather than is, so bean-based mappers see properties
     * named result and success.
     */
    public boolean getResult() {
        return result;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setData(List<TrackDetailItemDTO> data) {
        this.data = data;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "TrackInfo{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", state='" + state + '\'' +
                ", status='" + status + '\'' +
                ", condition='" + condition + '\'' +
                ", ischeck='" + ischeck + '\'' +
                ", com='" + com + '\'' +
                ", nu='" + nu + '\'' +
                ", data=" + data +
                ", returnCode='" + returnCode + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * One detail entry. Every field is a String with a non-null default, and nothing is converted,
     * so time and ftime stay text.
     */
    public static class TrackDetailItemDTO {
        private String time = "";
        private String context = "";
        private String ftime = "";
        /**
         * status starts as "0" instead of an empty string, so an entry built without a status
         * reports "0".
         */
        private String status = "0";
        private String areaCode = "";
        private String areaName = "";

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getContext() {
            return context;
        }

        public String getFtime() {
            return ftime;
        }

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public String toString() {
            // The text begins with DataDTO rather than the class name, so log searches for this
            // type should use that label.
            return "DataDTO{" +
                    "time='" + time + '\'' +
                    ", context='" + context + '\'' +
                    ", ftime='" + ftime + '\'' +
                    ", status='" + status + '\'' +
                    ", areaCode='" + areaCode + '\'' +
                    ", areaName='" + areaName + '\'' +
                    '}';
        }
    }
}
