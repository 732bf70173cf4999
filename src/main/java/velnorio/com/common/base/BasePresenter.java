package velnorio.com.common.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of every presenter: holds the view and the model it is bound to, and the subscriptions of its
 * requests, which detachView ends so that no answer reaches a released view.
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> implements Presenter<V, M> {
    public Context mContext;
    protected V mView;
    protected M mModel;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void attachModel(M model) {
        mModel = model;
    }

    @Override
    public void detachView() {
        mSubscriptions.unsubscribe();
        mSubscriptions = new CompositeSubscription();
        mHandler.removeCallbacksAndMessages(null);
        mView = null;
    }

    @Override
    public void detachModel() {
        mModel = null;
    }

    public M getModel() {
        return mModel;
    }

    public boolean isViewBind() {
        return mView != null;
    }

    protected void addSubscribe(Subscription subscription) {
        mSubscriptions.add(subscription);
    }
}
