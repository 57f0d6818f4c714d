/*
 * Lets the user pick one of three order lists, each opened with status "all" and type "all", after
 * highlighting the chosen row. Signed-out users are sent to LoginActivity with request code 3
 * instead. The header back arrow closes the screen.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class OrderAllActivity extends SuperActivity {
   
       private RelativeLayout homeLayout,tuangouLayout,holidaysLayout;
       private Intent intent;

    @Override
    public void initLayout() {
        setContentView(R.layout.orderall);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        
        findViewById(R.id.img_header_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_header_text)).setText("全部订单");

        homeLayout=(RelativeLayout) findViewById(R.id.homelayout);
        tuangouLayout=(RelativeLayout) findViewById(R.id.tuangoulayout);
        holidaysLayout=(RelativeLayout) findViewById(R.id.holidayslayout);
        
        homeLayout.setOnClickListener(this);
        tuangouLayout.setOnClickListener(this);
        holidaysLayout.setOnClickListener(this);
        
        // The first row starts highlighted, matching what selectTab(1) would set.
        homeLayout.setSelected(true);
    }

    @Override
    public void initListeners() {
    }
 

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
        case R.id.img_header_back:
            finishWithAnim(true);
            break;            
        case R.id.homelayout:
            selectTab(1);
            openOrderList("all", "订单", AllSingleActivity.class);
            break;         
        case R.id.tuangoulayout:
            selectTab(2);
            openOrderList("all", "团购订单", TuangouOrderActivity.class);
            break;           
        case R.id.holidayslayout:
            selectTab(3);
            openOrderList("all", "度假订单", HolidaysOrderActivity.class);
            break;

        }
    }
    /**
     * Selects exactly one of the three rows for index 1 to 3; any other index leaves the highlight
     * as it is.
     */
    private void selectTab(int index) {
        switch (index) {
        case 1:
            homeLayout.setSelected(true);
            tuangouLayout.setSelected(false);
            holidaysLayout.setSelected(false);
            break;
        case 2:
            homeLayout.setSelected(false);
            tuangouLayout.setSelected(true);
            holidaysLayout.setSelected(false);
            break;
        case 3:
            homeLayout.setSelected(false);
            tuangouLayout.setSelected(false);
            holidaysLayout.setSelected(true);
            break;

        default:
            break;
        }
    }
    /**
     * Checks sign-in through the inherited application field. Signed in, it opens targetClass with
     * status pageType and type "all". Signed out, it opens LoginActivity with the same status and
     * with title as the flag, on request code 3. For example, the second row opens
     * TuangouOrderActivity or, when signed out, a login screen flagged with that row's title.
     */
    private void openOrderList(String pageType, String title, Class targetClass) {
        if (application.isLoggedIn()) {
            intent = new Intent(OrderAllActivity.this, targetClass);
            intent.putExtra("status", pageType);
            intent.putExtra("type", "all");
            startActivityWithAnim(intent, true);
        } else {
            intent = new Intent(OrderAllActivity.this, LoginActivity.class);
            intent.putExtra("status", pageType);
            intent.putExtra("flag", title);
            startActivityForResultWithAnim(intent, 3, true);
        }
    }

}
