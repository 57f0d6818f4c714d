/*
 * Full-screen popup that shows one room plan: its name, first image, bed, area, floor and network
 * values, per-room price, cash-back amount, a special-offer hint, and a book button whose state
 * follows availability. The constructor inflates the layout, and bindData fills it from the
 * current RoomHousePlan and HouseTypeItem. update replaces both, sets the room count and refills
 * the same views. showAtLocation slides the main panel in. Tapping the close area runs the exit
 * animation, and when it ends a message goes to RoomDetailDismissHandler, which dismisses the
 * window. Callers attach their booking action through setBookClickListener.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.manager.bean.RoomHousePlan;
import cn.galletra.util.DensityUtil;
import cn.galletra.util.ImageLoaderManager;
import cn.solrira.bean.HouseTypeItem;

import com.android.volley.toolbox.ImageLoader;

public class RoomDetailPopup extends PopupWindow implements
		android.view.View.OnClickListener, Animation.AnimationListener {
	private LinearLayout mainLayout;
	private TextView roomNameText;
	private ImageView closeButton;
	private ImageView roomImage;
	private TextView priceText;
	private TextView fanxianText;
	private TextView bookButton;
	private Context context;
	private View fanxianLayout;
	private StatusValueView floorStatus, areaStatus, foodStatus, bedStatus;

	private Animation inAnimation, outAnimation;

	private RoomHousePlan roomPlan;
	private HouseTypeItem houseTypeItem;

	private RelativeLayout rootLayout;
	private RelativeLayout closeLayout;

	private ImageLoader imageLoader;

	private TextView hideText1, hideText2;
	/**
	 * Starts as 17 dip and is converted to pixels in the constructor. It is then used as the
	 * absolute size of the currency sign.
	 */
	private int textSize = 17;

	/**
	 * Number of rooms the total price is split over. It stays 0 until update sets it, and 0 shows
	 * the undivided total.
	 */
	private int roomCount;

	Handler handler = new RoomDetailDismissHandler(this);

	public RoomDetailPopup(Context context, RoomHousePlan roomHousePlan,
			HouseTypeItem item) {
		super(context);
		this.context = context;
		this.roomPlan = roomHousePlan;
		this.houseTypeItem = item;

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setOutsideTouchable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		inAnimation = AnimationUtils.loadAnimation(this.context,
				R.anim.in_popupwindow);
		outAnimation = AnimationUtils.loadAnimation(this.context,
				R.anim.out_popupwindow);

		imageLoader = ImageLoaderManager.getInstance(context).getImageLoader();

		// Converts in place, so textSize holds pixels from here on.
		textSize = DensityUtil.dipToPx(context, textSize);

		// setupView must run before bindListeners, because bindListeners needs closeLayout, which
		// initViews assigns.
		setupView();
		bindListeners();
	}

	private void setupView() {
		initViews();
		setContentView(rootLayout);
	}

	private void initViews() {
		rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.room_detail_layout, null);

		mainLayout = (LinearLayout) rootLayout.findViewById(R.id.main_layout);
		roomNameText = (TextView) rootLayout.findViewById(R.id.room_name);
		closeButton = (ImageView) rootLayout.findViewById(R.id.close_btn);
		roomImage = (ImageView) rootLayout.findViewById(R.id.room_img);

		floorStatus = (StatusValueView) rootLayout
				.findViewById(R.id.room_floor_view);
		areaStatus = (StatusValueView) rootLayout
				.findViewById(R.id.room_area_view);
		foodStatus = (StatusValueView) rootLayout
				.findViewById(R.id.room_food_view);
		bedStatus = (StatusValueView) rootLayout
				.findViewById(R.id.room_bed_view);

		fanxianLayout = rootLayout.findViewById(R.id.room_fanxian_layout);
		priceText = (TextView) rootLayout.findViewById(R.id.room_price);
		fanxianText = (TextView) rootLayout.findViewById(R.id.room_fanxian);
		bookButton = (TextView) rootLayout.findViewById(R.id.room_book);

		hideText1 = (TextView) rootLayout.findViewById(R.id.tx_hide1);
		hideText2 = (TextView) rootLayout.findViewById(R.id.tx_hide2);
		closeLayout = (RelativeLayout) rootLayout
				.findViewById(R.id.m_colse_layout);

		SpannableStringBuilder builder;
		String str1 = hideText1.getText().toString();// 获取TextView的text
		builder = new SpannableStringBuilder(str1);
		ForegroundColorSpan gSpan = new ForegroundColorSpan(0xFF15D280);
		// Colors the first three characters of the layout text, so that text must have at least
		// three characters.
		builder.setSpan(gSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		hideText1.setText(builder);// 设置Spannable

		builder = new SpannableStringBuilder(hideText2.getText().toString());
		gSpan = new ForegroundColorSpan(0xFF15D280);
		builder.setSpan(gSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		hideText2.setText(builder);

		// Fills the views from the constructor's plan while roomCount is still 0, so the full
		// total price is shown.
		bindData();
	}

	public void update(RoomHousePlan roomHousePlan, HouseTypeItem item,
			int count) {
		roomPlan = roomHousePlan;
		houseTypeItem = item;
		roomCount = count;
		bindData();
	}

	/**
	 * 绑定数据
	 */
	private void bindData() {

		// With a null plan nothing is refreshed and the views keep their earlier content.
		// houseTypeItem must be non-null whenever roomPlan is.
		if (roomPlan != null) {
			roomNameText.setText(roomPlan.roomTitle);

			// 图片
			if (houseTypeItem.getImg() != null
					&& houseTypeItem.getImg().size() > 0) {
				// Loads only the first image URL; the default drawable is shown while loading and
				// on error.
				ImageLoader.ImageListener listener = ImageLoader.getImageListener(
						roomImage, R.drawable.hotel_default_img,
						R.drawable.hotel_default_img);
				imageLoader.get(houseTypeItem.getImg().get(0).getImgurl(),
						listener);
			} else {
				roomImage.setImageResource(R.drawable.hotel_default_img);
			}

			// The views are placed by row order rather than by their names: floorStatus shows the
			// bed, foodStatus the floor and bedStatus the network.
			floorStatus.setHintText("床型:");
			String bed = houseTypeItem.getBed();
			if (bed == null || bed.equals("") || bed.equals("null")) {
				bed = "— —";
			} else {
				// Moves the part from the first parenthesis onto a second line. For example,
				// "Queen(180cm)" becomes "Queen", then a line break, then "(180cm)".
				if (bed.contains("cm") && bed.contains("(")) {
					bed = bed.substring(0, bed.indexOf("(")) + "\n"
							+ bed.substring(bed.indexOf("("), bed.length());
				}
			}
			floorStatus.setValueText(bed);

			areaStatus.setHintText("面积:");
			String area = houseTypeItem.getArea();
			if (area == null || area.equals("") || area.equals("null")) {
				area = "— —";
			}
			// The unit is appended to the placeholder as well, giving "— —平米".
			areaStatus.setValueText(area + "平米");

			foodStatus.setHintText("楼层:");
			String floor = houseTypeItem.getFloor();
			if (floor == null || floor.equals("") || floor.equals("null")) {
				floor = "— —";
			}
			foodStatus.setValueText(floor);

			bedStatus.setHintText("网络:");
			String adsl = houseTypeItem.getAdsl();
			if (adsl != null && !adsl.equals("") && !adsl.equals("null")
					&& adsl.equals("&nbsp;")) {
			}
			bedStatus.setValueText(adsl);

			// 价格
			int totalPrice = Integer.parseInt(roomPlan.mPlans.getTotalprice());
			int price = totalPrice;
			// Rounds the per-room price up. For example, a total of 1001 over 2 rooms gives 500,
			// then 1 is added for the remainder, so 501.
			if (roomCount > 0) {
				price = totalPrice / roomCount;
				if (totalPrice % roomCount != 0) {
					price += 1;
				}
			}
			String priceCode = "￥";
			// Any code other than RMB is shown literally in place of the yuan sign. For example,
			// "USD" with 120 gives "USD120".
			if (!roomPlan.mPlans.getPriceCode().equals("RMB")) {
				priceCode = roomPlan.mPlans.getPriceCode();
			}
			SpannableStringBuilder builder = new SpannableStringBuilder(
					priceCode + price);// 将字符串转换成Spannable
			// Only the one-character yuan sign gets the fixed-size span; other codes keep the
			// view's own text size.
			if (priceCode.equals("￥")) {
				AbsoluteSizeSpan gSpan = new AbsoluteSizeSpan(textSize);
				builder.setSpan(gSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			priceText.setText(builder);

			// 返现
			builder = new SpannableStringBuilder("返￥"
					+ roomPlan.mPlans.getJiangjin());// 将字符串转换成Spannable
			// Index 1 is the yuan sign after the leading 返, so only that character is resized.
			AbsoluteSizeSpan gSpan = new AbsoluteSizeSpan(textSize);
			builder.setSpan(gSpan, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			fanxianText.setText(builder);

			// Hides the cash-back only for an empty string or "0"; any other string, even "0.0",
			// stays visible.
			if (roomPlan.mPlans.getJiangjin().equals("")
					|| roomPlan.mPlans.getJiangjin().equals("0")) {
				fanxianText.setVisibility(View.GONE);
			} else {
				fanxianText.setVisibility(View.VISIBLE);
			}

			// The hint shows when either flag is "1"; INVISIBLE keeps its space in the layout.
			if (roomPlan.mPlans.getTejia().equals("1")
					|| roomPlan.mPlans.getXianqiang().equals("1")) {
				hideText2.setVisibility(View.VISIBLE);
			} else {
				hideText2.setVisibility(View.INVISIBLE);
			}

			// Status "0" enables booking; any other value disables the button and shows the
			// full-house text.
			if (roomPlan.mPlans.getStatus().equals("0")) {
				// 有房
				fanxianLayout.setEnabled(true);
				bookButton.setEnabled(true);
				bookButton.setText("预订");
			} else {
				// 满房
				fanxianLayout.setEnabled(false);
				bookButton.setEnabled(false);
				bookButton.setText("满房");
			}
		}
	}

	/**
	 * 绑定事件
	 */
	private void bindListeners() {
		closeLayout.setOnClickListener(this);

		outAnimation.setAnimationListener(this);
	}

	@Override
	public void onClick(View view) {
		// Only the close area is registered with this listener, so other ids do nothing.
		switch (view.getId()) {
		case R.id.m_colse_layout:
			startExitAnimation();
			break;
		}
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		mainLayout.startAnimation(inAnimation);
	}

	public void startExitAnimation() {
		// Does not dismiss by itself; dismissal follows from onAnimationEnd.
		mainLayout.startAnimation(outAnimation);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only outAnimation has this listener, so this runs when an exit finishes.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * bookButton is disabled for full rooms, so the listener gets clicks only while status is "0".
	 */
	public void setBookClickListener(View.OnClickListener listener) {
		bookButton.setOnClickListener(listener);
	}

	public RoomHousePlan getRoomPlan() {
		return roomPlan;
	}
}
