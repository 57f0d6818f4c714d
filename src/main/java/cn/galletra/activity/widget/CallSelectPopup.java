/*
 * Builds a full-screen popup that lists the given strings as tappable rows and offers two cancel
 * areas. The constructor stores its arguments and configures the window. Then setupView inflates
 * the layout, finds the views and adds one row per string before installing the layout as content.
 * bindListeners runs afterwards because the cancel areas it wires are only found during setupView.
 * A tap on the first cancel area reaches listener.onCancel through CallCancelClickListener.
 */
package cn.galletra.activity.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.R;

import java.util.ArrayList;

public class CallSelectPopup extends PopupWindow{
	
	private Activity activity;
	private LinearLayout mainLayout;
	private RelativeLayout cancelLayout1,cancelLayout2;
	private RelativeLayout rootLayout;
	private LinearLayout callListView;
	private ArrayList<String> items;
	/**
	 * Package-private so CallCancelClickListener can read it; when null, that listener does
	 * nothing.
	 */
	OnCallSelectListener listener;
	
	public interface OnCallSelectListener{
		void onItemSelected(String item);
		void onCancel();
	}
	
	public CallSelectPopup(Activity activity,ArrayList<String> items,OnCallSelectListener listener) {
		super(activity);
		this.listener = listener;
		this.items = items;
		this.activity = activity;
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setOutsideTouchable(false);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setupView();
		bindListeners();
	}

	
	protected void bindListeners() {
		cancelLayout1.setOnClickListener(new CallCancelClickListener(this));
		cancelLayout2.setOnClickListener(new DismissClickListener2(this));
	}

	@SuppressLint("InflateParams") protected void setupView() {
		bindViews();
		setContentView(rootLayout);		
	}

	@SuppressLint("InflateParams") private void bindViews() {
		rootLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.call_select_layout, null);
		mainLayout = (LinearLayout) rootLayout.findViewById(R.id.main_layout);
		cancelLayout1 = (RelativeLayout) rootLayout.findViewById(R.id.select_checkin_cancel1);
		cancelLayout2 = (RelativeLayout) rootLayout.findViewById(R.id.select_checkin_cancel2);
		callListView = (LinearLayout) rootLayout.findViewById(R.id.select_call_listview);
		addItems();
		
	}
	
	@SuppressLint("InflateParams") private void addItems() {
		// A null or empty list adds no rows; otherwise rows follow list order, each inflated fresh
		// with its own click listener bound to its string.
		if(items!=null){
			for (int i = 0; i < items.size(); i++) {
				String item = items.get(i);
				RelativeLayout itemLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.call_select_type_item, null);
				TextView txInfos = (TextView) itemLayout.findViewById(R.id.tx_infos);
				// Concatenating with "" shows "null" for a null element instead of throwing.
				txInfos.setText(""+item);
				callListView.addView(itemLayout);
				itemLayout.setOnClickListener(new StringClickListener(this,item));
				
			}
		}
	}
	
}
