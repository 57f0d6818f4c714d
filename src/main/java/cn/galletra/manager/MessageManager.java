/*
 * Issues message requests through one MessageRequest and one shared RequestContext. Each method
 * stores its caller's callback in a field and passes a bridge that reads that field when the
 * response arrives. Every call also overwrites the shared extras and its callback field. So for
 * loadMessages, loadMessageBeans, updateMessage and loadUnreadCount, a second call of the same
 * kind made before the first answers sends both answers to the newer callback.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.util.Callback;
import cn.solrira.api.MessageRequest;
import cn.solrira.bean.IsCommentInfo;
import cn.solrira.bean.MessageBean;
import cn.solrira.bean.MessageInfo;
import cn.solrira.bean.MessageNoReadInfo;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

public class MessageManager {
	/**
	 * Written by MessageInfoBridge on success and cleared by clearMessages.
	 */
	MessageInfo currentMessages;
	private MessageRequest service;
	private RequestContext request;
	private Context context;
	Callback<MessageInfo> messageListCallback;
	Callback<MessageBean> messageBeanCallback;
	Callback<MessageNoReadInfo> unreadCallback;
	Callback<String> stringCallback;
	Callback<IsCommentInfo> commentCallback;



	public MessageManager(Context context) {
		this.context = context;
		request = new RequestContext();
		request.setContext(this.context);
		service = new MessageRequest();
	}



	/**
	 * Empties the list returned by getMsgs, then drops the reference. Does nothing when no list is
	 * held.
	 */
	public void clearMessages() {
		if (currentMessages != null) {
			currentMessages.getMsgs().clear();
			currentMessages = null;
		}
	}

	/**
	 * Null until a list has been delivered, and again after clearMessages.
	 */
	public MessageInfo getMessageInfo() {
		return currentMessages != null ? currentMessages : null;
	}

	public void loadMessages(String typeid, Callback<MessageInfo> callback) {
		messageListCallback = callback;

		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("type", typeid);
		request.setExtras(requestParams);
		service.getMessageTypes(request, new MessageInfoBridge(this));
	}


	public void loadMessageBeans(Callback<MessageBean> callback) {
		messageBeanCallback = callback;

		HashMap<String, String> requestParams = new HashMap<String, String>();
		// Empty extras replace the previous call's parameters so they are not sent with this
		// request.
		request.setExtras(requestParams);
		service.getAllMessages(request, new MessageBeanBridge(this));
	}

	public void updateMessage(String messageType, String action, String messageId, Callback<String> callback) {
		stringCallback = callback;

		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("type", messageType);
		requestParams.put("action", action);
		requestParams.put("id", messageId);
		request.setExtras(requestParams);
		// The type, action and id go out through getActivityList, and the answer comes back as a
		// plain string via MessageStringBridge.
		service.getActivityList(request, new MessageStringBridge(this));
	}

	public void loadUnreadCount(Callback<MessageNoReadInfo> callback) {
		unreadCallback = callback;

		HashMap<String, String> requestParams = new HashMap<String, String>();
		request.setExtras(requestParams);
		service.getUnreadMessageCount(request, new UnreadBridge(this));
	}

	public void checkComment(String userId, String key, String orderId, Callback<IsCommentInfo> callback) {
		commentCallback = callback;

		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("userid", userId);
		requestParams.put("key", key);
		requestParams.put("orderid", orderId);
		request.setExtras(requestParams);
		service.checkCanComment(request, new CommentCallback(this));
	}
}
