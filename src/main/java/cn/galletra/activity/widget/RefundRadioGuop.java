/*
 * Builds a group of six refund options, each an image and a text label inflated from the
 * refundradio layout, that behaves as a single-choice group. The constructors inflate the views
 * and then give each image its own click listener. Each listener calls selectItem with a fixed
 * position from 1 to 6. selectItem passes the chosen option's label text to the CheckListener and
 * then marks only that image as selected. A listener must be set through setCheckLinsener before
 * any option is clicked, since selectItem calls it unconditionally.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.R;

public class RefundRadioGuop extends LinearLayout {

	/**
	 * Stores the callback that selectItem invokes with the chosen option's label text; a later
	 * call replaces the earlier callback.
	 */
	public void setCheckLinsener(CheckListener checkLinsener) {
		this.checkListener = checkLinsener;
	}

	private LinearLayout rootView;
	/**
	 * Option images 1 to 6; each one's selected state shows whether it is the current choice.
	 */
	private ImageView refundImg1;
	private ImageView refundImg2;
	private ImageView refundImg3;
	private ImageView refundImg4;
	private ImageView refundImg5;
	private ImageView refundImg6;
	
	/**
	 * Option labels 1 to 6; selectItem reads the label matching the chosen position and passes its
	 * current text on.
	 */
	private TextView refundTv1;
	private TextView refundTv2;
	private TextView refundTv3;
	private TextView refundTv4;
	private TextView refundTv5;
	private TextView refundTv6;
	private CheckListener checkListener;

	/**
	 * Both constructors run the same setup, so a group made in code or from XML gets the same
	 * views and listeners.
	 */
	public RefundRadioGuop(Context context) {
		super(context);
		this.initListeners(context);
	}

	public RefundRadioGuop(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initListeners(context);
	}

	/**
	 * Inflation must come first, because the bindings below dereference the image fields that
	 * inflateViews fills in.
	 */
	private void initListeners(Context context) {
		// 生成界面
		this.inflateViews(context);
		// 绑定事件处理函数
		this.refundImg1.setOnClickListener(new RefundOption1ClickListener(this));
		this.refundImg2.setOnClickListener(new RefundOption2ClickListener(this));
		this.refundImg3.setOnClickListener(new RefundOption3ClickListener(this));
		this.refundImg4.setOnClickListener(new RefundOption4ClickListener(this));
		this.refundImg5.setOnClickListener(new RefundOption5ClickListener(this));
		this.refundImg6.setOnClickListener(new RefundOption6ClickListener(this));
	}
	
	
	/*
	 * position 表示勾选的项
	 */
	void selectItem(int position) {
		// Position 3, for example, sends refundTv3's text to the listener, selects refundImg3 and
		// unselects images 1, 2, 4, 5 and 6, so exactly one image ends up selected. The callback
		// runs before the images change, so inside onCheck they still show the previous choice. A
		// value outside 1 to 6 reaches default, changes nothing and fires no callback.
		switch (position) {
		case 1:
		    checkListener.onCheck(refundTv1.getText().toString());
			this.refundImg1.setSelected(true);
			this.refundImg2.setSelected(false);
			this.refundImg3.setSelected(false);
			this.refundImg4.setSelected(false);
			this.refundImg5.setSelected(false);
			this.refundImg6.setSelected(false);
			break;
		case 2:
		    checkListener.onCheck(refundTv2.getText().toString());
			this.refundImg1.setSelected(false);
			this.refundImg2.setSelected(true);
			this.refundImg3.setSelected(false);
			this.refundImg4.setSelected(false);
			this.refundImg5.setSelected(false);
			this.refundImg6.setSelected(false);
			break;
		case 3:
		    checkListener.onCheck(refundTv3.getText().toString());
			this.refundImg1.setSelected(false);
			this.refundImg2.setSelected(false);
			this.refundImg3.setSelected(true);
			this.refundImg4.setSelected(false);
			this.refundImg5.setSelected(false);
			this.refundImg6.setSelected(false);
			break;
		case 4:
		    checkListener.onCheck(refundTv4.getText().toString());
			this.refundImg1.setSelected(false);
			this.refundImg2.setSelected(false);
			this.refundImg3.setSelected(false);
			this.refundImg4.setSelected(true);
			this.refundImg5.setSelected(false);
			this.refundImg6.setSelected(false);
			break;
		case 5:
		    checkListener.onCheck(refundTv5.getText().toString());
		    this.refundImg1.setSelected(false);
			this.refundImg2.setSelected(false);
			this.refundImg3.setSelected(false);
			this.refundImg4.setSelected(false);
			this.refundImg5.setSelected(true);
			this.refundImg6.setSelected(false);
			break;
		case 6:
		    checkListener.onCheck(refundTv6.getText().toString());
		    this.refundImg1.setSelected(false);
			this.refundImg2.setSelected(false);
			this.refundImg3.setSelected(false);
			this.refundImg4.setSelected(false);
			this.refundImg5.setSelected(false);
			this.refundImg6.setSelected(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Receives the label text of the option just picked, not its position; the text is whatever
	 * the label shows at click time.
	 */
	public interface CheckListener{
	    void onCheck(String refundStr);
	}
	
	/**
	 * 生成界面
	 */
	private void inflateViews(Context context) {
		LayoutInflater inflater = LayoutInflater
				.from(context);
		// With a non-null root, inflate attaches the layout to this group and returns the group
		// itself, so rootView is this view and the LinearLayout cast holds.
		this.rootView = (LinearLayout) inflater.inflate(
				R.layout.refundradio, this);
		// Each id must exist in refundradio with a matching widget type; otherwise the cast fails,
		// or a field stays null and the listener binding in initListeners fails.
		this.refundImg1 = (ImageView) this.rootView.findViewById(R.id.refund_img1);
		this.refundImg2 = (ImageView) this.rootView.findViewById(R.id.refund_img2);
		this.refundImg3 = (ImageView) this.rootView.findViewById(R.id.refund_img3);
		this.refundImg4 = (ImageView) this.rootView.findViewById(R.id.refund_img4);
		this.refundImg5 = (ImageView) this.rootView.findViewById(R.id.refund_img5);
		this.refundImg6 = (ImageView) this.rootView.findViewById(R.id.refund_img6);
		
		this.refundTv1 = (TextView) this.rootView.findViewById(R.id.refund_tv1);
		this.refundTv2 = (TextView) this.rootView.findViewById(R.id.refund_tv2);
		this.refundTv3 = (TextView) this.rootView.findViewById(R.id.refund_tv3);
		this.refundTv4 = (TextView) this.rootView.findViewById(R.id.refund_tv4);
		this.refundTv5 = (TextView) this.rootView.findViewById(R.id.refund_tv5);
		this.refundTv6 = (TextView) this.rootView.findViewById(R.id.refund_tv6);
	}

	/**
	 * 点击单项1所绑定的事件
	 * 
	 */
	class RefundOption1ClickListener implements OnClickListener {

		/**
		 * The six option listeners differ only in the position they pass to selectItem; each is
		 * handed the group explicitly and keeps it in rg.
		 */
		RefundRadioGuop rg;

		public RefundOption1ClickListener(RefundRadioGuop rg) {
			this.rg = rg;
		}

		@Override
		public void onClick(View v) {
			// A click always selects position 1, even if it is already selected, so repeated
			// clicks fire the callback again.
			rg.selectItem(1);
		}
	}
	
	/**
	 * 点击单项2所绑定的事件
	 * 
	 */
	class RefundOption2ClickListener implements OnClickListener {

		RefundRadioGuop rg;

		public RefundOption2ClickListener(RefundRadioGuop rg) {
			this.rg = rg;
		}

		@Override
		public void onClick(View v) {
			// Same as option 1, with position 2.
			rg.selectItem(2);
		}
	}
	
	/**
	 * 点击单项3所绑定的事件
	 * 
	 */
	class RefundOption3ClickListener implements OnClickListener {

		RefundRadioGuop rg;

		public RefundOption3ClickListener(RefundRadioGuop rg) {
			this.rg = rg;
		}

		@Override
		public void onClick(View v) {
			// Same as option 1, with position 3.
			rg.selectItem(3);
		}
	}
	
	/**
	 * 点击单项4所绑定的事件
	 * 
	 */
	class RefundOption4ClickListener implements OnClickListener {

		RefundRadioGuop rg;

		public RefundOption4ClickListener(RefundRadioGuop rg) {
			this.rg = rg;
		}

		@Override
		public void onClick(View v) {
			// Same as option 1, with position 4.
			rg.selectItem(4);
		}
	}
	
	/**
	 * 点击单项5所绑定的事件
	 * 
	 */
	class RefundOption5ClickListener implements OnClickListener {

		RefundRadioGuop rg;

		public RefundOption5ClickListener(RefundRadioGuop rg) {
			this.rg = rg;
		}

		@Override
		public void onClick(View v) {
			// Same as option 1, with position 5.
			rg.selectItem(5);
		}
	}
	
	/**
	 * 点击单项6所绑定的事件
	 * 
	 */
	class RefundOption6ClickListener implements OnClickListener {

		RefundRadioGuop rg;

		public RefundOption6ClickListener(RefundRadioGuop rg) {
			this.rg = rg;
		}

		@Override
		public void onClick(View v) {
			// Same as option 1, with position 6.
			rg.selectItem(6);
		}
	}
	
}
