/*
 * WebView detail screen for a TinyFindItem, or for a bare url and title pair when no item is
 * passed. It loads the page with JavaScript on and offers back, forward, reload and share buttons.
 * It also has a favorite toggle: on start it checks a db4o cache by example, it writes through
 * FavoriteManager, and it saves the item's picture to internal storage on a background thread.
 * Collecting and sharing need an item; without one the collect button is hidden and share shows a
 * failure toast. parseHotelItem turns a key=value query string into a SearchHotelItem, and
 * openHotelDetail opens the hotel detail screen for one.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.widget.ShareHelper;
import cn.galletra.application.GalletraApplication;
import cn.galletra.db.HotelDatabaseHelper;
import cn.galletra.manager.FavoriteManager;
import cn.galletra.util.Logger;
import cn.solrira.bean.SearchHotelItem;
import cn.solrira.bean.TinyFindItem;
import cn.solrira.util.AppUtils;

import com.db4o.ObjectContainer;
import com.db4o.ObjectSet;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TinyFindDetailActivity extends SuperActivity {
	private ImageView backButton;
	TextView titleText;
	private TextView collectButton;
	private TextView shareButton;

	WebView webView;

	ImageView backLeftButton;// 左
	ImageView preButton;// 前
	private ImageView refreshButton;// 刷新

	private String url;
	private TinyFindItem item;
	private FavoriteManager favoriteManager;
	private HotelDatabaseHelper dbHelper;
	private String changeDataFlag;

	String title;

	@Override
	public void initData() {
		changeDataFlag = getIntent().getStringExtra("ischangdata");
		item = (TinyFindItem) getIntent().getSerializableExtra("item");
		// An item extra takes precedence, and url and title come from its linkurl and title. Only
		// without it are the plain "url" and "title" extras read.
		if (item == null) {
			url = getIntent().getStringExtra("url");
			title = getIntent().getStringExtra("title");
		} else {
			url = item.getLinkurl();
			title = item.getTitle();
		}
		favoriteManager = application.getLocationManager(this);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.tiny_find_detail_layout);
		// The cache database is fetched during initLayout so it is ready before initListeners
		// calls checkCollected.
		dbHelper = ((GalletraApplication) getApplicationContext()).getCacheDb();
	}

	@Override
	public void initViews() {
		backButton = (ImageView) findViewById(R.id.img_header_back);
		titleText = (TextView) findViewById(R.id.tv_header_text);
		collectButton = (TextView) findViewById(R.id.tv_header_collect);
		if (item == null) {
			collectButton.setVisibility(View.INVISIBLE);
		}
		shareButton = (TextView) findViewById(R.id.tv_header_right);

		backLeftButton = (ImageView) findViewById(R.id.back_left_btn);
		preButton = (ImageView) findViewById(R.id.pre_btn);
		refreshButton = (ImageView) findViewById(R.id.refresh_btn);
		// Both history buttons start disabled because a freshly loaded WebView has no back or
		// forward history.
		backLeftButton.setEnabled(false);
		preButton.setEnabled(false);

		webView = (WebView) findViewById(R.id.webview_detail);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);

		/**
		 * 该方法调用后，实现在应用程序中点击链接后加载的网页可以在你的应用程序中显示，
		 * 而不是系统自己的浏览器中。
		 */
		webView.setWebViewClient(new TinyFindDetailWebViewClient(this));

	}

	protected void openHotelDetail(SearchHotelItem item) {
		if(checkNetwork(this, true)) {
			Intent intent = new Intent(TinyFindDetailActivity.this,
					HotelDetailActivity.class);
			// Only the hotel id and a fixed qudao extra are passed on, and only when checkNetwork
			// finds a connection.
			intent.putExtra("hotel_id", item.getId());
			intent.putExtra("qudao", "400");
			startActivityWithAnim(intent, true);
		}
	}

	// 将“key=value&key=value”形式的参数通过反射填充到SearchHotelItem中
	protected SearchHotelItem parseHotelItem(String urlStr) {
		// Example: "id=12&name=A" becomes the map {id=12, name=A}. Pieces that do not split into
		// exactly two parts, such as "flag" or "a=b=c", are dropped.
		String[] dataArr = urlStr.split("&");
		Map<String, String> typeMap = new HashMap<String, String>();
		SearchHotelItem hotelItem = null;
		for (int i = 0; i < dataArr.length; i++) {
			String[] urlItem = dataArr[i].split("=");
			if (urlItem.length == 2) {
				System.out.println(urlItem[0]+"  " +urlItem[1]);
				typeMap.put(urlItem[0], urlItem[1]);
			}
		}

		try {
			Class cl = Class.forName("cn.solrira.bean.SearchHotelItem");
			hotelItem = (SearchHotelItem) cl.newInstance();// 调用无参构造方法并生成对象
			Set<String> keys = typeMap.keySet();
			Object jsonItem;
			for (String key : keys) {// 遍历map中的键
				try {
					// Keys with no declared field of the same name in SearchHotelItem are skipped.
					jsonItem = cl.getDeclaredField(key);

				} catch (Exception e) {
					continue;
				}

				// Builds the setter name from the key, so "name" becomes "setName", and looks it
				// up with the field's type. The value is always passed as a String, so a setter
				// taking another type makes invoke throw. The outer catch then stops the loop and
				// leaves the remaining keys unset.
				String methodName = "set" + key.substring(0, 1).toUpperCase() + key.substring(1);
				Method method = cl.getDeclaredMethod(methodName,
						((Field) jsonItem).getType());
				method.invoke(hotelItem, typeMap.get(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null if loading or instantiating the class fails; otherwise the item holds every field
		// set before any exception.
		return hotelItem;
	}

	@Override
	public void initListeners() {
		// Runs here because collectButton only exists once initViews has finished.
		checkCollected();
		backButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		preButton.setOnClickListener(this);
		backLeftButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		webView.setWebChromeClient(new TinyFindDetailChromeClient(this));
	}

	/**
	 * 判断收藏按钮是否被选中
	 */
	private void checkCollected() {
		if (item != null) {
			ObjectContainer oc = dbHelper.getObjectContainer();
			TinyFindItem template = new TinyFindItem();
			template.setId(item.getId());
			// The template has only its id set, so db4o matches on that id. The loop then checks
			// the id again before marking the button selected.
			ObjectSet result = oc.queryByExample(template);
			TinyFindItem temp;
			while (result.hasNext()) {
				temp = (TinyFindItem) result.next();
				if (item.getId().equals(temp.getId())) {
					collectButton.setSelected(true);
				}
			}
			// The container is closed once the check is done; after that, only collectButton's
			// selected state records whether the item is a favorite.
			dbHelper.close2();
		}
	}

	/**
	 * 取消收藏
	 */
	private void cancelCollect() {
		// The item is removed by id, and the toast and the button state follow the boolean that
		// FavoriteManager returns.
		boolean b = favoriteManager.removeTinyFindById(item.getId());
		if (b) {
			showToast("取消收藏成功");
			collectButton.setSelected(false);
		} else {
			showToastRes(R.string.collection_cancel_failure);
		}
	}

	/**
	 * 添加收藏，成功后标志置为被选中
	 */
	private void addCollect() {
		int count = favoriteManager.tinyFindCount();
		// Adding is refused only when the stored count is exactly 20.
		if (count == 20) {
			showToastRes(R.string.favorite_num_max);
		} else {
			Logger.log("tripapp", item.getTitle());
			boolean b = favoriteManager.addTinyFind(item);
			if (b) {
				showToastRes(R.string.collection_success);
				collectButton.setSelected(true);
			}
		}
	}

	/**
	 * 保存bitmap到本地
	 */
	class SaveCollectThread extends Thread {

		@Override
		public void run() {
			try {
				// Runs off the UI thread: it downloads the picture, scales it to the screen and
				// saves it under the item id plus "tinyFind". deleteImage uses that same name when
				// the item is uncollected.
				String picUrl = item.getPic();
				Bitmap bitmap = AppUtils.downloadBitmap(picUrl);
				bitmap = AppUtils.scaleBitmapToScreen(
						TinyFindDetailActivity.this, bitmap);
				AppUtils.saveBitmapToInternal(bitmap,
						item.getId() + "tinyFind");
			} catch (Exception e) {
				AppUtils.logDebug("收藏出错");
			}
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.img_header_back:
			if (changeDataFlag != null) {
				finishWithAnim(true);
			}else {
				finishWithAnim(true);
			}
			break;
		case R.id.tv_header_collect:
			// The button's selected state decides the branch. After addCollect it is selected only
			// if the add succeeded, so the picture is saved only then.
			if (collectButton.isSelected()) {
				cancelCollect();
				AppUtils.deleteImage(item.getId() + "tinyFind");
			} else {
				addCollect();
				if (collectButton.isSelected()) {
					new SaveCollectThread().start();
				}
			}
			break;
		case R.id.tv_header_right:
			share();
			break;
		case R.id.back_left_btn:
			// 返回webview的上一个界面
			if (webView.canGoBack()) {
				webView.goBack();
			}
			break;
		case R.id.pre_btn:
			// 返回webview的下一个界面
			if (webView.canGoForward()) {
				webView.goForward();
			}
			break;
		case R.id.refresh_btn:
			// 刷新当前webview界面
			webView.reload();
			break;
		}
	}

	private void share() {
		if (item != null) {
			String content = "我从悦行App中给你分享" + title + "主题，快来看看吧！";
			// The shared link is the page url with "&share=1" appended.
			ShareHelper.share(this, title, content, item.getPic(), url + "&share=1");
		}else {
			showToast("分享失败啦，换一个再试试吧！");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result is handed to ShareHelper so the sharing flow can finish.
		ShareHelper.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back first steps through the WebView history. Only when none is left does it fall
		// through to SuperActivity's animated finish.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
