/*
 * Displays one existing hotel review in read-only form. The review object arrives as a
 * serializable intent extra. Its hotel name, stay dates, overall verdict, four category ratings
 * and text are copied into views, and the four rating views are made non-interactive. The review
 * is displayed from initListeners only when the extra was present, and the back icon finishes with
 * animation.
 */
package cn.galletra.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galletra.activity.widget.HotelCommentFaceView;
import cn.galletra.application.GalletraApplication;
import cn.galletra.manager.CommentDataManager;
import cn.solrira.bean.MyCommentInfoitem;

public class MyCommentInfo extends SuperActivity {

    // 酒店信息处理
    private TextView hotelNameText;
    // 入住离店时间
    private TextView checkInText;
    private TextView checkOutText;
    // 好差评处理
    private TextView resultText;
    private ImageView resultImage;

    // 点评管理
    private CommentDataManager commentManager;
    private MyCommentInfoitem comment;

    // 评论标签
    private TextView contentText;

    // 评论级别控件
    private HotelCommentFaceView facilitiesView;
    private HotelCommentFaceView hygieneView;
    private HotelCommentFaceView valueForMoneyView;
    private HotelCommentFaceView trafficView;

    @Override
    public void initLayout() {
        setContentView(R.layout.hotel_comment_view_layout);
    }

    @Override
    public void initData() {
        application = (GalletraApplication) this.getApplication();

        commentManager = application.getPageManager();

        Bundle hotelBundle = getIntent().getExtras();
        // The bundle key is "orderid" but it holds the whole review item; if the key is absent,
        // comment stays null and initListeners skips showComment.
        comment = (MyCommentInfoitem) hotelBundle.getSerializable("orderid");
    }

    @Override
    public void initViews() {
        findViewById(R.id.img_header_back).setOnClickListener(this);
        TextView headerTitle = (TextView) findViewById(R.id.tv_header_text);
        headerTitle.setText("点评详情");
        // 酒店信息
        hotelNameText = (TextView) findViewById(R.id.comment_hotelname);
        resultText = (TextView) findViewById(R.id.comment_result_tv);
        resultImage = (ImageView) findViewById(R.id.comment_result_img);
        checkInText = (TextView) findViewById(R.id.comment_hotel_checkintime);
        checkOutText = (TextView) findViewById(R.id.comment_hotel_checkouttime);

        // 可评级内容
        facilitiesView = (HotelCommentFaceView) findViewById(R.id.facilities_comment);
        hygieneView = (HotelCommentFaceView) findViewById(R.id.hygiene_comment);
        valueForMoneyView = (HotelCommentFaceView) findViewById(R.id.value_for_money_comment);
        trafficView = (HotelCommentFaceView) findViewById(R.id.traffic_position_comment);
        // 点击无效
        facilitiesView.setInteractive(false);
        hygieneView.setInteractive(false);
        valueForMoneyView.setInteractive(false);
        trafficView.setInteractive(false);

        contentText = (TextView) findViewById(R.id.comment_content);
    }

    @Override
    public void initListeners() {
        if (comment != null) {
            showComment();
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.img_header_back:
                finishWithAnim(true);
                break;
            default:
                break;
        }
    }

    private void showComment() {
        // 酒店名称
        hotelNameText.setText(comment.getHotelname());
        // 入住时间
        checkInText.setText("入住时间：" + comment.getTm1());
        // 离店时间
        checkOutText.setText("离店时间：" + comment.getTm2());

        // The values −1, 0 and 1 map to the negative, neutral and positive label and icon; any
        // other value leaves both views as laid out.
        int haoping = comment.getHaoping();
        if (-1 == haoping) {
            resultText.setText("差评");
            resultImage.setBackgroundResource(R.drawable.comment_btn_4);
        } else if (0 == haoping) {
            resultText.setText("中评");
            resultImage.setBackgroundResource(R.drawable.comment_btn_2);
        } else if (1 == haoping) {
            resultText.setText("好评");
            resultImage.setBackgroundResource(R.drawable.comment_btn_1);
        }
        // All four setRated calls share one try block, so an exception from one stops the rest.
        // For instance, if getHealth throws, facilities keeps its rating while hygiene, value and
        // traffic stay unset. The text below is still set after the catch.
        try {
            // 设施
            facilitiesView.setRated(comment.getFacilities());
            // 卫生
            hygieneView.setRated(comment.getHealth());
            // 物有所值
            valueForMoneyView.setRated(comment.getPrice());
            // 交通位置
            trafficView.setRated(comment.getLocation());
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
        }
        // 描述标签
        contentText.setText(comment.getContent());
    }

}
