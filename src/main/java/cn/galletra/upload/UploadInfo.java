package cn.galletra.upload;

import android.view.View;

import java.io.File;

/**
 * One photo to upload: the file, whose it is, where it was taken, and the list row that shows its progress.
 */
public class UploadInfo {

	public File file;
	public long lastModified;
	/** The photo type of the order. */
	public String typeKey;
	public String orderId;
	/** The row of the photo type in the list. */
	public int index;
	public String token;
	public String userId;
	public double latitude;
	public double longitude;
	public View view;
	public int uploadId;
}
