/*
 * Groups the parts of one picture slot: photo path, image view, containing view, its order picture
 * item and the add-picture button.
 */
package cn.galletra.manager.bean;

import android.view.View;
import android.widget.RelativeLayout;

import cn.galletra.activity.widget.ScaleImageView;
import cn.solrira.bean.UpableOrderItem;

/**
 * 图片组件保存
 */
public class ImgBean {

	public String mCameraPhotoPath; //图片url
	public ScaleImageView scaImag; //图片Imag
	public View thisView;//当前view
	public UpableOrderItem.PicturesItem thisitem; //当前View的item
	public int p; 
	public RelativeLayout raloutLayout ; //添加图片按钮
	
	
}
