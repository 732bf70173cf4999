/*
 * View callbacks for the room list, delivered as a WiFiBoxRespone, and for a successful removal.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.WiFiBoxRespone;

import velnorio.com.common.base.BaseView;

public interface RoomListView extends BaseView {
    void onGetRoomListSuccess(WiFiBoxRespone data);
    void onRemoveTherSuccess();
}
