/*
 * Enumerates ten thermostat model types; the declaration order fixes each constant's ordinal().
 */
package com.norlebex.beans;

public enum ThermostatType {
    THERMOSTAT_TYPE_126,
    THERMOSTAT_TYPE_186,
    THERMOSTAT_TYPE_TFT,
    THERMOSTAT_TYPE_177,
    THERMOSTAT_TYPE_177_NEW,
    THERMOSTAT_TYPE_276,
    THERMOSTAT_TYPE_196,
    THERMOSTAT_TYPE_300,
    THERMOSTAT_TYPE_197,
    THERMOSTAT_TYPE_197_NA
}
