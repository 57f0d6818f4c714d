/*
 * Shows a full-screen list of room counts 1 to 6 and reports the tapped count with its guarantee
 * sum. buildRoomList makes the six entries and gives counts at or above a positive threshold a sum
 * of pricePerRoom × count. RoomsAdapter draws each entry as a count label with an optional
 * guarantee note and highlights the selected row. A row tap goes through RoomsItemClickListener to
 * OnRoomsSelectedListener. Row taps and the cancel area both play the out animation, whose end
 * posts to dismissHandler to dismiss the window.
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
import cn.galletra.manager.bean.NumOfRoomsBean;

import java.util.ArrayList;
import java.util.List;

public class RoomsCountPopup extends PopupWindow implements OnClickListener,AnimationListener{
	private Context context;
	private LinearLayout mainLayout;
	private ListView listView;
	RelativeLayout cancelLayout;
	private Animation inAnimation,outAnimation;
	private RelativeLayout contentView;
	private int guaranteeBase;
	private String currency;
	private int pricePerRoom;
	/**
	 * List length in both branches of buildRoomList.
	 */
	private final int maxRooms = 6;
	/**
	 * First room count given a guarantee sum; zero or negative takes the branch that never sets
	 * one.
	 */
	private int threshold;
	/**
	 * Package-private, as are selectedPosition, roomList and listener, so RoomsItemClickListener
	 * can update the selection and read the tapped entry.
	 */
	RoomsAdapter adapter;
	int selectedPosition;
	
	Handler dismissHandler = new RoomsDismissHandler(this);
	
	/**
	 * Position p holds p+1 rooms in both branches, so list positions map directly to counts.
	 */
	List<NumOfRoomsBean> roomList;
	public RoomsCountPopup(Context context, int threshold,int pricePerRoom, String currency, int guaranteeBase) {
		super(context);
		this.context = context;
		this.threshold = threshold;
		this.pricePerRoom = pricePerRoom;
		this.currency = currency;
		this.guaranteeBase = guaranteeBase;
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

	private void setupView() {
		bindViews();
		setContentView(contentView);
	}

	private void bindViews() {
		contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.select_numofrooms_layout, null);
		mainLayout = (LinearLayout) contentView.findViewById(R.id.main_layout);
		cancelLayout = (RelativeLayout) contentView.findViewById(R.id.select_numofrooms_cancel);
		listView = (ListView) contentView.findViewById(R.id.select_rooms_listview);
		// Built before the adapter is attached, so the list has its six rows from the first
		// layout.
		buildRoomList();
		adapter = new RoomsAdapter();
		listView.setAdapter(adapter);
	}

	private void buildRoomList() {
		this.roomList = new ArrayList<NumOfRoomsBean>();
		if (threshold >0) {
			// from the threshold on, each room count carries a guarantee sum
			for(int i=1;i<= maxRooms;i++){
				final NumOfRoomsBean room = new NumOfRoomsBean();
				// E.g. threshold 3 and price 200: counts 1–2 get no sum, then 3→600, 4→800,
				// 5→1000, 6→1200; a threshold above 6 gives no sums.
				if (i<threshold) {
					room.setNums(i);
					roomList.add(room);
				}else {
					room.setGaranteeSum(pricePerRoom*i);
					room.setNums(i);
					roomList.add(room);
				}
			}
		}else{
			// No threshold: counts 1 to 6 without setting a sum.
			for(int i=0;i<maxRooms;i++){
				final NumOfRoomsBean room = new NumOfRoomsBean();
				room.setNums(i+1);
				roomList.add(room);
			}
		}
	}

	private void bindListeners() {
		outAnimation.setAnimationListener(this);
		cancelLayout.setOnClickListener(this);
		listView.setOnItemClickListener(new RoomsItemClickListener(this));
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		mainLayout.startAnimation(inAnimation);

	}

	/**
	 * Both cancel and row taps close through here; dismiss() only runs once onAnimationEnd posts
	 * to dismissHandler.
	 */
	public void startOutAnimation() {
		mainLayout.startAnimation(outAnimation);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_numofrooms_cancel:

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

	public interface OnRoomsSelectedListener {
		 void onRoomsSelected(int num,int garanteeSum);
	}

	/**
	 * May be null; a row tap then skips the report but still closes the popup.
	 */
	OnRoomsSelectedListener listener;

	public void setOnRoomsSelectedListener(OnRoomsSelectedListener listener) {
		this.listener = listener;
	}

	class RoomsAdapter extends BaseAdapter{
		
		/**
		 * Starts at 0, so the one-room row is highlighted before any tap.
		 */
		int selectedPosition;
		
		public void setSelectedPosition(int selectedPosition) {
			this.selectedPosition = selectedPosition;
		}

		@Override
		public int getCount() {
			if(roomList != null){
				int size = roomList.size();
				if(size > 0){
					return roomList.size();
				}else{
					return 0;
				}
			}else{
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the bean; rows read roomList directly.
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
				convertView = LayoutInflater.from(context).inflate(R.layout.num_ofrooms_item, null);
				holder = new ViewHolder();
				holder.numText= (TextView) convertView.findViewById(R.id.rooms_num);
				holder.moneyText= (TextView) convertView.findViewById(R.id.garantee_money);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			numText = holder.numText;
			moneyText = holder.moneyText;
			// Label is the count plus 间, e.g. "3间".
			numText.setText(roomList.get(position).getNums() + "间");
			// A nonzero sum shows the note; zero hides it, which also clears a note a recycled row
			// showed before.
			if (roomList.get(position).getGaranteeSum() != 0) {
				moneyText.setVisibility(View.VISIBLE);
				// A non-empty currency is prefixed, e.g. "USD" with 600 gives " (担保 USD600)"; a
				// null or empty currency gives " (担保 600)".
				if (currency!=null && currency.length()>0) {
					moneyText.setText(" (担保 "+currency+roomList.get(position).getGaranteeSum()+")");
				}else{
					moneyText.setText(" (担保 "+roomList.get(position).getGaranteeSum()+")");
				}
			}else{
				moneyText.setVisibility(View.GONE);
			}
	
			// 选中视图
				if (selectedPosition == position) {
					numText.setTextColor(context.getResources().getColor(R.color.white));
					convertView.setBackgroundColor(context.getResources().getColor(R.color.green_galletra));
					moneyText.setTextColor(context.getResources().getColor(R.color.white));
				} else {
					moneyText.setTextColor(context.getResources().getColor(R.color.black));
					numText.setTextColor(context.getResources().getColor(R.color.black));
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
