// Stand-in for the prompt client library: puts the share image where other apps can read it,
// the folder that ShareFileProvider serves.
package com.melverio.api.promptclient.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ShareFileUtil {

	/**
	 * Copies the asset into the shared folder and returns the copy's path, or null when the
	 * asset cannot be copied.
	 */
	public static String getShareFileFromAsset(Context context, String asset) {
		File file = new File(ShareFileProvider.getDir(context), asset);
		try (InputStream in = context.getAssets().open(asset);
				OutputStream out = new FileOutputStream(file)) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return file.getAbsolutePath();
	}
}
