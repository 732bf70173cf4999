/*
 * Wraps a login reply: the user and the list of Wi-Fi boxes read from the wifi_box key.
 */
package com.norlebex.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoginRepone {


    /**
     * user
     */
    private User user;
    /**
     * wifi_box
     */
    @SerializedName("wifi_box")
    private List<WiFiBox> boxes;

    /**
     * 获取用户
     *
     * @return
     */
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * 获取wifi盒子
     *
     * @return
     */
    public List<WiFiBox> getBoxes() {
        // Returns a new empty list when none is set, so callers can iterate without a null check;
        // items added to that list are not kept.
        return boxes == null ? new ArrayList<>() : boxes;
    }

    public void setBoxes(List<WiFiBox> boxes) {
        this.boxes = boxes;
    }

}
