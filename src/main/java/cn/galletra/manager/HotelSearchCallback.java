package cn.galletra.manager;

import cn.solrira.bean.SearchHotelInfo;
import cn.solrira.callback.ResultCallback;

/**
 * Applies search results to HotelSearchManager and forwards events to manager.listener, read per
 * event.
 */
class HotelSearchCallback implements ResultCallback<SearchHotelInfo> {

	final HotelSearchManager manager;

	HotelSearchCallback (HotelSearchManager manager) {
		this.manager=manager;
	}

	@Override
	public void onSuccess(SearchHotelInfo info) {
		// The response is stored and its hotels appended only when a listener is set.
		if(manager.listener != null){
			manager.hotelInfo = info;
			// This page's hotels are appended before the listener runs, so getHotels inside
			// onSuccess already includes them.
			manager.hotels.addAll(info.getHotels());
			manager.listener.onSuccess(info);
		}
	}

	@Override
	public void onMessage(String message) {
		if(manager.listener != null) {
			manager.listener.onError(message);
		}
	}

	@Override
	public void onStart() {
		if(manager.listener != null) {
			manager.listener.onFinish();
		}
	}

	@Override
	public void onStatus(String status) {
		if(manager.listener != null){
			manager.listener.onError(status);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		if(manager.listener!=null){
			manager.listener.onError(content);
		}
	}

	@Override
	public void onFinish() {
		if(manager.listener != null){
			// The API calls this only when there is no network; a request's own finish arrives as onStart.
			manager.listener.onError("没有网络");
		}
	}

	@Override
	public void onError(Exception error) {
		if(manager.listener != null)
		{
			manager.listener.onRetry();
		}
	}

	@Override
	public void onCancel() {
		if(manager.listener != null) {
			manager.listener.onStart();
		}
	}

	@Override
	public void onRetry() {
		if(manager.listener != null) {
			manager.listener.onCancel();
		}
	}
}
