/*
 * Builds one shared Retrofit client on first use and declares the multipart POST endpoints the app
 * calls. Callers get the proxy from Retrofit(), pick a method and run the returned Call with
 * execute() or enqueue(); nothing is sent before that. Every endpoint answers with the raw body as
 * a String, since only the scalars converter is installed.
 */
package com.box.longli.network;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * RetrofitAPI
 *
 */

public class API {
    /**
     * Cached proxy; it is null until the first Retrofit() call, then reused for as long as the
     * class stays loaded.
     */
    private static RetrofitAPI retrofitAPI;

    public static RetrofitAPI Retrofit() {
        // The base URL is read from HttpUrl.getMode() only on this first build, so a later change
        // of mode does not reach the cached client. Retrofit requires that URL to end in '/', and
        // it resolves each relative path below against it; for example, "Comments/commits" is
        // appended after the base path.
        if (retrofitAPI == null) {
            retrofitAPI = new Retrofit.Builder()
                    .baseUrl(HttpUrl.getMode())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(RetrofitAPI.class);
        }
        return retrofitAPI;
    }


    public interface RetrofitAPI {
        @POST("Comments/commits")
        @Multipart
        Call<String> commitComment(@Part("gid") String gid, @Part("uid") String uid,
                                   @Part("pid") String pid, @Part("content") String conent,
                                   @Part("appid") String appid, @Part("username") String username,
                                   @Part("gametype") String gametype, @Part("score") String score,
                                   @Part MultipartBody.Part[] images);


        @POST("Report/ReportComplaint")
        @Multipart
        Call<String> reportComplaint(@Part("objectname") String objectname,
                                     @Part("objectcontact") String objectcontact,
                                     @Part("operation") String operation,
                                     @Part("op_contact") String op_contact,
                                     @Part("content") String content,
                                     @Part("uid") String uid,
                                     @Part MultipartBody.Part[] images);

        @POST("Report/GameFeedback")
        @Multipart
        Call<String> gameFeedback(@Part("gamename") String gamename,
                                  @Part("model") String model,
                                  @Part("type") String type,
                                  @Part("describe") String describe,
                                  @Part("information") String information,
                                  @Part("uid") String uid,
                                  @Part MultipartBody.Part[] images);

        /**
         * This shares its name with the single-part uploadFile below but uses a different path;
         * the argument type picks the endpoint.
         */
        @POST("GoldBox/transaction/submit")
        @Multipart
        Call<String> uploadFile(@Part MultipartBody.Part[] images);

        /**
         * Here uid is a RequestBody, so the caller chooses its media type instead of the
         * converter.
         */
        @POST("file/uploadavart")
        @Multipart
        Call<String> uploadAvatar(@Part("uid") RequestBody uid,
                                  @Part MultipartBody.Part file);


        /**
         * Three methods share this path. This one names each part by its map key, and Retrofit
         * rejects a null key or value.
         */
        @POST("Fileupload/uploadfiles")
        @Multipart
        Call<String> uploadFiles(@PartMap Map<String, RequestBody> files);

        @POST("Fileupload/uploadfiles")
        @Multipart
        Call<String> uploadImage(@Part MultipartBody.Part file);

        @POST("Fileupload/uploadfiles")
        @Multipart
        Call<String> uploadFile(@Part MultipartBody.Part file);

        /**
         * Parts are added in parameter order: each String field becomes its own text part, and the
         * images follow as file parts.
         */
        @POST("transaction/SubmitCash")
        @Multipart
        Call<String> dealSell(@Part("gid") String gid, @Part("xiaohao_id") String xiaohao_id,
                              @Part("uid") String uid, @Part("deviceType") String deviceType,
                              @Part("prices") String prices, @Part("gathering") String gathering,
                              @Part("title") String title, @Part("describe") String describe,
                              @Part("secondary_code") String secondary_code, @Part("server") String server,
                              @Part("type") String type
                , @Part("yzm") String yzm, @Part("bid") String bid, @Part MultipartBody.Part[] images

        );


        /**
         * Same path as dealSell, with one extra id part; the other parts match dealSell name for
         * name.
         */
        @POST("transaction/SubmitCash")
        @Multipart
        Call<String> dealSellModify(@Part("gid") String gid, @Part("xiaohao_id") String xiaohao_id,
                                    @Part("uid") String uid, @Part("deviceType") String deviceType,
                                    @Part("prices") String prices, @Part("gathering") String gathering,
                                    @Part("title") String title, @Part("describe") String describe,
                                    @Part("secondary_code") String secondary_code, @Part("server") String server,
                                    @Part("type") String type
                , @Part("yzm") String yzm, @Part("id") String id,
                                    @Part("bid") String bid, @Part MultipartBody.Part[] images
        );

        /**
         * A separate path that takes the dealSell fields plus account and identity parts; no id
         * part is sent here.
         */
        @POST("transaction/SubmitCash_Stdb")
        @Multipart
        Call<String> dealSellShenTu(@Part("gid") String gid, @Part("xiaohao_id") String xiaohao_id,
                                    @Part("uid") String uid, @Part("deviceType") String deviceType,
                                    @Part("prices") String prices, @Part("gathering") String gathering,
                                    @Part("title") String title, @Part("describe") String describe,
                                    @Part("secondary_code") String secondary_code, @Part("server") String server,
                                    @Part("type") String type
                ,
                                    @Part("yzm") String yzm, @Part("bid") String bid,
                                    @Part("st_username") String st_username, @Part("st_pass") String st_pass,
                                    @Part("st_server") String st_server, @Part("st_rolename") String st_rolename,
                                    @Part("st_mobile") String st_mobile, @Part("st_email") String st_email,
                                    @Part("realname") String realname, @Part("id_card") String id_card,
                                    @Part("security") String security, @Part("question") String question,
                                    @Part("money") String money, @Part MultipartBody.Part[] images

        );

    }
}
