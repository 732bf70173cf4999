package com.norlebex.scanbarcode.decoding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.norlebex.scanbarcode.CaptureActivity;
import com.norlebex.scanbarcode.camera.CameraManager;
import com.norlebex.scanbarcode.camera.PlanarYUVLuminanceSource;
import com.norlebex.thermostat.R;

import java.util.Hashtable;

final class DecodeHandler extends Handler {

    private static final String TAG = DecodeHandler.class.getSimpleName();

    private final CaptureActivity activity;
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    DecodeHandler(CaptureActivity activity, Hashtable<DecodeHintType, Object> hints) {
        multiFormatReader.setHints(hints);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.decode:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case R.id.quit:
                // Stops the looper of the thread this handler runs on, so messages still queued
                // there are not handled.
                Looper.myLooper().quit();
                break;
        }
    }

    /**
     * Decode the data within the viewfinder rectangle, and time how long it took. For efficiency,
     * reuse the same reader objects from one decode to the next.
     *
     * @param data   The YUV preview frame.
     * @param width  The width of the preview frame.
     * @param height The height of the preview frame.
     */
    private void decode(byte[] data, int width, int height) {
        // Time is taken before the rotation, so the logged duration covers rotating, binarizing
        // and decoding.
        long start = System.currentTimeMillis();
        Result rawResult = null;
        // rotate the preview frame by 90 degrees clockwise
        byte[] rotatedData = new byte[data.length];
        // Rotates only the first width*height bytes (the luminance plane); the bytes after them
        // stay zero. Pixel (x, y) moves to index x*height + (height-1-y). For example, with width
        // 4 and height 3, (0,0) goes to 2 and (3,2) goes to 9.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++)
                rotatedData[x * height + height - y - 1] = data[x + y * width];
        }
        // after the rotation width and height are swapped
        int tmp = width;
        // The source is built with the swapped dimensions, so each new row is height bytes long.
        width = height;
        height = tmp;

        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(rotatedData, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            // The reader keeps the hints set in the constructor across decodes.
            rawResult = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // continue
        } finally {
            // The reader is reused for the next frame, so it is reset after every attempt, whether
            // the decode found a code or not.
            multiFormatReader.reset();
        }

        if (rawResult != null) {
            long end = System.currentTimeMillis();
            Log.d(TAG, "Found barcode (" + (end - start) + " ms):\n" + rawResult.toString());
            Message message = Message.obtain(activity.getHandler(), R.id.decode_succeeded, rawResult);
            Bundle bundle = new Bundle();
            // The receiver must read the cropped greyscale image under this exact key.
            bundle.putParcelable("barcode_bitmap", source.renderCroppedGreyscaleBitmap());

            message.setData(bundle);
            message.sendToTarget();
        } else {
        	// Every frame gets a reply: decode_succeeded or decode_failed.
        	Message.obtain(activity.getHandler(), R.id.decode_failed).sendToTarget();
        }
    }

}
