/*
 * Robolectric tests of the sticker tool in the editor hub: loading categories and stickers over
 * HTTP, downloading a sticker and merging it into the hub picture, opening and closing the sticker
 * grid, refused and cut-off downloads, a late image load on a reused grid row, and StickerView's
 * drag and save. A python3 http.server serving stubs/sticker-server starts once for the class;
 * openStickers puts a base URL in Common.StickerUrl and opens the sticker fragment over a grey 300
 * x 300 picture. Tests needing a failing server pass their own port instead, and the static
 * open-grid state is reset after each test.
 */
package com.bramerel.squarephotolab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bramerel.squarephotolab.Activities.FilterActivity;
import com.bramerel.squarephotolab.Fragments.FilterMainFragment;
import com.bramerel.squarephotolab.Fragments.StickerFragment;
import com.bramerel.squarephotolab.StickerView.StickerView;
import com.bramerel.squarephotolab.Utils.Common;
import com.bramerel.squarephotolab.Utils.CommonUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    /**
     * Fill of the hub picture; any pixel a sticker does not cover must keep it.
     */
    static final int GREY = Color.rgb(90, 90, 90);
    // Hearts/1.png of the stand-in sticker server
    static final int HEART = Color.rgb(230, 30, 60);
    static Process server;
    static String serverUrl;

    /** The stand-in sticker server, as the README serves it, on a free port of this machine. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Binding port 0 lets the system pick a free port, released at once so the Python server
        // can bind it.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Needs python3 on the path; its output, errors included, goes to
        // target/sticker-server.log.
        server = new ProcessBuilder("python3", "-m", "http.server", String.valueOf(port), "--bind", "127.0.0.1",
                "--directory", new File("stubs/sticker-server").getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File("target/sticker-server.log")).start();
        serverUrl = "http://127.0.0.1:" + port + "/";
        // Polls by connecting up to 100 times, 100 ms apart, giving the server about 10 seconds
        // before setup fails.
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("sticker server did not start");
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    /** The open grid is kept in a static field, which would reach the next test. */
    @After
    public void forgetTheOpenGrid() {
        // As the asserts below show, counter holds the open category position plus one as text, or
        // is empty when no grid is open.
        StickerFragment.counter = "";
    }

    private static FilterActivity openStickers(String stickerUrl) {
        Common.StickerUrl = stickerUrl;
        Bitmap square = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        square.eraseColor(GREY);
        FilterActivity hub = Flows.hub(square);
        Flows.tap(hub, R.id.LL_Sticker);
        return hub;
    }

    private static RecyclerView categories(FilterActivity hub) {
        return hub.findViewById(R.id.recycler_view);
    }

    private static RecyclerView grid(FilterActivity hub) {
        return hub.findViewById(R.id.recycler_sticker);
    }

    private static View downloadIcon(FilterActivity hub, int position) {
        // findViewHolderForAdapterPosition finds only rows already laid out, so the row must be on
        // screen.
        return grid(hub).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.download_icon);
    }

    @Test
    public void downloadedStickerIsAddedAndMergedIntoTheHubPicture() throws Exception {
        FilterActivity hub = openStickers(serverUrl);
        // The local server offers three categories, and the first holds three stickers, each still
        // showing its download icon.
        assertEquals(3, categories(hub).getAdapter().getItemCount());
        Flows.tapRow(categories(hub), 0, R.id.imgCategoryPreview);
        assertTrue(grid(hub).isShown());
        assertEquals(3, grid(hub).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, downloadIcon(hub, 0).getVisibility());

        // The first tap downloads the sticker; once its download icon is gone, the second tap adds
        // it to the sticker view.
        Flows.tapRow(grid(hub), 0, R.id.imgPIPFramePreview);
        Flows.waitFor(() -> downloadIcon(hub, 0).getVisibility() == View.GONE);
        Flows.tapRow(grid(hub), 0, R.id.imgPIPFramePreview);

        // The first Done only closes the grid and stays in StickerFragment; the second merges the
        // stickers and returns to FilterMainFragment.
        Flows.tap(hub, R.id.LL_Done);
        assertFalse(hub.findViewById(R.id.FL_recycler_sticker).isShown());
        assertTrue(hub.getSupportFragmentManager().findFragmentById(R.id.maincontain) instanceof StickerFragment);
        Flows.tap(hub, R.id.LL_Done);

        assertTrue(hub.getSupportFragmentManager().findFragmentById(R.id.maincontain) instanceof FilterMainFragment);
        Bitmap shown = Flows.shown(hub, R.id.MainImageView);
        // The sticker covers the centre at (150, 150) but not the corner at (5, 5), and the static
        // MainBitmap carries the same merge.
        assertEquals(HEART, shown.getPixel(150, 150));
        assertEquals(GREY, shown.getPixel(5, 5));
        assertEquals(HEART, FilterActivity.MainBitmap.getPixel(150, 150));
    }

    @Test
    public void categoryTapsOpenSwitchAndCloseTheGrid() {
        FilterActivity hub = openStickers(serverUrl);
        View gridFrame = hub.findViewById(R.id.FL_recycler_sticker);
        Flows.tapRow(categories(hub), 0, R.id.imgCategoryPreview);
        // Tapping category 0 opens its grid, tapping another switches to it, and tapping the open
        // one again closes it, with counter going "1", "2", then empty.
        assertEquals("1", StickerFragment.counter);

        Flows.tapRow(categories(hub), 1, R.id.imgCategoryPreview);
        Flows.idleFor(1000);
        assertEquals("2", StickerFragment.counter);
        assertTrue(gridFrame.isShown());
        assertEquals(3, grid(hub).getAdapter().getItemCount());

        Flows.tapRow(categories(hub), 1, R.id.imgCategoryPreview);
        Flows.idleFor(1000);
        assertEquals("", StickerFragment.counter);
        assertFalse(gridFrame.isShown());

        // The grid is reopened to check three more ways to close it: the back arrow, a touch on
        // the picture at (5, 5) and the back key, which must leave StickerFragment in place.
        Flows.tapRow(categories(hub), 2, R.id.imgCategoryPreview);
        Flows.tap(hub, R.id.imgBackArrow);
        assertFalse(gridFrame.isShown());

        Flows.tapRow(categories(hub), 2, R.id.imgCategoryPreview);
        long now = SystemClock.uptimeMillis();
        hub.findViewById(R.id.FL_ImageFinal).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Flows.idleFor(1000);
        assertFalse(gridFrame.isShown());

        Flows.tapRow(categories(hub), 2, R.id.imgCategoryPreview);
        hub.onBackPressed();
        Flows.idleFor(1000);
        assertFalse(gridFrame.isShown());
        assertTrue(hub.getSupportFragmentManager().findFragmentById(R.id.maincontain) instanceof StickerFragment);
    }

    @Test
    public void failedDownloadKeepsTheDownloadIcon() throws Exception {
        // Binding and closing a socket yields a local port with nothing listening, so requests to
        // it are refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        FilterActivity hub = openStickers("http://127.0.0.1:" + closedPort + "/");
        Flows.tapRow(categories(hub), 2, R.id.imgCategoryPreview);
        // The progress view is taken before the tap so the wait below can watch it until it hides.
        View progress = grid(hub).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.LL_Progress);

        Flows.tapRow(grid(hub), 1, R.id.imgPIPFramePreview);
        Flows.waitFor(() -> progress.getVisibility() == View.GONE);

        // After the failure the download icon stays and the sticker view is still shown.
        assertEquals(View.VISIBLE, downloadIcon(hub, 1).getVisibility());
        assertTrue(hub.findViewById(R.id.sticker_view).isShown());
    }

    @Test
    public void brokenDownloadLeavesNoStickerBehind() throws Exception {
        // A loopback server that reads each request, sends a 200 header with chunked encoding and
        // one 16-byte chunk (hex size 10), then closes without the final zero-size chunk, so each
        // download is cut off partway.
        try (ServerSocket dropping = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                while (true) {
                    try (Socket client = dropping.accept()) {
                        client.getInputStream().read(new byte[4096]);
                        // the first chunk of the answer, then the connection drops
                        client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n10\r\n0123456789abcdef\r\n"
                                .getBytes(StandardCharsets.US_ASCII));
                    } catch (Exception closed) {
                        // The loop ends once accept fails, which happens when the try block closes
                        // the server socket.
                        return;
                    }
                }
            }).start();
            FilterActivity hub = openStickers("http://127.0.0.1:" + dropping.getLocalPort() + "/");
            Flows.tapRow(categories(hub), 2, R.id.imgCategoryPreview);
            View progress = grid(hub).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.LL_Progress);

            Flows.tapRow(grid(hub), 1, R.id.imgPIPFramePreview);
            Flows.waitFor(() -> progress.getVisibility() == View.GONE);

            assertEquals(View.VISIBLE, downloadIcon(hub, 1).getVisibility());
            // No partial file may remain under Bubbles for the sticker 2.png.
            assertFalse(CommonUtilities.isFileFound("Bubbles", "2.png"));
        }
    }

    @Test
    public void stickerOnTheDeviceIsNotReplacedByAnEarlierLoad() throws Exception {
        FilterActivity hub = openStickers(serverUrl);
        Flows.tapRow(categories(hub), 0, R.id.imgCategoryPreview);
        Flows.tapRow(grid(hub), 0, R.id.imgPIPFramePreview);
        Flows.waitFor(() -> downloadIcon(hub, 0).getVisibility() == View.GONE);
        // the same server under another address, whose pictures Picasso has not kept yet
        Common.StickerUrl = serverUrl + "./";
        // Two fresh holders both start loading position 1 from the new address; one is then
        // rebound to position 0, whose sticker is already on the device.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = grid(hub).getAdapter();
        RecyclerView.ViewHolder loading = adapter.createViewHolder(grid(hub), 0);
        RecyclerView.ViewHolder recycled = adapter.createViewHolder(grid(hub), 0);
        adapter.bindViewHolder(loading, 1);
        adapter.bindViewHolder(recycled, 1);

        adapter.bindViewHolder(recycled, 0);
        // The wait ends when the holder left at position 1 shows its picture, so its load is done;
        // the rebound holder must still show the heart from position 0.
        Flows.waitFor(() -> ((ImageView) loading.itemView.findViewById(R.id.imgPIPFramePreview)).getDrawable() != null);

        ImageView icon = recycled.itemView.findViewById(R.id.imgPIPFramePreview);
        assertEquals(HEART, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(32, 32));
    }

    @Test
    public void stickerViewSavesStickersWhereTheyWereDragged() {
        // A StickerView laid out at 200 x 200 without being attached to a window, with the hub
        // activity as its context.
        StickerView view = new StickerView(Flows.hub(Flows.square(GREY)));
        view.layout(0, 0, 200, 200);
        Bitmap sticker = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(Color.RED);
        view.addSticker(sticker);
        long now = SystemClock.uptimeMillis();

        // A press at (100, 100) lands on the new sticker and is consumed; dragging to (150, 120)
        // moves it 50 right and 20 down, and a later press at (10, 10) hits nothing, so it is not
        // consumed.
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0)));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 150, 120, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 150, 120, 0));
        assertFalse(view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_DOWN, 10, 10, 0)));

        // save returns a layer of the view's size where the moved sticker covers (145, 115) and
        // its starting point (100, 100) is left transparent.
        Bitmap layer = view.save();
        assertEquals(200, layer.getWidth());
        assertEquals(Color.RED, layer.getPixel(145, 115));
        assertEquals(Color.TRANSPARENT, layer.getPixel(100, 100));
    }
}
