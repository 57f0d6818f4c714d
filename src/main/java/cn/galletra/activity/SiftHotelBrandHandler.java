/*
 * Shows the result of loading hotel brands on the UI thread according to the message code. Code 1
 * fills the tabs with brand names and selects one, codes 2 and 3 show error pages whose tap
 * reloads the brands, and code 4 shows a no-brands message. Messages are dropped once the activity
 * is finishing.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 酒店品牌加载结果处理
 */
class SiftHotelBrandHandler extends Handler {
    final SiftHotelBrandActivity activity;

    SiftHotelBrandHandler(SiftHotelBrandActivity activity) {
        this.activity = activity;
    }
	
	
	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
        case 1:
        	activity.loadingView.hide();
			
			activity.showFilteredTabs(activity.brandManager.getBrandNames());
			// With echoParam, its index selects both the tab and the chain type whose brands are
			// shown; for example, index 2 shows chainTypeNames[2]. Without it, tab 0 is used. The
			// index must be within chainTypeNames.
			if (activity.echoParam != null) {
				activity.selectTab(activity.echoParam.getIndex());
				activity.showBrands(activity.chainTypeNames[activity.echoParam.getIndex()]);
			} else {
				activity.selectTab(0);
				activity.showBrands(activity.chainTypeNames[0]);
			}
            break;
        case 2:
        	activity.loadingView.showError(R.string.hotel_list_error, new SiftHotelBrandRetryListener(this));
            break;
        case 3:
        	activity.loadingView.showError(R.string.sift_no_network, new SiftHotelBrandNetworkRetryListener(this));
            break;
           
        case 4:
        	activity.loadingView.showError("抱歉，暂无酒店品牌！");
        	
        }
	}
}
