/*
 * Hosts a web page in a JavaScript-bridge web view, appending the login token to its address when
 * allowed, and lets the page call back into the app to log in, open a user's profile or share.
 * Callers build the intent with a getStartIntent overload, and initView reads it, configures the
 * view and loads the page. Sharing parses the page's request, downloads the image to a temp file,
 * shows the share panel, then reloads the page and reports the share through shareDone. Any such
 * reload sets isReload, which makes back close the screen.
 */
package com.selnelor.iparty.module.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baoyz.treasure.Treasure;
import com.hjhrq1991.library.BridgeWebView;
import com.selnelor.iparty.R;
import com.selnelor.iparty.XApp;
import com.selnelor.iparty.base.mvp.AppCompatActivityView;
import com.selnelor.iparty.model.Account;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.model.response.ShareDoneResponce;
import com.selnelor.iparty.module.person.PersonDetailsActivity;
import com.selnelor.iparty.module.user.LoginActivity;
import com.selnelor.iparty.rxbus.SchedulerTransformers;
import com.selnelor.iparty.utils.BitmapHelper;
import com.selnelor.iparty.utils.FileUtil;
import com.selnelor.iparty.utils.L;
import com.selnelor.iparty.utils.ToastUtils;
import com.selnelor.iparty.widget.TitleToolBar;
import com.selnelor.iparty.widget.dialog.ConfirmDialog;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class H5DetailsActivity extends AppCompatActivityView implements com.hjhrq1991.library.OnShouldOverrideUrlLoading {

    @Bind(R.id.toolbar)
    TitleToolBar toolbar;
    @Bind(R.id.webView)
    BridgeWebView webView;
    /**
     * Intent extra keys, shared by the getStartIntent overloads and initView.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String HAS_TOKEN = "hastoken";
    public static final String TOKEN = "token";
    /**
     * The page address. getRequestUrl may replace it with the token-bearing version, so later
     * reloads reuse that form.
     */
    private String mDescUrl;
    /**
     * The token from the intent, or else the stored account token once getRequestUrl looks it up.
     */
    private String token;
    /**
     * Set after any reload started by this code (after login or a share). onBackPressed then
     * closes the screen instead of going back through web history.
     */
    private boolean isReload = false;
    /**
     * Token appending is on unless a caller passes false. initView reads the extra with the same
     * default.
     */
    private boolean hasToken = true;
    /**
     * The id from the page's latest share request, sent to the server in shareDone.
     */
    private int shareId;
    /**
     * Kept so onDestroy can cancel an image download that is still running.
     */
    private rx.Subscription shareSubscription;


    /**
     * Only this overload supplies a token. The address still gets the token only for a logged-in
     * user, because getRequestUrl checks login first.
     */
    public static Intent getStartIntent(Context context,String url,String title, String token){
        Intent intent = new Intent(context,H5DetailsActivity.class);
        intent.putExtra(URL,url);
        intent.putExtra(TITLE,title);
        intent.putExtra(TOKEN,token);
        return intent;
    }

    public static Intent getStartIntent(Context context,String url,String title){
        Intent intent = new Intent(context,H5DetailsActivity.class);
        intent.putExtra(URL,url);
        intent.putExtra(TITLE,title);
        return intent;
    }

    /**
     * Lets callers turn token appending off, as the about screen does for the agreement page.
     */
    public static Intent getStartIntent(Context context,String url,String title, boolean hasToken){
        Intent intent = new Intent(context,H5DetailsActivity.class);
        intent.putExtra(URL,url);
        intent.putExtra(TITLE,title);
        intent.putExtra(HAS_TOKEN,hasToken);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_webview);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Any extra may be absent. The token then stays null until getRequestUrl looks it up, and
        // hasToken defaults to true.
        mDescUrl = getIntent().getStringExtra(URL);
        token = getIntent().getStringExtra(TOKEN);
        hasToken = getIntent().getBooleanExtra(HAS_TOKEN,true);
        String title = getIntent().getStringExtra(TITLE);
        toolbar.setTitle(title);
        // The toolbar arrow walks back through web history first and finishes only when there is
        // none. Unlike onBackPressed, it ignores isReload.
        toolbar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }else{
                    finish();
                }
            }
        });
        // Settings and the link hook are installed before the first load, so the initial page
        // already runs with JavaScript and link interception.
        webViewSettings();
        webView.setOnShouldOverrideUrlLoading(this);
        webView.setDefaultHandler(new com.hjhrq1991.library.DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }
        });
        webView.loadUrl(getRequestUrl(mDescUrl));
        // JS bridge handlers called from the page
        webView.registerHandler("login", new com.hjhrq1991.library.BridgeHandler() {
            @Override
            public void handler(String data, com.hjhrq1991.library.CallBackFunction function) {
                showLoginDialog();
            }
        });
        webView.registerHandler("showUser", new com.hjhrq1991.library.BridgeHandler() {
            @Override
            public void handler(String data, com.hjhrq1991.library.CallBackFunction function) {
                L.d("回传结果：" + data);
                showUser(data);
            }
        });
        webView.registerHandler("share", new com.hjhrq1991.library.BridgeHandler() {
            @Override
            public void handler(String data, com.hjhrq1991.library.CallBackFunction function) {
                L.d("回传结果：" + data);
                doShare(data);
            }
        });

    }

    /**
     * JavaScript must be on for the bridge to work. A wide viewport with overview mode fits the
     * page to the screen width, and zoom is turned off.
     */
    private void webViewSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        // setLayerType exists only from API level 11, so software rendering is requested only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    // Appends the login token to the url when the user is logged in
    private String getRequestUrl(String url) {
        L.d("------------,getRequestUrl");
        // If the user is not logged in or hasToken is false, the url comes back unchanged.
        // Otherwise the method always returns mDescUrl. For example, with a url ending in ?id=5
        // and token abc, mDescUrl becomes that url plus &token=abc. If the url already holds
        // &token= or no token is found, mDescUrl keeps its earlier value.
        if (Account.INSTANCE.isLogin() && hasToken) {
            // Falls back to the stored account token when the intent gave none, and keeps the
            // value in the field for later calls.
            if (TextUtils.isEmpty(token)){
                token = XApp.getInstance().getAppComponent().getAccountPreference().getToken();
            }
            if (!TextUtils.isEmpty(token)){
                if(!url.contains("&token=")){
                    mDescUrl = url + "&token=" + token;
                }
            }
            url = mDescUrl;
        }
        return url;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the login screen started from showLoginDialog: RESULT_LOGIN_H5 is its request and result code
        if (LoginActivity.RESULT_LOGIN_H5 == requestCode && resultCode == LoginActivity.RESULT_LOGIN_H5){
            JSONObject result = new JSONObject();
            try {
                result.put("error",0);
                result.put("token",token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Marks the reload so that back leaves the screen, then loads the page again with the
            // token that getRequestUrl can now find for the newly logged-in user.
            isReload = true;
            webView.loadUrl(getRequestUrl(mDescUrl));
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    /**
     * Returns true for every URL, so the web view never navigates by itself. This code loads http
     * and https links into the same view, and links with any other scheme are dropped.
     */
    @Override
    public boolean onShouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))){
            webView.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {

    }

    /**
     * After a reload started by this code, back closes the screen directly instead of stepping
     * through web history.
     */
    @Override
    public void onBackPressed() {
        if (isReload){
            super.onBackPressed();
        } else if (webView.canGoBack()){
            webView.goBack();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Clears and destroys the web view before the base class teardown. It also cancels a pending
     * image download so that its callback cannot open the share panel on a finished screen.
     */
    @Override
    protected void onDestroy() {
        webView.clearHistory();
        webView.clearCache(true);
        webView.destroy();
        if (shareSubscription != null) {
            shareSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Does nothing for a logged-in user. Otherwise the dialog cannot be dismissed with back, and
     * its OK button starts login for a result that onActivityResult handles.
     */
    public void showLoginDialog() {
        if (!Account.INSTANCE.isLogin()) {
            String content = getString(R.string.prompt_user_not_login);
            final ConfirmDialog confirmDialog = ConfirmDialog.createWithButtons(
                    getString(R.string.dialog_btn_user_login), getString(R.string.dialog_btn_wait), content);
            confirmDialog.setCancelable(false);
            confirmDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = LoginActivity.getStartIntent(H5DetailsActivity.this,false,"H5");
                    startActivityForResult(intent,LoginActivity.RESULT_LOGIN_H5);
                }
            });
            confirmDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            confirmDialog.show(H5DetailsActivity.this);
        }
    }

    /**
     * Expects JSON with a userid string. Malformed data or a missing key only prints the stack
     * trace.
     */
    private void showUser(String result) {
        JSONObject json;
        try {
            json = new JSONObject(result);
            if (json != null){
                String userId = json.getString("userid");
                PersonDetailsActivity.openActivity(webView.getContext(),userId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The panel receives a local image file path and the page's share link. On success, its
     * callback reloads the page with the platform id and reports the share.
     */
    private void showShare(String shareTitle, String shareDesc, String shareImagePath, final String url) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareTitle);
        oks.setText(shareDesc);
        oks.setUrl(url);
        oks.setImagePath(shareImagePath);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                int platId = platform.getId();
                AccountPreference preference = Treasure.get(XApp.getInstance(), AccountPreference.class);
                String token = preference.getToken();
                String loadUrl;
                // For example, when the share link is on the page's own host and the platform id
                // is 1, the load address is url&token=T&sharetype=1. Links to other hosts get only
                // &sharetype=1, so the token is not sent to them.
                if (isPageHost(url)) {
                    loadUrl = url + "&token=" + token +"&sharetype=" + platId;
                } else {
                    loadUrl = url + "&sharetype=" + platId;
                }
                L.d("url = " + loadUrl);
                // Both this reload and shareDone use the token read from stored preferences here,
                // not the token field.
                isReload = true;
                webView.loadUrl(loadUrl);
                shareDone(token, shareId, platId);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                ToastUtils.showToast(H5DetailsActivity.this,"分享错误");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtils.showToast(H5DetailsActivity.this,"分享取消");
            }
        });
        oks.show(this);
    }

    /**
     * True only for an http or https url whose host equals the page's host, ignoring case. Null
     * input, an unparsable URI or a URI without a host gives false.
     */
    private boolean isPageHost(String url) {
        if (url == null || mDescUrl == null) {
            return false;
        }
        try {
            URI target = new URI(url);
            URI base = new URI(mDescUrl);
            String scheme = target.getScheme();
            String host = target.getHost();
            return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                    && host != null && host.equalsIgnoreCase(base.getHost());
        } catch (URISyntaxException e) {
            return false;
        }
    }

    // Downloads the share image to a temp file, then opens the share panel
    private void shareImage(final String shareTitle, final String shareDesc, String shareImageUrl, final String url) {
        // The download and the file write run on an io thread. The result is delivered on the main
        // thread because showShare builds UI.
        shareSubscription = NetworkClient.getAPIservice().downloadPicFromNet(shareImageUrl)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        return convertToFile((ResponseBody) o);
                    }

                    public File convertToFile(ResponseBody resp) {
                        // Writes the response body into a new temp image file. The share panel
                        // opens only when a non-null file comes back.
                        File file = BitmapHelper.createTempImage();
                        return FileUtil.saveToFile(resp.byteStream(), file);
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        shareFile((File) o);
                    }

                    public void shareFile(File fileUrl) {
                        if (null != fileUrl){
                            showShare(shareTitle, shareDesc, fileUrl.getAbsolutePath(), url);
                        }
                    }
                }, new rx.functions.Action1() {
                    // A failed download or file write ends with an error toast, and no share panel
                    // is shown.
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable e) {
                        ToastUtils.showToast(H5DetailsActivity.this,"分享错误");
                    }
                });
    }
    /**
     * Expects JSON with the keys title, text, img and url, and an int id. Any missing key aborts
     * the share with only a stack trace. shareId is stored before the download so that the later
     * shareDone call can send it.
     */
    private void doShare(String result){
        JSONObject json;
        try {
            json = new JSONObject(result);
            if (json != null){
                String shareTitle = json.getString("title");
                String shareDesc = json.getString("text");
                String shareImageUrl = json.getString("img");
                String url = json.getString("url");
                shareId = json.getInt("id");
                shareImage(shareTitle,shareDesc,shareImageUrl,url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the share to the server. If the server answers success, the address it returns is
     * loaded through getRequestUrl and isReload is set. A network error leaves the page as it is.
     */
    private void shareDone(String token,int shareId,int shareType) {
        NetworkClient.getAPIservice()
                .shareDone(token,shareId,shareType)
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onShareDone((ShareDoneResponce) o);
                    }

                    public void onShareDone(ShareDoneResponce response) {
                        if (response.isSucceeded()){
                            isReload = true;
                            webView.loadUrl(getRequestUrl(response.url));
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {

                    }
                });
    }
}
