package app.gift.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.robolectric.RobolectricTestRunner;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurTransformationTest {

    @Test
    public void blurSoftensASharpEdgeKeepingSizeAndOpacity() {
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLACK);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        new Canvas(source).drawRect(100, 0, 200, 100, white);

        Bitmap blurred = new BlurTransformation(25).transform(new BitmapPoolAdapter(), source, 200, 100);

        assertEquals(200, blurred.getWidth());
        assertEquals(100, blurred.getHeight());
        // The edge turns grey on every channel; far from it both sides keep their colour.
        int edge = blurred.getPixel(100, 50);
        assertTrue(Color.red(edge) > 80 && Color.red(edge) < 180);
        assertEquals(Color.red(edge), Color.blue(edge), 2);
        assertEquals(255, Color.alpha(edge));
        assertTrue(Color.green(blurred.getPixel(2, 5)) < 10);
        assertTrue(Color.green(blurred.getPixel(197, 95)) > 245);
        // The rows are blurred along x only here, so a column stays even from top to bottom.
        assertEquals(blurred.getPixel(90, 5), blurred.getPixel(90, 95), 0x0A0A0A);
    }
}
