/*
 * Builds one row of a search form from search_key_layout: a title, a content text that can show a
 * hint, and a divider line. The constructors inflate the row, and the setters change its texts,
 * text size, divider and height.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.R;

public class SearchParamView extends LinearLayout {

    private LinearLayout rootView;
    private TextView titleView;
    private TextView contentView;
    private View lineView;

    public SearchParamView(Context context) {
        super(context);
        initViews(context);
    }

    public SearchParamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = (LinearLayout) inflater.inflate(R.layout.search_key_layout, this);
        titleView = (TextView) rootView.findViewById(R.id.tv_key_title);
        contentView = (TextView) rootView.findViewById(R.id.tv_key_content);
        lineView=(View) rootView.findViewById(R.id.view_line);
    }
    public void setLineHide(){
    	// INVISIBLE keeps the divider's space, so the row's height does not change.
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
        // Both texts get the same size in sp, so 14 gives both 14 sp scaled by the user's font
        // setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setViewHeight(int height) {
        // rootView is this view, so its params come from its parent; before the view has a parent
        // they are null and nothing changes. The cast expects LinearLayout params.
        LayoutParams params = (LayoutParams) rootView.getLayoutParams();
        if (params != null) {
            params.height = height;
            rootView.setGravity(Gravity.CENTER_VERTICAL);
            rootView.setLayoutParams(params);
        }
    }

}
