/*
 * Issues four photo-related requests through one UserPhotoApi and routes each result to a caller's
 * callback. Each public method stores its callback in a package-visible field, sets the caller's
 * map as extras on one shared request context, and passes a bridge object that reads that field
 * when events arrive. Because the fields and the context are shared, a second call of the same
 * kind replaces the callback of the first, and every call overwrites the extras on the shared
 * context.
 */
package cn.galletra.manager;

import cn.galletra.application.GalletraApplication;
import cn.galletra.util.Callback;
import cn.solrira.api.UserPhotoApi;
import cn.solrira.bean.HotelPhotoBean;
import cn.solrira.bean.IimageBean;
import cn.solrira.bean.UpableOrderItem;
import cn.solrira.bean.UploadItemBean;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

/**
 * Hotel Photo Manager 2
 *
 */
public class HotelPhotoManager2 {

    private GalletraApplication application;

    /**
     * Created once in the constructor with the application as its context, and reused by all four
     * methods.
     */
    private RequestContext requestParams;

    private UserPhotoApi requester;

    Callback<IimageBean> photoCallback;

    Callback<UploadItemBean> uploadCallback;

    Callback<HotelPhotoBean.HotelPhotoResult> photoListCallback;

    Callback<UpableOrderItem> orderCallback;

    public HotelPhotoManager2(GalletraApplication application){

        this.application = application;

        requestParams = new RequestContext();
        requestParams.setContext(application);

        requester = new UserPhotoApi();

    }

    /**
     * 上传图片
     * @param params
     */
    public void uploadPhoto(HashMap<String,String> params,Callback<IimageBean> callback){

        this.photoCallback = callback;

        requestParams.setExtras(params);

        // The request uploadPhoto sends is loadUploadedPhotos, and its result comes back as an
        // IimageBean through UploadPhotoCallback.
        requester.loadUploadedPhotos(requestParams,new UploadPhotoCallback(this));

    }

    /**
     * 上传项目信息
     * @param params
     * @param callback
     */
    public void uploadItem(HashMap<String,String> params,Callback<UploadItemBean> callback){

        this.uploadCallback = callback;

        requestParams.setExtras(params);

        requester.loadUploadableHotels(requestParams,new UploadItemCallback(this));

    }

    public void loadHotelPhotos(HashMap<String,String> params,Callback<HotelPhotoBean.HotelPhotoResult> callback){

        this.photoListCallback = callback;

        requestParams.setExtras(params);

        requester.loadHotelPhotos(requestParams,new HotelPhotoBridge(this));

    }

    public void loadUpableOrder(HashMap<String,String> params,Callback<UpableOrderItem> callback){

        this.orderCallback = callback;

        requestParams.setExtras(params);

        requester.loadUploadableOrders(requestParams,new UpableOrderBridge(this));

    }

}
