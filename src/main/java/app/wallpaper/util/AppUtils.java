/*
 * Static helpers used across the app: analytics logging, a blocking form POST, a gradient-bordered
 * drawable, system dimension lookup, integer range arithmetic, GL shader and texture loading,
 * status and navigation bar styling, and a share intent. The bar helpers rely on getSystemDimen
 * for bar heights, which they read through the application context from Utils.getApp. Keyed view
 * tags mark views that have already been offset, so repeated calls don't stack margins. The GL
 * helpers need a current GL context on the calling thread.
 */
package app.wallpaper.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import app.wallpaper.screen.ScreenMetrics;

import com.blankj.utilcode.util.Utils;
import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 工具
 */
public final class AppUtils {

    /**
     * 记录统计事件
     *
     * @param eventID   事件id
     * @param valueMaps 事件参数
     */
    public static void logEvent(String eventID, Map<String, String> valueMaps) {
        // Events are dropped without notice until the analytics agent is built. A null id is
        // only written to the log, never sent.
        FlurryAgent.logEvent(eventID, valueMaps);
    }

    /**
     * post表单获取数据
     */
    public static Response postForm(String url, Map<String, String> params) throws IOException {
        // params must not be null; each entry becomes one form field, encoded by FormBody.
        Request.Builder reqBuilder = new Request.Builder().url(url);
        // add params
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            formBuilder.add(param.getKey(), param.getValue());
        }
        Request request = reqBuilder.post(formBuilder.build()).build();

        // A new client is built on every call, so connections are not reused between calls;
        // connect, write and read may each wait up to 15 seconds.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(15, TimeUnit.SECONDS) // 读超时
                .writeTimeout(15, TimeUnit.SECONDS) // 写超时
                .connectTimeout(15, TimeUnit.SECONDS) //连接超时
                .build();
        Call call = httpClient.newCall(request);
        // execute blocks until the response headers arrive, so Android rejects a call from the
        // main thread; the caller owns the returned Response and must close it.
        return call.execute();
    }

    /**
     * 创建渐变圆角drawable
     *
     * @param radius 队脚弧度
     * @param indent 间距
     * @param width  整个宽
     * @param s      渐变开始颜色
     * @param e      渐变结束颜色
     * @param fillColor 填充颜色
     */
    public static Drawable createGradientRoundedDrawable(int radius, int indent, float width,
                                                         int s, int e, int fillColor) {
        // Returns two layers: a filled rounded rectangle underneath, and on top a rounded outline
        // inset by indent whose paint carries a horizontal gradient.
        ShapeDrawable shapeDrawable = null;
        // 先绘制一个矩形描边
        float[] outerRadii = new float[]{(float) radius, (float) radius, (float) radius, (float) radius, (float) radius, (float) radius, (float) radius, (float) radius};
        RectF rect = new RectF((float) indent, (float) indent, (float) indent, (float) indent);
        float[] innerRadii = new float[]{(float) radius, (float) radius, (float) radius, (float) radius, (float) radius, (float) radius, (float) radius, (float) radius};
        // All eight entries of outerRadii equal radius, so the four corners share one radius; the
        // fill layer reuses the same array, so both outlines line up.
        shapeDrawable = new ShapeDrawable(new RoundRectShape(outerRadii, rect, innerRadii));
        Paint paint = shapeDrawable.getPaint();
        // The shader replaces this color, but the paint's alpha still applies, and opaque black
        // keeps the gradient fully opaque.
        paint.setColor(Color.BLACK);
        // 设置渐变
        Shader shader = new LinearGradient(0, 0, width, 0, s, e, Shader.TileMode.REPEAT);
        paint.setShader(shader);

        // 再绘制一个填充色矩形，作为底层
        ShapeDrawable fillDrawable = new ShapeDrawable(new RoundRectShape(outerRadii, null, null));
        fillDrawable.getPaint().setColor(fillColor);
        // Index 0 is drawn first, so the fill sits below the gradient outline.
        return new LayerDrawable(new Drawable[]{fillDrawable, shapeDrawable});
    }

    /**
     * 系统尺寸资源的像素值
     *
     * @param context context
     * @param name    系统 dimen 资源名
     * @return 像素值, 找不到时为0
     */
    public static int getSystemDimen(Context context, String name) {
        Resources res = Resources.getSystem();
        int height = 0;
        int scaledHeight = 0;
        try {
            // The id is looked up by name in the android package, because these dimens are
            // platform resources, not app resources.
            int id = res.getIdentifier(name, "dimen", "android");
            if (id > 0) {
                float resStatus = context.getResources().getDimensionPixelSize(id);
                float localStatus = Resources.getSystem().getDimensionPixelSize(id);
                // The size read through the app's resources is rescaled by the ratio of system
                // density to app density. Example: resStatus 72, system density 2.75 and app
                // density 3 give 72 × 2.75 / 3 = 66.0, which rounds half away from zero to 66.
                float dim = resStatus * Resources.getSystem().getDisplayMetrics().density / context.getResources().getDisplayMetrics().density;
                scaledHeight = (int) (dim >= 0 ? dim + 0.5f : dim - 0.5f);
                // The rescaled value is used when the app's resources report a larger size than
                // the system does, or on Android 10 and later for every name except
                // status_bar_height; otherwise the plain system size is used.
                if (localStatus < resStatus || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                        !name.equals("status_bar_height"))) {
                    height = scaledHeight;
                } else {
                    height = (int) localStatus;
                }
            }
        } catch (Resources.NotFoundException ignored) {
        }
        // Stays 0 when the name is unknown or the lookup throws NotFoundException.
        return height;
    }


    /**
     * {@code x * numerator / denominator}, rounded up when the division is not exact.
     */
    public static int scaleCeil(int x) {
        // The ratio is read from the shared ScreenMetrics at each call. Example: x 10, numerator 3
        // and denominator 4 give 30, which leaves remainder 2, so the result is 30 / 4 + 1 = 8.
        ScreenMetrics metrics = ScreenMetrics.instance;
        int numerator = metrics.numerator;
        int denominator = metrics.denominator;
        int scaled = x * numerator;
        if (scaled % denominator == 0) {
            return scaled / denominator;
        }
        return scaled / denominator + 1;
    }

    public static final int floorMod(int x, int y) {
        // For a positive y the result is always in [0, y). Example: floorMod(-7, 3) gets -7 % 3 =
        // -1 and adds 3, giving 2. A y of 0 throws ArithmeticException.
        int mod = x % y;
        // shift a negative remainder into range
        return mod < 0 ? mod + y : mod;
    }

    // 从 start 按 step 走向 end 时能到达的最后一个元素
    public static final int wrapToRange(int start, int end, int step) {
        // Example with step 3 from 0 to 10: floorMod(10, 3) = 1 minus floorMod(0, 3) = 0 gives
        // diff 1, so end becomes 9, the last of 0, 3, 6, 9. When start has already reached or
        // passed end, end is returned unchanged.
        if (step > 0) {
            if (start < end) {
                int diff = floorMod(end, step) - floorMod(start, step);
                end -= floorMod(diff, step);
            }
        } else if (step < 0) {
            // Mirror case for a falling range: start 10, end 0, step -3 gives diff 1 - 0 = 1, so
            // end rises to 1, the last of 10, 7, 4, 1.
            if (start > end) {
                int absStep = -step;
                int diff = floorMod(start, absStep) - floorMod(end, absStep);
                end += floorMod(diff, absStep);
            }
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
        return end;
    }

    /**
     * Long version of floorMod with the same rule.
     */
    public static final long floorModLong(long x, long y) {
        long mod = x % y;
        // shift a negative remainder into range
        return mod < 0L ? mod + y : mod;
    }

    /**
     * 创建shader 程序,顶点件色器,片元着色器
     *
     * @param shaderCode 着色器源码
     * @param type       着色器类型
     */
    public static int compileShader(String shaderCode, int type) {
        // a Shader must be compiled to check for errors
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        final int[] compileStatus = new int[1];
        GLES20.glCompileShader(shader);
        // The status is written into a one-element array; a value of 0 means compilation failed.
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        if (compileStatus[0] == 0) {// the shader did not compile successfully
            // The failed shader is deleted and 0 is returned, a value glCreateShader never gives
            // to a valid shader, so callers test for 0. The info log is not read.
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * A texture of -1 asks for a new texture object; any other value names an existing texture
     * whose pixels are replaced in place. The result is the handle, 0 for a null or recycled
     * bitmap, or -1 when a call throws.
     */
    public static int loadTexture(final Bitmap bitmap, int texture, boolean recycle) {
        int result = -1;
        try {
            final int[] textureHandle = new int[1];
            int type = GLES20.GL_TEXTURE_2D;
            if (bitmap==null||bitmap.isRecycled()) {
                // This return comes before the recycle step at the end, so recycle has no effect
                // on this path.
                return 0;
            }
            if (texture == -1) {
                GLES20.glGenTextures(1, textureHandle, 0);
                GLES20.glBindTexture(type, textureHandle[0]);
                // Linear filtering without mipmaps, with edge clamping so border texels are not
                // blended with the opposite edge.
                GLES20.glTexParameterf(type, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);   // filter
                GLES20.glTexParameterf(type, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(type, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);  // 边框外
                GLES20.glTexParameterf(type, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                if (bitmap.isRecycled()) {
                    return 0;
                }
                // Allocates the texture's storage at level 0 from the bitmap's size and format.
                GLUtils.texImage2D(type, 0, bitmap, 0);
            } else {
                if (bitmap.isRecycled()) {
                    return 0;
                }
                GLES20.glBindTexture(type, texture);
                // Overwrites from the origin without reallocating, so the bitmap must fit inside
                // the existing texture.
                GLUtils.texSubImage2D(type, 0, 0, 0, bitmap);
                textureHandle[0] = texture;
            }
            result = textureHandle[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recycling also happens after a failed upload, so a caller that passes true must not use
        // the bitmap again.
        if (recycle) {
            bitmap.recycle();
        }
        return result;
    }

    public static float randomBetween(float min, float max) {
        // A new Random is created on each call. nextFloat lies in [0, 1), so the result lies in
        // [min, max); if min is greater than max, the same formula gives a value between them in
        // reverse.
        Random rand = new Random();
        // 区间随机数
        return min + rand.nextFloat() * (max - min);
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity 容器activity
     * @param color    #ffffffff
     */
    public static View tintStatusBar(@NonNull Activity activity, @ColorInt int color) {
        // Lets content draw beneath a transparent system status bar, then places a colored view of
        // status bar height in the content frame to supply the bar's color.
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int vis = window.getDecorView().getSystemUiVisibility();
        // The existing visibility flags are kept; the layout flags are OR-ed in.
        window.getDecorView().setSystemUiVisibility(vis | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        ViewGroup content = activity.getWindow().findViewById(android.R.id.content);
        // The tag lets a repeat call find and recolor the same view instead of adding another one.
        View statusBarView = content.findViewWithTag("TAG_STATUS_BAR");
        if (statusBarView != null) {
            if (statusBarView.getVisibility() == View.GONE) {
                statusBarView.setVisibility(View.VISIBLE);
            }
            statusBarView.setBackgroundColor(color);
        } else {
            statusBarView = new View(activity.getWindow().getContext());
            // The height comes from the system status_bar_height dimen, read with the application
            // context, and is 0 if that lookup fails.
            statusBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getSystemDimen(
                    Utils.getApp(), "status_bar_height")));
            statusBarView.setBackgroundColor(color);
            statusBarView.setTag("TAG_STATUS_BAR");
            content.addView(statusBarView);
        }

        return statusBarView;
    }

    /**
     * 状态栏黑色字体
     *
     * @param activity 容器activity
     * @param color    true状态栏黑色字体
     */
    public static void setLightStatusBar(@NonNull Activity activity, boolean color) {
        Window window = activity.getWindow();
        // Below Android 6 the call does nothing, because the light status bar flag does not exist
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int vis = decorView.getSystemUiVisibility();
            if (color) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }
    }

    /**
     * navigationbar黑色字体
     *
     * @param activity 容器activity
     * @param color    true字体灰色
     */
    public static void setLightNavigationBar(@NonNull Activity activity, boolean color) {
        Window window = activity.getWindow();
        // Below Android 8 the call does nothing, because the light navigation bar flag does not
        // exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = window.getDecorView();
            int vis = decorView.getSystemUiVisibility();
            if (color) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }
    }

    /**
     * @param context Context.
     * @return 是否分享成功.
     */
    public static boolean shareApp(Context context) {
        String msg = "Bring you most super cool wallpaper effects." +
                "get it from Google play: https://play.google.com/store/apps/details?id="
                + context.getPackageName();
        return shareMsg(context, msg);
    }

    /**
     * @param context Context.
     * @param msg     分享内容.
     * @return 是否分享成功.
     */
    private static boolean shareMsg(Context context, String msg) {
        boolean shared = true;
        try {
            // No chooser wraps the intent, so the system decides between its own picker and a
            // default handler.
            Intent textIntent = new Intent(Intent.ACTION_SEND);
            textIntent.setType("text/plain");
            textIntent.putExtra(Intent.EXTRA_SUBJECT, "4D WallPaper");
            textIntent.putExtra(Intent.EXTRA_TEXT, msg);
            // Returns false only when startActivity throws, for example when no app accepts
            // text/plain, or when a non-Activity context is passed without FLAG_ACTIVITY_NEW_TASK.
            // A true result means an activity was started, not that anything was shared.
            context.startActivity(textIntent);
        } catch (Exception e) {
            shared = false;
        }
        return shared;
    }

    public static void applyStatusBarPadding(@NonNull View view) {
        // Replaces any plain tag the view already had.
        view.setTag("TAG_OFFSET");

        // Keyed tag -123 marks a view that has already been offset, so a second call returns early
        // and the top margin grows only once.
        final Object tag = view.getTag(-123);
        if ((tag != null) && ((boolean) tag)) {
            return;
        }

        // The layout params must be MarginLayoutParams, or the cast throws ClassCastException.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int leftMargin = marginParams.leftMargin;
        int topMargin = marginParams.topMargin;
        int rightMargin = marginParams.rightMargin;
        int bottomMargin = marginParams.bottomMargin;

        int height = AppUtils.getSystemDimen(Utils.getApp(), "status_bar_height");

        // Example: a top margin of 16 and a 72 px status bar give a top margin of 88.
        marginParams.setMargins(leftMargin, topMargin + height, rightMargin, bottomMargin);
        view.setTag(-123, true);
    }

    public static void applyNavigationBarPadding(@NonNull View view) {
        view.setTag("TAG_OFFSET");

        // Key -124 marks the bottom offset separately from the status bar marker, so a view can
        // receive both offsets.
        final Object tag = view.getTag(-124);
        if ((tag != null) && ((boolean) tag)) {
            return;
        }

        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int leftMargin = marginParams.leftMargin;
        int topMargin = marginParams.topMargin;
        int rightMargin = marginParams.rightMargin;
        int bottomMargin = marginParams.bottomMargin;

        boolean hasNavbar = false;
        WindowManager windowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (null != windowManager) {
            Display d = windowManager.getDefaultDisplay();
            Point realDisplaySize = new Point();
            Point displaySize = new Point();
            d.getSize(displaySize);
            d.getRealSize(realDisplaySize);
            // A navigation bar is assumed when the usable display is smaller than the real one on
            // either axis, for example a real size of 1080 × 2340 against a usable 1080 × 2214.
            hasNavbar = (realDisplaySize.y != displaySize.y) || (realDisplaySize.x != displaySize.x);
        }

        int heightVal = 0;
        if (hasNavbar) {
            // Portrait reads navigation_bar_height; any other orientation reads
            // navigation_bar_height_landscape.
            String heightRes =Utils.getApp().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                    ? "navigation_bar_height" : "navigation_bar_height_landscape";
            heightVal = AppUtils.getSystemDimen(Utils.getApp(), heightRes);
        }

        marginParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin + heightVal);
        // With no navigation bar, heightVal stays 0, but the view is still marked as offset.
        view.setTag(-124, true);
    }
}
