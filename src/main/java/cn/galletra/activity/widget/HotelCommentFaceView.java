/*
 * Shows five face buttons from a layout as a 1-to-5 rating row. When the view is interactive, a
 * click on face n stores n, disables that button and re-enables the other four, tells the
 * listener, and repaints all five backgrounds. The backgrounds come in tiers: ratings 1 and 2 use
 * face_btn_2 on the chosen faces, 3 uses face_btn_1, and 4 and 5 use face_btn_3, while faces
 * beyond the rating get face_btn_4. setRating repeats that painting without the listener, and
 * setRated paints the chosen faces and hides the rest.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.galletra.activity.R;

public class HotelCommentFaceView extends LinearLayout implements View.OnClickListener {
    private LinearLayout container;
    private Button buttonFace1, buttonFace2, buttonFace3, buttonFace4, buttonFace5;
    /**
     * Set only by onClick; setRating and setRated change the pictures, not this field.
     */
    private int rating;
    private Context context;
    /**
     * onClick calls this without a null check, so it must be set before an interactive view can be
     * clicked.
     */
    private RatingListener listener;
    /**
     * True by default; when false every click is ignored, including the listener call.
     */
    private boolean interactive;

    public HotelCommentFaceView(Context context) {
        super(context);
        init(context);
    }

    public HotelCommentFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        interactive = true;
        this.context = context;
        this.setOrientation(LinearLayout.HORIZONTAL);
        initViews();
    }


    /**
     * The Boolean is unboxed on assignment, so passing null throws NullPointerException.
     */
    public void setInteractive(Boolean interactive) {
        this.interactive = interactive;
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children here and returns this view
        // itself, so container is this LinearLayout.
        container = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.hotel_comment_face, this);
        buttonFace1 = (Button) container.findViewById(R.id.face1);
        buttonFace2 = (Button) container.findViewById(R.id.face2);
        buttonFace3 = (Button) container.findViewById(R.id.face3);
        buttonFace4 = (Button) container.findViewById(R.id.face4);
        buttonFace5 = (Button) container.findViewById(R.id.face5);

        // One handler serves all five buttons and tells them apart by id.
        buttonFace1.setOnClickListener(this);
        buttonFace2.setOnClickListener(this);
        buttonFace3.setOnClickListener(this);
        buttonFace4.setOnClickListener(this);
        buttonFace5.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.face1:
                if (interactive) {
                    // Disabling the chosen face stops a repeat click on it from notifying the
                    // listener again; the other four are re-enabled so the user can change the
                    // choice.
                    buttonFace1.setEnabled(false);
                    buttonFace2.setEnabled(true);
                    buttonFace3.setEnabled(true);
                    buttonFace4.setEnabled(true);
                    buttonFace5.setEnabled(true);
                    rating = 1;
                    listener.onRatingChanged(rating);
                    // Rating 1: the chosen face gets face_btn_2 and the four to its right get
                    // face_btn_4.
                    buttonFace1.setBackgroundResource(R.drawable.face_btn_2);
                    buttonFace2.setBackgroundResource(R.drawable.face_btn_4);
                    buttonFace3.setBackgroundResource(R.drawable.face_btn_4);
                    buttonFace4.setBackgroundResource(R.drawable.face_btn_4);
                    buttonFace5.setBackgroundResource(R.drawable.face_btn_4);
                }
                break;

            case R.id.face2:
                if (interactive) {
                    buttonFace2.setEnabled(false);
                    buttonFace1.setEnabled(true);
                    buttonFace3.setEnabled(true);
                    buttonFace4.setEnabled(true);
                    buttonFace5.setEnabled(true);
                    rating = 2;
                    listener.onRatingChanged(rating);
                    buttonFace1.setBackgroundResource(R.drawable.face_btn_2);
                    buttonFace2.setBackgroundResource(R.drawable.face_btn_2);
                    buttonFace3.setBackgroundResource(R.drawable.face_btn_4);
                    buttonFace4.setBackgroundResource(R.drawable.face_btn_4);
                    buttonFace5.setBackgroundResource(R.drawable.face_btn_4);
                }
                break;

            case R.id.face3:
                if (interactive) {
                    buttonFace3.setEnabled(false);
                    buttonFace1.setEnabled(true);
                    buttonFace2.setEnabled(true);
                    buttonFace4.setEnabled(true);
                    buttonFace5.setEnabled(true);
                    rating = 3;
                    listener.onRatingChanged(rating);
                    // Rating 3 switches the chosen faces to face_btn_1.
                    buttonFace1.setBackgroundResource(R.drawable.face_btn_1);
                    buttonFace2.setBackgroundResource(R.drawable.face_btn_1);
                    buttonFace3.setBackgroundResource(R.drawable.face_btn_1);
                    buttonFace4.setBackgroundResource(R.drawable.face_btn_4);
                    buttonFace5.setBackgroundResource(R.drawable.face_btn_4);
                }
                break;

            case R.id.face4:
                if (interactive) {
                    buttonFace4.setEnabled(false);
                    buttonFace2.setEnabled(true);
                    buttonFace3.setEnabled(true);
                    buttonFace1.setEnabled(true);
                    buttonFace5.setEnabled(true);
                    rating = 4;
                    listener.onRatingChanged(rating);
                    // Ratings 4 and 5 use face_btn_3 for the chosen faces; at 5 no face_btn_4
                    // remains.
                    buttonFace1.setBackgroundResource(R.drawable.face_btn_3);
                    buttonFace2.setBackgroundResource(R.drawable.face_btn_3);
                    buttonFace3.setBackgroundResource(R.drawable.face_btn_3);
                    buttonFace4.setBackgroundResource(R.drawable.face_btn_3);
                    buttonFace5.setBackgroundResource(R.drawable.face_btn_4);
                }
                break;
            case R.id.face5:
                if (interactive) {
                    buttonFace5.setEnabled(false);
                    buttonFace2.setEnabled(true);
                    buttonFace3.setEnabled(true);
                    buttonFace4.setEnabled(true);
                    buttonFace1.setEnabled(true);
                    rating = 5;
                    listener.onRatingChanged(rating);
                    buttonFace1.setBackgroundResource(R.drawable.face_btn_3);
                    buttonFace2.setBackgroundResource(R.drawable.face_btn_3);
                    buttonFace3.setBackgroundResource(R.drawable.face_btn_3);
                    buttonFace4.setBackgroundResource(R.drawable.face_btn_3);
                    buttonFace5.setBackgroundResource(R.drawable.face_btn_3);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Paints the same tiers as onClick but leaves rating, enabled state and listener untouched.
     * Any value other than 1 to 4, such as 0 or 6, falls through to the five-face painting.
     */
    public void setRating(int rating) {
        if (rating == 1) {
            buttonFace1.setBackgroundResource(R.drawable.face_btn_2);
            buttonFace2.setBackgroundResource(R.drawable.face_btn_4);
            buttonFace3.setBackgroundResource(R.drawable.face_btn_4);
            buttonFace4.setBackgroundResource(R.drawable.face_btn_4);
            buttonFace5.setBackgroundResource(R.drawable.face_btn_4);
        } else if (rating == 2) {
            buttonFace1.setBackgroundResource(R.drawable.face_btn_2);
            buttonFace2.setBackgroundResource(R.drawable.face_btn_2);
            buttonFace3.setBackgroundResource(R.drawable.face_btn_4);
            buttonFace4.setBackgroundResource(R.drawable.face_btn_4);
            buttonFace5.setBackgroundResource(R.drawable.face_btn_4);
        } else if (rating == 3) {
            buttonFace1.setBackgroundResource(R.drawable.face_btn_1);
            buttonFace2.setBackgroundResource(R.drawable.face_btn_1);
            buttonFace3.setBackgroundResource(R.drawable.face_btn_1);
            buttonFace4.setBackgroundResource(R.drawable.face_btn_4);
            buttonFace5.setBackgroundResource(R.drawable.face_btn_4);
        } else if (rating == 4) {
            buttonFace1.setBackgroundResource(R.drawable.face_btn_3);
            buttonFace2.setBackgroundResource(R.drawable.face_btn_3);
            buttonFace3.setBackgroundResource(R.drawable.face_btn_3);
            buttonFace4.setBackgroundResource(R.drawable.face_btn_3);
            buttonFace5.setBackgroundResource(R.drawable.face_btn_4);
        } else {
            buttonFace1.setBackgroundResource(R.drawable.face_btn_3);
            buttonFace2.setBackgroundResource(R.drawable.face_btn_3);
            buttonFace3.setBackgroundResource(R.drawable.face_btn_3);
            buttonFace4.setBackgroundResource(R.drawable.face_btn_3);
            buttonFace5.setBackgroundResource(R.drawable.face_btn_3);
        }
    }

    /**
     * 已经进行点评的显示
     *
     * @param rating 评分
     */
    public void setRated(int rating) {
        // Hides faces above the rating with GONE and never makes them visible again, so
        // setRated(2) followed by setRated(4) paints faces 3 and 4 while they stay hidden. As in
        // setRating, values outside 1 to 4 paint all five faces.
        if (rating == 1) {
            buttonFace1.setBackgroundResource(R.drawable.face_btn_2);
            buttonFace2.setVisibility(View.GONE);
            buttonFace3.setVisibility(View.GONE);
            buttonFace4.setVisibility(View.GONE);
            buttonFace5.setVisibility(View.GONE);
        } else if (rating == 2) {
            buttonFace1.setBackgroundResource(R.drawable.face_btn_2);
            buttonFace2.setBackgroundResource(R.drawable.face_btn_2);
            buttonFace3.setVisibility(View.GONE);
            buttonFace4.setVisibility(View.GONE);
            buttonFace5.setVisibility(View.GONE);
        } else if (rating == 3) {
            buttonFace1.setBackgroundResource(R.drawable.face_btn_1);
            buttonFace2.setBackgroundResource(R.drawable.face_btn_1);
            buttonFace3.setBackgroundResource(R.drawable.face_btn_1);
            buttonFace4.setVisibility(View.GONE);
            buttonFace5.setVisibility(View.GONE);
        } else if (rating == 4) {
            buttonFace1.setBackgroundResource(R.drawable.face_btn_3);
            buttonFace2.setBackgroundResource(R.drawable.face_btn_3);
            buttonFace3.setBackgroundResource(R.drawable.face_btn_3);
            buttonFace4.setBackgroundResource(R.drawable.face_btn_3);
            buttonFace5.setVisibility(View.GONE);
        } else {
            buttonFace1.setBackgroundResource(R.drawable.face_btn_3);
            buttonFace2.setBackgroundResource(R.drawable.face_btn_3);
            buttonFace3.setBackgroundResource(R.drawable.face_btn_3);
            buttonFace4.setBackgroundResource(R.drawable.face_btn_3);
            buttonFace5.setBackgroundResource(R.drawable.face_btn_3);
        }
    }
    /**
     * Replaces any earlier listener, since only one is held.
     */
    public void setRatingListener(RatingListener listener) {
        this.listener = listener;
    }

    /**
     * Receives 1 to 5, and only from user clicks, not from setRating or setRated.
     */
    public interface RatingListener {
        void onRatingChanged(int rating);
    }
}
