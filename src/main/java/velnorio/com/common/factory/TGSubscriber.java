/*
 * Unpacks a BaseResponse into one of two callbacks. A response whose status is true passes its
 * message payload to onSuccess. Otherwise its error code and message, cast to String, become an
 * ErrorThrowable for onFail. Any stream error, whatever its cause, becomes code 5 with "NetWork
 * Busy.".
 */
package velnorio.com.common.factory;

import rx.Subscriber;

import velnorio.com.common.base.BaseResponse;
import velnorio.com.common.base.ErrorThrowable;

public abstract class TGSubscriber<T> extends Subscriber<BaseResponse<T>> {
    public abstract void onSuccess(T t);

    public TGSubscriber() {
        super();
    }

    public abstract void onFail(ErrorThrowable errorThrowable);

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        onFail(new ErrorThrowable(5,"NetWork Busy."));
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.isStatus()) {
            onSuccess(response.getMessage());
        } else {
            onFail(new ErrorThrowable(response.getErrorCode(), (String) response.getMessage()));
        }
    }
}
