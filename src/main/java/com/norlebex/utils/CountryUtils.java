package com.norlebex.utils;

import android.content.Context;

import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.thermostat.model.Country;
import com.norlebex.thermostat.model.CountryParse;

import java.util.List;

/**
 * The code of the user's country: the country saved at login is the name chosen at registration,
 * looked up in the app's country list. "" when it is not in the list (such as "not listed").
 */
public class CountryUtils {

    public static String getCountryCode(Context context) {
        String name = SharedPreferenceUtils.getStringData("country", "");
        try {
            List<Country> countries = new CountryParse().parse(context.getAssets().open("country_besmart.xml"));
            for (Country country : countries) {
                if (country.getName().equals(name)) {
                    return country.getCode();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
