/*
 * Checks and requests permission to read or write external storage. requestIfNeeded asks the
 * system directly on the first request or when a rationale is due; otherwise it shows a dialog
 * leading to the app's settings page. A persisted first-ask flag tells the first request apart
 * from a permission the user has permanently denied.
 */
package com.alvolor.privilin;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.safedk.android.utils.Logger;

import dialog.AlertDialogBuilder;
import prefs.FlagPrefs;

public class StoragePermissions
{
	public enum PermissionType
	{
		READ,
		WRITE
	}

	/**
	 * Unmatched values fall through to the read permission.
	 */
	public static String permissionName(PermissionType permissionType)
	{
		switch (permissionType)
		{
			case READ:
			default:
				return Manifest.permission.READ_EXTERNAL_STORAGE;
			case WRITE:
				return Manifest.permission.WRITE_EXTERNAL_STORAGE;
		}
	}

	public static boolean hasPermission(Context context, PermissionType permissionType)
	{
		String permissionName = StoragePermissions.permissionName(permissionType);

		int permission  = ContextCompat.checkSelfPermission(context, permissionName);
		return permission == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Request codes 111 for read and 112 for write identify the result in the activity's
	 * permission callback.
	 */
	public static void requestPermission(Activity activity, PermissionType permissionType)
	{
		String permissionName = permissionName(permissionType);
		if (permissionType == PermissionType.READ)
		{
			ActivityCompat.requestPermissions(activity, new String[] { permissionName }, 111);
		}
		else if (permissionType == PermissionType.WRITE)
		{
			ActivityCompat.requestPermissions(activity, new String[] { permissionName }, 112);
		}
	}

	public static void requestIfNeeded(Activity activity, PermissionType permissionType)
	{
		String permissionName = permissionName(permissionType);

		int permission  = ContextCompat.checkSelfPermission(activity, permissionName);
		if (permission == PackageManager.PERMISSION_GRANTED)
		{
			return; // permission granted already
		}

		// The system returns false both before the first request and after the user chose not to
		// be asked again, so the stored flag separates the two cases.
		boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName);
		if (showRationale || FlagPrefs.getFlag("PrivilinStoragePermissionFirstAsk", true)) // 1st request or legitimate request
		{
			requestPermission(activity, permissionType);

			// Cleared after the first request, so later refusals without a rationale lead to the
			// settings dialog.
			FlagPrefs.setFlag("PrivilinStoragePermissionFirstAsk", false);
			FlagPrefs.save();
		}
		else // Android rejected the permission request
		{
			final AlertDialogBuilder builder = new AlertDialogBuilder(activity);
			builder.setTitle(R.string.hc_permission_notification_title);
			builder.setMessageText(R.string.hc_permission_notification_message);
			builder.setPositiveButton(R.string.hc_permission_notification_button_accept, (dialog, which) -> {
				openAppSettings();
				builder.dismiss();
			});
			builder.setNegativeButton(R.string.hc_permission_notification_button_cancel, null);
			builder.show();
		}
	}

	/**
	 * Opens this app's detail settings page, falling back to the general application list when no
	 * activity handles the first intent.
	 */
	public static void openAppSettings()
	{
		Context context = Privilin.getContext();
		try
		{
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.parse("package:" + context.getPackageName()));

			StoragePermissions.startActivity(context, intent);
		}
		catch (ActivityNotFoundException e)
		{
			StoragePermissions.startActivity(context, new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
		}
	}

	/**
	 * Tells the user no storage is available, with a single OK button that closes the dialog.
	 */
	public static void showNoStorageDialog()
	{
		Context context = Privilin.getContext();
		final AlertDialogBuilder builder = new AlertDialogBuilder(context);
		builder.setTitle(R.string.hc_error_text);
		builder.setMessageText(R.string.hc_activity_no_storage_available);
		builder.setPositiveButton(R.string.hc_button_ok, (dialog, which) -> {
			builder.dismiss();
		});
		builder.show();
	}

	/**
	 * Logs the call, then ignores a null intent.
	 */
	public static void startActivity(Context context, Intent intent){
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) return;
		context.startActivity(intent);
	}

}
