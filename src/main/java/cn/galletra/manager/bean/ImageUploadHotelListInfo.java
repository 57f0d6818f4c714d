package cn.galletra.manager.bean;

/**
 * Result of ImageUploadHotelListBean.
 */
public class ImageUploadHotelListInfo {

}
