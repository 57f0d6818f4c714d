/*
 * Shows the photos of one album in a grid and lets the user check up to a maximum number of them,
 * which the caller passes as photo_count. The adapter reports the running count, which drives a
 * badge and the Done button. Done starts a worker thread that computes each checked photo's
 * coordinate and hands the photo to the photo manager; the main-thread handler then returns
 * RESULT_OK and closes the screen. Back returns result code 10000 and the cancel text returns
 * RESULT_CANCELED, and PhotoAlbumActivity reacts to each differently.
 */
package cn.galletra.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.widget.adapter.PhotoGridAdapter;
import cn.galletra.manager.PhotoManager;
import cn.galletra.photo.PhotoAlbum;
import cn.galletra.photo.PhotoItem;
import cn.galletra.photo.PhotoUtils;

/**
 * 选择某个目录下的照片
 */
public class PhotoActivity extends SuperActivity implements OnClickListener{

	ProgressDialog loadingDialog ;
	PhotoAlbum album ;
	private GridView photoGridView ;
	private ImageView menuButton ,doneButton ;
	private TextView navigationTitle ,numText ,cancelText ;	
	private int maxCount ;
	private int selectedCount = 0 ;
	PhotoManager photoManager ;
	/**
	 * The handler is created with the activity on the main thread. The worker in loadPhotos
	 * reaches the UI only through this message, which dismisses the dialog, returns RESULT_OK and
	 * closes the screen.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(loadingDialog.isShowing()){
				loadingDialog.dismiss() ;
			}
			PhotoActivity.this.setResult(Activity.RESULT_OK) ;
			finish();
		}
	} ;
	private PhotoGridAdapter photoAdapter ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.photo_layout) ;
		super.onCreate(savedInstanceState) ;
	}

	@Override
	protected void initData() {
		// Up to 9 photos when the caller gives no limit.
		maxCount = getIntent().getIntExtra("photo_count", 9) ;
		// The key aibum is spelled as PhotoAlbumActivity puts it; the extras must hold a
		// PhotoAlbum under it.
		album = (PhotoAlbum) getIntent().getExtras().get("aibum") ;
		for (int i = 0; i < album.getPhotos().size(); i++) {
			if (album.getPhotos().get(i).isChecked()) {
				selectedCount++;
			}
		}
		photoAdapter = new PhotoGridAdapter(this, album ,maxCount) ;
		photoManager = AppRecommendRepository.getPhotoManager() ;
	}

	@Override
	protected void initViews() {
		View navigationBar = findViewById(R.id.navigation_bar) ;
		menuButton = (ImageView)navigationBar.findViewById(R.id.menu_btn) ;
		View callButton = navigationBar.findViewById(R.id.call_btn) ;
		callButton.setVisibility(View.GONE) ;
		cancelText = (TextView)navigationBar.findViewById(R.id.login_status) ;
		navigationTitle = (TextView)navigationBar.findViewById(R.id.navigation_title) ;
		doneButton = (ImageView)findViewById(R.id.done_btn) ;
		numText = (TextView)findViewById(R.id.num) ;				
		
		photoGridView = (GridView)findViewById(R.id.photo_gridview) ;
		photoGridView.setAdapter(photoAdapter) ;
		// The badge starts hidden and Done disabled until the adapter first reports a non-zero
		// count.
		updateCount(0) ;

		setupNavigation() ;
	}
	
	/**
	 * A count of zero hides the badge and disables Done; any other count enables Done and shows
	 * the count as text, so 3 shows 3.
	 */
	private void updateCount(int count){
		if(count==0){
			numText.setVisibility(View.GONE) ;
			doneButton.setEnabled(false) ;
		}else{
			if(numText.getVisibility()==View.GONE){
				numText.setVisibility(View.VISIBLE) ;
			}			
			if(!doneButton.isEnabled()){
				doneButton.setEnabled(true) ;
			}
			numText.setText(new StringBuilder().append(count).toString()) ;
		}
	}

	private void setupNavigation() {
		menuButton.setBackgroundResource(R.drawable.back_button_selector) ;
		cancelText.setVisibility(View.VISIBLE) ;
		cancelText.setText("取消") ;				
		navigationTitle.setText(album.getName()) ;
	}

	@Override
	protected void bindListeners() {
		menuButton.setOnClickListener(this) ;
		cancelText.setOnClickListener(this) ;
		doneButton.setOnClickListener(this) ;
		
		photoAdapter.setOnSelectListener(new PhotoGridAdapter.OnSelectListener() {
			
			@Override
			public void onSelect(int count) {
				updateCount(count) ;
			}
		}) ;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.menu_btn:
			// 10000 is neither RESULT_OK nor RESULT_CANCELED, so PhotoAlbumActivity ignores it and
			// stays open for another album to be picked.
			setResult(10000) ;
			closePage(true) ;
			break ;
		case R.id.login_status:
			// RESULT_CANCELED makes PhotoAlbumActivity finish as well, leaving the picker
			// entirely.
			setResult(Activity.RESULT_CANCELED) ;
			closePage(true) ;
			break ;
		case R.id.done_btn:
			loadPhotos();
			break ;
		}
	}
	
	private void loadPhotos(){
		// The progress dialog is created once, already showing; later Done presses only show it
		// again.
		if(loadingDialog==null){
			loadingDialog = ProgressDialog.show(this, "", "正在加载", true, false) ;
		}
		if(!loadingDialog.isShowing()){
			loadingDialog.show() ;
		}
		// Coordinate conversion and addProfile run off the main thread; the empty message is the
		// only way back to the UI.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				for (int i = 0; i < album.getPhotos().size(); i++) {
					PhotoItem photoItem = album.getPhotos().get(i) ;
					if (photoItem.isChecked()) {
						isPhotoHasGPSInfo(photoItem);		
						photoManager.addProfile(photoItem) ;								
					}
				}
				handler.sendEmptyMessage(0);
			}
		}).start() ;
	}

	/**
	 * It checks nothing: it always overwrites the photo's coordinate with PhotoUtils.convert of
	 * its stored latitude and longitude.
	 */
	public void isPhotoHasGPSInfo(PhotoItem photo) {
		photo.setCoordinate(PhotoUtils.convert(photo.getLatitude(), photo.getLongitude()));
	}
}
