package com.norlebex.thermostat;

import android.content.Context;

public class TSPDescription {
    /**
     * Holds 255 slots, so every index taken from a resource name must be below 255.
     */
    private String[] TSPDescriptionArray = new String[255];

    public TSPDescription(Context context) {
        for (int i = 0; i < TSPDescriptionArray.length; i++) {
            // Indexes with no matching resource return an empty string rather than null.
            TSPDescriptionArray[i] = "";
        }
        // string resource ids from tsp_3 up to the last tsp_* entry; the number after "_" is the array index
        for (int i = R.string.tsp_3; i <= 2131624462; i++) {
            TSPDescriptionArray[Integer.parseInt(context.getResources().getResourceName(i).split("_")[1])] = context.getResources().getString(i);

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
