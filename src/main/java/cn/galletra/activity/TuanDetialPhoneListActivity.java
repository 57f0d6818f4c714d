/*
 * Lists every shop of the current deal, taking the list straight from the detail cached in
 * TuanDetailManager, so that detail must already be loaded when this screen opens. Rows get a
 * TuanPhoneListItemListener bound to this activity, and callPhone opens the dialer for a given
 * number.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.activity.widget.adapter.ShopPhoneAdapter;
import cn.galletra.manager.TuanDetailManager;
import cn.solrira.bean.TuanShops;

import java.util.ArrayList;

public class TuanDetialPhoneListActivity extends SuperActivity {

    private ImageView backButton;
    private TextView titleText;
    ArrayList<TuanShops> shops;

    private ListView shopListView;
    private ShopPhoneAdapter shopAdapter;

    private TuanDetailManager tuanManager;

    @Override
    public void initLayout() {
        setContentView(R.layout.tuan_detial_phone_list_layout);
    }

    @Override
    public void initData() {
        shops = new ArrayList<TuanShops>();
        tuanManager = application.getTuanDetailManager();

        // Replaces the empty list made just above with the manager's own shop list, so the adapter
        // shows exactly what the cached detail holds.
        shops=tuanManager.getDetail().getShops();

    }

    @Override
    public void initViews() {
        backButton = (ImageView) findViewById(R.id.img_header_back);
        titleText = (TextView) findViewById(R.id.tv_header_text);
        titleText.setText("全部分店");

        shopListView = (ListView) findViewById(R.id.tuan_phone_lv);
        shopAdapter = new ShopPhoneAdapter(this, shops);
        shopListView.setAdapter(shopAdapter);

    }


    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        shopAdapter.setListener(new TuanPhoneListItemListener(this));

    }

    /**
     * Package-private so other classes in this package can call it; unlike the detail screen,
     * there is no empty-number check here.
     */
    void callPhone(String t) {
        Intent phoneIntent = new Intent("android.intent.action.DIAL",
                Uri.parse("tel:" + t));
        startActivity(phoneIntent);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.img_header_back:
                exitPage();
                break;
            default:
                break;
        }
    }

    private void exitPage() {
        finishWithAnim(true);
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }
}
