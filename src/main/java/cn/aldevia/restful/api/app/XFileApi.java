/*
 * Declares one upload call: the file name, public-read flag and type travel in the query string,
 * the raw RequestBody is the POST body, and the reply gives the stored file's id and downloadUrl.
 */
package cn.aldevia.restful.api.app;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 文件存储：上传文件内容，返回文件 id 与下载地址
 */
public interface XFileApi {

    @POST("/v2/xfile/upload")
    Call<XFileUploadResponse> xFileUpload(@Query("file_name") String fileName, @Query("public_read") boolean publicRead,
                                          @Query("type") String type, @Body RequestBody content);

    class XFileUploadRequest {
        public String fileName;
        public boolean publicRead;
        public String type;
    }

    class XFileUploadResponse {
        public String id;
        public String downloadUrl;
    }
}
