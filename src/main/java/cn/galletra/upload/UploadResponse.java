package cn.galletra.upload;

import cn.solrira.bean.BasicHttpResponse;

/**
 * 上传的请求返回的消息
 */
public class UploadResponse extends BasicHttpResponse {

}
