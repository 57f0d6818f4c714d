/*
 * Compound view made of a hint, a star GradeView and a score label. setNum passes both values to
 * the stars and writes the score text.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.R;

/**
 * 点评评分显示
 */
public class ComboGradeView extends LinearLayout {

	private LinearLayout container;
	private Context context;
	private TextView hintText;
	private GradeView gradeView;
	private TextView scoreText;

	public ComboGradeView(Context context) {
		super(context);
		initViews(context);
	}

	public ComboGradeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		// With this view as root, inflate attaches the layout, so container is this view itself.
		container = (LinearLayout) LayoutInflater.from(this.context).inflate(
				R.layout.grade_view, this);
		hintText = (TextView) container.findViewById(R.id.grade_hint);
		gradeView = (GradeView) container.findViewById(R.id.grade_view);
		scoreText = (TextView) container.findViewById(R.id.grade_text);
	}

	public void setHint(String hint) {
		hintText.setText(hint);
	}

	/**
	 * <p>
	 * 设置评星及总分
	 * <p>
	 * 
	 * @param starnum
	 *            评星显示，如4.5星
	 * @param score
	 *            评分，如8.5分
	 */
	public void setNum(float starnum, float score) {
		gradeView.setNum(starnum, score);
		// A score of exactly 10 prints as "10" instead of the float text "10.0". Other values keep
		// float formatting, for example 8.5f gives "8.5分" and 8f gives "8.0分".
		String strscore = (score == 10) ? "10" : score + "";
		scoreText.setText(strscore + "分");
	}
}
