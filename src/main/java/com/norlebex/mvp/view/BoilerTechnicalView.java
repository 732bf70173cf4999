/*
 * View callback that receives boiler technical data as a SimpleBean.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.SimpleBean;

import velnorio.com.common.base.BaseView;

public interface BoilerTechnicalView extends BaseView {
    void onGetBoilerTechnicalSuccess(SimpleBean data);
}
