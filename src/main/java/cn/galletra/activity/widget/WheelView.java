/*
 * Draws a vertical picker of adapter strings five rows tall, with the current item centred between
 * two lines in larger, darker text. setAdapter and setCurrentItem decide what is shown. Touch
 * moves the selection one row for each itemHeight dragged, or one step for a tap above or below
 * the centre. Every change of the current item goes through setCurrentItem, which tells the
 * listeners in the order they were added and then redraws.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.galletra.activity.widget.adapter.WheelAdapter;
import cn.galletra.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：显示当前项及上下各两项；上下拖动逐项切换，点击上方/下方移动一项。每次切换通知监听。
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	/**
	 * Index into the adapter. setAdapter and setCurrentItem keep it within 0..count-1, and it is 0
	 * when there are no items.
	 */
	private int currentItem = 0;
	private final List<WheelAdapter.OnWheelChangedListener> changingListeners = new ArrayList<WheelAdapter.OnWheelChangedListener>();
	private Paint itemPaint;
	private Paint currentPaint;
	private int itemHeight;
	private float lastY;
	private float downY;
	/**
	 * Vertical pixels by which the rows are shifted during a drag. It is reset on each down, up or
	 * cancel.
	 */
	private float dragOffset;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		itemHeight = DensityUtil.dip2px(context, 36);
		itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		itemPaint.setTextSize(DensityUtil.sp2px(context, 16));
		itemPaint.setColor(0xFF999999);
		currentPaint = new Paint(itemPaint);
		currentPaint.setTextSize(DensityUtil.sp2px(context, 18));
		currentPaint.setColor(0xFF333333);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		int count = adapter == null ? 0 : adapter.getItemsCount();
		// This only clamps the index and does not tell the listeners. Example: item 7 with a
		// 5-item adapter becomes 4, and with no adapter it becomes 0.
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		invalidate();
	}

	/**
	 * An index outside the items is ignored.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount()) {
			return;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// Listeners run before the redraw and receive both the old and the new index.
			for (WheelAdapter.OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(WheelAdapter.OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width asks for two row heights beyond the suggested minimum. The height asks for
		// exactly five rows, so 36dp rows give 180dp.
		int width = resolveSize(getSuggestedMinimumWidth() + itemHeight * 2, widthMeasureSpec);
		int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerY = getHeight() / 2;
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, itemPaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, itemPaint);
		if (adapter == null) {
			return;
		}
		int half = VISIBLE_ITEMS / 2;
		// i runs from -2 to 2. Indices past either end are still passed to the adapter, and a null
		// item leaves that row empty.
		for (int i = -half; i <= half; i++) {
			String text = adapter.getItem(currentItem + i);
			if (text == null) {
				continue;
			}
			Paint paint = i == 0 ? currentPaint : itemPaint;
			// Subtracting half of descent plus ascent centres the glyphs on the row's middle
			// instead of putting the baseline there.
			float y = centerY + i * itemHeight + dragOffset - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(text, getWidth() / 2, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			// Events are consumed even without an adapter, so the gesture is not passed on.
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			downY = lastY;
			dragOffset = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// The move since the last event is added up here, and the loops below remove whole
			// rows from it, so a fast move can step several items. Example: with 100px rows, an
			// offset of 250 at item 5 steps to 4, then to 3, leaving 50. At the first or last item
			// the loop stops, and the offset keeps growing until release.
			dragOffset += event.getY() - lastY;
			lastY = event.getY();
			// Dragging down by a row shows the previous item; up, the next.
			while (dragOffset >= itemHeight && currentItem > 0) {
				dragOffset -= itemHeight;
				setCurrentItem(currentItem - 1);
			}
			while (dragOffset <= -itemHeight && currentItem < adapter.getItemsCount() - 1) {
				dragOffset += itemHeight;
				setCurrentItem(currentItem + 1);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// A release within a quarter row of the press counts as a tap. Example: 108px rows in
			// a 540px view put the centre at 270. A tap at y=100 is 170 above it, past the 54px
			// half row, so the previous item is chosen. Steps beyond either end are ignored by
			// setCurrentItem.
			if (Math.abs(event.getY() - downY) < itemHeight / 4) {
				float fromCenter = event.getY() - getHeight() / 2;
				if (fromCenter < -itemHeight / 2) {
					setCurrentItem(currentItem - 1);
				} else if (fromCenter > itemHeight / 2) {
					setCurrentItem(currentItem + 1);
				}
			}
			// Drops any leftover partial row, so the wheel snaps back onto the current item.
			dragOffset = 0;
			invalidate();
			break;
		default:
			dragOffset = 0;
			invalidate();
			break;
		}
		return true;
	}
}
