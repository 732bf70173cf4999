/*
 * Holds the name of the app's custom push-service permission as a constant.
 */
package com.norlebex.thermostat;

public final class Manifest {
    public static final class permission {
        public static final String thermostat="getui.permission.GetuiService.com.norlebex.thermostat";
    }
}
