package com.norlebex.scanbarcode.camera;

/**
 * The camera side of the QR scanner, as far as decoding needs it: one instance, building the
 * luminance source of a preview frame.
 */
public final class CameraManager {
    private static CameraManager cameraManager;

    private CameraManager() {
    }

    public static synchronized CameraManager get() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    /** The luminance source of a whole width x height YUV frame. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height);
    }
}
