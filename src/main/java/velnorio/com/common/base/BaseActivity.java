/*
 * Runs a fixed set-up order on create: the layout from getLayoutId is set, then ButterKnife binds
 * the views, then onInitView and onEvent run, so both hooks can use bound views.
 */
package velnorio.com.common.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Plain activity base: sets the layout, binds the views and calls the two set-up hooks.
 */
public abstract class BaseActivity<M extends BaseModel, P extends BasePresenter> extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected abstract BaseView getView();

    protected abstract void onInitView(Bundle savedInstanceState);

    protected abstract void onEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, since the views to bind exist only once the layout is set.
        ButterKnife.bind(this);
        onInitView(savedInstanceState);
        onEvent();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
