package cn.galletra.activity;

import cn.solrira.bean.AllSingleInfoBean;
import cn.galletra.util.Callback;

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
			allSingleInfoActivity.refreshView.onRefreshComplete();
		}

		public void onCancel() {

		}

		public void onSuccess(AllSingleInfoBean result) {
			allSingleInfoActivity.loadingDialog.hideDialog();
			if (result != null) {
				allSingleInfoActivity.orderInfo = result.getResult();
				allSingleInfoActivity.orderStatus = allSingleInfoActivity.orderInfo.getOrderstatus();
				allSingleInfoActivity.showOrderInfo();
			}
			allSingleInfoActivity.refreshView.onRefreshComplete();
		}

		public void onFinish() {
			allSingleInfoActivity.refreshView.onRefreshComplete();
		}

		public void onError(String message) {
			allSingleInfoActivity.refreshView.onRefreshComplete();
		}

		public void onRetry() {
			allSingleInfoActivity.refreshView.onRefreshComplete();
		}

	}
