/*
 * Cancelable, cloneable asynchronous call that exposes its underlying OkHttp request.
 */
package unnamed;

import okhttp3.Request;

public interface ApiCall<T> extends Cloneable {
    void enqueue(ApiCallback callback);

    Request request();

    ApiCall clone();

    void cancel();

    boolean isCanceled();

}
