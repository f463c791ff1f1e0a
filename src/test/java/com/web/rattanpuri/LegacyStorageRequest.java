/*
 * Replaces the download request's destination setter for test classes that install it through
 * @Config. It resolves the public folder for the given type, creates it, and sets the destination
 * under it. It then returns the real request, so the app's chained calls still work.
 */
package com.web.rattanpuri;

import android.app.DownloadManager;
import android.os.Environment;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The device's part for this app, which keeps legacy external storage (targetSdkVersion 28): the
 * platform then lets a download go into any folder of external storage, creating it, as the app's
 * downloads into RattanpuriApp/ListDisplay need. Robolectric's own request shadow allows only the
 * standard folders from SDK 29 on, whatever the app targets.
 */
@Implements(DownloadManager.Request.class)
public class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {

	@RealObject
	DownloadManager.Request request;

	@Implementation
	@Override
	protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
		File dir = Environment.getExternalStoragePublicDirectory(dirType);
		// Creating the folder first lets the destination sit in a folder that did not exist yet;
		// the mkdirs result is not needed, only the folder's existence.
		dir.mkdirs();
		setDestinationFromBase(dir, subPath);
		return request;
	}
}
