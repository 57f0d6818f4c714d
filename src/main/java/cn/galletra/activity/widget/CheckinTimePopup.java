/*
 * Shows a full-screen list of guarantee options, one row per GaranteeDetails entry; a flagged row
 * adds a guarantee amount equal to a money value times the day count. The constructor loads both
 * animations, inflates the layout with its adapter, then wires the cancel area and
 * CheckinItemClickListener, and showAtLocation plays the in animation. A row tap or a cancel tap
 * starts the out animation, and its end posts to dismissHandler, which dismisses the window.
 * getView also writes selectedText for the highlighted row, and the item-click path reports that
 * text with the position to OnTimeSelectListener.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.solrira.bean.HouseTypePlans.GaranteeDetails;

import java.util.ArrayList;
import java.util.List;

public class CheckinTimePopup extends PopupWindow implements OnClickListener,AnimationListener{
	private Context context;
	private LinearLayout mainLayout;
	private ListView listView;
	RelativeLayout cancelLayout;
	private Animation inAnimation,outAnimation;
	private RelativeLayout contentView;
	private int days;
	private int ruleTwoMoney;
	private int ruleOneMoney;
	private 	List<GaranteeDetails> garanteeDetails;
	private String currency;
	private int mode;
	/**
	 * Written only by the adapter's getView while drawing the highlighted row; null until such a
	 * row is drawn.
	 */
	String selectedText;
	CheckinTimeAdapter adapter;
	/**
	 * The popup's copy of the tapped position; getView reads the adapter's own field of the same
	 * name instead.
	 */
	int selectedPosition;
	
	/**
	 * Constructed with the popup, so its message runs on the looper of the thread that built the
	 * popup.
	 */
	Handler dismissHandler = new CheckinDismissHandler(this);
	
	public CheckinTimePopup(Context context,int days,int ruleOneMoney, int ruleTwoMoney, ArrayList<GaranteeDetails> garanteeDetails, int mode,String currency) {
		super(context);
		this.context = context;
		this.days = days;
		this.ruleOneMoney = ruleOneMoney;
		this.ruleTwoMoney = ruleTwoMoney;
		this.garanteeDetails = garanteeDetails;
		this.mode = mode;
		this.currency = currency;
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setOutsideTouchable(false);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		inAnimation = AnimationUtils.loadAnimation(this.context, R.anim.in_popupwindow);
		outAnimation = AnimationUtils.loadAnimation(this.context, R.anim.out_popupwindow);
		setupView();
		bindListeners();
	}

	/**
	 * Replaces days and both money values and redraws the rows, so the amounts and the highlighted
	 * row's selectedText use the new numbers; the detail list is kept.
	 */
	public void refreshData(int days,int ruleTwoMoney,int ruleOneMoney){
		this.ruleTwoMoney = ruleTwoMoney;
		this.ruleOneMoney = ruleOneMoney;
		this.days = days;
		adapter.notifyDataSetChanged();
	}
	
	private void setupView() {
		bindViews();
		setContentView(contentView);
	}

	private void bindViews() {
		contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.select_checkin_layout, null);
		mainLayout = (LinearLayout) contentView.findViewById(R.id.main_layout);
		cancelLayout = (RelativeLayout) contentView.findViewById(R.id.select_checkin_cancel);
		listView = (ListView) contentView.findViewById(R.id.select_checkin_listview);
		adapter = new CheckinTimeAdapter();
		listView.setAdapter(adapter);
	}

	private void bindListeners() {
		// Only the out animation has this listener, so only its end leads to dismissal.
		outAnimation.setAnimationListener(this);
		cancelLayout.setOnClickListener(this);
		listView.setOnItemClickListener(new CheckinItemClickListener(this));
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		mainLayout.startAnimation(inAnimation);

	}

	/**
	 * Closing path for both cancel and row taps: the window stays up until this animation ends and
	 * onAnimationEnd queues dismiss().
	 */
	public void startOutAnimation() {
		mainLayout.startAnimation(outAnimation);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_checkin_cancel:

			startOutAnimation();
			break;

		default:
			break;
		}

	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Posting defers dismiss() until this animation callback has returned.
		dismissHandler.sendEmptyMessage(0);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	public interface OnTimeSelectListener {
		void onTimeSelected(String selectedTimeString,int selectdPosition);
	}

	OnTimeSelectListener listener;

	public void setOnTimeSelectListener(OnTimeSelectListener listener) {
		this.listener = listener;
	}

	class CheckinTimeAdapter extends BaseAdapter{
		
		/**
		 * Starts at 0, so the first row is drawn highlighted before any tap.
		 */
		int selectedPosition;
		
		public void setSelectedPosition(int selectedPosition) {
			this.selectedPosition = selectedPosition;
		}

		@Override
		public int getCount() {
			// A null or empty detail list gives zero rows.
			if(garanteeDetails != null){
				int size = garanteeDetails.size();
				if(size > 0){
					return garanteeDetails.size();
				}else{
					return 0;
				}
			}else{
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the detail entry; rows read garanteeDetails directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView numText;
			TextView moneyText;
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.num_checkintime_item, null);
				holder = new ViewHolder();
				holder.numText= (TextView) convertView.findViewById(R.id.rooms_num);
				holder.moneyText= (TextView) convertView.findViewById(R.id.garantee_money);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			numText = holder.numText;
			moneyText = holder.moneyText;
			numText.setText(garanteeDetails.get(position).getKey());
			// Only a garantee flag of "1" shows an amount; any other value hides the amount text.
			if (garanteeDetails.get(position).getGarantee().equals("1")) {
				String unit = null;
				// RMB maps to a fixed symbol and any other currency string is used as the prefix
				// itself; only rule 2 shows this unit.
				if (currency.equals("RMB")) {
					unit="\uffe5";
				}else{
					unit=currency;
				}
				if (garanteeDetails.get(position).getMoney_rule().equals("1")) {
					moneyText.setVisibility(View.VISIBLE);
					// Rule 1 is ruleOneMoney × days, e.g. 200 × 3 gives " (担保 600)".
					moneyText.setText(" (担保 "+ruleOneMoney*days+")");
				}else if (garanteeDetails.get(position).getMoney_rule().equals("2")) {
					moneyText.setVisibility(View.VISIBLE);
					// Rule 2 is the unit then ruleTwoMoney × days, e.g. "USD" with 150 × 2 gives "
					// (担保 USD300)".
					moneyText.setText(" (担保 "+ unit +ruleTwoMoney*days+")");
				}
			}else{
				moneyText.setVisibility(View.GONE);
			}
	
				// Both branches set every colour because a recycled row may carry the previous
				// highlight.
				if (selectedPosition == position) {
					numText.setTextColor(context.getResources().getColor(R.color.white));
					moneyText.setTextColor(context.getResources().getColor(R.color.white));
					convertView.setBackgroundColor(context.getResources().getColor(R.color.green_galletra));
					if (garanteeDetails.get(position).getGarantee().equals("1")) {
						// Records the row's visible text for the item-click report, e.g. key "K"
						// and " (担保 600)" give "K  (担保 600)" with two spaces.
						selectedText =  holder.numText.getText().toString()+" "+holder.moneyText.getText().toString();
					}else{
						selectedText =  holder.numText.getText().toString();
					}
				} else {
					numText.setTextColor(context.getResources().getColor(R.color.black));
					moneyText.setTextColor(context.getResources().getColor(R.color.black));
					convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
				}
			return convertView;
		}
		
		public class ViewHolder{
			TextView numText;
			TextView moneyText;
		}
		
	}
}
