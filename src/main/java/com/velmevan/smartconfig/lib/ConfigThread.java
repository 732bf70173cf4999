/*
 * Runs one smart-config transmission on a background thread, encoding data only in broadcast
 * packet lengths. It shows the dialog on the UI thread, then sends a preamble. Next it sends
 * codeRepeat rounds of start marker, password characters, end marker and checksum. At the end it
 * schedules the activity's timeout. With defaults, the preamble sleeps 200×10 ms. An 8-character
 * password takes 8×100 + 2×200 + 100 + 100 + 500 = 1900 ms per round, or 9500 ms for 5 rounds,
 * before send time.
 */
package com.velmevan.smartconfig.lib;

import android.util.Log;

final class ConfigThread extends Thread {
    final ConnectClickListener listener;

    ConfigThread(ConnectClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        SmartConfigActivity activity = listener.activity;
        activity.runOnUiThread(new ShowDialogRunnable(this));
        // Preamble: a run of fixed-length packets
        byte[] preambleBytes = SmartConfigActivity.createBytes(activity.preambleSize);
        for (int i = 1; i <= activity.preambleCount; ++i) {
            activity.udpHelper.send(preambleBytes);
            try {
                // Interruptions are only logged, so the transmission always runs to completion.
                Thread.sleep(activity.preambleDelay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        String password = activity.password;
        Log.i(activity.tag, "pwd length:" + password.length());
        // Start marker, one length per password char, end marker
        int[] seqCode = new int[password.length() + 2];
        seqCode[0] = 89;
        for (int pos = 1; pos < password.length() + 1; ++pos) {
            // Each character becomes a packet length of its char value plus 76; for example 'A'
            // (65) gives a 141-byte packet.
            seqCode[pos] = password.charAt(pos - 1) + 76;
        }
        seqCode[seqCode.length - 1] = 86;
        for (int repeat = 1; repeat <= activity.codeRepeat; ++repeat) {
            for (int i = 0; i < seqCode.length; ++i) {
                // Markers are sent three times, characters once. Each packet is followed by one
                // bitGapDelay and each symbol by another, so a marker costs 4×50 ms and a
                // character 2×50 ms.
                int repeatCount = (i == 0 || i == seqCode.length - 1) ? 3 : 1;
                for (int j = 1; j <= repeatCount; ++j) {
                    byte[] bytes = SmartConfigActivity.createBytes(seqCode[i]);
                    activity.udpHelper.send(bytes);
                    if (i != seqCode.length) {
                        try {
                            Thread.sleep(activity.bitGapDelay);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (i != seqCode.length) {
                    try {
                        Thread.sleep(activity.bitGapDelay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                Thread.sleep(activity.checksumDelay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The checksum depends only on password length; an 8-character password gives 8 + 256
            // + 76 = 340.
            int checksum = password.length() + 256 + 76;
            Log.i(activity.tag, "checksum:" + checksum);
            for (int i = 1; i <= 3; ++i) {
                byte[] checksumByte = SmartConfigActivity.createBytes(checksum);
                activity.udpHelper.send(checksumByte);
                if (i < 3) {
                    try {
                        Thread.sleep(activity.bitGapDelay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                Thread.sleep(activity.checksumTailDelay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The timeout clock starts only after all rounds are sent, so a single-device run waits
        // SMART_CONFIG_TIMEOUT beyond the transmission time.
        activity.handler.postDelayed(activity.timeoutRunnable, activity.SMART_CONFIG_TIMEOUT);
        try {
            Thread.sleep(activity.finishDelay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
