/*
 * View callback that receives the alarm records as a list of AlarmRecordBean.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.AlarmRecordBean;

import java.util.List;

import velnorio.com.common.base.BaseView;

public interface ErrorListView extends BaseView {
    void onGetErrorListSuccess(List<AlarmRecordBean> list);
}
