/*
 * View callbacks that deliver a Program196Bean on load and a signal with no data when a set
 * succeeds.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.Program196Bean;

import velnorio.com.common.base.BaseView;

public interface Program197CoolView  extends BaseView {
    void ongetProCoolSuccess(Program196Bean data);

    void onSetProSuccess();
}
