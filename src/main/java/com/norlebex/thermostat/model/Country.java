package com.norlebex.thermostat.model;

/**
 * One entry of the country list (assets/country_besmart.xml): the name shown and sent at
 * registration, and its ISO 3166-1 alpha-2 code.
 */
public class Country {
    private String name;
    private String code;

    public Country(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
