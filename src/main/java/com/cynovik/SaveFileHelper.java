package com.cynovik;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.util.AtomicFile;

import com.alvolor.sharedlibs.android.lib.aes.AES;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import org.json.JSONObject;

/**
 * Helpers for saving, loading and deleting files in the app's files directory.
 */

public class SaveFileHelper {

	/**
	 * Deletes a directory recursively (all files inside)
	 *
	 * @param fileOrDirectory a {@link File} that can be either a file or a directory, it gets deleted either way
	 *
	 */
	public static void deleteRecursively(File fileOrDirectory) {
		// Children are deleted first because File.delete fails on a directory that is not empty.
		if (fileOrDirectory.isDirectory()) {
			for (File child : fileOrDirectory.listFiles()) {
				deleteRecursively(child);
			}
		}
		fileOrDirectory.delete();
	}

	/**
	 * Deletes a file or directory
	 *
	 * @param context Used to get the app-level files directory
	 * @param uniqueName the name of the file you wish to delete that is
	 * 		located in the files directory, this name should also
	 * 		match the one used for saving the file
	 * @throws Exception a generic exception if the save file helper fails
	 *
	 */
	public static void deleteFile(Context context, String uniqueName) throws Exception {
		File file = new File(context.getFilesDir(), uniqueName);

		// A missing file is not an error; the method simply returns.
		if (!file.exists()) return;

		if (file.isDirectory()) {
			deleteRecursively(file);
		} else {
			// Deleting through AtomicFile also removes any backup left by an interrupted write.
			AtomicFile afile = new AtomicFile(file);
			afile.delete();
		}
	}

	/**
	 * Loads a file as a JSONObject
	 *
	 * @param context Used to get the app-level files directory
	 * @param uniqueName the name of the file you wish to load that is
	 * 		located in the files directory, this name should also
	 * 		match the one used for saving the file
	 * @return a {@link JSONObject} if the file exists in the files
	 * 		directory, null if the file is blank or it does not exist
	 * @throws Exception a generic exception if the save file helper fails
	 *
	 */
	@Nullable
	@SuppressWarnings("ALL")
	public static JSONObject loadDataAsJSONObject(Context context, String uniqueName) throws Exception {
		// Blank or whitespace-only content gives null instead of a JSONException. Malformed
		// content that is not blank still throws.
		String content = loadDataAsString(context, uniqueName);
		return (
			(
				content == null ||
				content.trim().isEmpty()
			) ?
			null :
			new JSONObject(
					content
			)
		);
	}

	/**
	 * Loads a file as a String
	 *
	 * @param context Used to get the app-level files directory
	 * @param uniqueName the name of the file you wish to load that is
	 * 		located in the files directory, this name should also
	 * 		match the one used for saving the file
	 * @return a {@link String} of the content of the file
	 * 		in the files directory, null if it does not exist
	 * @throws Exception a generic exception if the save file helper fails
	 *
	 */
	@Nullable
	public static String loadDataAsString(Context context, String uniqueName) throws Exception {
		return loadDataAsString(context, uniqueName, null);
	}

	/**
	 * Saves a JSONObject to a file in the files directory, the platform default charset is used
	 *
	 * @param context Used to get the app-level files directory
	 * @param uniqueName the name of the file you wish to save that is
	 * 		located in the files directory
	 * @param data a {@link JSONObject} to save to the files directory
	 * @return true if the file was successfully saved to the files directory
	 * 		false otherwise
	 * @throws Exception a generic exception if the save file helper fails
	 *
	 */
	public static boolean save(Context context, String uniqueName, JSONObject data) throws Exception {
		// Written unencrypted with the platform default charset, through the direct path that is
		// not atomic.
		return save(context, uniqueName, data.toString(), null);
	}

	/**
	 * Loads a file as a String, decrypting it with the given key
	 *
	 * @param context Used to get the app-level files directory
	 * @param uniqueName the name of the file you wish to load that is
	 * 		located in the files directory, this name should also
	 * 		match the one used for saving the file
	 * @param key the key used to decrypt the data, or null if it is not encrypted
	 * @return a {@link String} of the content of the file
	 * 		in the files directory, null if neither the file
	 * 		nor its backup exists
	 * @throws Exception a generic exception if the save file helper fails
	 *
	 */
	@Nullable
	@SuppressWarnings("ALL")
	public static String loadDataAsString(Context context, String uniqueName, @Nullable String key) throws Exception {
		File file = new File(context.getFilesDir(), uniqueName);

		// If the file is missing but "<name>.bak" exists, the backup is renamed into place and
		// read. For example, "prefs.bak" becomes "prefs".
		if (!file.exists()) {
			File backup = new File(file.getPath() + ".bak");

			if (!backup.exists()) {
				return null;
			}
			else {
				backup.renameTo(file);
			}
		}

		// The bytes are decoded with the platform default charset, whatever charset was used to
		// save them.
		byte[] buff = new AtomicFile(file).readFully();
		return (
				key != null
		) ?
				// Decrypt
				AES.decrypt(
						key,
						new String(buff)
				) :
				new String(buff);
	}

	/**
	 * Saves a String to a file in the files directory with a specific charset applied.
	 *
	 * @param context Used to get the app-level files directory
	 * @param uniqueName the name of the file you wish to save that is
	 * 		located in the files directory
	 * @param data a {@link String} to save to the files directory
	 * @param androidUtf8 a charset to apply to the writing of the file,
	 * 	  or null for the platform default
	 * @return true if the file was successfully saved to the files directory
	 * 		false otherwise
	 * @throws Exception a generic exception if the save file helper fails
	 *
	 */
	public static boolean save(Context context, String uniqueName, String data, Charset androidUtf8) throws Exception {
		return save(context, uniqueName, data, null, androidUtf8);
	}

	/**
	 * Saves a String to a file in the files directory with a specific charset applied.
	 *
	 * @param context Used to get the app-level files directory
	 * @param uniqueName the name of the file you wish to save that is
	 * 		located in the files directory
	 * @param data a {@link String} to save to the files directory
	 * @param key an encryption key used to encrypt the data
	 * @param androidUtf8 a charset to apply to the writing of the file,
	 * 	  or null for the platform default
	 * @return true if the file was successfully saved to the files directory
	 * 		false otherwise
	 * @throws Exception a generic exception if the save file helper fails
	 *
	 */
 	public static boolean save(Context context, String uniqueName, String data, @Nullable String key, Charset androidUtf8) throws Exception {
		return save(context, uniqueName, data, key, false, androidUtf8);
	}

	/**
	 * Saves a String to a file in the files directory with a specific charset applied.
	 *
	 * @param context Used to get the app-level files directory
	 * @param uniqueName the name of the file you wish to save that is
	 * 		located in the files directory
	 * @param data a {@link String} to save to the files directory
	 * @param key an encryption key used to encrypt the data
	 * @param moveToDifferentDir set this to true to write the file atomically
	 * 		through {@link AtomicFileHelper} instead of replacing it directly
	 * @param androidUtf8 a charset to apply to the writing of the file,
	 * 	  or null for the platform default
	 * @return true if the file was successfully saved to the files directory
	 * 		false otherwise
	 * @throws Exception a generic exception if the save file helper fails
	 *
	 */
	@SuppressWarnings("ALL")
	public static synchronized boolean save(Context context, String uniqueName, String data, @Nullable String key, boolean moveToDifferentDir, Charset androidUtf8) throws Exception {
		// A null name or null data returns false instead of throwing.
		if (uniqueName == null) return false;
		if (data == null) return false;

		// Encryption runs before the charset is applied, so the charset encodes the encrypted
		// text.
		if (key != null) {
			// Apply encryption
			data = AES.encrypt(key, data);
		}

		// Goes through AtomicFileHelper and does not delete the file first.
		if (moveToDifferentDir) {
			File file = new File(context.getFilesDir(), uniqueName);
			AtomicFileHelper atomicFile = new AtomicFileHelper(file);
			FileOutputStream fos = null;

			try {
				fos = atomicFile.startWrite();
				fos.write(
						(
								androidUtf8 != null
						) ?
								data.getBytes(androidUtf8) :
								data.getBytes()
				);
				atomicFile.finishWrite(fos);
			} catch (IOException | NullPointerException e) {
				// Failed to create file.
				atomicFile.failWrite(fos);
				throw e;
			}

			return true;
		}

		// The old file is removed before the new one is opened, so a failure while writing leaves
		// no file under this name.
		context.deleteFile(uniqueName);

		FileOutputStream outputStream = context.openFileOutput(uniqueName, Context.MODE_PRIVATE);
		try {
			outputStream.write(
			(
				androidUtf8 != null
			) ?
				data.getBytes(androidUtf8) :
				data.getBytes()
			);

			outputStream.flush();
		} finally {
			outputStream.close();
		}

		return true;
	}
}
