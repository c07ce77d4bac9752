/*
 * Calls glide's static loaders with Robolectric's native graphics and checks the bitmap that Glide
 * puts into a 30x10 ImageView. Each test starts one load, then polls shown, which runs the main
 * looper until a drawable appears, before it checks the size or pixels.
 */
package com.Glide.Tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Each image is a 40x20 PNG, red on the left half and blue on the right, loaded into a 30x10 view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ImageView view = new ImageView(context);

    public GlideTest() {
        // Glide takes the target size from the view's layout, so the view is laid out to 30x10 by
        // hand.
        view.layout(0, 0, 30, 10);
    }

    private static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, 20, 20);
        canvas.drawColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private Bitmap shown(int rounds) throws InterruptedException {
        // Each round runs the main looper's queued work, then sleeps 50 ms so that background
        // decoding can go on. The loop stops once a drawable is set, so 400 rounds wait at most
        // about 20 seconds.
        for (int i = 0; i < rounds && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return view.getDrawable() == null ? null : ((GlideBitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void defaultLoadsUrlCroppedToTheView() throws Exception {
        byte[] png = png();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png);
            }
        });
        server.start();
        try {
            glide.Default(context, 0, 0, 0, "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png", view);
            Bitmap bitmap = shown(400);
            // Centre crop: 40x20 scaled by 30/40 = 0.75 gives 30x15, and cropping that to the view
            // leaves 30x10.
            assertEquals(30, bitmap.getWidth());
            assertEquals(10, bitmap.getHeight());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void filletMakesCornersTransparent() throws Exception {
        glide.BitmapFillet(context, 8, 0, 0, png(), view);
        Bitmap bitmap = shown(400);
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));
        assertEquals(255, Color.alpha(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)));
    }

    @Test
    public void maskKeepsOnlyTheMaskShape() throws Exception {
        glide.BitmapMaskTrans(context, android.R.drawable.presence_online, 0, 0, png(), view);
        Bitmap bitmap = shown(400);
        // (0,0) is a corner of the 30x10 output and (15,5) is its centre; only the centre is
        // expected to lie inside the mask drawable.
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));
        assertEquals(255, Color.alpha(bitmap.getPixel(15, 5)));
    }

    @Test
    public void scaleMakesGray() throws Exception {
        glide.BitmapScale(context, 0, 0, 0, png(), view);
        int pixel = shown(400).getPixel(5, 5);
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.red(pixel), Color.blue(pixel));
    }

    @Test
    public void squareCropsTheShorterSide() throws Exception {
        glide.BitmapSquare(context, 0, 0, 0, png(), view);
        Bitmap bitmap = shown(400);
        // The shorter side of the 40x20 source is 20, so the square is 20x20 and is not fitted to
        // the 30x10 view.
        assertEquals(20, bitmap.getWidth());
        assertEquals(20, bitmap.getHeight());
    }

    @Test
    public void vagueDownscalesAndMixesColoursAtTheEdge() throws Exception {
        glide.BitmapVague(context, 2, 2, 0, png(), view);
        Bitmap bitmap = shown(400);
        assertEquals(20, bitmap.getWidth());
        // Sampling 2 shrinks the source to 20x10, with red in x 0 to 9. The radius-2 box at x 10
        // averages x 8 to 12: two red columns and three blue.
        int edge = bitmap.getPixel(10, 5);
        assertTrue(Color.red(edge) > 0 && Color.blue(edge) > 0);
    }

    @Test
    public void loadSwitchPausesThenResumes() throws Exception {
        new glide().LoadSwitch(context, 1);
        glide.BitmapDefault(context, 0, 0, 0, png(), view);
        // Ten rounds, about half a second, must pass with nothing shown while loading is switched
        // off; switching it back on lets the held request finish.
        assertNull(shown(10));
        new glide().LoadSwitch(context, 0);
        assertNotNull(shown(400));
    }
}
