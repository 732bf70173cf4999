/*
 * Base RxJava subscriber that splits each BaseBean reply by its error field: 0 goes to
 * OnRequestSuccess, anything else to OnRequestFail.
 */
package com.norlebex.base;

import com.norlebex.beans.BaseBean;

import rx.Subscriber;

public abstract class BaseSubscriber<T extends BaseBean> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Transport failures reach subclasses as this fixed text, while server errors from onNext
        // arrive as the numeric code, e.g. 3 becomes "3".
        OnRequestFail("NetWorkBusy.");
    }

    @Override
    public void onNext(T t) {
        int error = t.getError();
        if (error == 0) {
            OnRequestSuccess(t);
        } else {
            OnRequestFail("" + error);
        }
    }

    public abstract void OnRequestSuccess(T t);

    public abstract void OnRequestFail(String errorTip);

}
