/*
 * Builds the one OkHttpClient and the four Retrofit service proxies through which requests go,
 * keeping each in a static field filled on first use and reused afterwards. getOkHttpClient sets
 * up a 100 MiB disk cache, a BASIC logger and REWRITE_RESPONSE_INTERCEPTOR_OFFLINE as application
 * interceptors and BaseInterceptor as network interceptor, so a request is logged, forced to the
 * cache when offline, looked up in the cache, and only when the network is used gets headers and a
 * restamped response before storage. createRetrofit binds that client to Gson and RxJava; its base
 * URL is the iparty.server property plus "iparty/", so the property must end in "/" ("X/" gives
 * "X/iparty/", "X" gives "Xiparty/"), with a fixed address when it is unset.
 */
package com.selnelor.iparty.model.network;

import android.os.Build;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jude.utils.AppHelper;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.selnelor.iparty.XApp;
import com.selnelor.iparty.utils.L;
import com.selnelor.iparty.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkClient {
	/**
	 * Each proxy stays null until its getter first runs and is then returned on every later call.
	 */
	private static APIService mAPIservice;
	private static TopicService mTopicService;
	private static PartyAPIService mPartyAPIService;
	private static FriendAPIService friendAPIService;

	/**
	 * Shared by all four services through getOkHttpClient, so they use one disk cache, connection
	 * pool and set of timeouts.
	 */
	private static OkHttpClient okHttpClient;

    /**
     * Makes responses cacheable: if the server sent no Cache-Control, or one containing no-store,
     * no-cache, must-revalidate, max-age=0 or the spaced text max-age = 1, the header is replaced
     * by public, max-age=5000, so a cache reading it treats the response as fresh for 5000
     * seconds; e.g. no-cache becomes public, max-age=5000 while max-age=60 is kept.
     */
    private static final Interceptor REWRITE_RESPONSE_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            String cacheControl = originalResponse.header("Cache-Control");
            // The null test comes first so contains is never called on a missing header, and a
            // missing header is treated like a no-cache one.
            if (cacheControl == null || cacheControl.contains("no-store") || cacheControl.contains("no-cache") ||
                    cacheControl.contains("must-revalidate") || cacheControl.contains("max-age=0") ||
                    cacheControl.contains("max-age = 1")) {
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, max-age=" + 5000)
                        .build();
            } else {
                return originalResponse;
            }
        }
    };

    /**
     * When AppHelper.isNetworkAvailable() returns false, the request may only be answered from the
     * disk cache. If nothing is cached, OkHttp returns a 504 without touching the network.
     */
    private static final Interceptor REWRITE_RESPONSE_INTERCEPTOR_OFFLINE = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Online the request is passed on untouched, so any cache directives the caller set
            // still govern the cache lookup.
            if (!AppHelper.isNetworkAvailable()) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            return chain.proceed(request);
        }
    };
    /**
     * Lets a request use only the cache, accepting an entry up to 7 seconds past its freshness; an
     * older or absent entry yields OkHttp's 504 instead of a network call.
     */
    public static final CacheControl FORCE_CACHE_MAX_STALE = new CacheControl.Builder()
            .onlyIfCached()
            .maxStale(7, TimeUnit.SECONDS)
            .build();

    /**
     * AppHelper.isNetworkAvailable() is called separately before and after the request, so the
     * request and response branches can disagree if its result changes in between. On the true
     * branch, any server cache headers are dropped and the response is marked fresh for 6 seconds.
     */
    private static final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            L.d("--------------------network is "+ AppHelper.isNetworkAvailable());
            Request request = chain.request();
            if (AppHelper.isNetworkAvailable()) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build();
            } else {
                request = request.newBuilder()
                        .cacheControl(FORCE_CACHE_MAX_STALE)
                        .build();
            }

            Response originalResponse = chain.proceed(request);
            if (AppHelper.isNetworkAvailable()) {
                L.e("在线缓存在1分钟内可读取"+request.cacheControl().toString());
                return originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", "public, max-age=" + 6)
                        .build();
            } else {
                // header() replaces any existing Cache-Control, so no removeHeader is needed on
                // this branch; the response then carries public, only-if-cached, max-stale=7.
                return originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 7)
						.build();
            }
        }
    };

    /**
     * Mirrors request directives onto responses: offline the request is forced to the cache;
     * afterwards the response's Cache-Control is overwritten with the request's own directives
     * when online, an empty string if the caller set none, or with FORCE_CACHE's only-if-cached
     * and maximal max-stale when offline.
     */
    private static final Interceptor mCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (!AppHelper.isNetworkAvailable()) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response originalResponse = chain.proceed(request);
            if (AppHelper.isNetworkAvailable()) {
                // request is the one actually sent, so online it is still the caller's request
                // with whatever directives it already had.
                String cacheControl = request.cacheControl().toString();
                return originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .build();
            } else {
                return originalResponse.newBuilder()
                        .header("Cache-Control", CacheControl.FORCE_CACHE.toString())
                        .build();
            }
        }
    };

	/**
	 * Used as the connect timeout in getOkHttpClient: 15 s to open a connection, while
	 * READ_TIME_OUT_SECONDS allows up to 20 s of silence between reads of a response.
	 */
	private final static long SESSION_TIME_OUT_SECONDS = 15;
    private final static long READ_TIME_OUT_SECONDS = 20;
	private final static int TIMEOUT_CONNECT = 1;//1秒
	private final static int TIMEOUT_DISCONNECT = 604800;//缓存过期时间,一个星期
    /**
     * 1024 * 1024 * 100 = 104857600 bytes (100 MiB); the product fits in an int before widening to
     * long, and OkHttp evicts least recently used entries once the cache grows past it.
     */
    private static final long DISK_CACHE_SIZE = 1024 * 1024 * 100;

	/**
	 * Registered as a network interceptor, so it runs after OkHttp's cache lookup. Requests
	 * answered from the cache never reach it; offline, REWRITE_RESPONSE_INTERCEPTOR_OFFLINE has
	 * already made the lookup force the cache.
	 */
	public static class BaseInterceptor implements Interceptor {
		@Override
		public okhttp3.Response intercept(Chain chain) throws IOException {
			// The builder starts as a copy of the incoming request; cacheControl and url change
			// the builder itself, so only the final builder.build() passed to proceed decides what
			// is sent.
			Request.Builder builder = chain.request().newBuilder();
			if (!AppHelper.isNetworkAvailable()) {
				builder.cacheControl(CacheControl.FORCE_CACHE).url(chain.request().url()).build();
			}else {
				builder.cacheControl(CacheControl.FORCE_NETWORK).url(chain.request().url()).build();
			}
			// addHeader appends rather than replaces; User-Agent joins the Android release and
			// device model, so release 9 on model M gives iparty/ (android;9;M).
			builder.addHeader("User-Agent", "iparty/ (android;" + Build.VERSION.RELEASE + ";" + Build.MODEL + ")")
					.addHeader("Content-Type", "application/x-www-form-urlencoded")
					.addHeader("Accept", "*/*").build();
			// The response is stored with these directives: online max-age is 60 s. The offline
			// max-stale of 1209600 s is 14 days (14 * 24 * 3600).
			okhttp3.Response response = chain.proceed(builder.build());
			if (AppHelper.isNetworkAvailable()) {
				//在线
				return response.newBuilder().removeHeader("Pragma")
						.header("Cache-Control", "public, max-age=" + 60).build();
			} else {
				//离线时读取缓存
				return response.newBuilder().removeHeader("Pragma")
						.header("Cache-Control", "public, only-if-cached, max-stale=" + 1209600)
						.build();
			}
		}
	}

	/**
	 * Built on first call and then shared; application interceptors run in the order added and
	 * before the cache, so the logger sees the caller's request before the offline rewrite, while
	 * BaseInterceptor runs only for requests that reach the network.
	 */
	public static OkHttpClient getOkHttpClient(){
		if(okHttpClient==null) {
			// BASIC prints only the request line and the response status line with size and time,
			// never headers or bodies, so tokens sent as a header are not printed either.
			HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
			// 请求体含密码和token, 不记录
			httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
			// The cache lives in the directory StorageUtils returns for the name http under the
			// application instance, and is created once together with the client.
			File cacheDirectory = StorageUtils.getIndividualCacheDirectory(XApp.getInstance(), "http");
			Cache cache = new Cache(cacheDirectory, DISK_CACHE_SIZE);
			// No write timeout is set, so OkHttp's default applies to sending request bodies.
			okHttpClient = new OkHttpClient.Builder()
					.addInterceptor(httpLoggingInterceptor)
					.addInterceptor(REWRITE_RESPONSE_INTERCEPTOR_OFFLINE)
					.addNetworkInterceptor(new BaseInterceptor())
					.cache(cache)
					.connectTimeout(SESSION_TIME_OUT_SECONDS, TimeUnit.SECONDS)
					.readTimeout(READ_TIME_OUT_SECONDS, TimeUnit.SECONDS)
					.build();
		}
		return okHttpClient;
	}

	/**
	 * Adds the same three headers as BaseInterceptor without touching caching; because addHeader
	 * appends, a header the caller already set under one of these names is sent alongside the new
	 * value.
	 */
	static class HeaderInterceptor implements Interceptor {

		@Override public Response intercept(Chain chain) throws IOException {
			Request request = chain.request().newBuilder()
					.addHeader("User-Agent",
							"iparty/ (android;" + Build.VERSION.RELEASE + ";" + Build.MODEL + ")")
					.addHeader("Content-Type", "application/x-www-form-urlencoded")
					.addHeader("Accept", "*/*")
					.build();

			return chain.proceed(request);
		}
	}

	/**
	 * Each call builds a new Gson and Retrofit over the same OkHttpClient. Fields for which
	 * f.getDeclaredClass() equals ModelAdapter.class are skipped in both directions.
	 */
	private static Retrofit createRetrofit() {
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy[]{ new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // 排除ModelAdapter, 不让Gson解析
                        return f.getDeclaredClass().equals(ModelAdapter.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        // Returning false keeps every type; only fields declared as ModelAdapter
                        // are dropped, so a response class may hold such a field without Gson
                        // trying to build it from JSON.
                        return false;
                    }
                }})
                .create();

		// The trailing "/" in the base URL is required by Retrofit. Observables created by the
		// services subscribe on the scheduler returned by Schedulers.io().
		return new Retrofit.Builder()
				.baseUrl(System.getProperty("iparty.server") != null ? System.getProperty("iparty.server") + "iparty/" : "https://api.example/iparty/")
				.client(getOkHttpClient())
				.addConverterFactory(GsonConverterFactory.create(gson))
				.addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(rx.schedulers.Schedulers.io()))
				.build();
	}
	/**
	 * Each getter makes its own Gson and Retrofit on first call, but all go through
	 * getOkHttpClient, so they share the client and cache; the null check lets later calls reuse
	 * the stored proxy.
	 */
	public static APIService getAPIservice(){
		if(mAPIservice==null){
			mAPIservice=createRetrofit().create(APIService.class);
		}
		return mAPIservice;
	}

    /**
     * Same lazy pattern as getAPIservice, for the topic endpoints.
     */
    public static TopicService getTopicService() {
        if (mTopicService == null) {
            mTopicService = createRetrofit().create(TopicService.class);
        }
        return mTopicService;
    }

    /**
     * Same lazy pattern, for the party endpoints.
     */
    public static PartyAPIService getPartyAPIService() {
        if (mPartyAPIService == null) {
            mPartyAPIService = createRetrofit().create(PartyAPIService.class);
        }
        return mPartyAPIService;
    }

	/**
	 * Same lazy pattern, for the friend endpoints.
	 */
	public static FriendAPIService getFriendAPIService() {
		if (friendAPIService == null) {
			friendAPIService = createRetrofit().create(FriendAPIService.class);
		}
		return friendAPIService;
	}
}
