/*
 * Forwards generic HTTP calls to an ICommonApi and returns its Call. Requests that carry a body
 * (POST, PUT and DELETE with body) get a JSON Content-Type header added; plain GET and DELETE pass
 * the headers unchanged.
 */
package cn.aldevia.api.base;

import cn.aldevia.api.apis.ICommonApi;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class CommonRestful {
    private ICommonApi commonApi;

    public CommonRestful(ICommonApi api){
        commonApi = api;
    }

    public Call<String> doGet(String url, Map<String, String> header, Map<String, String> query){
        return commonApi.commonGet(url, header, query);
    }

    public Call<String> doDelete(String url, Map<String, String> header, Map<String, String> query){
        return commonApi.commonDelete(url, header, query);
    }

    public Call<String> commonDeleteWithBody(String url, Map<String, String> header, Map<String, String> query, String body){
        return commonApi.commonDeleteWithBody(url, wrapJsonHeader(header), query, body);
    }

    public Call<String> doPost(String url, Map<String, String> header, Map<String, String> query, String body){
        return commonApi.commonPost(url, wrapJsonHeader(header), query, body);
    }

    public Call<String> doPut(String url, Map<String, String> header, Map<String, String> query, String body){
            return commonApi.commonPut(url, wrapJsonHeader(header), query, body);
    }

    /**
     * Writes into the caller's map, so the caller sees the added header and any existing
     * Content-Type value is overwritten; a null map is replaced by a new one.
     */
    private Map<String, String> wrapJsonHeader(Map<String, String> header){
        if(header == null){
            header = new HashMap<>();
        }
        header.put("Content-Type", "application/json");
        return header;
    }

}
