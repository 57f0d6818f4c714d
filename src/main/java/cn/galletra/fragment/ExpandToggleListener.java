/*
 * Switches one explanation section of HotelExplainFragment between collapsed and expanded on each
 * click. Collapsed shows the short text, expanded shows the full content, and the image's selected
 * flag is the only record of which state is current.
 */
package cn.galletra.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ExpandToggleListener implements View.OnClickListener {
    final HotelExplainFragment fragment;
    final ImageView imageView;
    final View view;
    final TextView textView;

    ExpandToggleListener(HotelExplainFragment fragment,
                                ImageView explain_image, View explain_content, TextView short_explain) {
        this.fragment = fragment;
        imageView = explain_image;
        view = explain_content;
        textView = short_explain;
    }

    @Override
    public void onClick(View v) {
        // Selected means expanded; the content view and the short text are always set opposite to
        // each other, so exactly one of them is visible after a click.
        if (imageView.isSelected()) {
            imageView.setSelected(false);
            view.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        } else {
            imageView.setSelected(true);
            view.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        }
    }
}
