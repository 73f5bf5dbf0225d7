/*
 * Retrofit GET endpoints relative to BASE_URL, each returning the raw ResponseBody so callers
 * parse the JSON themselves.
 */
package com.brirelor.shortvideo.ClassFile;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RequestInterface {
   public   String BASE_URL = "http://api.example/";

    @GET("api.php?cat_list")
    Call<ResponseBody> getData();



    @GET("api.php?all_videos")
    Call<ResponseBody> getALLVideo();

    @GET("api.php?cat_shayari_list")
    Call<ResponseBody> getShayariData();

    @GET("get_manage_data.php?get_manage_data=1")
    Call<ResponseBody> getManageData();

    /**
     * cat_id becomes a query parameter, e.g. "5" gives api.php?cat_id=5.
     */
    @GET("api.php")
    Call<ResponseBody> getJson(@Query("cat_id") String cat_id);

}
