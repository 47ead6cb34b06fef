/*
 * Exercises the remote content loaders against the local content server whose base URL setUp keeps
 * in base. Each test takes a loader from ContentLoaders.Holder.INSTANCE or builds one directly,
 * starts a background load with initialize or refresh, and then reads the published list through
 * await. Expected links are built from base, so the assertions hold whatever port the server took.
 * The last test calls parseResponse directly to pin down how the reply's data field is read.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.gift.daily.GiftRepository;
import app.remote.data.CachedRemoteRequest;
import app.wallpaper.favorite2.RemoteWallpaperGroupLoader;

import com.blankj.utilcode.util.CacheDiskStaticUtils;

import com.live.glitter.anime.wallpaper.data.model.RemoteWallpaperGroup;
import com.live.glitter.anime.wallpaper.data.model.RemoteWallpaperMaterial;
import com.live.glitter.anime.wallpaper.data.model.WallPaperMaterial;

import contentserver.ContentServer;

import java.net.ServerSocket;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The content loaders against the content server stand-in: protocol, parsing, and the failure
 * paths that still publish a (empty) value.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentLoadingTest {
    /**
     * Tests append paths such as files/s2.png straight onto this value to form the expected links.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        base = ContentServer.ensureRunning();
    }

    /** Runs the main looper until the background load has published a value. */
    static <T> T await(LiveData<T> data) throws InterruptedException {
        // Polls at most 200 times with a 25 ms sleep each, so about five seconds, and stops once
        // getValue is non-null. The main looper is idled on each round because, under Robolectric,
        // a value handed to the main thread reaches the LiveData only when that looper runs. On
        // timeout it returns null, and the caller's next assertion fails.
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    @Test
    public void groupLoaderParsesTheServersGroups() throws Exception {
        // getMaterial().get(1) is the first group's second material, and the links it carries are
        // expected to point under base.
        RemoteWallpaperGroupLoader loader = ContentLoaders.Holder.INSTANCE.getGroupLoader(2);
        assertTrue(loader.initialize());

        List<RemoteWallpaperGroup> groups = await(loader.groupsLiveData);
        assertEquals(2, groups.size());
        assertEquals("Space", groups.get(0).getGroupName());
        RemoteWallpaperMaterial material = groups.get(0).getMaterial().get(1);
        assertEquals("Space 2", material.getName());
        assertEquals(2, material.getType());
        assertEquals(2, material.getMaterialType());
        assertEquals(1, material.getIs_hot());
        assertEquals(base + "files/4d_1.zip", material.getMaterialUrl());
        assertEquals(base + "files/s2.png", material.getSmallImg());
    }

    @Test
    public void aCacheStampWhoseReplyIsGoneFetchesAgain() throws Exception {
        RemoteWallpaperGroupLoader loader = ContentLoaders.Holder.INSTANCE.getGroupLoader(1);
        assertTrue(loader.initialize());
        assertEquals(2, await(loader.groupsLiveData).size());
        // The stored reply is evicted while its stamp is under a day old.
        CacheDiskStaticUtils.clear();
        // Both the disk cache and the in-memory requestCache are cleared, so no copy of the reply
        // is left to serve.
        CachedRemoteRequest.requestCache.clear();

        // A new loader with the same category sees the stamp but no reply. refresh must still
        // return true and deliver both groups, which it can only do by fetching from the server
        // again.
        RemoteWallpaperGroupLoader again = new RemoteWallpaperGroupLoader(loader.category, 1);
        assertTrue(again.refresh());
        assertEquals(2, await(again.groupsLiveData).size());
    }

    @Test
    public void giftsAreParsedAndSetTheServerClock() throws Exception {
        GiftRepository gifts = ContentLoaders.Holder.INSTANCE.giftRepository;
        // A large negative offset of minus one billion ms, about 11.6 days, means the skew check
        // below passes only if the gift load overwrote offset from the reply's server_time.
        ClockOffset.SingletonHolder.instance.offset = -1_000_000_000L;
        gifts.initialize();

        List<WallPaperMaterial> list = await(gifts.liveData);
        assertEquals(4, list.size());
        // The first entry has materialType -2 and a plain image link, while the second points at
        // the same zip as the group test.
        assertEquals(-2, list.get(0).getMaterialType());
        assertEquals(base + "files/b1.png", list.get(0).getMaterialUrl());
        assertEquals(base + "files/4d_1.zip", list.get(1).getMaterialUrl());
        // server_time (seconds) replaced the offset, so the server clock reads about now.
        long skew = Math.abs(ClockOffset.SingletonHolder.instance.getServerTime() - System.currentTimeMillis());
        // A 5000 ms tolerance leaves room for the load time and the seconds resolution of
        // server_time. If the old offset had stayed in place, the skew would be about 1000000000
        // ms.
        assertTrue("skew " + skew, skew < 5_000L);
    }

    @Test
    public void aServerThatIsDownPublishesAnEmptyList() throws Exception {
        // Port 0 lets the OS pick a free port. Closing the socket at once leaves nothing listening
        // there, so the connection is refused rather than left hanging.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        RemoteWallpaperGroupLoader loader = new RemoteWallpaperGroupLoader("http://127.0.0.1:" + port + "/wallpaper/1", 1);
        // The return value of refresh is not checked here. What matters is that a failed request
        // still publishes an empty list, so await returns it instead of timing out with null.
        loader.refresh();

        assertTrue(await(loader.groupsLiveData).isEmpty());
    }

    @Test
    public void replyDataIsReadAfterFiveCharactersOrAsAnArray() throws Exception {
        CachedRemoteRequest<String> request = new CachedRemoteRequest<>(base + "wallpaper/9", new JSONObject(),
                "key", String.class, false);
        // "W10=" is the base64 of "[]".
        assertEquals("[]", request.parseResponse("{\"data\":\"abcdeW10=\",\"server_time\":1}"));
        // An array under data is passed through as its JSON text.
        assertEquals("[{\"a\":1}]", request.parseResponse("{\"data\":[{\"a\":1}]}"));
        // Exactly five characters leave nothing to decode; other kinds of data give nothing.
        assertEquals("", request.parseResponse("{\"data\":\"abcde\",\"server_time\":1}"));
        // A number under data and a body that is not JSON both give an empty string rather than an
        // exception.
        assertEquals("", request.parseResponse("{\"data\":5}"));
        assertEquals("", request.parseResponse("not json"));
    }
}
