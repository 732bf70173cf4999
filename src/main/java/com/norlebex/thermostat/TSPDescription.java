package com.norlebex.thermostat;

import android.content.Context;

public class TSPDescription {
    /**
     * Holds 255 slots, so only the names tsp_0 to tsp_254 are read.
     */
    private String[] TSPDescriptionArray = new String[255];

    public TSPDescription(Context context) {
        for (int i = 0; i < TSPDescriptionArray.length; i++) {
            // Indexes with no matching resource return an empty string rather than null.
            TSPDescriptionArray[i] = "";
        }
        // the string named tsp_N, looked up by name, fills index N
        for (int i = 0; i < TSPDescriptionArray.length; i++) {
            int id = context.getResources().getIdentifier("tsp_" + i, "string", context.getPackageName());
            if (id != 0) TSPDescriptionArray[i] = context.getResources().getString(id);

        }
    }

    public String[] getTSPDescriptionArray() {
        return TSPDescriptionArray;
    }

    public String getTSPDescription(int index) {
        // An index outside 0..254 throws ArrayIndexOutOfBoundsException.
        return TSPDescriptionArray[index];
    }

}
