/*
 * Wraps a TinySearchInfo as the result of a BasicHttpResponse; that object holds the topic,
 * destination and goodhotel lists.
 */
package cn.solrira.bean;

/**
 * 列表的热门搜索实体类
 */
public class TinySearchBean extends BasicHttpResponse {

    private TinySearchInfo result;

    public TinySearchInfo getResult() {
        return result;
    }

    public void setResult(TinySearchInfo result) {
        this.result = result;
    }
}
