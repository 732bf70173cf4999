package com.norlebex.beans;

/**
 * No field has a serialized name, so any mapping by field name depends on these exact names.
 */
public class ConnectionBean {

    //控制面板是否连接 0：正常 1：不正常
    private String ther;
    //控制面板个数
    private String therNum;
    //控制面板房间名称
    private String roomName;
    //控制面板房间ID
    private String roomId;
    //控制面板ID
    private String therId;
    //控制面板型号
    private String thModel;
    //控制面板已配置个数
    private String therConnCount;
    private String country;
    //热水器是否连接 0：否 1：是
    private String boiler;
    //热水器类型
    private String boilerStyle;
    //获取是否错误 0：无错 1：有错
    private int error;

    /**
     * 获取是否错误
     *
     * @return
     */
    public int getError() {
        // 0 means no error, and it is also the value when the key is absent.
        return error;
    }

    /**
     * 设置是否错误
     *
     * @param error
     */
    public void setError(int error) {
        this.error = error;
    }


    /**
     * 获取控制面板是否连接
     *
     * @return
     */
    public String getTher() {
        // "0" means the panel is connected normally. This is the reverse of boiler, where "1"
        // means connected.
        return ther;
    }

    /**
     * 设置控制面板是否连接
     *
     * @param ther
     */
    public void setTher(String ther) {
        this.ther = ther;
    }

    /**
     * 获取控制面板已配置个数
     *
     * @return
     */
    public String getTherConnCount() {
        // The configured count is kept apart from therNum. Both are strings and may be null.
        return therConnCount;
    }

    /**
     * 设置控制面板已配置个数
     *
     * @param therConnCount
     */
    public void setTherConnCount(String therConnCount) {
        this.therConnCount = therConnCount;
    }

    /**
     * 获取控制面板个数
     *
     * @return
     */
    public String getTherNum() {
        return therNum;
    }

    /**
     * 设置控制面板个数
     *
     * @param therNum
     */
    public void setTherNum(String therNum) {
        this.therNum = therNum;
    }

    /**
     * 获取热水器是否连接
     *
     * @return
     */
    public String getBoiler() {
        // "1" means connected and "0" means not, per the field comment.
        return boiler;
    }

    /**
     * 设置热水器是否连接
     *
     * @param boiler
     */
    public void setBoiler(String boiler) {
        this.boiler = boiler;
    }


    /**
     * 获取房间ID
     *
     * @return
     */
    public String getRoomId() {
        return roomId;
    }

    /**
     * 设置房间ID
     *
     * @param roomId
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * 获取控制面板ID
     *
     * @return
     */
    public String getTherId() {
        return therId;
    }

    /**
     * 设置控制面板ID
     *
     * @param therId
     */
    public void setTherId(String therId) {
        this.therId = therId;
    }

    /**
     * 获取房间名称
     *
     * @return
     */
    public String getRoomName() {
        return roomName;
    }

    /**
     * 设置房间名称
     *
     * @param roomName
     */
    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * 获取热水器类型
     *
     * @return
     */
    public String getBoilerStyle() {
        return boilerStyle;
    }

    /**
     * 设置热水器类型
     *
     * @param boilerStyle
     */
    public void setBoilerStyle(String boilerStyle) {
        this.boilerStyle = boilerStyle;
    }


    public String getThModel() {
        return thModel;
    }

    public void setThModel(String thModel) {
        this.thModel = thModel;
    }


    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
    
}
