package com.bravivia.clockdevance.devance;

import android.content.Context;
import android.os.Environment;

import java.io.File;

final class GetMediaPath {

	/**
	 * The app's alarms folder, ending with a separator so that a file name can be appended.
	 */
	String getPathAlarms(Context context) {
		return context.getExternalFilesDir(Environment.DIRECTORY_ALARMS) + File.separator;
	}
}
