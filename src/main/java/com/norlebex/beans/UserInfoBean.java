/*
 * Gson-mapped account profile: annotated fields read the named JSON keys, and the others read
 * their field names. Getters for user name, name and email give "N/A" when the value is missing.
 * Getters for address, city, country, postcode and phone give "" instead. In both cases the text
 * "null" counts as missing, the same as null or empty. Devices, boilers, consent values and the
 * two permission numbers are returned as stored, so they stay null or 0 when the response omits
 * them.
 */
package com.norlebex.beans;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfoBean {
    private int error;
    private List<String> devices;
    /**
     * Exposed through getUn and setUn rather than through getters named after the field.
     */
    @SerializedName("userName") private String userName;
    private String name;
    private String email;
    private List<BoilerModel> boilers;
    /**
     * The JSON key "address" fills this field, which is read through getAdd.
     */
    @SerializedName("address")
    private String add;
    private String city;
    private String country;
    private String postcode;
    private String phone;
    /**
     * A numeric permission, unlike the consent values below, which are kept as text.
     */
    @SerializedName("monitor_allow")
    private int monitorAllow;
    /**
     * push_allow and push_msg_allow are separate keys, held as an int and a String respectively.
     */
    @SerializedName("push_allow")
    private int pushMsgAllow;
    @SerializedName("push_msg_allow")
    private String allowPushMsg;
    /**
     * Consent answers are kept exactly as received; no getter interprets them.
     */
    @SerializedName("Privacy_Notice_consent")
    private String allowNoticeConsent;
    @SerializedName("process_personal_info")
    private String allowProcessPersonalInfo;
    @SerializedName("process_Art9_personel_info")
    private String allowProcessArt9;

    public List<String> getDevices() {
        return devices;
    }

    public void setDevices(List<String> devices) {
        this.devices = devices;
    }

    public List<BoilerModel> getBoilers() {
        return boilers;
    }

    public void setBoilers(List<BoilerModel> boilers) {
        this.boilers = boilers;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    /**
     * "N/A" marks a missing value here, whereas the address getters return "".
     */
    public String getUn() {
        return isEmpty(this.userName) ? "N/A" : this.userName;
    }

    public void setUn(String un) {
        this.userName = un;
    }

    public String getName() {
        return isEmpty(name) ? "N/A" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return isEmpty(email) ? "N/A" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAdd() {
        return isEmpty(add) ? "" : add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public String getCity() {
        return isEmpty(city) ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return isEmpty(country) ? "" : country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPostcode() {
        return isEmpty(postcode) ? "" : postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getPhone() {
        return isEmpty(phone) ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    public int getMonitorAllow() {
        return monitorAllow;
    }

    public void setMonitorAllow(int monitorAllow) {
        this.monitorAllow = monitorAllow;
    }

    public int getPushMsgAllow() {
        return pushMsgAllow;
    }

    public void setPushMsgAllow(int pushMsgAllow) {
        this.pushMsgAllow = pushMsgAllow;
    }

    /**
     * Treats null, empty, and "null" in any letter case as missing, the same rule ThermostatBean
     * uses.
     */
    private boolean isEmpty(String str) {
        if ("null".equalsIgnoreCase(str)) {
            return true;
        }
        return TextUtils.isEmpty(str);
    }

    public String getAllowPushMsg() {
        return allowPushMsg;
    }

    public void setAllowPushMsg(String allowPushMsg) {
        this.allowPushMsg = allowPushMsg;
    }

    public String getAllowNoticeConsent() {
        return allowNoticeConsent;
    }

    public void setAllowNoticeConsent(String allowNoticeConsent) {
        this.allowNoticeConsent = allowNoticeConsent;
    }

    public String getAllowProcessPersonalInfo() {
        return allowProcessPersonalInfo;
    }

    public void setAllowProcessPersonalInfo(String allowProcessPersonalInfo) {
        this.allowProcessPersonalInfo = allowProcessPersonalInfo;
    }

    public String getAllowProcessArt9() {
        return allowProcessArt9;
    }

    public void setAllowProcessArt9(String allowProcessArt9) {
        this.allowProcessArt9 = allowProcessArt9;
    }
}
