/*
 * Groups the topic, destination and goodhotel lists that TinySearchBean returns. Each list is set
 * on its own and stays null if never set.
 */
package cn.solrira.bean;

import java.util.ArrayList;

public class TinySearchInfo {

    //视野专题
    private ArrayList<TinyFindItem> topic;
    //目的地
    private ArrayList<Destination> destination;
    //精品酒店
    private ArrayList<GoodHotelItem> goodhotel;

    public ArrayList<Destination> getDestination() {
        return destination;
    }

    public void setDestination(ArrayList<Destination> destination) {
        this.destination = destination;
    }

    public ArrayList<GoodHotelItem> getGoodhotel() {
        return goodhotel;
    }

    public void setGoodhotel(ArrayList<GoodHotelItem> goodhotel) {
        this.goodhotel = goodhotel;
    }

    public ArrayList<TinyFindItem> getTopic() {
        return topic;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show up in this
     * object.
     */
    public void setTopic(ArrayList<TinyFindItem> topic) {
        this.topic = topic;
    }
}
