/*
 * Lifecycle contract for a presenter: attach a view and a model, then detach both.
 */
package velnorio.com.common.base;

public interface Presenter<View, Model> {
    //将View注入到Presenter中
    void attachView(View mRootView);
    //将model注入到Presenter中
    void attachModel(Model model);
    //将View从Presenter中剥离
    void detachView();
    //将model从Presenter中剥离
    void detachModel();
}
