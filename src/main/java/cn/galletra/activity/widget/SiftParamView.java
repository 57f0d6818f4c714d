/*
 * Builds a filter row from sift_key_layout: a title, a content text with an optional hint, a
 * slide-left arrow and a divider. The setters change the texts and their size, toggle the arrow
 * and divider, and set the row height. They all rely on the fields that initViews fills in, which
 * both constructors run first.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.R;

public class SiftParamView extends LinearLayout {

    private LinearLayout rootView;
    private TextView titleView;
    private TextView contentView;
	private ImageView slideLeftView;
    private View lineView;

    public SiftParamView(Context context) {
        super(context);
        initViews(context);
    }

    public SiftParamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = (LinearLayout) inflater.inflate(R.layout.sift_key_layout, this);
        titleView = (TextView) rootView.findViewById(R.id.tv_key_title);
        contentView = (TextView) rootView.findViewById(R.id.tv_key_content);
        slideLeftView=(ImageView)rootView.findViewById(R.id.iv_slide_left);
        lineView = (View) rootView.findViewById(R.id.view_line);
    }

    public void setVisible(){
        // isShown is false whenever an ancestor is hidden or the view is not attached, so the
        // arrow is set to VISIBLE in those cases as well.
        if(!slideLeftView.isShown()){
            slideLeftView.setVisibility(View.VISIBLE);
        }
    }

    public void setHide(){
        // The arrow's own visibility is checked, so it is hidden even when this row is not showing.
        if(slideLeftView.getVisibility() == View.VISIBLE){
            slideLeftView.setVisibility(View.INVISIBLE);
        }
    }

    public void setLineHide(){
        // INVISIBLE keeps the line's space, so the row's height does not change.
        lineView.setVisibility(View.INVISIBLE);
    }

    public void setKeyTitle(String text) {
        titleView.setText(text);
    }

    public void setKeyContent(String text) {
        contentView.setText(text);
    }

    public void setHintContent(String text) {
        contentView.setHint(text);
    }

    /**
     * 设置 title 和 text 的大小
     * 
     * @param size
     */
    public void setTextSize(float size) {
        // Both texts get the same size in sp, scaled by the user's font setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setViewHeight(int height) {
        // The params come from the parent; before the view has a parent they are null and nothing
        // changes. The cast expects LinearLayout params.
        LayoutParams params = (LayoutParams) rootView.getLayoutParams();
        if (params != null) {
            params.height = height;
            rootView.setGravity(Gravity.CENTER_VERTICAL);
            rootView.setLayoutParams(params);
        }
    }

}
