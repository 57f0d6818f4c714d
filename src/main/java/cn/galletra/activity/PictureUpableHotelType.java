/*
 * Loads one order's uploadable picture slots and lets the user fill a slot from the camera or
 * gallery, then upload it. The order id from the launching intent is sent with user id and token
 * to loadUpableOrder, and applyEnableTypes turns a key-to-label map into grid items for
 * PictureAdapter2. A slot click opens either a replace dialog or a camera/gallery chooser; the
 * image returned is previewed and recorded as an UploadInfo under currentPosition. UploadTask
 * later sends the entry picked by uploadId through a PhotoUploader whose listeners point back
 * here.
 */
package cn.galletra.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.widget.GenderPopupWindow;
import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.activity.widget.NoScrollGridView;
import cn.galletra.activity.widget.ScaleImageView;
import cn.galletra.activity.widget.adapter.PictureAdapter2;
import cn.galletra.activity.widget.waterfall.WaterfallManager;
import cn.galletra.manager.DialogHelper;
import cn.galletra.manager.HotelPhotoManager2;
import cn.galletra.upload.PhotoUploader;
import cn.galletra.upload.UploadInfo;
import cn.galletra.util.Logger;
import cn.solrira.bean.UpableOrderItem;
import cn.solrira.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class PictureUpableHotelType extends SuperActivity

{
	private WaterfallManager waterfall;
	private HotelPhotoManager2 manager;
	private boolean ready = false;
	private HashMap<String, String> params;
	private NoScrollGridView gridView;
	ArrayList<UpableOrderItem.PicturesItem> pictureItems = new ArrayList<UpableOrderItem.PicturesItem>();
	private PictureAdapter2 adapter;
	UpableOrderItem.PicturesItem currentItem;
	private String orderId;
	int currentPosition;
	private File photoFile;
	RelativeLayout container;
	/**
	 * Fixed directory under external storage where capturePhoto writes camera shots.
	 */
	private static final File CAMERA_DIR = new File(
			Environment.getExternalStorageDirectory() + "/DCIM/Camera");
	public Handler handler = new PictureUploadHandler(this);
	/**
	 * Pending uploads keyed by grid position; a second pick for the same position replaces the
	 * first entry.
	 */
	HashMap<Integer, UploadInfo> uploads;
	HashMap<String, String> extraParams;
	/**
	 * Positions counted as already uploaded; onPhotoClicked ignores clicks on them.
	 */
	ArrayList<Integer> uploadedIndexes;
	/**
	 * Local file paths keyed by grid position, looked up through findPhotoPath.
	 */
	HashMap<Integer, String> photoPaths;
	TextView nameText, directionText, timeText;
	LoadingPartView loadingView;
	ScaleImageView imageView;
	View itemView;
	/**
	 * Selects which entry of `uploads` UploadTask sends. It is read when the thread runs, so it
	 * must be set before start().
	 */
	int uploadId;

	@Override
	public void initLayout() {
		setContentView(R.layout.picture_type);
		waterfall = new WaterfallManager(this, 240);

	}

	@Override
	public void initData() {

		manager = application.getPushManager();
		// Precondition: the launching intent must carry extras, or getExtras() returns null and
		// this line throws.
		orderId = getIntent().getExtras().getString("orderid");
		uploads = new HashMap<Integer, UploadInfo>();
		uploadedIndexes = new ArrayList<Integer>();
		photoPaths = new HashMap<Integer, String>();
	}

	@Override
	public void initViews() {
		loadingView = (LoadingPartView) findViewById(R.id.horu_room_down_loading_view);
		findViewById(R.id.img_header_back).setOnClickListener(this);

		TextView tv = (TextView) findViewById(R.id.tv_header_text);
		TextView tvright = (TextView) findViewById(R.id.tv_header_right);
		tvright.setOnClickListener(this);
		nameText = (TextView) findViewById(R.id.pictuer_name);

		directionText = (TextView) findViewById(R.id.pictuer_fx);
		timeText = (TextView) findViewById(R.id.pictuer_time);

		gridView = (NoScrollGridView) findViewById(R.id.picture_tpye_grview);

		tvright.setVisibility(View.VISIBLE);
		tvright.setText("传图说明");
		tv.setText("上传图片");
	}

	@Override
	public void initListeners() {
		loadingView.show();
		loadTypes();
	}

	@Override
	public void onClickEvent(View v) {

		switch (v.getId()) {
		case R.id.img_header_back:
			finishWithAnim(true);
			break;

		case R.id.tv_header_right:
			Intent intent = new Intent(PictureUpableHotelType.this,
					PictuerHpleActivity.class);
			startActivityWithAnim(intent, true);
			break;
		}

	}

	/**
	 * Linear scan of uploadedIndexes that stops at the first equal position; an empty list gives
	 * false. Each element is logged as it is compared.
	 */
	private boolean isAlreadyUploaded(int position) {

		boolean isAlready = false;
		AppUtils.logDebug("当前size--" + uploadedIndexes.size());
		for (int i = 0; i < uploadedIndexes.size(); i++) {
			int key = uploadedIndexes.get(i);
			AppUtils.logDebug("点击的p" + position + "－－循环的下标"
					+ uploadedIndexes.get(i));
			if (key == position) {
				isAlready = true;
				break;
			}
		}

		return isAlready;
	}

	/**
	 * Matches on the decimal text of each Integer key, so "3" finds key 3, while a non-numeric
	 * index matches nothing and null is returned.
	 */
	private String findPhotoPath(String index) {
		Iterator<Integer> keys = photoPaths.keySet().iterator();
		while (keys.hasNext()) {
			String key = keys.next().toString();
			if (key.equals(index) || key == index)
				return photoPaths.get(Integer.parseInt(key));
		}

		return null;
	}

	class UploadHolder {
		View view;
		int errorCode;
		String message;
		ProgressBar progressBar;
	}

	/**
	 * The adapter shares pictureItems and the waterfall manager; the click, select and delete
	 * listeners each hold this activity.
	 */
	final void initAdapter() {
		adapter = new PictureAdapter2(this, pictureItems, waterfall);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new PictureUpableItemClickListener(
				this));

		adapter.setOnPictureSelectListener(new PictureUpableUploadListener(
				PictureUpableHotelType.this));

		adapter.setOnPictureDeleteListener(new PictureUpableRemoveListener(
				PictureUpableHotelType.this));

	}

	/**
	 * Routes a click by currentItem.isImag: 2 with a recorded path opens a replace dialog showing
	 * that path, 2 without one remembers the position and opens the source chooser, 1 opens a
	 * replace dialog with the getYuanyin text, and any other value does nothing. currentItem must
	 * be non-null.
	 */
	void onPhotoClicked(int position, View view) {
		// 判断照片是否已传
		if (isAlreadyUploaded(position)) {
			return;
		}

		if (currentItem.isImag == 2) {
			String photoPath = findPhotoPath("" + position);
			if (photoPath != null) {
				showReplaceDialog(photoPath, "更换图片", view);
			} else {
				// Only this branch updates currentPosition, which recordUpload then uses as the
				// key for the picked photo.
				currentPosition = position;
				showPhotoSourceDialog();
			}
		} else if (currentItem.isImag == 1) {
			showReplaceDialog(currentItem.getYuanyin(), "更换图片", view);
		}
	}

	public class UploadTask extends Thread {

		/**
		 * uploadId is read when the thread runs; if uploads has no entry for it, the thread ends
		 * without uploading.
		 */
		@Override
		public void run() {
			UploadInfo info = new UploadInfo();
			AppUtils.logDebug("uid" + uploadId);
			info = uploads.get(uploadId);
			if (info != null) {

				// Stamps the map key onto the info so the key travels with the upload.
				info.uploadId = uploadId;

				PhotoUploader up = new PhotoUploader();
				// Listeners are bound before startUpload so they are in place for the first
				// progress or result event.
				bindUploadCallbacks(up);
				up.setUploadInfo(info);
				up.startUpload();
			}
		}
	}

	private void bindUploadCallbacks(PhotoUploader uploader) {
		uploader.setProgressListener(new PictureUpableProgressListener(
				PictureUpableHotelType.this));
		uploader.setCallback(new PictureUpableUploadCallback(
				PictureUpableHotelType.this));
	}

	private void showPhotoSourceDialog() {

		// The chooser is anchored at the bottom centre of the R.id.main view, and the choice is
		// handled by PictureUpableChooseListener, which holds this activity.
		GenderPopupWindow popupWindow = new GenderPopupWindow(this);
		popupWindow.showAtLocation((View) findViewById(R.id.main),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		popupWindow.setOutsideTouchable(false);
		popupWindow.setOptions("拍照上传", "相册上传", "拍照上传");
		popupWindow
				.setOnGenderSelectedListener(new PictureUpableChooseListener(
						PictureUpableHotelType.this));
	}

	private boolean checkSdCard() {
		boolean isExit = false;
		// Only MEDIA_MOUNTED counts; a read-only mount or a missing card shows a toast and returns
		// false.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			isExit = true;
		} else {
			showToast("请插入SD卡");
		}
		return isExit;
	}

	private String createFileName() {
		Date dt = new Date(System.currentTimeMillis());
		// The quoted IMG is literal text, so a name is IMG_ plus an 8-digit date, an underscore, a
		// 6-digit 24-hour time and .jpg; two calls in the same second give the same name.
		SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		String filename = format.format(dt) + ".jpg";

		return filename;
	}

	protected void capturePhoto() {
		if (checkSdCard()) {
			// mkdir creates only the last directory, and its result is ignored.
			CAMERA_DIR.mkdir();
			photoFile = new File(CAMERA_DIR, createFileName());
			Intent getImageByCamera = new Intent(
					"android.media.action.IMAGE_CAPTURE");
			// EXTRA_OUTPUT asks the camera app to write the full image to photoFile; request code
			// 3 routes the result to handleCameraResult, which relies on photoFile still naming
			// this file.
			getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(photoFile));
			startActivityForResultWithAnim(getImageByCamera, 3, true);
		}
	}

	private void handleCameraResult() {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// A sample size of 8 keeps one pixel in eight along each side, so a 4000x3000 photo
		// decodes to 500x375 for the preview; the original file is what gets recorded.
		opts.inSampleSize = 8;

		Bitmap img_temp = BitmapFactory.decodeFile(
				photoFile.getAbsolutePath(), opts);
		showPreview(container.getWidth(), container.getHeight(), img_temp);

		recordUpload(photoFile, photoFile.lastModified());

	}

	final void pickImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResultWithAnim(intent, 6, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored; for OK results, request codes 2, 3 and 6
		// choose the handler, and any exception from them ends in one toast.
		if (resultCode == Activity.RESULT_OK) {
			try {
				if (requestCode == 2) {
					handleCaptureResult(requestCode, data);
				} else if (3 == requestCode) {
					handleCameraResult();
				} else if (requestCode == 6) {
					handleGalleryResult(requestCode, data);
				}
			} catch (Exception e) {
				showToast("上传图片失败");
			}
		}
	}

	private void handleGalleryResult(int requestCode, Intent data) {
		if (data == null) {
			return;
		}
		// The path comes from the DATA column of a MediaStore query on the returned URI, from the
		// raw data string when that query gives no cursor, or from the newest MediaStore image
		// when there is no URI at all.
		Uri uri = data.getData();
		String path = null;
		if (uri != null) {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = managedQuery(uri, proj, null, null, null);
			if (cursor != null) {
				int columnIndex = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				if (cursor.moveToFirst()) {
					path = cursor.getString(columnIndex);
					// Cursors from managedQuery are managed by the activity; this one is closed by
					// hand only below API 14.
					if (Build.VERSION.SDK_INT < 14) {
						cursor.close();
					}
				}
			} else {
				path = data.getDataString();
				if (path != null && path.startsWith("file://")) {
					path = path.replace("file://", "");
				}
			}
			if (path != null) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = 8;
				Bitmap img_temp = BitmapFactory.decodeFile(path, opts);
				showPreview(container.getWidth(), container.getHeight(),
						img_temp);

				File file = new File(path);
				recordUpload(file, file.lastModified());
			}
		} else {
			// 处理相机中被覆盖的删除 调用相机时
			Bitmap bitmap = null;
			// Without a URI the image can only come as a Bitmap in the data extra; without that
			// bitmap nothing is previewed or recorded.
			if (data.getExtras() != null) {
				bitmap = (Bitmap) data.getExtras().get("data");
			}
			if (bitmap != null) {
				// path is still null here, so the newest MediaStore image path is always the file
				// recorded.
				if (!isNotBlank(path)) {
					path = getLatestPhotoPath();
				}
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inPreferredConfig = Bitmap.Config.RGB_565;
				opts.inPurgeable = true;
				opts.inInputShareable = true;
				opts.inSampleSize = 2;

				showPreview(container.getWidth(), container.getHeight(), bitmap);
				File file = new File(path);
				recordUpload(file, file.lastModified());
			}
		}
	}

	private void showPreview(int width, int height, Bitmap bitmap) {
		BitmapDrawable bd = new BitmapDrawable(bitmap);
		// imageView is resized to the given size before the bitmap is set; a container that has
		// not been laid out yet reports 0 for both.
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		lp.width = width;
		lp.height = height;
		imageView.setLayoutParams(lp);
		imageView.setImageBitmap(bitmap);
	}

	public static boolean isBlank(String str) {
		int strLen;
		// Blank means null, empty or whitespace only, e.g. " \t" is blank and " a" is not.
		if (str == null || (strLen = str.length()) == 0) {
			return true;
		}
		for (int i = 0; i < strLen; i++) {
			if ((Character.isWhitespace(str.charAt(i)) == false)) {
				return false;
			}
		}
		return true;
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	protected String getLatestPhotoPath() {
		// Sorted newest first by DATE_MODIFIED and only the first row's DATA path is read; a null
		// cursor or no rows gives an empty string. The finally block closes the cursor on every
		// path after the null check.
		Cursor cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " desc");
		if (cursor == null) {
			return "";
		}
		try {
			if (cursor.moveToNext()) {
				int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				return cursor.getString(index);
			}
		} finally {
			cursor.close();
		}
		return "";

	}

	private void recordUpload(final File photoFile2, long lastModified) {

		// The formatted modification time is only printed and logged.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(lastModified);
		String str = formatter.format(date);
		System.out.println(str);
		Logger.log("jw", photoFile2.getPath());
		Logger.log("jw", lastModified + "");
		Logger.log("jw", str + "");

		View view = new View(this);
		view = itemView;
		UploadInfo uploadInfo = new UploadInfo();
		// Switches the clicked item view to its progress layout and hides its caption while the
		// upload waits.
		view.findViewById(R.id.linearLayout1).setVisibility(View.VISIBLE);
		view.findViewById(R.id.pictuer_txt).setVisibility(View.GONE);
		uploadInfo.file = photoFile2;
		uploadInfo.lastModified = lastModified;

		// The type key is the enable-type key when one is set, otherwise getSheshi_id.
		if (currentItem.getEnableTypes_key() == null
				|| currentItem.getEnableTypes_key().equals(null)) {
			uploadInfo.typeKey = currentItem.getSheshi_id();
		} else {
			uploadInfo.typeKey = currentItem.getEnableTypes_key();
		}
		uploadInfo.orderId = orderId;
		uploadInfo.index = currentPosition;
		uploadInfo.token = application.getUserToken();
		uploadInfo.userId = application.getUserName();
		uploadInfo.latitude = application.getAppManager().latitude;
		uploadInfo.longitude = application.getAppManager().longitude;

		uploadInfo.view = view;
		AppUtils.logDebug("uploadMsg--" + currentPosition);

		// Only recorded; nothing is sent until an UploadTask runs with uploadId equal to this
		// position.
		uploads.put(currentPosition, uploadInfo);

	}

	private void handleCaptureResult(int requestCode, Intent data) {
		if (requestCode == 2) {
			Bundle bundle = data.getExtras();
			// The data extra holds a Bitmap, and both locals refer to it.
			Bitmap sExtrasBitmap = (Bitmap) bundle.get("data");
			Bitmap bitmap = (Bitmap) bundle.get("data");

			Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;

			photoFile = AppUtils.createFile(AppUtils.getImageDir(this),
					createUploadFileName());
			FileOutputStream outputStream = null;

			try {
				// A null file from createFile stops here with a toast, before anything is written.
				if (photoFile == null) {
					showToast("图片类型不支持!");
					return;
				} else {
					outputStream = new FileOutputStream(photoFile);
				}
			} catch (Exception e) {
				showToast("出错了!");
			}

			// PNG is lossless, so compress ignores the quality of 100.
			int zoom = 100;
			try {
				sExtrasBitmap.compress(format, zoom, outputStream);
			} finally {
				// The stream is closed whatever compress does, and a failure to close is ignored.
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException e) {
					}
				}
			}
			showPreview(container.getWidth(), container.getHeight(), bitmap);

			recordUpload(photoFile, photoFile.lastModified());
		}
	}

	private String createUploadFileName() {
		SimpleDateFormat timeStampFormat = new SimpleDateFormat(
				"yyyyMMdd_HHmmss");
		// A name is galletra_ plus the yyyyMMdd_HHmmss time stamp and .jpg.
		String filename = "galletra_" + timeStampFormat.format(new Date())
				+ ".jpg";
		return filename;
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Runs on every resume, including the return from the camera or gallery, which comes right
		// after onActivityResult.
		waterfall.setActive(false);
	}

	private void loadTypes() {
		// The request carries user id, token and the order id from the intent;
		// HotelTypeLoadCallback holds this activity.
		manager.loadUpableOrder(buildParams(), new HotelTypeLoadCallback(this));
	}

	void applyEnableTypes(HashMap<String, String> enableTypes) {
		// Adds one slot per map entry with isImag 2, which onPhotoClicked treats as a photo slot.
		// HashMap order is unspecified, so slots are not in insertion order; existing items are
		// kept, so calling twice adds each entry again, and an empty map adds nothing.
		Iterator<String> iter = enableTypes.keySet().iterator();
		while (iter.hasNext()) {
			UpableOrderItem.PicturesItem pictureItem = new UpableOrderItem.PicturesItem();

			String key = iter.next().toString();
			String value = enableTypes.get(key);

			pictureItem.setEnableTypes_key(key);
			pictureItem.setEnableTypes_values(value);
			pictureItem.setIsImag(2);
			pictureItems.add(pictureItem);
		}
	}

	/**
	 * v must be a grid item view that holds img_pro, pictuer_txt and linearLayout1; memo is the
	 * dialog message, but is the confirm label, and PictureDialogListener gets those views.
	 */
	void showReplaceDialog(String memo, String but, View v) {
		// 重传图标
		final ProgressBar progressBar = (ProgressBar) v
				.findViewById(R.id.img_pro);
		// 重传描述
		final TextView upText = (TextView) v.findViewById(R.id.pictuer_txt);
		// 重传进度层
		final LinearLayout progressLin = (LinearLayout) v
				.findViewById(R.id.linearLayout1);

		DialogHelper.showAlertDialog(this, memo, "取消", but,
				new PictureDialogListener(this, but, v, upText, progressLin,
						progressBar));
	}

	private HashMap<String, String> buildParams() {
		if (params == null) {
			params = new HashMap<String, String>();
		}

		// The map is reused; orderid holds whatever initData read from the intent.
		params.put("userid", application.getUserName());
		params.put("key", application.getUserToken());
		params.put("orderid", orderId);

		return params;
	}

}
