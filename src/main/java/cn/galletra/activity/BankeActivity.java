/*
 * Shows one of two user lists, chosen by the intent's "status" extra: "czhome" shows the
 * frequently used hotels, paged with load-more, and "cybank" shows saved bank cards with no
 * paging. initData reads the status, and initListeners starts the matching request only when the
 * network is available. The request callbacks are the result handlers for this screen, and
 * setupList builds the matching adapter from bankeList or czHomeList. Deleting a card goes through
 * confirmDelete and then deleteBanke, which sends the id and delete key of currentBanke. Every
 * request carries the logged-in user id and key taken from the application.
 */
package cn.galletra.activity;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.galletra.activity.widget.LoadingStateView;
import cn.galletra.activity.widget.adapter.BankCardAdapter;
import cn.galletra.activity.widget.adapter.CzHomeAdapter;
import cn.galletra.activity.widget.listview.XListView;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.BankManager;
import cn.galletra.manager.DialogHelper;
import cn.solrira.bean.Banke;
import cn.solrira.bean.CzHome;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 常住酒店、常用银行
 */
public class BankeActivity extends SuperActivity {
    LoadingStateView loadingView;

    private BankManager manager;

    XListView listView;
    ArrayList<Banke> bankeList;
    ArrayList<CzHome> czHomeList;
    /**
     * Sent only with the frequent-hotel request, through buildPageParams.
     */
    int page = 1;
    private BankCardAdapter cyBankAdapter;
    CzHomeAdapter czHomeAdapter;

    /**
     * Only "czhome" and "cybank" are handled; any other value leaves the title unset and starts no
     * request.
     */
    String status;
    private WindowManager windowManager;

    Handler handler = new BankeHandler(this);
    /**
     * Must be set before deleteBanke runs, because buildDeleteParams reads its id and delete key.
     */
    Banke currentBanke;
    /**
     * Holds the y position of the last ACTION_DOWN seen by onTouchEvent.
     */
    private int touchY;
    int pendingPosition;

    @Override
    public void initLayout() {
        setContentView(R.layout.banke_main);
    }

    @Override
    public void initData() {
        application = (GalletraApplication) getApplication();
        manager = application.getBankManager();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The intent must carry extras and a non-null "status"; otherwise getExtras() or the
        // equals calls in initViews throw.
        status = getIntent().getExtras().getString("status");
    }

    @Override
    public void initViews() {
        findViewById(R.id.img_header_back).setOnClickListener(this);
        loadingView = (LoadingStateView) findViewById(R.id.loading_view);
        listView = (XListView) findViewById(R.id.banke_main_lv);

        TextView titleText = (TextView) findViewById(R.id.tv_header_text);
        if(status.equals("czhome"))
        {
            titleText.setText("常住酒店");
        }
        else if(status.equals("cybank"))
        {
            titleText.setText("常用银行卡");
        }
    }

    @Override
    public void initListeners() {
        // Without a network, only a message is shown: no loading state and no request.
        if (AppUtils.isNetworkAvailable(BankeActivity.this))
        {
            showLoading();
            if(status.equals("czhome"))
            {
                loadCzHome();
            }
            else if(status.equals("cybank"))
            {
                loadCyBank();
            }
        }
        else
        {
            loadingView.showMessage(R.string.network_no_link);
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId())
        {
            case R.id.img_header_back:
                finishWithAnim(true);
                break;
        }
    }

    /**
     * 加载刷新
     */
    private void showLoading()
    {
        listView.setVisibility(View.INVISIBLE);
        loadingView.post(new BankeRefreshTask(this));
    }

    final void hideLoading()
    {
        loadingView.dismiss();
        listView.setVisibility(View.VISIBLE);
    }

    final void loadCyBank()
    {
        // Bank cards are fetched with action "get"; no page is sent, matching the disabled
        // load-more for this list.
        HashMap<String, String> params = buildBaseParams("get");
        manager.fetchBankeList( params, new BankeRequestCallback(this) );
    }


    /**
     * del 方式删除当前选中项
     */
    final void deleteBanke()
    {
        // Sends action "del" with the selected card's id and delete key; the result is handled by
        // the error callback.
        manager.fetchStringResult(buildDeleteParams("del"), new BankeErrorCallback(this));
    }

    final void loadCzHome()
    {
        // Frequent hotels use page parameters and carry no "action" key.
        manager.fetchCzHome(buildPageParams(), new BankeHomeRequestCallback(this));
    }

    /**
     * 设置list列表显示
     */
    final void setupList()
    {
        // A new adapter is created on each call from the current list field, so the list must be
        // assigned before this runs; only the hotel list allows pull-to-load.
        if(status.equals("czhome"))
        {
            czHomeAdapter = new CzHomeAdapter(getApplicationContext(), czHomeList);
            listView.setPullRefreshEnable(false);
            listView.setPullLoadEnable(true);
            listView.setAdapter(czHomeAdapter);
        }
        else if(status.equals("cybank"))
        {
            cyBankAdapter = new BankCardAdapter(getApplicationContext(), bankeList);
            listView.setPullRefreshEnable(false);
            listView.setPullLoadEnable(false);
            listView.setAdapter(cyBankAdapter);
        }

        // The load-more, click and long-click listeners are attached in both modes, even though
        // load-more is disabled for bank cards.
        listView.setXListViewListener(new BankeLoadMoreListener(this));
        listView.setOnItemClickListener(new BankeHotelItemClickListener(this));
        listView.setOnItemLongClickListener(new BankeHotelItemLongClickListener(this) );
    }

    final void confirmDelete()
    {
        // The dialog offers "取消" and "删除"; the listener decides whether the delete goes ahead.
        DialogHelper.showAlertDialog( this, getResources().getString(R.string.delete_hotel_tips2),
                "取消", "删除", new BankeDialogListener(this));
    }

    @Override
    public boolean onTouchEvent( MotionEvent e )
    {
        switch( e.getAction() )
        {
            case MotionEvent.ACTION_DOWN:
            {
                touchY = (int) e.getY();
            }
            break;

            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    private HashMap<String, String> buildBaseParams(String action) {
        HashMap<String, String> params = new HashMap<String, String>();

        // Every builder starts a new map with the user id and key, so no request shares or reuses
        // another's parameters.
        params.put("userid", application.getLoginUserId());
        params.put("key", application.getUserKey());

        params.put("action", action);
        return params;
    }

    private HashMap<String, String> buildDeleteParams(String action) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("userid", application.getLoginUserId());
        params.put("key", application.getUserKey());
        params.put("action", action);
        // The numeric id is turned into a string by concatenation, because the parameter map holds
        // only strings.
        params.put("id", currentBanke.getId() + "");
        params.put("delkey", currentBanke.getDelkey());
        return params;
    }

    private HashMap<String, String> buildPageParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", application.getLoginUserId());
        params.put("key", application.getUserKey());

        params.put("page", page + "");
        return params;
    }
}
