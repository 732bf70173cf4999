/*
 * Keeps one process-wide holder for the latest fetched data: a boiler snapshot, boiler technical
 * data, the Wi-Fi box response, and two maps of per-room beans keyed by thermostat ID. Setters
 * replace whole objects rather than merging, and getters return null until something is stored.
 */
package com.norlebex.beans;

import java.util.HashMap;
import java.util.Map;

public class GloabalBean {

    private Map<String,RoomDataBean> roomDataBeanMap;
    private Map<String,Room196Bean> room196BeanMap;
    private BoilerData boilerData;
    private WiFiBoxRespone wiFiBoxRespone;

    private BoilerTechBean boilerTechBean;
    /**
     * volatile makes a fully constructed instance visible to every thread once it is assigned.
     */
    private static volatile GloabalBean mInstance;

    public static GloabalBean getInstance() {
        // The outer check skips locking once the instance exists. The inner check, made under the
        // lock, stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (GloabalBean.class) {
                if (mInstance == null) {
                    mInstance = new GloabalBean();
                }
            }
        }
        return mInstance;
    }

    private GloabalBean(){
        roomDataBeanMap = new HashMap<>();
        room196BeanMap = new HashMap<>();
    }

    public BoilerTechBean getBoilerTechBean() {
        return boilerTechBean;
    }

    public void setBoilerTechBean(BoilerTechBean boilerTechBean) {
        this.boilerTechBean = boilerTechBean;
    }

    public RoomDataBean getRoomDataBean(String therID){
        return roomDataBeanMap.get(therID);
    }

    public void setRoomDataBean(String therID,RoomDataBean roomDataBean){
        // A second put for the same thermostat ID replaces the earlier bean; setRoom196Bean
        // behaves the same on its own map.
        roomDataBeanMap.put(therID,roomDataBean);
    }

    public Room196Bean getRoom196Bean(String therID){
        return room196BeanMap.get(therID);
    }

    public void setRoom196Bean(String therID,Room196Bean room196Bean){
        room196BeanMap.put(therID,room196Bean);
    }

    public BoilerData getBoilerData(){
        return boilerData;
    }

    public void setBoilerData(BoilerData data){

        boilerData= data;
    }

    public WiFiBoxRespone getWiFiBoxRespone() {
        return wiFiBoxRespone;
    }

    public void setWiFiBoxRespone(WiFiBoxRespone wiFiBoxRespone) {
        this.wiFiBoxRespone = wiFiBoxRespone;
    }
}
