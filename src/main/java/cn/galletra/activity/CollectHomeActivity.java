/*
 * Shows the user's saved favorites of one kind, picked by the "status" string extra of the
 * launching intent: hotels or hour rooms, both read from the FavoriteManager. initListeners needs
 * status from initData and titleText and listView from initViews, so those two must run before it.
 * When the chosen list has items, the load methods leave it in hotelItems or hourHotelItems and
 * post message 1 to the handler instead of filling the ListView here. When the list is empty they
 * hide the list and show the empty text. onActivityResult reloads a list by result code, and
 * removals go to the manager by index.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.adapter.FavoriteHourHotelAdapter;
import cn.galletra.activity.widget.adapter.FavoriteSearchHotelAdapter;
import cn.galletra.manager.FavoriteManager;
import cn.galletra.manager.SearchParamsManager;
import cn.solrira.bean.HourHotelItem;
import cn.solrira.bean.SearchHotelItem;

import java.util.ArrayList;

/**
 * 首页收藏
 */
public class CollectHomeActivity extends SuperActivity {

    /**
     * 描述：首页的收藏的酒店集合
     */
    ArrayList<SearchHotelItem> hotelItems;
    /**
     * 描述：收藏的钟点房集合
     */
    ArrayList<HourHotelItem> hourHotelItems;

    /**
     * 描述：显示收藏
     */
    ListView listView;
    /**
     * 描述：标题栏显示
     */
    private TextView titleText;
    /**
     * 描述：收藏的管理类
     */
    private FavoriteManager collectionManager;
    /**
     * 描述：代表收藏的类型
     */
    String status;
    FavoriteSearchHotelAdapter hotelAdapter;

    FavoriteHourHotelAdapter tuangAdapter;
    SearchParamsManager hourHotelManager;
    /**
     * 描述：没有收藏时显示提示
     */
    private LoadingStateView loadingView;

    /**
     * Both load methods post what 1 here only when their list is non-empty; the list just read
     * from the manager stays in the matching field.
     */
    Handler handler = new CollectHotelHandler(this);

    @Override
    public void initLayout() {
        setContentView(R.layout.home_collect);
        collectionManager = application.getLocationManager(this);
        hourHotelManager = application.getSearchParamsManager();
    }

    @Override
    public void initData() {
        // The launching intent must carry extras with a "status" string; initListeners calls
        // equals on it, so a missing value fails there.
        status = getIntent().getExtras().getString("status");
        loadingView = (LoadingStateView) findViewById(R.id.loading_view);
    }

    @Override
    public void initViews() {
        findViewById(R.id.img_header_back).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_header_text);
        listView = (ListView) findViewById(R.id.collect_lv);
        listView.setOnItemLongClickListener(new CollectHotelItemLongClickListener(this));
        listView.setOnItemClickListener(new CollectHotelItemClickListener(this));
    }

    @Override
    public void initListeners() {

        // Only the exact strings "酒店" and "钟点房" are handled; any other value leaves the title
        // unset and loads nothing.
        if (status.equals("酒店")) {
            titleText.setText("酒店收藏");
            loadHotelCollection();
        } else if (status.equals("钟点房")) {
            titleText.setText("钟点房收藏");
            loadHourHotelCollection();
        }

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            //返回按钮
            case R.id.img_header_back:
                finishWithAnim(true);
                break;
            default:
                break;
        }
    }

    /**
     * 描述：根据返回结果刷新对应的收藏列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code chooses what to reload: 1 reloads hotels, 2 reloads hour rooms, and
        // any other code leaves the screen unchanged whatever the request code.
        if (resultCode == 1) {
            loadHotelCollection();
        } else if (resultCode == 2) {
            loadHourHotelCollection();
        }
    }

    /**
     * 描述：移出收藏的酒店
     */

    void removeHotel(int position) {
        // The position goes straight to the manager as an index, so it must index the same list
        // getSearchHotels returns; nothing is reloaded here.
        FavoriteManager manager = application.getLocationManager(this);
        manager.removeSearchHotelAt(position);
    }

    /**
     * 描述：移出收藏的首页搜索的钟点房
     */

    void removeHourHotel(int position) {
        // Same index rule as removeHotel, against the list from getHourHotels.
        FavoriteManager manager = application.getLocationManager(this);
        manager.removeHourHotelAt(position);
    }

    /**
     * 描述：如果存在酒店的收藏，进行显示
     */
    final void loadHotelCollection() {
        hotelItems = collectionManager.getSearchHotels();
        // Empty list: the ListView is hidden and the shared empty string shown in loadingView,
        // with no message posted.
        if (hotelItems.size() > 0) {
            handler.sendEmptyMessage(1);
        } else {
            listView.setVisibility(View.GONE);
            loadingView.showEmptyMessage(R.string.my_galletra_bankenull);

        }
    }

    /**
     * 描述：如果首页的钟点房收藏的值如果为0，说明没有收藏，界面提示文字即可
     */
    final void loadHourHotelCollection() {
        hourHotelItems = collectionManager.getHourHotels();
        // Same split as loadHotelCollection with the test inverted: size 0 shows the empty text,
        // otherwise message 1 is posted.
        if (hourHotelItems.size() == 0) {
            listView.setVisibility(View.GONE);
            loadingView.showEmptyMessage(R.string.my_galletra_bankenull);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

}
