/*
 * Loads the alarm record list from CommonLogic on the io scheduler and delivers it on the main
 * thread. The list goes to onGetErrorListSuccess; a failure's message goes to showErrorWithStatus.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.beans.AlarmRecordBean;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.ErrorListView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velnorio.com.common.base.BasePresenter;
import velnorio.com.common.base.ErrorThrowable;
import velnorio.com.common.factory.TGSubscriber;

public class ErrorListPresenter extends BasePresenter<ErrorListView, CommonLogic> {
    //锅炉报错列表
    public void getErrorList() {
        // Each call starts a new, independent request. The list reaches the view exactly as the
        // model returns it, with no sorting, filtering or de-duplication here.
        addSubscribe(mModel.getErrorList(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<List<AlarmRecordBean>>() {
                    @Override
                    public void onSuccess(List<AlarmRecordBean> recordBeans) {
                        mView.onGetErrorListSuccess(recordBeans);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }
}
