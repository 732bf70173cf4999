/*
 * Drives the DHW program screen: it loads a day's program as a list of integers, reads and toggles
 * the DHW switch, and pushes time-temperature settings and whole programs to CommonLogic. Each
 * call runs the model's Observable on the io scheduler, handles the result on the Android main
 * thread and registers the subscription with addSubscribe. setDHWSwitch chains into getDHWSwitch,
 * so a successful toggle triggers a second request whose answer, not the flag sent, is what the
 * view receives. Failures surface as the error message through showErrorWithStatus.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.ProgramDHWView;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velnorio.com.common.base.BasePresenter;
import velnorio.com.common.base.ErrorThrowable;
import velnorio.com.common.factory.TGSubscriber;

public class ProgramDHWPresenter extends BasePresenter<ProgramDHWView, CommonLogic> {

    /**
     * Fetches one day's DHW program; the List<Integer> is passed to the view as received, with no
     * check on its length or values.
     */
    public void getProgram196DHW(int day) {
        // The day goes to the model as a decimal string, e.g. 2 becomes "2".
        addSubscribe(mModel.getProgram196DHW(mContext, day + "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<List<Integer>>() {
                    @Override
                    public void onSuccess(List<Integer> program) {
                        mView.onGetProDHWSuccess(program);
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * Reads the current switch state; the String the model emits is passed to the view without any
     * parsing here.
     */
    public void getDHWSwitch() {
        addSubscribe(mModel.getDHWSwitch(mContext).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.ongetDHWSwitchSuccess(s);
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * flag is passed to the model unchanged; no range or value check is made here.
     */
    public void setDHWSwitch(int flag) {
        addSubscribe(mModel.setDHWSwitch(mContext, flag).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Re-reads the switch after a successful write so the view is updated from
                        // the model's answer rather than from the flag just sent. If this second
                        // read fails, the user sees that error even though the write succeeded.
                        getDHWSwitch();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }


    /**
     * Sends a time and temperature setting; no view method runs on success, so only errors become
     * visible.
     */
    public void setTimeTemp(Map<String, String> map) {
        addSubscribe(mModel.setTimeTemp(mContext, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * Applies a DHW program whose map values may be any object type, and signals success with
     * onSetProSuccess.
     */
    public void ApplyDHW(Map<String, Object> map) {
        addSubscribe(mModel.ApplyDHW(mContext, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                     mView.onSetProSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }

    /**
     * ApplyDHW and this update both end in the same onSetProSuccess callback, so the view cannot
     * tell the two writes apart from the callback alone.
     */
    public void UpdateProgram196DHW(Map<String, Object> map) {
        addSubscribe(mModel.UpdatePro196DHW(mContext, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onSetProSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable throwable) {
                        mView.showErrorWithStatus(throwable.getMessage());
                    }
                }));
    }
}
