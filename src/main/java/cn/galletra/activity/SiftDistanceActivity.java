/*
 * Offers a single-choice distance filter with five fixed options. initData picks the
 * search-parameter manager from the "from" extra: either hour source selects the hour manager, and
 * any other value selects the default manager. The current choice is restored from the distance
 * param that SiftEchoHolder keeps. Tapping an option writes its metres into filterState, stores a
 * new echo param so a later visit shows it, and finishes with result code 14 to the hour-hotel or
 * condition filter screen. 不限 follows the same exit path after clearing the held param.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.widget.OtherParamView;
import cn.galletra.manager.SearchParamsManager;
import cn.galletra.manager.SiftEchoHolder;
import cn.galletra.manager.bean.SiftEchoParam;

/**
 * 筛选条件丶距离-Activity
 */
public class SiftDistanceActivity extends SuperActivity {

    private String from_from;
    private ImageView leftBtn;
    private TextView rightBtn;
    private OtherParamView km_500m, km_1km, km_3km, km_6km, km_10km;
    private SearchParamsManager siftManager;
    private SiftEchoHolder siftEchoManager;
    private SiftEchoParam siftEchoParam;

    // 数据的准备 距离以米(m)为单位
    private final String[] mDistance = { "500米以内", "1公里以内", "3公里以内", "6公里以内", "10公里以内" };
    /**
     * Parallel to mDistance by index. For example, index 3 is "6公里以内" and 6000 m.
     */
    private final int[] distance = { 500, 1000, 3000, 6000, 10000, };
    /**
     * Chooses which filter screen the result intent names, and is true only for "from_hour" and
     * "from_hour_around".
     */
    private boolean isFromHour = false;

    @Override
    public void initData() {
        from_from = getIntent().getStringExtra("from");
        // "from_default" and any unrecognised or missing value both end up with the default
        // manager.
        if ("from_default".equals(from_from)) {
            siftManager = application.getSearchParamsManager();
        } else if ("from_hour".equals(from_from) || "from_hour_around".equals(from_from)) {
            this.isFromHour = true;
            siftManager = application.getHourSearchParamsManager();
        } else {
            siftManager = application.getSearchParamsManager();
        }

        // 维护筛选页面的临时数据
        siftEchoManager = application.getSiftEchoHolder();
        // The held param's index says which row to mark when the screen opens.
        siftEchoParam = siftEchoManager.getDistanceParam();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.sift_distance_layout);
    }

    @Override
    public void initViews() {
        leftBtn = (ImageView) findViewById(R.id.img_header_back);
        ((TextView) findViewById(R.id.tv_header_text)).setText("距离");
        rightBtn = (TextView) findViewById(R.id.tv_header_right);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("不限");

        // init keyTitle
        km_500m = (OtherParamView) findViewById(R.id.opv_500m);
        km_500m.setKeyTitle(mDistance[0]);

        km_1km = (OtherParamView) findViewById(R.id.opv_1km);
        km_1km.setKeyTitle(mDistance[1]);

        km_3km = (OtherParamView) findViewById(R.id.opv_3km);
        km_3km.setKeyTitle(mDistance[2]);

        km_6km = (OtherParamView) findViewById(R.id.opv_6km);
        km_6km.setKeyTitle(mDistance[3]);

        km_10km = (OtherParamView) findViewById(R.id.opv_10km);

        // The last row hides its divider line.
        km_10km.setLineHide();
        km_10km.setKeyTitle(mDistance[4]);

        updateSelection();
    }

    /**
     * Marks only the row whose position matches the index; an index outside 0–4 leaves every row
     * unmarked.
     */
    private void updateSelection() {
        // select target echo param index
        int index = siftEchoParam.getIndex();
        if (index == 0) {
            km_500m.setVisible();
        }
        if (index == 1) {
            km_1km.setVisible();
        }
        if (index == 2) {
            km_3km.setVisible();
        }
        if (index == 3) {
            km_6km.setVisible();
        }
        if (index == 4) {
            km_10km.setVisible();
        }
    }

    @Override
    public void initListeners() {
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        km_500m.setOnClickListener(this);
        km_1km.setOnClickListener(this);
        km_3km.setOnClickListener(this);
        km_6km.setOnClickListener(this);
        km_10km.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
        // 返回
        case R.id.img_header_back:
            finishWithAnim(true);
            break;
        // 不限
        case R.id.tv_header_right:
            // 不限 clears the held echo param, which then shows its default of 3 km, and puts
            // filterState's distance back to that 3000 m. The result code 14 is the same as for a
            // picked distance.
            siftEchoManager.clearDistanceParam();
            siftManager.filterState.setDistance(distance[2]);

            Intent intent = new Intent();
            if (isFromHour) {
                intent.setClass(SiftDistanceActivity.this, HourHotelFilterActivity.class);
            } else {
                intent.setClass(SiftDistanceActivity.this, ConditionFilterActivity.class);
            }
            // Result code 14 goes back with an intent naming the caller's filter screen.
            setResultAndFinish(intent, 14, true);

            break;

        case R.id.opv_500m:
            selectDistance(0);
            break;

        case R.id.opv_1km:
            selectDistance(1);
            break;

        case R.id.opv_3km:
            selectDistance(2);
            break;

        case R.id.opv_6km:
            selectDistance(3);
            break;

        case R.id.opv_10km:
            selectDistance(4);
            break;

        default:
            break;
        }
    }

    /**
     * For example, flag 3 builds a param with index 3 and key "6公里以内", and sets the filter
     * distance to 6000. Only that row is marked, and only when isShown reports it not shown.
     */
    private void selectDistance(int flag) {
        // A fresh param object replaces the held reference instead of mutating the one
        // SiftEchoHolder returned.
        siftEchoParam = new SiftEchoParam();
        siftEchoParam.setIndex(flag);
        siftEchoParam.setKey(mDistance[flag]);
        siftManager.filterState.setDistance(distance[flag]);

        if (flag == 0) {
            if (!km_500m.isShown()) {
                km_500m.setVisible();
            }
        } else if (flag == 1) {
            if (!km_1km.isShown()) {
                km_1km.setVisible();
            }
        } else if (flag == 2) {
            if (!km_3km.isShown()) {
                km_3km.setVisible();
            }
        } else if (flag == 3) {
            if (!km_6km.isShown()) {
                km_6km.setVisible();
            }
        } else if (flag == 4) {
            if (!km_10km.isShown()) {
                km_10km.setVisible();
            }
        }

        // Storing the param lets updateSelection mark this row the next time the screen opens.
        siftEchoManager.setDistanceParam(siftEchoParam);

        Intent intent = new Intent();
        if (isFromHour) {
            intent.setClass(SiftDistanceActivity.this, HourHotelFilterActivity.class);
        } else {
            intent.setClass(SiftDistanceActivity.this, ConditionFilterActivity.class);
        }
        setResultAndFinish(intent, 14, true);
    }
}
