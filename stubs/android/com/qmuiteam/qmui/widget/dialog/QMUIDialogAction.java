package com.qmuiteam.qmui.widget.dialog;

/**
 * Stand-in for the QMUI dialog action: only the members the app uses. One button of a
 * QMUIDialog: its text and the listener told of a tap, with the dialog and the button's index.
 */
public class QMUIDialogAction {

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }

    final CharSequence text;
    final ActionListener listener;

    QMUIDialogAction(CharSequence text, ActionListener listener) {
        this.text = text;
        this.listener = listener;
    }
}
