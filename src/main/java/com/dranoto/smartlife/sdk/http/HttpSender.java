/*
 * Sends one blocking HTTP request per send call and reports the result to a ResponseCallback:
 * onSuccess with the body for a 2xx status, onError for any other status, and onFailure on an
 * IOException. Every connection gets 20-second connect and read timeouts, redirect following and
 * the stored headers. The method is POST. Parameters with files go out as multipart through
 * MultipartWriter; otherwise a non-null body is sent as an octet stream, and a null body sends the
 * parameters form-encoded.
 */
package com.dranoto.smartlife.sdk.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

abstract class HttpSender {
	private int connectTimeout;
	private int readTimeout;
	private boolean followRedirects;
	/**
	 * Insertion order is kept, so headers are set on the connection in the order they were added.
	 */
	private final Map<String, String> headers;
	
	public HttpSender(){
		connectTimeout = 20000;
		readTimeout = 20000;
		followRedirects = true;
		headers = Collections.synchronizedMap(new LinkedHashMap<String, String>());
	}
	
	public void send(String path, final byte[] body, final ResponseCallback callback){
        HttpMethod method = HttpMethod.POST;
        RequestParams params = new RequestParams();
        
        HttpURLConnection connection = null;
        URL url;
        
        if (method == HttpMethod.POST || method == HttpMethod.PUT) {
        	
        } else {
            if (params.fields.size() + params.files.size() > 0) {
                path += "?" + params.toQueryString();
            }
        }
        
        try {
            url = new URL(path);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(followRedirects);
            connection.setRequestMethod(method.toString());
            connection.setDoInput(true);

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }

            if (method == HttpMethod.POST || method == HttpMethod.PUT) {
                connection.setDoOutput(true);
                if (params.files.size() > 0) {
                    // The multipart size is not known in advance, so the body streams in chunks of
                    // 32768 bytes instead of being buffered.
                    connection.setChunkedStreamingMode(32768);
                	MultipartWriter.writeForm(connection, params);
                }else{
                	//发送数据--字节数组
                	if(body != null){
                		connection.setRequestProperty("Content-Type", "application/octet-stream");
                		connection.setRequestProperty("Content-Length", Long.toString(body.length));
                		// Fixed-length mode streams without buffering and requires exactly
                		// body.length bytes to be written.
                		connection.setFixedLengthStreamingMode(body.length);
                		try{
                			connection.getOutputStream().write(body);
                		}catch(Exception e){
                			e.printStackTrace();
                		}
                	}else{//发送数据 ----用户编码
                	    byte[] pbytes = params.toQueryString().getBytes();
                		
                		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + params.charset.name());
                		connection.setRequestProperty("Content-Length", Long.toString(pbytes.length));
                		connection.setFixedLengthStreamingMode(pbytes.length);
                		try{
                			connection.getOutputStream().write(pbytes);
                		}catch(Exception e){
                			e.printStackTrace();
                		}
                	}
                }
            }
            
            // Sends the request if it has not gone yet and blocks until the status line arrives,
            // within readTimeout.
            final int statusCode = connection.getResponseCode();
            connection.getContentLength();
            connection.getHeaderFields();
            final InputStream stream;
            
            try {
        		if((statusCode>=200) && (statusCode < 300)){
        			stream = connection.getInputStream();
        			byte[] response = ResponseCallback.readAll(stream);
        			callback.onSuccess(response);
        		}else{
        			stream = connection.getErrorStream();
        			// The error body is read and discarded; onError receives no details.
        			ResponseCallback.readAll(stream);
        			callback.onError();
        		}
        	}catch(IOException e){
            	callback.onFailure();
            }
        } catch (IOException e) {
        	callback.onFailure();
        }finally {
            // disconnect runs after success, error and failure alike.
            if (connection != null) {
                    connection.disconnect();
            }
        }
	}
}
