package com.live.glitter.anime.wallpaper.data.remote;

/**
 * The content server's reply: {"data": ..., "server_time": epoch seconds}.
 */
public class RemoteResponse<T> {
    private T data;
    private long server_time;

    public T getData() {
        return data;
    }

    public long getServer_time() {
        return server_time;
    }
}
