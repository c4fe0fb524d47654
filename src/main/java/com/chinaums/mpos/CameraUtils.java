/*
 * Reports whether the device has a back camera, a front camera or either one, by asking the Camera
 * API about each camera in turn and comparing its facing.
 */
package com.chinaums.mpos;

import android.hardware.Camera;
import android.os.Build;

public class CameraUtils {

	private static boolean hasCameraFacing(int facing) {
		// Below API level 9 the camera count and CameraInfo calls do not exist, so such devices
		// are reported as having no camera.
		if (getSdkVersion() < 9)
			return false;
		int n = Camera.getNumberOfCameras();
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < n; i++) {
			Camera.getCameraInfo(i, info);
			if (facing == info.facing)
				return true;
		}
		return false;
	}

	public static boolean hasAnyCamera() {
		return hasBackCamera() || hasFrontCamera();
	}

	public static boolean hasBackCamera() {
		return hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
	}

	public static boolean hasFrontCamera() {
		return hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

}
