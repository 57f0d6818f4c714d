/*
 * Lists group-buy favorites read from the FavoriteManager. loadTuangCollection runs from
 * initListeners and again in every onResume, so the list is rebuilt from the manager each time the
 * screen comes back to the front, for example after a removal. A non-empty list gets a fresh
 * adapter and is shown. An empty one is hidden behind the empty-message view. Item clicks and long
 * clicks go to listener objects that receive the activity.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.adapter.FavoriteTuangouAdapter;
import cn.galletra.manager.FavoriteManager;
import cn.solrira.bean.TinyTuangouItem;

import java.util.ArrayList;

//团购收藏
public class CollectTuangActivity extends SuperActivity {

    private FavoriteManager collectionManager;
    ArrayList<TinyTuangouItem> tuangItems;
    private ListView listView;
    private TextView titleText;
    Handler handler = new CollectTuangHandler(this);
    private LoadingStateView loadingView;

    @Override
    public void initLayout() {
        setContentView(R.layout.home_collect);
        collectionManager = application.getLocationManager(this);

    }

    @Override
    public void initData() {
        loadingView = (LoadingStateView) findViewById(R.id.loading_view);
        // Placeholder so the field is non-null before the first load replaces it with the
        // manager's list.
        tuangItems = new ArrayList<TinyTuangouItem>();
    }

    @Override
    public void initViews() {

        findViewById(R.id.img_header_back).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_header_text);
        titleText.setText("团购收藏");
        listView = (ListView) findViewById(R.id.collect_lv);
        listView.setOnItemClickListener(new CollectTuangItemClickListener(this));
        listView.setOnItemLongClickListener(new CollectTuangItemLongClickListener(this));
    }


    @Override
    public void initListeners() {

        loadTuangCollection();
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
     * Removes by index from the manager's list without redrawing; the list changes on screen only
     * at the next loadTuangCollection call, such as the one in onResume.
     */
    void removeTuang(int position) {
        FavoriteManager manager = application.getLocationManager(CollectTuangActivity.this);
        manager.removeTinyTuangouAt(position);
    }


    /**
     * 如果团购收藏存在，显示团购即可，否则提示没有该收藏
     */
    final void loadTuangCollection() {
        tuangItems = collectionManager.getTinyTuangous();

        if (tuangItems.size() > 0) {
            // A new adapter over the list just fetched is set on each call, so the screen follows
            // the manager's current contents.
            FavoriteTuangouAdapter tuangAdapter = new FavoriteTuangouAdapter(this, tuangItems);
            listView.setAdapter(tuangAdapter);
            // Visibility is set in both branches because this runs repeatedly and the list can go
            // from empty to non-empty, or back, between calls.
            listView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showEmptyMessage(R.string.my_galletra_bankenull);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen so changes made elsewhere show up.
        loadTuangCollection();
    }

}
