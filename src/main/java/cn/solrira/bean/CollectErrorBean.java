/*
 * Adds nothing to BasicHttpResponse and names a response with no result field.
 */
package cn.solrira.bean;

public class CollectErrorBean extends BasicHttpResponse {
}
