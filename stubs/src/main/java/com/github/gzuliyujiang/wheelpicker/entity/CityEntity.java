/*
 * Stand-in for the AndroidPicker (gzu-liyujiang) WheelPicker library, which no registry serves: a city of the
 * address picker (code, name, its counties).
 */
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.ArrayList;
import java.util.List;

public class CityEntity {

    private String code;
    private String name;
    private final List<CountyEntity> countyList = new ArrayList<>();

    public CityEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<CountyEntity> getCountyList() {
        return countyList;
    }

    @Override
    public String toString() {
        return name;
    }
}
