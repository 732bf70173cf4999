/*
 * Reads one day's program and sends program, temperature and apply-to writes through CommonLogic,
 * each on the io scheduler with callbacks on the main thread. The read uses the model's
 * getProgram196 and passes the Program196Bean to onGetprogram177Success. All three writes report
 * success through the same onUpdateProgramSuccess, so the callback alone does not say which write
 * finished. Every failure shows its message through showErrorWithStatus.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.beans.Program196Bean;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.Program177NoBgView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velnorio.com.common.base.BasePresenter;
import velnorio.com.common.base.ErrorThrowable;
import velnorio.com.common.factory.TGSubscriber;

public class Program177NoBgPresenter extends BasePresenter<Program177NoBgView, CommonLogic> {

    /**
     * day is sent as its decimal string, for example 12 becomes "12".
     */
    public void getProgram(int day) {
        // This is the same getProgram196 model call that Program177Presenter and
        // Program196Presenter make; only the view callback differs.
        addSubscribe(mModel.getProgram196(mContext, "" + day)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<Program196Bean>() {
                    @Override
                    public void onSuccess(Program196Bean model) {
                        mView.onGetprogram177Success(model);
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }

    /**
     * Writes through the model's updateHeat177Program, whereas Program177Presenter writes through
     * UpdateHeatProgram. The map is forwarded unchanged.
     */
    public void update177Program(Map<String, String> map) {
        addSubscribe(mModel.updateHeat177Program(mContext, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onUpdateProgramSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }

    /**
     * Writes through setCEF196Temp with String values, and success is reported exactly like a
     * program update.
     */
    public void setCEFTemp(Map<String, String> map) {
        addSubscribe(mModel.setCEF196Temp(mContext, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onUpdateProgramSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }


    /**
     * Takes Map<String, Object> rather than String values, so the caller may put non-string
     * entries, which go to the model as given.
     */
    public void ApplyTo(Map<String, Object> map) {
        addSubscribe(mModel.ApplyTo(mContext, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onUpdateProgramSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable errorThrowable) {
                        mView.showErrorWithStatus(errorThrowable.getMessage());
                    }
                }));
    }
}
