/*
 * Requests pages of hotel photos through HotelPhotoApi in two separate streams, a main one handled
 * by HotelPhotoCallback and a "more" one handled by HotelPhotoListCallback. Each stream has its
 * own listener field, page info and item list. Both streams share one RequestContext, whose extras
 * each load replaces. HotelPhotoCallback appends each main page's items to photoList, so that list
 * grows across pages until clearPhotos empties it.
 */
package cn.galletra.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.galletra.util.Callback;
import cn.solrira.api.HotelPhotoApi;
import cn.solrira.bean.HotelDetailPhotoListInfo;
import cn.solrira.bean.HotelDetailPhotoListItem;
import cn.solrira.util.RequestContext;

import java.util.ArrayList;
import java.util.HashMap;

public class HotelPhotoManager {

    Context context;

    private RequestContext params;

    public HotelDetailPhotoListInfo photoInfo;

    public HotelDetailPhotoListInfo morePhotoInfo;

    ArrayList < HotelDetailPhotoListItem > photoList;

    Callback < HotelDetailPhotoListInfo > photoCallback;

    Callback < HotelDetailPhotoListInfo > morePhotoCallback;

    private HotelPhotoApi request;

    ArrayList < HotelDetailPhotoListItem > morePhotoList;

    private HotelPhotoApi moreRequest;
    private String type;

    public HotelPhotoManager(Context context2) {

        this.context = context2;

        // 获取酒店图片参数
        params = new RequestContext();
        // Both infos start as empty objects, while clearPhotos and clearMorePhotos later set them
        // to null.
        photoInfo = new HotelDetailPhotoListInfo();
        morePhotoInfo = new HotelDetailPhotoListInfo();
        photoList = new ArrayList < HotelDetailPhotoListItem > ();
        morePhotoList = new ArrayList < HotelDetailPhotoListItem > ();
        request = new HotelPhotoApi();
        moreRequest = new HotelPhotoApi();
    }

    /**
     * 加载图片的信息
     */
    public void loadPhotos(String hotelId, String idtype, String page,
                           String subType, Callback < HotelDetailPhotoListInfo > callback) {
        photoCallback = callback;

        // Each call creates a new HotelPhotoApi, replacing the one made in the constructor.
        request = new HotelPhotoApi();
        params.setContext(context);

        HashMap < String, String > extras = new HashMap < String, String > ();
        extras.put("hotelid", hotelId);
        extras.put("page", page);
        extras.put("type", idtype);
        extras.put("subType", subType);
        params.setExtras(extras);
        request.fetchHotelPhotos(params, new HotelPhotoCallback(this));

    }
    /**
     * 加载图片的信息
     */
    public void loadMorePhotos(String hotelId, String idtype, String page,
                               String subType, Callback < HotelDetailPhotoListInfo > callback) {
        morePhotoCallback = callback;

        moreRequest = new HotelPhotoApi();
        params.setContext(context);

        HashMap < String, String > extras = new HashMap < String, String > ();
        extras.put("hotelid", hotelId);
        extras.put("page", page);
        extras.put("type", idtype);
        extras.put("subType", subType);
        params.setExtras(extras);
        moreRequest.fetchHotelPhotos(params, new HotelPhotoListCallback(this));
    }
    /**
     * 获取页数
     *
     * @return
     */
    public int getPageCount() {
        // Defaults to one page when no info is held or its pages value is empty; otherwise "5"
        // gives 5, and a non-numeric value throws NumberFormatException.
        int count = 1;
        if (photoInfo != null) {
            String pagecount = photoInfo.getPages();
            if (!TextUtils.isEmpty(pagecount)) {
                count = Integer.parseInt(pagecount);
            }
        }
        return count;
    }

    public void clearPhotos() {
        // After this, getPageCount returns 1 until HotelPhotoCallback stores the next main page.
        photoInfo = null;
        photoList.clear();
    }

    public void clearMorePhotos() {
        morePhotoInfo = null;
        morePhotoList.clear();
    }

    /**
     * @return the photoList
     */

    public ArrayList < HotelDetailPhotoListItem > getPhotoList() {
        // An empty list is returned as null, so callers must check for null rather than for size
        // zero.
        return photoList != null && photoList.size() > 0 ? photoList : null;
    }

    /**
     * @return the morePhotoList
     */

    public ArrayList < HotelDetailPhotoListItem > getMorePhotoList() {
        // Follows the same rule for the more stream: an empty list comes back as null.
        return morePhotoList != null && morePhotoList.size() > 0 ? morePhotoList
                : null;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

}
