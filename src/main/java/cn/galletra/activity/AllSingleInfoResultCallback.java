/*
 * Network callback that fills the order-detail screen from an AllSingleInfoBean. It writes the
 * result and its order status into the activity's fields, then asks the activity to redraw them.
 * Every path except onCancel ends the pull-refresh, success and error also hide the loading view,
 * and errors appear as a short toast.
 */
package cn.galletra.activity;

import cn.solrira.bean.AllSingleInfoBean;
import cn.galletra.util.Callback;
import android.widget.Toast;

/**
 * 网络请求回调
 * 
 */

class AllSingleInfoResultCallback implements Callback<AllSingleInfoBean>{
		final AllSingleInfoActivity allSingleInfoActivity;

		AllSingleInfoResultCallback(AllSingleInfoActivity allSingleInfoActivity) {
			this.allSingleInfoActivity = allSingleInfoActivity;
		}

		public void onStart() {
			allSingleInfoActivity.refreshView.finishRefresh2();
		}

		public void onCancel() {

		}

		public void onSuccess(AllSingleInfoBean result) {
			allSingleInfoActivity.loadingView.hide();
			// A null result skips the update but still ends the refresh below.
			if (result != null) {
				allSingleInfoActivity.allSingle = result.getResult();
				allSingleInfoActivity.orderStatus = allSingleInfoActivity.allSingle.getOrderstatus();
				allSingleInfoActivity.fillOrderInfo();
			}
			allSingleInfoActivity.refreshView.finishRefresh2();
		}

		public void onFinish() {
			allSingleInfoActivity.refreshView.finishRefresh2();
		}

		public void onError(String message) {
			allSingleInfoActivity.loadingView.hide();
			Toast.makeText(allSingleInfoActivity, message, Toast.LENGTH_SHORT).show();
			allSingleInfoActivity.refreshView.finishRefresh2();
		}

		public void onRetry() {
			allSingleInfoActivity.refreshView.finishRefresh2();
		}

	}
