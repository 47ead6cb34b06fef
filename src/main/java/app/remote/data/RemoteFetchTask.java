/*
 * Body of each CachedRemoteRequest Future. A fresh stored reply is read from disk, falling back to
 * a network fetch if reading fails; otherwise it fetches directly. Its return value, which may be
 * null, becomes the Future's result.
 */
package app.remote.data;

import java.util.concurrent.Callable;

public final class RemoteFetchTask implements Callable {
    public final CachedRemoteRequest request;

    @Override  // java.util.concurrent.Callable
    public final Object call() {
        CachedRemoteRequest req = this.request;
        Object result = req;
        if (req.useCache && req.isCacheValid()) {
            try {
                result = req.readCache();
            } catch (Exception ex) {
                result = req.fetchWithRetry(1);
            }
        } else {
            result = req.fetchWithRetry(1);
        }
        return result;
    }

    public RemoteFetchTask(CachedRemoteRequest request) {
        this.request = request;
    }
}
