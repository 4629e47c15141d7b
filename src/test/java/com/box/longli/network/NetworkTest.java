/*
 * Calls the app's network layer directly against the test BackendServer. Two Retrofit calls from
 * API.Retrofit() run synchronously with execute(), after which the server's stored data or its
 * last logged request is checked. One OkHttpClientManager.postAsyn call goes to a local port with
 * no listener, to check on which thread the failure is reported.
 */
package com.box.longli.network;

import android.os.Looper;

import com.box.longli.AppTest;
import com.box.longli.domain.ABCResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.net.ServerSocket;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NetworkTest extends AppTest {

    /**
     * Builds one part under the form field images[] with type image/png and a zero-filled body.
     * Only its file name and byte count matter: image("b.png", 500) is stored with size 500.
     */
    private static MultipartBody.Part image(String name, int size) {
        return MultipartBody.Part.createFormData("images[]", name, RequestBody.create(MediaType.get("image/png"), new byte[size]));
    }

    @Test
    public void complaintWithTwoImagesReachesTheServer() throws Exception {
        // An accepted complaint gets a reply containing "a":"1", and the server appends it to its
        // complaints list, so the last entry is this complaint.
        String reply = API.Retrofit().reportComplaint("龙域传说", "qq 10001", "外挂", "13800138001", "有人开挂", "1001",
                new MultipartBody.Part[]{image("a.png", 300), image("b.png", 500)}).execute().body();
        assertTrue(reply, reply.contains("\"a\":\"1\""));
        JsonArray complaints = BackendServer.data().list("complaints");
        JsonObject last = complaints.get(complaints.size() - 1).getAsJsonObject();
        assertEquals("有人开挂", last.get("content").getAsString());
        assertEquals("外挂", last.get("operation").getAsString());
        JsonArray images = last.getAsJsonArray("images");
        assertEquals(2, images.size());
        assertEquals("b.png", images.get(1).getAsJsonObject().get("filename").getAsString());
        assertEquals(500, images.get(1).getAsJsonObject().get("size").getAsInt());
    }

    @Test
    public void aNullSellFieldIsNotSent() throws Exception {
        // The ninth argument is null. The request must still go out, with no secondary_code field
        // and exactly one file.
        API.Retrofit().dealSell("1", "x1", "1001", "android", "88", "alipay", "满级号", "全套装备", null, "一区", "1",
                "", "", new MultipartBody.Part[]{image("c.png", 100)}).execute();
        BackendServer.Req sell = BackendServer.last("LongliApp/transaction/SubmitCash");
        assertEquals("满级号", sell.param("title"));
        assertFalse(sell.has("secondary_code"));
        assertEquals(1, sell.files().size());
    }

    @Test
    public void refusedConnectionReachesOnErrorOnTheMainThread() throws Exception {
        int port;
        // Binding port 0 picks a free port, and closing it straight away leaves no listener, so
        // the connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // onMain[0] records that onError ran, and onMain[1] records whether it ran on the main
        // looper.
        boolean[] onMain = new boolean[2];
        OkHttpClientManager.postAsyn("http://127.0.0.1:" + port + "/LongliApp/game/loading",
                OkHttpClientManager.params("plat", "an"), new OkHttpClientManager.ResultCallback<ABCResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        onMain[0] = true;
                        onMain[1] = Looper.myLooper() == Looper.getMainLooper();
                    }

                    @Override
                    public void onResponse(ABCResult response) {
                    }
                });
        waitFor("onError", () -> onMain[0]);
        assertTrue(onMain[1]);
    }
}
