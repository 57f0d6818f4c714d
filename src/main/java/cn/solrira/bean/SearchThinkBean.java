/*
 * Extends BasicHttpResponse with one SearchThinkItem result, which stays null until the setter
 * stores it.
 */
package cn.solrira.bean;

public class SearchThinkBean extends BasicHttpResponse{


    private SearchThinkItem result;

    public SearchThinkItem getResult() {
        return result;
    }

    public void setResult(SearchThinkItem result) {
        this.result = result;
    }
}
