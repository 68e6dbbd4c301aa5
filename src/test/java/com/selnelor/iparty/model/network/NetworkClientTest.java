/*
 * Uses the app's shared OkHttpClient against the local backend to check its caching. A first
 * request reaches the network and an immediate repeat is served from the cache. With no active
 * network, a URL that was never fetched gets no network response at all.
 */
package com.selnelor.iparty.model.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.selnelor.iparty.TestBackend;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shared client's disk cache: an online answer is kept for a minute, and offline only the cache answers.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkClientTest {

    private static Response get(OkHttpClient client, String url) throws Exception {
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        // The body is read to the end because OkHttp finishes writing a response into its cache
        // only once the body has been consumed.
        response.body().bytes();
        return response;
    }

    @Test
    public void answersFromTheCacheOnlineForAMinuteAndOfflineOnlyFromIt() throws Exception {
        String server = TestBackend.get().url();
        OkHttpClient client = NetworkClient.getOkHttpClient();
        assertNotNull(get(client, server + "img/share1.png").networkResponse());
        Response again = get(client, server + "img/share1.png");
        // A null networkResponse means the answer came from the cache alone.
        assertNull(again.networkResponse());
        assertEquals(200, again.code());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the client treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Response offline = get(client, server + "img/share2.png");
        assertNull(offline.networkResponse());
        // The assertions expect 504 with no network response, the code OkHttp gives when a
        // cache-only request finds nothing cached.
        assertEquals(504, offline.code());
    }
}
