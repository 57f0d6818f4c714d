/*
 * Lists one hotel's photo wall in a load-more list, fetching pages through the application's
 * HotelPhotoManager2. initData takes the hotel id and name from the intent extras, and initViews
 * configures the list and the header. initListeners starts the first request only when the network
 * is available; otherwise it shows the no-network error. Each request is built from the login
 * user, the token, the hotel id and the current pageNumber.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingPartView;
import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.adapter.PhotoWallAdapter;
import cn.galletra.activity.widget.listview.XListView;
import cn.galletra.manager.HotelPhotoManager2;
import cn.solrira.bean.HotelPhotoItem;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 照片墙二级页<br>
 */
public class HotelPhotoWallDetailActivity extends SuperActivity {

    XListView photoList;
    LoadingStateView loadingState;
    LoadingPartView loadingPartView;
    private HashMap<String, String> requestParams;
    private HotelPhotoManager2 photoWallManager;
    /**
     * Starts at page 1. buildRequestParams reads it on every call, so its value names the page the
     * next request fetches.
     */
    int pageNumber = 1, pageSize;
    private String hotelId, hotelName;
    ArrayList<HotelPhotoItem> photos = new ArrayList<HotelPhotoItem>();
    PhotoWallAdapter photoAdapter;
    Handler handler = new HotelPhotoWallHandler(this);

    @Override
    public void initLayout() {
        setContentView(R.layout.my_photo_wall_detail);
    }

    @Override
    public void initData() {
        photoWallManager = application.getPushManager();
        // The intent must carry extras, because getExtras() is dereferenced directly.
        hotelId = getIntent().getExtras().getString("hotelid");
        hotelName = getIntent().getExtras().getString("hotelname");

    }

    @Override
    public void initViews() {
        loadingPartView=(LoadingPartView) findViewById(R.id.horu_room_down_loading_view);
        photoList = (XListView) findViewById(R.id.photo_list);
        photoList.setPullRefreshEnable(false);
        photoList.setPullLoadEnable(true);
        photoList.setXListViewListener(new HotelPhotoWallLoadMoreListener(this));
        loadingState = (LoadingStateView) findViewById(R.id.loading_view);
        findViewById(R.id.img_header_back).setOnClickListener(this);

        TextView header = (TextView) findViewById(R.id.tv_header_text);
        header.setTextSize(18);
        header.setText(hotelName);
        // Caps the title width at 12 ems, since the text is the hotel name.
        header.setMaxEms(12);
    }

    @Override
    public void initListeners() {
        if (AppUtils.isNetworkAvailable(this)) {
            loadingPartView.show();
            loadPhotos();
        } else {
            loadingState.showError(R.string.network_no_link);
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
        case R.id.img_header_back:
            finishWithAnim(true);
            break;
        }
    }

    final void loadPhotos() {
        photoWallManager.loadHotelPhotos(buildRequestParams(), new HotelPhotoWallCallback(this));
    }

    private HashMap<String, String> buildRequestParams() {
        // One map is reused across requests. Clearing it on each call means no key from an earlier
        // request survives, and with pageNumber 2 the "page" entry is "2".
        if (requestParams == null) {
            requestParams = new HashMap<String, String>();
        }
        requestParams.clear();
        requestParams.put("userid", application.getLoginUserId());
        requestParams.put("key", application.getUserToken());
        requestParams.put("hotelid", hotelId);
        requestParams.put("page", pageNumber + "");
        return requestParams;
    }

}
