/*
 * Sends HTTP requests to the shop backend with OkHttp and reports each outcome through
 * HttpCallBack. Callers obtain an instance through getInstance or the constructor, may call
 * provideCache, then use one of the request overloads. GET overloads build a query string with
 * jointURL, and the form and multipart overloads build a RequestBody; every overload ends in
 * request(int, String, RequestBody, HttpCallBack). That method builds a fresh client into the
 * shared okHttpClient field, enqueues the call, and posts the success, failure or error back
 * through mHandler. The two interceptors rewrite Cache-Control using checkNet, so responses can be
 * served from mCache while offline.
 */
package com.valrilor.etshop.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valrilor.etshop.application.BaseApplication;
import com.valrilor.etshop.http.utils.CookiesManager;
import com.valrilor.etshop.utils.AppUtil;
import com.valrilor.etshop.utils.WeakHandler;
import com.socks.library.KLog;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpHelper {
    /**
     * Path segment placed between the base URL and the endpoint name, so HOME_INDEX is the base
     * followed by "/api/index".
     */
    public static final String API = "/api/";

    // 超时
    public static final int CONNECT_TIMEOUT = 60;
    //成员变量
    private static HttpHelper httpHelper;
    /**
     * Used for toasts, the handler's looper and the cache directory; getInstance passes the
     * application instance.
     */
    private Context context;
    /**
     * Every asynchronous result is posted through this handler; it stays null if init failed.
     */
    private WeakHandler mHandler;

    /**
     * Replaced on every request call, so it holds the client built for the most recent request.
     */
    private OkHttpClient okHttpClient;
    /**
     * Handed to each newly built client; null until provideCache runs, so clients built before
     * that have no cache.
     */
    private Cache mCache;
    File cacheFile;
    public static final String ETSHOPBASEURL = "https://appapi.example";
    /**
     * * 首页大接口
     */
    public static final String HOME_INDEX = ETSHOPBASEURL + API + "index";

    public static final String ACTIVITY_LIST = ETSHOPBASEURL + API + "getActivityList";
    public static final String ACT_LIST = ETSHOPBASEURL + API + "act_list";
    public static final String ADDCARD = ETSHOPBASEURL + API + "addCart";
    /**
     * Some endpoints sit under "/wap/" or "/news/" rather than under API.
     */
    public static final String ADDRESS_ADD = ETSHOPBASEURL + "/wap/member/address_add";
    public static final String ADDRESS_DELETE = ETSHOPBASEURL + "/wap/member/addressdetele";
    public static final String ADDRESS_LIST = ETSHOPBASEURL + "/wap/address_list";
    public static final String ALL_ADDRESS_LIST = ETSHOPBASEURL + API + "all_address_list";
    public static final String BROWSE_CLEAR_ALL = ETSHOPBASEURL + API + "browse_clearall";
    public static final String BROWSE_LIST = ETSHOPBASEURL + API + "browse_list";
    public static final String BUYSTEP = ETSHOPBASEURL + API + "buyStep";
    public static final String BUYSTEPTTHREE = ETSHOPBASEURL + API + "buyStepThree";
    public static final String BUYSTEPTWO = ETSHOPBASEURL + API + "buyStepTwo";
    public static final String CAPTCHA = ETSHOPBASEURL + API + "captcha";
    public static final String CARDDEDITQUANTITY = ETSHOPBASEURL + API + "cart_edit_quantity";
    public static final String CARDDELETE = ETSHOPBASEURL + API + "cartDelete";
    public static final String CARDLIST = ETSHOPBASEURL + API + "cartList";
    public static final String CHECKPAYPASSWORD = ETSHOPBASEURL + API + "checkPayPassword";
    public static final String CHECKPHONE = ETSHOPBASEURL + API + "checkPhone";
    public static final String CITY_LIST = ETSHOPBASEURL + "/wap/ajax_address";
    public static final String CONFIRMPAY = ETSHOPBASEURL + API + "confirmPay";
    public static final String DELETE_MSG = ETSHOPBASEURL + API + "del_msg";
    public static final String FEEDBACK = ETSHOPBASEURL + API + "feedback";
    public static final String FIND = ETSHOPBASEURL + API + "product_first_categroy";
    public static final String FIND_PWD = ETSHOPBASEURL + API + "find_password";
    public static final String FIND_PWD_CHECK_PHONE = ETSHOPBASEURL + API + "find_password_check_phone";
    public static final String FIND_PWD_SEND_SMS = ETSHOPBASEURL + API + "find_password_send_sms";
    public static final String FIND_PWD_UPDATE = ETSHOPBASEURL + API + "find_password_update";
    public static final String GETTOKEN = ETSHOPBASEURL + API + "getToken";
    public static final String GET_USER_LIST = ETSHOPBASEURL + API + "get_user_list";
    public static final String GOODDETAIL = ETSHOPBASEURL + API + "productDetail";
    public static final String GOODSVOUCHERS = ETSHOPBASEURL + API + "chain_voucher_list";
    public static final String GOODS_COLLECTION_LIST = ETSHOPBASEURL + API + "goods_collection_list";
    public static final String GOODS_LIST = ETSHOPBASEURL + API + "goods_list";
    public static final String IS_SET_PHONE = ETSHOPBASEURL + API + "isSetPhone";
    public static final String LOGIN = ETSHOPBASEURL + API + "login";
    public static final String LOGIN_OUT = ETSHOPBASEURL + API + "logout";
    public static final String LOGOUT_BASE_URL = ETSHOPBASEURL + API + "cancellation";
    public static final String MEMBER_ASSET = ETSHOPBASEURL + API + "member_asset";
    public static final String MEMBER_EVALUATE_SAVA = ETSHOPBASEURL + API + "member_evaluate_save";
    public static final String MEMBER_EVALUATION = ETSHOPBASEURL + API + "member_evaluation";
    public static final String MEMBER_INFO = ETSHOPBASEURL + API + "memberInfo";
    public static final String MEMBER_INFO_UPDATA = ETSHOPBASEURL + API + "member_info";
    public static final String MEMBER_PAY_PWD_UPDATA = ETSHOPBASEURL + API + "memberPayPasswordUpdata";
    public static final String MEMBER_PHONE_UPDATA = ETSHOPBASEURL + API + "memberPhoneUpdata";
    public static final String MEMBER_PWD_UPDATA = ETSHOPBASEURL + API + "memberPasswordUpdata";
    public static final String MEMBER_REFUND = ETSHOPBASEURL + API + "member_refund";
    public static final String MEMBER_REFUND_ORDER = ETSHOPBASEURL + API + "member_refund_order";
    public static final String MEMBER_RETURN = ETSHOPBASEURL + API + "member_return";
    public static final String MEMBER_RETURN_INFO = ETSHOPBASEURL + API + "member_return_info";
    public static final String MY_ASSET = ETSHOPBASEURL + API + "my_asset";
    public static final String ORDER_CANCEL = ETSHOPBASEURL + API + "order_cancel";
    public static final String ORDER_CONFIRM = ETSHOPBASEURL + API + "order_confirm";
    public static final String ORDER_DELETE = ETSHOPBASEURL + API + "order_delete";
    public static final String ORDER_DETAIL = ETSHOPBASEURL + API + "order_detail";
    /**
     * Ends in "nowPage=" so the caller appends the page number directly; PRODUCT_INFO likewise
     * ends in "goods_id=" for the goods id.
     */
    public static final String ORDER_LIST = ETSHOPBASEURL + API + "order_list?page=10&nowPage=";
    public static final String PDCASHLIST_LIST = ETSHOPBASEURL + API + "pdcashlist";
    public static final String PDRECHARGE_LIST = ETSHOPBASEURL + API + "pdrecharge_list";
    public static final String PHONECODE = ETSHOPBASEURL + API + "phoneCode";
    public static final String PHONETEST = ETSHOPBASEURL + API + "phoneTest";
    public static final String PRE_DEPOSITLOG_LIST = ETSHOPBASEURL + API + "predepositlog_list";
    public static final String PRIVACY_POLICY = ETSHOPBASEURL + "/news/newsHome/yinsizhengce";
    public static final String PRODUCT_EVAL_LIST = ETSHOPBASEURL + API + "product_eval_list";
    public static final String PRODUCT_INFO = ETSHOPBASEURL + API + "product_info?goods_id=";
    public static final String RCBLOG = ETSHOPBASEURL + API + "rcblog";
    public static final String READ_MSG = ETSHOPBASEURL + API + "read_msg";
    public static final String REDLOG = ETSHOPBASEURL + API + "redlog";
    public static final String REDPACKET = ETSHOPBASEURL + API + "redpacket";
    public static final String REDPACKET_CANCEL = ETSHOPBASEURL + API + "redpacket_cancel";
    public static final String REFUND_ORDER_INFO = ETSHOPBASEURL + API + "refund_order_info";
    public static final String REFUND_ORDER_SAVE = ETSHOPBASEURL + API + "refund_order_save";
    public static final String REGISTER = ETSHOPBASEURL + API + "register";
    public static final String SEARCH_KEY_LIST = ETSHOPBASEURL + API + "search_key_list";
    public static final String SERVICE_AGREEMENT = ETSHOPBASEURL + "/news/newsHome/fuwuxieyi";
    public static final String SHOPCARDVOUCHERS = ETSHOPBASEURL + API + "voucher_list";
    public static final String SHOP_COLLECTION_LIST = ETSHOPBASEURL + API + "shop_collection_list";
    public static final String SNS_ALBUM = ETSHOPBASEURL + API + "sns_album";
    public static final String STORE_FAVORITES_ADD = ETSHOPBASEURL + API + "favorites_add";
    public static final String STORE_GOODS = ETSHOPBASEURL + API + "store_goods";
    public static final String STORE_GOODS_CLASS = ETSHOPBASEURL + API + "store_goods_class";
    public static final String STORE_GOODS_RANK = ETSHOPBASEURL + API + "store_goods_rank";
    public static final String STORE_INFO = ETSHOPBASEURL + API + "store_info";
    public static final String STORE_INTRO = ETSHOPBASEURL + API + "store_intro";
    public static final String STORE_NEW_GOODS = ETSHOPBASEURL + API + "store_new_goods";
    public static final String STORE_PROMOTION = ETSHOPBASEURL + API + "store_promotion";
    public static final String THIRDLOGIN = ETSHOPBASEURL + API + "login/oauth_qq";
    public static final String UPDATA_INFO = ETSHOPBASEURL + API + "update_info";
    public static final String UPDATA_USER_AVATAR = ETSHOPBASEURL + API + "upUserImg";
    public static final String VOUCHER_FREE = ETSHOPBASEURL + API + "voucher_free";
    public static final String VOUCHER_TPL_LIST = ETSHOPBASEURL + API + "voucher_tpl_list";
    public static final String WX_PAYMENT = ETSHOPBASEURL + API + "WxPayment";

    /**
     * Lazily creates one instance bound to the application context; later calls return that same
     * object.
     */
    public static HttpHelper getInstance() {
        if (httpHelper == null) {
            httpHelper = new HttpHelper(BaseApplication.getmInstance());
        }
        return httpHelper;
    }

    /**
     * Each instance gets its own handler; requests made through it share the same request logic.
     */
    public HttpHelper(Context context) {
        this.context = context;
        init();
    }

    /**
     * The handler is tied to the context's main looper, so posted results run on that looper's
     * thread; a failure here, such as a null context, is only printed and leaves mHandler null.
     */
    private void init() {
        try {
            mHandler = new WeakHandler(context.getMainLooper());
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * GET with no callback, so the response is read but nobody is told.
     */
    public void request(String url) {
        request(0, url, null, null);
    }

    /**
     * POST of the given body with no callback.
     */
    public void request(String url ,  RequestBody body) {
        request(1, url, body, null);
    }

    public void request(String url, HttpCallBack callBack) {
        // Plain GET; the url must already contain any query string.
        request(0, url, null, callBack);
    }

    public void request(String url, Map<String, Object> params, HttpCallBack callBack) {
        // GET with params appended by jointURL, e.g. ("x", {id=5}) requests "x?id=5".
        request(0, jointURL(url, params), null, callBack);
    }

    public void requestPost(String url, Map<String, Object> params, HttpCallBack httpCallBack){

        // Each entry becomes a form field through toString, so params must be non-null and hold no
        // null values, or a NullPointerException is thrown before any request is made.
        FormBody.Builder builder = new FormBody.Builder();
        Set<Map.Entry<String, Object>> set = params.entrySet();
        for (Map.Entry<String, Object> entry : set) {
            builder.add(entry.getKey(), entry.getValue().toString());
        }
       request(url,builder.build(),httpCallBack);
    }

    public void requestPostImgs(String url, Map<String, Object> params, Map<String, File> files, HttpCallBack httpCallBack){
        // Multipart form: params may be null, and each file becomes a part whose field name is its
        // map key and whose filename is the file's own name.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        if(params != null){
            for (String key : params.keySet()) {
                builder.addFormDataPart(key, params.get(key).toString());
            }
        }
        if (files != null) {
            // square 提供的RequestBody
            for (String key : files.keySet()) {
                // 判断上传图片的类型
                if (files.get(key).getName().toLowerCase().endsWith(".jpg") || files.get(key).getName().toLowerCase().endsWith(".jpeg")) {
                    builder.addFormDataPart(key, files.get(key).getName(), RequestBody.create(MediaType.parse("image/jpeg"),files.get(key)));
                } else if (files.get(key).getName().toLowerCase().endsWith(".png")) {
                    builder.addFormDataPart(key, files.get(key).getName(), RequestBody.create(MediaType.parse("image/png"),files.get(key)));
                }

            }
        }
        //创建RequestBody
        request(url,builder.build(),httpCallBack);
    }

    public void request(String url, RequestBody body, HttpCallBack callBack) {
        // POST with callback; a null body makes request fall back to GET.
        request(1, url, body, callBack);
    }

    /**
     * 网络请求
     * @param method    0 GET, 1 POST, 2 DELETE
     * @param url       请求地址
     * @param body      请求体
     * @param callBack  回调接口
     */
    public void request(int method, final String url, RequestBody body, final HttpCallBack callBack) {
        try {
            // When offline, shows a toast and returns without calling callBack, so a caller
            // waiting on the callback gets no signal at all.
            if(null !=context &&!AppUtil.isConnNet()){
                Toast.makeText(context,"网络断开，请检查您的网络设置！",Toast.LENGTH_SHORT).show();
                return;
            }
            Request request = null;
            TrustManager trustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };

            SSLContext sslContext = null;
            try {
                sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, new TrustManager[]{trustManager},new SecureRandom());
            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
            } catch (KeyManagementException e1) {
                e1.printStackTrace();
            }
            HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            };
            if (url.equals(SEARCH_KEY_LIST)) {
                okHttpClient = new OkHttpClient.Builder()
                        .cache(mCache)
                        .readTimeout(100, TimeUnit.SECONDS)
                        .connectTimeout(100, TimeUnit.SECONDS)
                        .writeTimeout(100, TimeUnit.SECONDS)
                        .addInterceptor(new NoNetInterceptor())
                        .addNetworkInterceptor(new NetInterceptor())
                        .retryOnConnectionFailure(true) //重试机制
                        .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                        .build();
            }
            // SEARCH_KEY_LIST gets a client without a cookie jar; every client uses 100-second
            // read, connect and write timeouts, retries on connection failure and speaks HTTP/1.1
            // only.
            if (url.equals(SEARCH_KEY_LIST)) {
                okHttpClient = new OkHttpClient.Builder()
                        .cache(mCache)
                        .readTimeout(100, TimeUnit.SECONDS)
                        .connectTimeout(100, TimeUnit.SECONDS)
                        .writeTimeout(100, TimeUnit.SECONDS)
                        .addInterceptor(new NoNetInterceptor())
                        .addNetworkInterceptor(new NetInterceptor())
                        .retryOnConnectionFailure(true) //重试机制
                        .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                        .build();
            }else {
                // All other URLs also send and store cookies through CookiesManager.
                okHttpClient = new OkHttpClient.Builder()
                        .cache(mCache)
                        .readTimeout(100, TimeUnit.SECONDS)
                        .connectTimeout(100, TimeUnit.SECONDS)
                        .writeTimeout(100, TimeUnit.SECONDS)
                        .addInterceptor(new NoNetInterceptor())
                        .addNetworkInterceptor(new NetInterceptor())
                        .retryOnConnectionFailure(true) //重试机制
                        .cookieJar(new CookiesManager())
                        .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                        .build();
            }
            // Default GET; it stays in effect when method is 1 or 2 with a null body, or for any
            // other method number, so request(1, url, null, cb) sends a GET.
            request = new Request.Builder()
                    .url(url)
                    .build();
            // 0 rebuilds the same GET, 1 sends POST and 2 sends DELETE with the body.
            switch (method) {
                case 0:
                    request = new Request.Builder()
                            .url(url)
                            .build();
                    break;
                case 1:
                    //使用Request.Builder()创建一个Request请求
                    if (body != null) {
                        request = new Request.Builder()
                                .url(url)
                                .post(body)
                                .build();
                    }
                    break;
                case 2:
                    if (body != null) {
                        request = new Request.Builder()
                                .url(url)
                                .delete(body)
                                .build();
                    }
                    break;
            }
            //使用client去请求
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    // OkHttp calls this on a worker thread; posting through mHandler moves the
                    // toast and callback onto the handler's looper.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            // The message is logged only when it is non-empty; the full exception
                            // text is logged below either way.
                            if(!TextUtils.isEmpty(e.getMessage())){
                                KLog.e(e.getMessage());

                            }
                            KLog.e("sss  onResponse"+e.toString());
                            // Without a callback the failure is only logged, with no toast.
                            if (callBack != null) {
                                Toast.makeText(context,"请求出错",Toast.LENGTH_SHORT).show();
                                callBack.onFailure(e + "");
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    try {
                        // Only exactly 200 counts as success; any other code, e.g. 201 or 404,
                        // goes to onError with the text "网络错误" followed by the code, such as
                        // "网络错误404".
                        if (response.code() == 200) {
                            // The body is read here on the worker thread before posting, so
                            // onSuccess receives the complete string.
                            final String result = response.body().string();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callBack != null) {
                                        callBack.onSuccess(result);
                                    }
                                }
                            });
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callBack != null) {
                                        // The toast shows the full URL immediately followed by the
                                        // status code.
                                        Toast.makeText(context,"网络错误:"+url+response.code(),Toast.LENGTH_SHORT).show();
                                        Log.e("service_url", response.code() + ":" + url);
                                        callBack.onError("网络错误" + response.code());
                                    }
                                }
                            });
                        }
                        // The body is closed after either branch.
                        response.body().close();
                    } catch (Exception e) {
                        // Failures while reading the body or posting reach the callback as onError
                        // with the exception text.
                        e.printStackTrace();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    Toast.makeText(context,"网络错误",Toast.LENGTH_SHORT).show();
                                    Log.e("service_url", response.code() + ":" + url);
                                    callBack.onError("" + e.toString());
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions while building the client or the request end here, e.g. an invalid URL
            // rejected by Request.Builder, and are reported through callBack.onError.
            e.printStackTrace();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        Toast.makeText(context,"网络错误",Toast.LENGTH_SHORT).show();
                        Log.e("service_url", "url:" + url);
                        callBack.onError("" + e.toString());
                    }
                }
            });
        }


    }

    /**
     * onSuccess gets the body of a 200 response, onFailure the text of an I/O failure in which no
     * response arrived, and onError a non-200 code or an exception message.
     */
    public interface HttpCallBack {
        void onSuccess(String result);

        void onFailure(String t);

        void onError(String e);
    }


    /**
     * Application interceptor: when checkNet reports no network, the request is forced to the
     * cache, and the response header allows a copy up to 3600 seconds stale. If nothing is cached,
     * OkHttp answers 504, which request reports as onError "网络错误504".
     */
    private class NoNetInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (!checkNet(BaseApplication.getmInstance())) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                Log.e("无网络","启用的是缓存");
                Response originalResponse = chain.proceed(request);
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=3600")
                        .removeHeader("Pragma")
                        .build();
            }
            // With a network, the request passes through unchanged.
            return chain.proceed(request);
        }
    }

    /**
     * Network interceptor, so it runs only for requests that actually reach the network and never
     * for cache hits.
     */
    private class NetInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (checkNet(BaseApplication.getmInstance())) {
                int cacheTime = 2;
                Log.e("有网络缓存","缓存2秒");
                Response originalResponse = chain.proceed(request);
                return originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + cacheTime)
                        .build();
            }
            return chain.proceed(request);
        }
    }

    /**
     * Returns true only when an active network exists and reports itself available; a null
     * ConnectivityManager shows a toast and returns false.
     */
    private static boolean checkNet(Context context) {
        //ConnectivityManager检查网络状态的类
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null){
            Toast.makeText(context, "异常", Toast.LENGTH_SHORT).show();
        } else
        {
            NetworkInfo[] allNetworkInfo=connectivity.getAllNetworkInfo();
            //当前可用的网络
            NetworkInfo activeNetworkInfo=connectivity.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()){
                return true;
            }
        }
        return false;
    }




    //拼接URL
    public static String jointURL(String mainURL, String key, String value) {
        // Builds mainURL?key=value, e.g. ("u", "id", "7") gives "u?id=7"; key and value are
        // inserted exactly as given.
        return mainURL + "?" + key + "=" + value;
    }

    /**
     * get请求拼接字符串
     * @param mainURL    拼接的字符串
     * @param params    拼接的参数
     */
    public static String jointURL(String mainURL, Map<String, Object> params) {
        // Builds "url?k1=v1&k2=v2&" in the map's iteration order and then cuts the last character.
        // With an empty map, "url?" is cut to plain "url". A null value is written as the text
        // "null".
        StringBuffer sb = new StringBuffer();
        sb.append(mainURL).append("?");
        Set<String> keys = params.keySet();
        for (String key : keys) {
            sb.append(key).append("=").append(params.get(key)).append("&");
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }


    public Cache provideCache() {
        // 10 * 1024 * 1024 = 10485760 bytes under the app cache directory. This must run before
        // request for new clients to use the cache, and each call replaces mCache with a new Cache
        // object.
        mCache = new Cache(context.getCacheDir(), 10 * 1024 * 1024);
        return mCache;
    }

}
