// Stand-in for the prompt client library: lets the app that a share goes to read the shared
// image. Serves, read only, the files of the shared folder as content://<package>.share/<name>.
// Declared in AndroidManifest.xml with the authority <package>.share and grantUriPermissions.
package com.melverio.api.promptclient.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

public class ShareFileProvider extends ContentProvider {

	static File getDir(Context context) {
		File dir = new File(context.getCacheDir(), "share");
		dir.mkdirs();
		return dir;
	}

	static Uri getUri(Context context, String path) {
		return Uri.parse("content://" + context.getPackageName() + ".share/"
				+ Uri.encode(new File(path).getName()));
	}

	private File getFile(Uri uri) {
		return new File(getDir(getContext()), new File(uri.getLastPathSegment()).getName());
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(getFile(uri), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	/**
	 * Answers the name and size that receiving apps ask for.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		File file = getFile(uri);
		MatrixCursor c = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME,
				OpenableColumns.SIZE });
		c.addRow(new Object[] { file.getName(), file.length() });
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
