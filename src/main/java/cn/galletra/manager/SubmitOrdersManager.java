/*
 * Handles a hotel order in three parts. setParams supplies the order fields, fetchBankes loads the
 * user's saved bank cards into bankes, and submitOrders posts the order with card fields chosen by
 * payment type. Each request answers through a package callback that reads the listener fields
 * when events arrive, and both fetch methods set those fields before starting their request.
 */
package cn.galletra.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.galletra.manager.bean.SubmitOrdersParamsBean;
import cn.galletra.util.Callback;
import cn.solrira.api.SubmitOrderRequest;
import cn.solrira.api.UserCardApi;
import cn.solrira.bean.Banke;
import cn.solrira.bean.SubmitOrdersResultBean;
import cn.solrira.util.RequestContext;

import java.util.HashMap;
import java.util.List;

public class SubmitOrdersManager {
	private SubmitOrderRequest submitService;
	private UserCardApi bankeService;
	private SubmitOrdersParamsBean params;
	Context context;
	/**
	 * Filled by BankeListCallback on a successful card query, and null before that.
	 */
	List<Banke> bankes;
	Callback<List<Banke>> bankeListener;
	SubmitOrdersListener submitListener;
	
	public List<Banke> getBankes() {
		return bankes;
	}
	public SubmitOrdersParamsBean getParams() {
		return params;
	}

	public void setParams(SubmitOrdersParamsBean params) {
		this.params = params;
	}

	public SubmitOrdersManager(Context context){
		this.context = context;
		submitService = new SubmitOrderRequest();
		bankeService = new UserCardApi();
	}
	public void cancelSubmitOrders(){
		submitService.cancelRequests(context, true);
	}
	public void fetchBankes(String userId,String key,Callback<List<Banke>> listener){
		this.bankeListener = listener;
		RequestContext request = new RequestContext();
		request.setContext(context);
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("userid", userId);
		map.put("key", key);
		request.setExtras(map);
		bankeService.getBankCards(request, new BankeListCallback(this));
	}
	public void submitOrders(String payType,SubmitOrdersListener listener) {
		this.submitListener = listener;
		// Missing params or an empty hotel id is reported at once as error type 3, and no request
		// is sent, so setParams must be called first.
		if (params == null || TextUtils.isEmpty(params.getHid())) {
			submitListener.onError(3, "酒店信息错误");
			return;
		}
		RequestContext request = new RequestContext();
		request.setContext(context);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("hid", params.getHid());
		map.put("rid", params.getRid());
		map.put("pid", params.getPid());
		map.put("agentid", params.getAgentid());
		map.put("unionid", params.getUnionid());
		map.put("tm1", params.getTm1());
		map.put("tm2", params.getTm2());
		map.put("latetime", params.getLatetime());
		map.put("roomNum", params.getRoomNum());//房间数
		map.put("guestname", params.getGuestname()); // 用户名
		map.put("mobile", params.getMobile()); // 手机号码
		map.put("bak", params.getBak());
		// Channel, user id and key are added only when they are non-empty, so absent values leave
		// the key out rather than sending a blank.
		if (params.getQudao()!=null && !params.getQudao().equals("")) {
			map.put("qudao", params.getQudao());// 渠道
		}
		if (params.getUid() != null && params.getUid().length() > 0) {
			map.put("uid", params.getUid());
		}
		if (params.getKey() != null && params.getKey().length() > 0) {
			map.put("key", params.getKey());
		}
		// Payment type 1 sends full new card details with keeped fixed at 0. Type 2 sends the last
		// four digits, expiry and security code of an already bound card. Both add bank, and any
		// other type sends only the base fields.
		if (payType.equals("1") || payType.equals("2")) {
			if (payType.equals("1")) {
				map.put("pucardno", params.getPucardno());// 信用卡号
				map.put("puyear", params.getPuyear());// 信用卡失效年
				map.put("pumonth",params.getPumonth());// 信用卡失效月
				map.put("puname",params.getPuname());//住户姓名
				map.put("puidtype",params.getPuidtype());//证件类型
				map.put("puidno",params.getPuidno());//证件号
				map.put("pucode",params.getPucode());// 安全码
				map.put("ishold",params.getIshold());//是否预授权
				map.put("keeped", "0");// 是否保存银行卡
			} else if (payType.equals("2")) {
				// 已经绑过卡支付
				map.put("has_card", params.getHas_card());
				map.put("last_four", params.getLast_four());
				map.put("puyear", params.getPuyear());// 信用卡失效年
				map.put("pumonth",params.getPumonth());// 信用卡失效月
				map.put("pucode", params.getPucode());//安全码
			}
			map.put("bank",params.getBank());
		}
		request.setExtras(map);  
		submitService.submitOrder(request, new SubmitOrdersForwarder(this));
	}
	/**
	 * Receives submission events. The type passed to onError is 3 for generic failures, or the
	 * value given to SubmitOrdersForwarder.onSubmitError.
	 */
	public interface SubmitOrdersListener{
		public void onStart();
		public void onError(int type,String content);
		public void onFinish();
		public void onTimeout();
		public void onSuccess(SubmitOrdersResultBean response);
	}
}
