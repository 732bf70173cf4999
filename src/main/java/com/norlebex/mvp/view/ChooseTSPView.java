package com.norlebex.mvp.view;

import velnorio.com.common.base.BaseView;

/**
 * The TSP value is delivered as a String. The set callback carries no data.
 */
public interface ChooseTSPView extends BaseView {
    void onGetTspSuccess(String tspValue);
    void onsetTspSuccess();
}
