/*
 * Persists the device id in a file named INSTALLATION under Config's file root, which must be set
 * first. createId writes a new random UUID there as UTF-8 text. getInstallDeviceId reads it back,
 * or returns null when the file is missing, so a caller can create an id only on the first run.
 */
package com.garmerio.util;

import com.garmerio.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * The device id lives in a file under the app's file root, so it outlives the process.
 */
public class Installation {
	private static final String INSTALLATION = "INSTALLATION";

	private static File idFile() {
		return new File(Config.getInstance().getAppFileRoot(), INSTALLATION);
	}

	public static String getInstallDeviceId() throws IOException {
		File file = idFile();
		if (!file.exists()) {
			return null;
		}
		RandomAccessFile in = new RandomAccessFile(file, "r");
		try {
			byte[] bytes = new byte[(int) in.length()];
			in.readFully(bytes);
			return new String(bytes, "UTF-8");
		} finally {
			in.close();
		}
	}

	public static String createId() throws IOException {
		String id = UUID.randomUUID().toString();
		// Opening the stream truncates any old file, so calling createId again replaces the stored
		// id.
		FileOutputStream out = new FileOutputStream(idFile());
		try {
			out.write(id.getBytes("UTF-8"));
		} finally {
			out.close();
		}
		return id;
	}
}
