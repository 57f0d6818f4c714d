/*
 * Extends BasicHttpResponse with one SearchHotelInfo result, which stays null until the setter
 * stores it.
 */
package cn.solrira.bean;

public class SearchHotelBean extends BasicHttpResponse {

    private SearchHotelInfo result;

    public SearchHotelInfo getResult() {
        return result;
    }

    public void setResult(SearchHotelInfo result) {
        this.result = result;
    }

}
