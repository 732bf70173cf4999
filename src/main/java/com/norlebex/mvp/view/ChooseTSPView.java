package com.norlebex.mvp.view;

import velnorio.com.common.base.BaseView;

/**
 * The TSP id is delivered as a String. The set callback carries no data.
 */
public interface ChooseTSPView extends BaseView {
    void onGetTspSuccess(String tspId);
    void onsetTspSuccess();
}
