/*
 * Sends form-encoded POST requests and reports each outcome through an HttpCallback. post builds
 * the body from the parameter map and opens the connection, then adds client headers from the
 * application object via setHeaders and writes the body. On HTTP 200 it hands the response to
 * readResponse; otherwise it reports the status. The whole exchange runs synchronously on the
 * calling thread, so any callback call happens before post returns.
 */
package cn.rallador.laoge.core.net.http;

import android.util.Log;

import cn.rallador.laoge.ui.LaoGeApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {

    /**
     * Passes the exception's toString, which holds its class name and message, as the failure
     * text.
     */
    private static void reportError(HttpCallback callback, Exception e) {
        callback.onFailure(e.toString());
    }

    /**
     * Reads the whole body into memory in 1 KB chunks and decodes it in one go, so multibyte
     * characters split across chunks still decode correctly; if the stream is null, neither
     * callback is called.
     */
    private static void readResponse(String charset, HttpCallback callback,
            HttpURLConnection conn) throws IOException {
        InputStream is = conn.getInputStream();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        if (is != null) {
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            is.close();
            String result = new String(bos.toByteArray(), charset);
            callback.onSuccess(result);
        }
    }

    /**
     * Sends nothing when callback is null. Any exception, including one from a null application or
     * a timeout, is logged and turned into onFailure; because onSuccess runs inside the try, an
     * exception it throws also leads to onFailure.
     */
    public static void post(String url, Map<String, String> params,
            HttpCallback callback, LaoGeApplication application) {
        // 使用流拼接发送的参数
        StringBuffer buffer = new StringBuffer();
        // Sent as key=value pairs joined by '&', with the trailing '&' removed. Keys and values
        // are URL-encoded as UTF-8.
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                try {
                    // A null value is sent as the text "null"; e.g. {a=1, b=x y} gives a=1&b=x+y,
                    // in the map's iteration order.
                    buffer.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8")).append("&");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            buffer.deleteCharAt(buffer.length() - 1);
        }
        if (callback != null) {
            try {
                URL serverUrl = new URL(url);
                if (serverUrl != null) {
                    HttpURLConnection conn = (HttpURLConnection) serverUrl
                            .openConnection();
                    conn.setRequestMethod("POST");// 这里只能大写
                    // Connecting and reading each time out after 3 seconds.
                    conn.setConnectTimeout(3 * 1000);
                    conn.setReadTimeout(3 * 1000);
                    // 设置给服务器输入参数
                    conn.setDoOutput(true);
                    // 从服务器读取响应
                    conn.setDoInput(true);
                    // 头信息的扩展
                    setHeaders(conn, application);
                    // The encoded body is plain ASCII, so the platform default charset used here
                    // leaves it unchanged.
                    byte[] bytes = buffer.toString().getBytes();
                    // 获取上传到服务器的os
                    OutputStream os = conn.getOutputStream();
                    os.write(bytes);
                    os.close();
                    // 读取响应
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        readResponse("utf8", callback, conn);
                    } else {
                        // Only 200 counts as success; any other status, even another 2xx, reaches
                        // onFailure as code and message, e.g. "404 Not Found".
                        callback.onFailure(conn.getResponseCode() + " " + conn.getResponseMessage());
                    }

                }
            } catch (Exception e) {
                Log.e("HttpUtil", e.getMessage(), e);
                e.printStackTrace();
                reportError(callback, e);
            }
        }
    }

    /**
     * 设置请求头
     */
    private static void setHeaders(HttpURLConnection connection,
            LaoGeApplication applications) {
        connection.setRequestProperty("md_client_name",
                applications.getClientName());
        connection.setRequestProperty("md_client_channel",
                applications.getChannel());
        connection.setRequestProperty("md_client_version",
                applications.getAppVersion());
        connection.setRequestProperty("md_client_udid",
                applications.getDeviceUdid());

        connection.setRequestProperty("md_access_token", applications.getToken());

        connection.setRequestProperty("md_client_code", applications.getClientCode());
    }
}
