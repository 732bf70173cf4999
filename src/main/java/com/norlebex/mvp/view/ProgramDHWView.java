/*
 * View callbacks for a program as a list of integers, a switch state as a string, and a signal
 * after a save.
 */
package com.norlebex.mvp.view;

import java.util.List;

import velnorio.com.common.base.BaseView;

public interface ProgramDHWView  extends BaseView{
    void onGetProDHWSuccess(List<Integer> data);
    void ongetDHWSwitchSuccess(String data);
    void onSetProSuccess();
}
