/*
 * Receives a RemoteRequest outcome: onSuccess on its worker, publish afterward, or onError with
 * the failure message.
 */
package app.remote.data;

public interface ResultCallback<T> {
    void onSuccess(T response);
    void onError(String errorMessage);
    boolean publish(T response);
}
