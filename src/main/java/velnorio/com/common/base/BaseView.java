/*
 * Views implement this to display an error message sent by a presenter.
 */
package velnorio.com.common.base;

public interface BaseView {
    void showErrorWithStatus(String content);
}
