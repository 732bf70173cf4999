/*
 * View with no callbacks beyond those it inherits from BaseView.
 */
package com.norlebex.mvp.view;

import velnorio.com.common.base.BaseView;

public interface ManualView extends BaseView {

}
