/*
 * Holds two separate lists, hotel and location, which SearchThinkBean returns as its result;
 * either can be null while the other is set.
 */
package cn.solrira.bean;

import java.util.ArrayList;

public class SearchThinkItem {

    private ArrayList<SearchThinkHotel> hotel;

    private ArrayList<SearchThinkLocation> location;

    public ArrayList<SearchThinkLocation> getLocation() {
        return location;
    }

    public void setLocation(ArrayList<SearchThinkLocation> location) {
        this.location = location;
    }

    public ArrayList<SearchThinkHotel> getHotel() {
        return hotel;
    }

    public void setHotel(ArrayList<SearchThinkHotel> hotel) {
        this.hotel = hotel;
    }
}
