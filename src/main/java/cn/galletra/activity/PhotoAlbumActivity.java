/*
 * Builds the list of photo albums from the device's external image store and shows it in a grid.
 * queryAlbums groups each image row by its bucket id into a PhotoAlbum holding its photo items and
 * a count kept as a string. Tapping an album opens PhotoActivity for a result, passing on the
 * photo limit this screen received. A cancel or an OK from it closes this screen too, with OK
 * passed on to this screen's caller.
 */
package cn.galletra.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.widget.adapter.AlbumListAdapter;
import cn.galletra.photo.PhotoAlbum;
import cn.galletra.photo.PhotoItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 相册列表界面
 */
public class PhotoAlbumActivity extends SuperActivity implements OnClickListener{

	List<PhotoAlbum> albums ;
	int photoCount ;	
	/**
	 * queryAlbums reads columns by position, so this order must hold: 1 latitude, 2 longitude, 3
	 * image id, 4 bucket id, 5 bucket name, 6 file path, 7 date taken, 8 date modified; the
	 * display name at 0 is not read.
	 */
	private static final String[] PROJECTION = {
		MediaStore.Images.Media.DISPLAY_NAME,
		MediaStore.Images.Media.LATITUDE,
		MediaStore.Images.Media.LONGITUDE,
		MediaStore.Images.Media._ID,
		MediaStore.Images.Media.BUCKET_ID,
		MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
		MediaStore.Images.Media.DATA,
		MediaStore.Images.Media.DATE_TAKEN,
		MediaStore.Images.Media.DATE_MODIFIED,
	} ;
	private ImageView backButton ;
	private TextView titleText ;
	private GridView albumGridView ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.photo_aibum_layout) ;
		super.onCreate(savedInstanceState) ;
	}

	@Override
	protected void initData() {
		albums = queryAlbums() ;		
		// Defaults to 9 and is passed on unchanged to PhotoActivity.
		photoCount = getIntent().getIntExtra("photo_count", 9) ;
	}

	@SuppressWarnings("deprecation")
	private List<PhotoAlbum> queryAlbums(){		
		List<PhotoAlbum> photoAlibums = new ArrayList<PhotoAlbum>() ;		
		Cursor cursor = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION) ;
		Map<String ,PhotoAlbum> tempMap = new HashMap<String ,PhotoAlbum>() ;
		while(cursor.moveToNext()){
			double latitude = cursor.getDouble(1) ;
			double longitude = cursor.getDouble(2) ;
			String photoId = cursor.getString(3) ;			
			String albumId = cursor.getString(4) ;
			String albumName =  cursor.getString(5) ;
			String photoPath = cursor.getString(6) ;
			long date = cursor.getLong(7) ;
			// 没有拍摄时间时用修改时间（秒）代替
			if(date==0){
				// Date modified is in seconds and date taken in milliseconds, so 1200 seconds
				// becomes 1200000.
				date = cursor.getLong(8)*1000 ;
			}
			// An album takes its name from the bucket but its id from the first photo seen in it,
			// and its count starts at 1; each later photo adds 1 to the count string, so 3 becomes
			// 4. A non-numeric image id throws NumberFormatException.
			if(!tempMap.containsKey(albumId)){
				PhotoAlbum photoAlbum = new PhotoAlbum() ;
				photoAlbum.setName(albumName);
				photoAlbum.setId(Integer.parseInt(photoId));
				photoAlbum.setCount("1");
				photoAlbum.getPhotos().add(new PhotoItem(Integer.valueOf(photoId), photoPath ,new StringBuilder().append(date).toString(), latitude, longitude)) ;				
				tempMap.put(albumId, photoAlbum) ;
			}else{
				PhotoAlbum photoAlbum = tempMap.get(albumId) ;
				photoAlbum.setCount(String.valueOf(Integer.parseInt(photoAlbum.getCount()) + 1));
				photoAlbum.getPhotos().add(new PhotoItem(Integer.valueOf(photoId), photoPath ,new StringBuilder().append(date).toString(), latitude, longitude)) ;	
			}
		}
		cursor.close() ;
		// Albums come out in HashMap order, so their order in the grid follows neither name, size
		// nor date.
		Iterator<String> iterator = tempMap.keySet().iterator() ;
		while(iterator.hasNext()){
			photoAlibums.add(tempMap.get((String)iterator.next())) ;
		}
		return photoAlibums ;
	}

	private void setupGrid(){
		titleText.setText("我的相册") ;
		backButton.setBackgroundResource(R.drawable.back_button_selector) ;
		albumGridView.setAdapter(new AlbumListAdapter(albums,this)) ;
		albumGridView.setOnItemClickListener(itemClickListener) ;
	}

	OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The position indexes albums directly because the adapter was built on that same
			// list.
			PhotoAlbum album = albums.get(position) ;
			Intent intent = new Intent(PhotoAlbumActivity.this, PhotoActivity.class) ;
			intent.putExtra("photo_count", photoCount) ;
			intent.putExtra("aibum", album) ;
			// onActivityResult does not check this request code; only the result code matters.
			startActivityForResult(intent ,10000) ;
		}
	};

	@Override
	protected void initViews() {
		View navigationBar = findViewById(R.id.navigation_bar) ;
		backButton = (ImageView)navigationBar.findViewById(R.id.menu_btn) ;
		titleText = (TextView)navigationBar.findViewById(R.id.navigation_title) ;
		View navigationLeft = navigationBar.findViewById(R.id.navigation_left_bar) ;
		navigationLeft.setVisibility(View.GONE) ;
		
		albumGridView = (GridView)findViewById(R.id.album_gridview) ;
		setupGrid() ;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Finishing without setResult reports RESULT_CANCELED to this screen's caller.
		// PhotoActivity's back button returns 10000, which matches neither branch, so this screen
		// stays open to choose another album.
		if(resultCode==Activity.RESULT_CANCELED){
			finish() ;
		}else if(resultCode==Activity.RESULT_OK){
			setResult(Activity.RESULT_OK ,data) ;
			finish() ;
		}
		super.onActivityResult(requestCode, resultCode, data) ;
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this) ;
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.menu_btn:
			closePage(true) ;
			break ;
		}
	}
}
