package com.velmevan.smartconfig.lib;

/** Shows the "configuring" dialog (posted to the UI thread when sending starts). */
final class ShowDialogRunnable implements Runnable {
    final ConfigThread thread;

    ShowDialogRunnable(ConfigThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.listener.activity.onShowConfigDialog();
    }
}
