/*
 * Receives a request's outcome: the response body or a failure message.
 */
package cn.rallador.laoge.core.net.http;

public interface HttpCallback {

    void onSuccess(String result);

    void onFailure(String msg);

}
