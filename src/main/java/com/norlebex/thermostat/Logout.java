/*
 * Ends the local session. It resets the remember flag in the user table, blanks every preference
 * key that LoginUI's onLoginSuccess writes, including boxId, and clears the cached WiFi box
 * response. It returns true only if every step completes. Any exception is swallowed and gives
 * false, and steps already done stay done.
 */
package com.norlebex.thermostat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.norlebex.beans.GloabalBean;
import com.norlebex.database.SharedPreferenceUtils;

public class Logout {
    public boolean logout(Context context)
    {
        Boolean logoutSuccess = false;
        try{
            DBHelper dbHelper = new DBHelper(context);
            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
            // Resets every row with rem '1' to '0', the same value LoginUI saves when remember me
            // is off.
            sqLiteDatabase.execSQL("update demo_table set rem='0' where rem='1'");
            dbHelper.close();
            SharedPreferenceUtils.setStringData("uid","");
            SharedPreferenceUtils.setStringData("token","");
            SharedPreferenceUtils.setStringData("email","");
            SharedPreferenceUtils.setStringData("phone","");
            SharedPreferenceUtils.setStringData("username","");
            SharedPreferenceUtils.setStringData("password","");
            SharedPreferenceUtils.setStringData("address","");
            SharedPreferenceUtils.setStringData("city","");
            SharedPreferenceUtils.setStringData("country","");
            SharedPreferenceUtils.setStringData("postcode","");
            SharedPreferenceUtils.setBooleanData("remember",false);
            SharedPreferenceUtils.setStringData("boxId","");
            GloabalBean.getInstance().setWiFiBoxRespone(null);
            logoutSuccess = true;
        }catch (Exception e) {
        }
        return logoutSuccess;
    }
}
