/*
 * Province, city and district levels nest through their Children lists, each level named by Name,
 * so reaching a district takes a province index, then a city index, then a district index. Fields
 * have no defaults, so absent keys leave them null, and callers must handle a null Children list.
 */
package com.norvefen.cgm.data.model.local.store;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * One province of the area list, with its cities and their districts.
 */
public class StoreProvinceDTOBean implements Serializable {
    @JSONField(name = "Name")
    private String name;
    @JSONField(name = "Children")
    private List<CityDTO> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityDTO> getChildren() {
        return children;
    }

    public void setChildren(List<CityDTO> children) {
        this.children = children;
    }

    /**
     * Static nested classes let fastjson create them without a StoreProvinceDTOBean instance.
     */
    public static class CityDTO implements Serializable {
        @JSONField(name = "Name")
        private String name;
        @JSONField(name = "Children")
        private List<DistrictDTO> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DistrictDTO> getChildren() {
            return children;
        }

        public void setChildren(List<DistrictDTO> children) {
            this.children = children;
        }

        /**
         * The lowest level, and the only one that carries a Code.
         */
        public static class DistrictDTO implements Serializable {
            @JSONField(name = "Code")
            private String code;
            @JSONField(name = "Name")
            private String name;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
