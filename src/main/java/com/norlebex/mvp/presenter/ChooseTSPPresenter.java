/*
 * Reads and writes one TSP value through CommonLogic, running each call on the io scheduler and
 * delivering results on the main thread. A read hands the value string to onGetTspSuccess. A write
 * reports only that it succeeded, through onsetTspSuccess. Both paths send a failure's message to
 * showErrorWithStatus.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.ChooseTSPView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velnorio.com.common.base.BasePresenter;
import velnorio.com.common.base.ErrorThrowable;
import velnorio.com.common.factory.TGSubscriber;

public class ChooseTSPPresenter extends BasePresenter<ChooseTSPView, CommonLogic> {


    /**
     * ruleNo is passed straight to the model to select what is read, and the result reaches the
     * view as an unparsed String.
     */
    public void getTspValue(String ruleNo) {
        addSubscribe(mModel.getTspValue(mContext, ruleNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String tspValue) {
                        mView.onGetTspSuccess(tspValue);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));

    }

    /**
     * The response body is discarded and no re-read follows, unlike setOutTempSource in
     * ChooseLogoPresenter, so the view must call getTspValue again to see the stored value.
     */
    public void setTspValue(Map<String, String> map) {
        addSubscribe(mModel.setTspValue(mContext, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onsetTspSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }

}
