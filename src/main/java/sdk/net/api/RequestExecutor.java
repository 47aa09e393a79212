/*
 * Runs a Request on the shared thread pool and delivers the parsed result back through a Handler.
 * sendGet or sendPost first sets the static usePost flag. The RequestTask built next copies that
 * flag, and both steps happen under the class-wide lock, so each task keeps its own method even
 * when calls interleave. The task checks connectivity, calls HttpClient, parses the body, and
 * posts a Message: what 2 carries the result, which is null if parsing failed, and what 1 means no
 * network or an exception. ResultHandler maps these messages onto the callback.
 */
package sdk.net.api;

import app.sdk.core.util.net.NetworkUtils;
import app.sdk.core.util.net.http.HttpClient;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;

/**
 * 请求执行器
 */
public class RequestExecutor {

    public static Header[] headers = {
            new BasicHeader("Appkey", ""),
            new BasicHeader("Udid", ""),
            new BasicHeader("Os", ""),
            new BasicHeader("Osversion", ""),
            new BasicHeader("Appversion", ""),
            new BasicHeader("Sourceid", ""),
            new BasicHeader("Ver", ""),
            new BasicHeader("Userid", ""),
            new BasicHeader("Usersession", ""),
            new BasicHeader("Unique", ""),
            new BasicHeader("Cookie", "")
    };
    /**
     * Written only by sendGet and sendPost while holding the class lock. It is read once, by the
     * RequestTask constructor, and never afterwards.
     */
    public static boolean usePost;

    public static synchronized <T> void sendGet(Context context,
                                   Request request,
                                   ResultCallback<T> callback) {
//		发送GET请求
        usePost = false;
        // Handler() binds to the calling thread's Looper. These methods must therefore be called
        // from a thread that has one, and the callbacks run on that thread.
        Handler mHandler = new ResultHandler(callback);
        //定义一个任务
        RequestTask task = new RequestTask(context, request, mHandler);
        //使用线程池开始线程
        ThreadPoolManager.getInstance().execute(task);
    }

    public static synchronized <T> void sendPost(Context context,
                                    Request request,
                                    ResultCallback<T> callback) {
//		发送Post请求
        usePost = true;
        Handler mHandler = new ResultHandler(callback);
        RequestTask task = new RequestTask(context, request, mHandler);
        ThreadPoolManager.getInstance().execute(task);
    }



    public static Object executePost(Request request, Context context) {
        try {
            // Only the parser's JSONException is caught here, and it becomes a null result that
            // ResultHandler reports as an error. Any other exception propagates to
            // RequestTask.run.
            return request.parser.parse(HttpClient.post(request.url, request.params));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object executeGet(Request request, Context context) {
        try {
            return request.parser.parse(HttpClient.get(request.url, request.params));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static class ResultHandler extends Handler {
        public ResultCallback callback;

        public ResultHandler(ResultCallback callback) {
            super();
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            // Every failure produces the same error text, so callers cannot tell no network apart
            // from a parse failure. callback is raw-typed, so the parsed object is passed to
            // callbackSuccess unchecked as T.
            switch (msg.what) {
                case 2:
                    if (msg.obj == null) {
                        if (callback != null) {
                            callback.callbackError("网络异常...");
                        }
                    } else {
                        if (callback != null) {
                            callback.callbackSuccess(msg.obj);
                        }
                    }
                    break;
                case 1:
                    if (callback != null) {
                        callback.callbackError("网络异常...");
                    }
                    break;
                default:
                    if (callback != null) {
                        callback.callbackError("网络异常...");
                    }
                    break;
            }
        }
    }

    private static class RequestTask implements Runnable {
        public Context mContext;
        public Request request;
        public Handler mHandler;
        // 创建任务时记下的请求方式
        private final boolean post;

        public RequestTask(Context context, Request request, Handler handler) {
            super();
            this.mContext = context;
            this.request = request;
            this.mHandler = handler;
            // Snapshots the flag at creation, so a later sendGet or sendPost cannot change the
            // method this task uses.
            this.post = usePost;
        }

        @Override
        public void run() {
            // Reuses a pooled Message, which the Handler recycles after delivery.
            Message message = Message.obtain();
            try {
                //判读手机网络是否可用
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    if (!post) {
                        message.obj = executeGet(request, mContext);
                    }
                    if (post) {
                        message.obj = executePost(request, mContext);
                    }
                    message.what = 2;
                    mHandler.sendMessage(message);
                } else {
                    message.what = 1;
                    message.obj = null;
                    mHandler.sendMessage(message);
                }
            } catch (Exception e) {
                // Exceptions other than the parser's JSONException, including those thrown by
                // HttpClient, end up here and are reported as what 1.
                message.what = 1;
                mHandler.sendMessage(message);
                e.printStackTrace();
            }
        }
    }
//公共接口
    public interface ResultCallback<T> {
        void callbackSuccess(T result);

        void callbackError(String e);
    }
}
