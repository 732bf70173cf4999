package com.norlebex.scanbarcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.norlebex.thermostat.R;

/**
 * The QR scanner screen, as far as decoding needs it: its handler takes the decoder's replies
 * (decode_succeeded with the ZXing Result, decode_failed). A decoded text ends the screen with it
 * as the result (extra "result").
 */
public class CaptureActivity extends Activity {
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == R.id.decode_succeeded) {
                    setResult(RESULT_OK, new Intent().putExtra("result", ((Result) message.obj).getText()));
                    finish();
                    return true;
                }
                return message.what == R.id.decode_failed;
            }
        });
    }

    public Handler getHandler() {
        return handler;
    }
}
