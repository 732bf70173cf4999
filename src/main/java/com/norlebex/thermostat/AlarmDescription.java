/*
 * Holds a text for each alarm code from 0 to 254. Each slot uses the string resource named alarm_N
 * where one exists and a default text otherwise.
 */
package com.norlebex.thermostat;

import android.content.Context;

public class AlarmDescription {
    /**
     * 0xFF gives 255 slots, so valid indexes are 0 to 254; getAlarmDescription throws for any
     * other index.
     */
    private String []alarmDescriptionArray= new String[0xFF];
    private Context context;
    public AlarmDescription(Context context) {
        this.context = context;
        //初始化报警描述数组
        for(int i=0;i<alarmDescriptionArray.length;i++){
            alarmDescriptionArray[i]="No description for Alarm "+i;
        }
        //用xml中设置的报警描述覆盖默认描述: the string named alarm_N, looked up by name, fills index N
        for(int i = 0; i<alarmDescriptionArray.length;i++){
            int id=context.getResources().getIdentifier("alarm_"+i,"string",context.getPackageName());
            if(id!=0) alarmDescriptionArray[i]=context.getResources().getString(id);
        }
    }
    /**
     * Returns the field itself, so changes made by a caller show in later lookups.
     */
    public String[] getAlarmDescriptionArray(){
        return alarmDescriptionArray;
    }
    public String getAlarmDescription(int index){
        return alarmDescriptionArray[index];
    }
}
