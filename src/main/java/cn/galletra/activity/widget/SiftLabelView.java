/*
 * Builds a filter label from sift_label_layout: a title text and a dot image. Callers set the
 * title, switch its color between selected and normal, show or hide the dot, and set the label's
 * height.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.R;

public class SiftLabelView extends LinearLayout {

    private LinearLayout rootView;
    private TextView titleView;
    private ImageView dotView;

    public SiftLabelView(Context context) {
        super(context);
        initView(context);
    }

    public SiftLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = (LinearLayout) inflater.inflate(R.layout.sift_label_layout, this);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        dotView = (ImageView) rootView.findViewById(R.id.iv_dot);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Only the title color changes; the view's own selected state is left alone, and setNormal
     * restores the other color.
     */
    public void setSelected() {
        titleView.setTextColor(getResources().getColor(R.color.green_logn));
    }

    public void setShowDot(boolean isShow) {
        if (isShow) {
            dotView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the dot's space, so the title does not shift when the dot toggles.
            dotView.setVisibility(View.INVISIBLE);
        }
    }

    public void setNormal() {
        titleView.setTextColor(getResources().getColor(R.color.search_result_title1));
    }

    public void setViewHeight(int height) {
        // The params belong to the parent; until the view has one they are null and nothing
        // changes. The cast expects LinearLayout params.
        LayoutParams params = (LayoutParams) rootView.getLayoutParams();
        if (params != null) {
            params.height = height;
            rootView.setGravity(Gravity.CENTER_VERTICAL);
            rootView.setLayoutParams(params);
        }
    }
}
