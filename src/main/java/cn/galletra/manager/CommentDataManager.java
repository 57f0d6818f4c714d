/*
 * Sends comment and order requests through one OrderApi and one RequestContext built with the
 * application as its context. Each public method stores its listener in a field, sets the caller's
 * map on the shared RequestContext as extras, then starts the request with a callback object that
 * holds this manager. Because the context and the listener fields are shared, starting a second
 * request before the first answers overwrites the extras and, for the same result type, the
 * listener.
 */
package cn.galletra.manager;

import cn.galletra.application.GalletraApplication;
import cn.galletra.util.Callback;
import cn.solrira.api.OrderApi;
import cn.solrira.bean.AllSingleInfo;
import cn.solrira.bean.AllSingleInfoBean;
import cn.solrira.bean.MyCommentInfoitem;
import cn.solrira.bean.MyCommentResultInfo;
import cn.solrira.bean.SingleCommentInfo;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

public class CommentDataManager {
	private RequestContext requestParams;
	private GalletraApplication app;
	private OrderApi service;
	Callback<MyCommentInfoitem> myCommentListener;
	Callback<SingleCommentInfo> singleCommentListener;
	/**
	 * Shared by getCommentStatus and getStringResult, so calling one replaces the listener set by
	 * the other.
	 */
	Callback<String> stringListener;
	Callback<AllSingleInfo> allSingleInfoListener;
	Callback<AllSingleInfoBean> allSingleInfoBeanListener;
	Callback<MyCommentResultInfo> myCommentResultListener;

	public CommentDataManager(GalletraApplication app) {
		this.app = app;
		requestParams = new RequestContext();
		requestParams.setContext(this.app);
		service = new OrderApi();

	}

	public void getAllSingleInfo(HashMap<String, String> params, Callback<AllSingleInfo> listener) {
		allSingleInfoListener = listener;
		requestParams.setExtras(params);
		service.getAllOrders(requestParams, new AllSingleCallback(this));
	}

	public void getAllSingleInfoBean(HashMap<String, String> params, Callback<AllSingleInfoBean> listener) {
		allSingleInfoBeanListener = listener;
		requestParams.setExtras(params);
		service.getOrderInfo(requestParams, new SingleInfoCallback(this));
	}

	/**
	 * This request goes out through service.cancelOrder with the caller's params.
	 */
	public void getCommentStatus(HashMap<String, String> params, Callback<String> listener) {
		stringListener = listener;
		requestParams.setExtras(params);
		service.cancelOrder(requestParams, new ForwardingCallback(this));
	}

	public void getSingleComment(HashMap<String, String> params, Callback<SingleCommentInfo> listener) {
		singleCommentListener = listener;
		requestParams.setExtras(params);
		service.getCommentedOrders(requestParams, new SingleCommentCallback(this));
	}

	public void getMyCommentResult(HashMap<String, String> params, Callback<MyCommentResultInfo> listener) {
		myCommentResultListener = listener;
		requestParams.setExtras(params);
		service.getHotelComments(requestParams, new MyCommentCallback(this));
	}

	public void getMyComments(HashMap<String, String> params, Callback<MyCommentInfoitem> listener) {
		myCommentListener = listener;
		requestParams.setExtras(params);
		service.getOrderComment(requestParams, new CommentCallback2(this));
	}

	/**
	 * Set only by loadWithListener, whose StatusCallback is given this manager.
	 */
	CommentListener listener;

	/**
	 * Lifecycle hooks for a comment post; onError carries a message and the others carry nothing.
	 */
	public interface CommentListener {
		public void onFinish();

		public void onCancel();

		public void onStart();

		public void onEmpty();

		public void onRetry();

		public void onError(String message);
	}

	public void loadWithListener(HashMap<String, String> params, CommentListener listener) {
		this.listener = listener;
		// Sets the context again before the extras; the constructor already set the same app.
		requestParams.setContext(app);
		requestParams.setExtras(params);
		service.postComment(requestParams, new StatusCallback(this));
	}

	/**
	 * This request goes out through service.hideOrder and reports through stringListener.
	 */
	public void getStringResult(HashMap<String, String> params, Callback<String> listener) {
		stringListener = listener;
		requestParams.setExtras(params);
		service.hideOrder(requestParams, new ObjectCallback(this));
	}
}
