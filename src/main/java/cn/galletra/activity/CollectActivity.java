/*
 * Shows the "My collection" menu with three tabs. The tab views are found in initData, so the
 * layout must already be set by then. Each tab click highlights that tab and opens a screen: the
 * hotel and hourly-room tabs both open CollectHomeActivity with a different "status" value, and
 * the third tab opens CollectWeiActivity.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CollectActivity extends SuperActivity {
    private RelativeLayout homeTab;
    private RelativeLayout zhongdianTab;
    private RelativeLayout weiTab;

    @Override
    public void initLayout() {
        setContentView(R.layout.collect);
    }

    @Override
    public void initData() {
        homeTab = (RelativeLayout) findViewById(R.id.collect_home);
        // The hotel tab starts highlighted before any click.
        homeTab.setSelected(true); // 默认酒店
        zhongdianTab = (RelativeLayout) findViewById(R.id.collect_zhongdian);
        weiTab = (RelativeLayout) findViewById(R.id.collect_wei);
        homeTab.setOnClickListener(this);
        zhongdianTab.setOnClickListener(this);
        weiTab.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        findViewById(R.id.img_header_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_header_text)).setText("我的收藏");

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId())
        {
            case R.id.collect_home: // 收藏酒店
            {
                selectTab(1);
                Intent intent = new Intent(this, CollectHomeActivity.class);
                // CollectHomeActivity serves both hotels and hourly rooms, and the "status" text
                // tells it which set to show.
                intent.putExtra("status", "酒店");
                startActivityWithAnim(intent, true);
            }
            break;
            case R.id.collect_zhongdian: // 收藏钟点房
            {
                selectTab(2);
                Intent intent = new Intent(this, CollectHomeActivity.class);
                intent.putExtra("status", "钟点房");
                startActivityWithAnim(intent, true);
            }
            break;
            case R.id.collect_wei:
            {
                selectTab(3);
                Intent intent = new Intent(this, CollectWeiActivity.class);
                startActivityWithAnim(intent, true);
            }
            break;
            case R.id.img_header_back:
                finishWithAnim(true);
                break;
        }
    }

    /**
     * 选择Tab
     * @param index 序号
     */
    private void selectTab(int index)
    {
        // Indexes 1 to 3 highlight exactly one tab, 4 clears all three, and any other value
        // changes nothing.
        switch (index)
        {
            case 1:
                homeTab.setSelected(true);
                zhongdianTab.setSelected(false);
                weiTab.setSelected(false);
                break;
            case 2:
                homeTab.setSelected(false);
                zhongdianTab.setSelected(true);
                weiTab.setSelected(false);
                break;
            case 3:
                homeTab.setSelected(false);
                zhongdianTab.setSelected(false);
                weiTab.setSelected(true);
                break;
            case 4:
                homeTab.setSelected(false);
                zhongdianTab.setSelected(false);
                weiTab.setSelected(false);
                break;
            default:
                break;
        }
    }

}
