/*
 * Immutable once built, since only the constructor sets fields; CitySelecterActivity passes one
 * upper-case letter as sortLetters and the Region id as cityId.
 */
package com.selnelor.iparty.model.entities;

/**
 * 城市列表的一行: the region's name, id and upper-case first letter of its pinyin.
 */
public class SortModel {

    private String name;
    private int cityId;
    private String sortLetters;

    public SortModel(String name, int cityId, String sortLetters) {
        this.name = name;
        this.cityId = cityId;
        this.sortLetters = sortLetters;
    }

    public String getName() {
        return name;
    }

    public int getCityId() {
        return cityId;
    }

    public String getSortLetters() {
        return sortLetters;
    }
}
