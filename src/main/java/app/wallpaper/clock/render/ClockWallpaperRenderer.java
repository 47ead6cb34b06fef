/*
 * Drives a tilt-parallax wallpaper in OpenGL ES 2.0. onStateChanged reads config.json from a
 * folder and builds one LayerRenderer per layer, plus an optional ClockRenderer placed at
 * clockIndex in the stack. Sensor events turn device rotation into a target tilt, and a 16 ms poll
 * on a single-thread executor turns the gap between that target and the applied offset into
 * pendingDx and pendingDy. onDrawFrame adds that delta to the camera and, weighted per layer, to
 * each layer's view. onSurfaceCreated rebuilds programs and marks textures for reload, while
 * onSurfaceChanged sets the projection, resets offsets and loads the clock bitmaps.
 */
package app.wallpaper.clock.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import app.wallpaper.clock.config.WallpaperDefaults;
import app.wallpaper.clock.core.GLRenderer;
import app.wallpaper.clock.core.SensorListener;
import app.wallpaper.clock.core.Task;
import app.wallpaper.util.AppUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.live.glitter.anime.wallpaper.wallpaper.wall4c.Wall4dConfigNew;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ClockWallpaperRenderer implements GLRenderer, SensorListener {

    public final Context context;
    /**
     * This single thread runs the rotation poll; release shuts it down, and no new poll is
     * scheduled afterwards.
     */
    public final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    public final Runnable rotationTask = new ClockRotationTask(this);

    public WallpaperDefaults wallpaperConfig;
    public String path;
    public List<LayerRenderer> layers;
    public ClockRenderer clockRenderer;
    /**
     * -1 means no clock; otherwise the clock is drawn just before the layer at this index.
     */
    public int clockIndex = -1;
    /**
     * Updated only by the rotation task's 300 ms fallback redraw.
     */
    public long lastTickMillis;

    /**
     * The camera offset applied so far; it moves toward tiltX and tiltY only through pendingDx and
     * pendingDy in onDrawFrame.
     */
    public float offsetX;
    public float offsetY;
    /**
     * A per-frame delta, written by the rotation task and cleared at the end of onDrawFrame.
     */
    public float pendingDx;
    public float pendingDy;
    /**
     * The target tilt from the sensor, bounded to ±sensitivity because it is sensitivity times a
     * sine.
     */
    public float tiltX;
    public float tiltY;
    public float speed = 1.0F;
    /**
     * The content aspect ratio, compared with the screen's ratio in updateScale.
     */
    public float ratio = 9F / 16F;
    /**
     * Derived from range in setRange; it scales both the tilt and the camera distance.
     */
    public float sensitivity;
    public float[] projectionMatrix = new float[16];
    /**
     * The orientation taken on the first sensor event after a pause. Later angle changes are
     * measured against it, so tilt is relative to that pose rather than to the previous event.
     */
    public float[] previousRotation;
    /**
     * False until the first frame is drawn, and false again after setPaused; sensor events and the
     * rotation task do nothing while it is false.
     */
    public boolean running;
    public int range;

    public float aspectRatio; // 屏幕宽高比
    public float zoomScale; // 动态计算的缩放比例
    public float cameraZ; // 相机在Z轴上的位置
    
    public Task listener;
    public ScheduledFuture<?> scheduledTask;

    public ClockWallpaperRenderer(Context context, WallpaperDefaults config) {
        this.context = context;
        onStateChanged(config);
    }

    @Override
    public void onStateChanged(WallpaperDefaults config) {
        // Only type 2 settings are handled; any other type leaves the current scene untouched.
        if (config == null || config.type != 2) {
            return;
        }
        // For the same path only speed and range change in place. Layers and the clock are not
        // rebuilt.
        // The path is compared with the one kept as a String: callers pass the same settings object
        // changed in place.
        if (this.wallpaperConfig != null && Objects.equals(this.path, config.path)) {
            if (this.wallpaperConfig.speed != config.speed) {
                this.wallpaperConfig.speed = config.speed;
            }

            if (this.wallpaperConfig.range != config.range) {
                this.wallpaperConfig.range = config.range;
                setRange(config.range);
            }
        } else {
            // The trailing separator lets image names from the config be appended directly.
            String str = config.path + File.separator;
            String configPath = str + "config.json";
            File configFile = FileUtils.getFileByPath(configPath);

            // 读取配置文件内容
            String jsonStr = FileUtils.isFileExists(configFile) ? FileIOUtils.readFile2String(configFile) : null;
            Wall4dConfigNew wallConfig = GsonUtils.fromJson(jsonStr, Wall4dConfigNew.class);
            // A folder without a readable config is ignored like another type, and the current
            // state is kept.
            if (wallConfig == null) {
                return;
            }
            // The folder's own speed and range overwrite the caller's values. setRange then
            // recomputes sensitivity and scale.
            config.speed = wallConfig.getSpeed();
            config.range = wallConfig.getRange();
            setRange(config.range);

            // Layers are replaced as a whole; their textures load lazily in onDrawFrame once a
            // surface exists.
            layers = new ArrayList<>();

            for (Wall4dConfigNew.LayerConfig layerConfig : wallConfig.getLayerConfigs()) {
                LayerRenderer layerRenderer = new LayerRenderer(context, str, layerConfig);
                layers.add(layerRenderer);
            }

            // Only an index above 0 creates a clock, so the clock can never be drawn beneath the
            // first layer. A previous folder's clock is dropped first.
            clockIndex = -1;
            this.clockRenderer = null;
            if (wallConfig.getClockIndex() > 0) {
                Wall4dConfigNew.WallClockConfig clockConfig = wallConfig.getClockConfig();
                // A clock is built only when its background image exists; the other four images
                // are not checked here.
                if (FileUtils.isFileExists(str + clockConfig.getBp_img())) {
                    // These submit calls start loading the five images ahead of the 100 ms waits
                    // in onSurfaceChanged; the results are not kept here.
                    Glide.with(context).asBitmap().load(str + clockConfig.getBp_img()).submit();
                    Glide.with(context).asBitmap().load(str + clockConfig.getFz_img()).submit();
                    Glide.with(context).asBitmap().load(str + clockConfig.getSz_img()).submit();
                    Glide.with(context).asBitmap().load(str + clockConfig.getMz_img()).submit();
                    Glide.with(context).asBitmap().load(str + clockConfig.getZz_img()).submit();
                    ClockRenderer clockRenderer = new ClockRenderer(context, str, clockConfig);
                    clockIndex = wallConfig.getClockIndex();
                    this.clockRenderer = clockRenderer;
                }
            }
            // The path is stored last, so a folder that fails to parse leaves the previous path
            // and the next call tries the load again.
            this.wallpaperConfig = config;
            this.path = config.path;
        }
    }

    @Override
    public void setPaused(boolean paused) {
        if (scheduledTask != null) {
            // Cancelling stops the poll, but the executor itself stays alive so setPreserveContext
            // can reschedule it.
            scheduledTask.cancel(true);
        }
        running = false;
        // Clearing the reference makes the first sensor event after resuming the new neutral pose.
        previousRotation = null;
    }

    @Override
    public void setPreserveContext(boolean preservedContext) {
        if (scheduledTask != null) {
            // Cancelling first keeps a single poll running when this is called repeatedly.
            scheduledTask.cancel(true);
        }
        if (!executor.isShutdown()) {
            // The poll runs immediately and then every 16 ms, about 60 times a second. The
            // shutdown check avoids scheduling on an executor closed by release.
            scheduledTask = executor.scheduleAtFixedRate(rotationTask, 0L, 16L, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void setCallback(Task listener) {
        this.listener = listener;
    }

    /**
     * Example with speed 1: the cap is 1 + 1/3 ≈ 1.333. On 1080×2400 (aspect 0.45), 0.5625 is not
     * above 0.45 × 1.333 = 0.6, so zoomScale = 0.5625 / 0.45 = 1.25. cameraZ is the camera's z.
     * The layer plane at z = 0 stays visible only while it lies between the near (0.1) and far
     * (2.0) planes.
     */
    public final void updateScale() {
        // 动态计算缩放比例，根据屏幕尺寸和比例调整
        if (speed <= 0) {
            // speed不大于0时，固定缩放比例为1.0
            zoomScale = 1.0f;
        } else {
            // 根据屏幕比例计算基础缩放比例：speed越大，缩放越小
            if (ratio > aspectRatio * (1 + 1/(speed * 3))) {
                // The cap shrinks as speed grows: speed 1 gives 1.333 and speed 2 gives 1.167.
                zoomScale = 1 + 1/(speed * 3);
            } else if (ratio >= aspectRatio) {
                // Between the bounds the zoom equals the ratio gap: an aspect of 0.5 at speed 1
                // gives 0.5625 / 0.5 = 1.125.
                zoomScale = ratio / aspectRatio;
            } else {
                // A screen wider than 9:16 (aspect above 0.5625) gets no zoom.
                zoomScale = 1.0f;
            }
        }
        // 根据屏幕宽高比例计算相机位置
        if (aspectRatio < 1.0f) {
            // 竖屏
            cameraZ = 1.0f - (sensitivity / aspectRatio);
        } else {
            // 横屏
            cameraZ = 1.0f - (sensitivity * aspectRatio);
        }
    }

    public void setRange(int range) {
        this.range = range;
        // Range 0 gives 0.03 and range 100 gives 0.33. With a 0.45 portrait aspect, updateScale
        // then puts the camera at 1 - 0.03/0.45 ≈ 0.933 or 1 - 0.33/0.45 ≈ 0.267, so a larger
        // range brings the camera closer to the layers.
        sensitivity = range * 0.003F + 0.03F;
        updateScale();
        if (listener != null) {
            listener.execute();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!running) {
            return;
        }

        float[] currentRotation = new float[9];
        // The rotation-vector values become a 3×3 rotation matrix, the size getAngleChange
        // expects.
        SensorManager.getRotationMatrixFromVector(currentRotation, event.values);
        float[] prevRotation = previousRotation;
        if (prevRotation == null) {
            // The first event only records the reference pose and produces no tilt.
            previousRotation = currentRotation;
            return;
        }

        float[] angleChange = new float[3];
        // getAngleChange puts the rotation about x in index 1 and the rotation about y in index 2.
        // So tiltY follows pitch and tiltX follows roll, and the two negations cancel: sensitivity
        // 0.06 with a 30° roll gives tiltX 0.03.
        SensorManager.getAngleChange(angleChange, currentRotation, prevRotation);
        tiltX = (float) (-(sensitivity * Math.sin(-angleChange[2])));
        tiltY = (float) (sensitivity * Math.sin(angleChange[1]));
    }

    @Override
    public boolean onDrawFrame(GL10 gl) {
        // Applying the delta here is what moves offsetX toward tiltX; the rotation task computes
        // the next delta from this updated value.
        offsetX += pendingDx;
        offsetY += pendingDy;

        // 渲染所有图层
        if (layers != null) {
            int layerIndex = 0;
            for (LayerRenderer layer : layers) {
                // Checking before the layer is drawn puts the clock beneath the layer at
                // clockIndex: with clockIndex 2, it lands between layers 1 and 2.
                if (layerIndex == clockIndex && clockRenderer != null) {
                    clockRenderer.updateMatrix(projectionMatrix);
                    clockRenderer.draw();
                }

                // 更新并应用视图矩阵，实现视差滚动
                layer.offsetX += pendingDx * layer.config.getXs() * layer.config.getXr();
                layer.offsetY += pendingDy * layer.config.getYs() * layer.config.getYr();
                // The eye and the target share x and y, so the camera only slides and looks
                // straight down -z from cameraZ.
                Matrix.setLookAtM(
                    layer.viewMatrix, 0,
                    layer.offsetX, layer.offsetY, cameraZ,
                    layer.offsetX, layer.offsetY, 0.0F,
                    0.0F, 1.0F, 0.0F
                );

                // 计算最终的模型视图投影矩阵
                Matrix.multiplyMM(layer.mvpMatrix, 0, projectionMatrix, 0, layer.viewMatrix, 0);
                
                // 应用矩阵并绘制图层
                layer.program.setMvpMatrix(layer.mvpMatrix);
                // -1 marks a texture that still needs loading. The load blocks this thread until
                // Glide returns a bitmap cropped to the surface size.
                if (layer.textureId == -1) {
                    try {
                        layer.textureId = AppUtils.loadTexture(Glide.with(layer.context)
                                .asBitmap()
                                .load(layer.basePath + layer.config.getName())
                                .centerCrop()
                                .submit(layer.width, layer.height)
                                .get(), -1, false);
                    } catch (Exception e) {
                        // A failed load stores 0 so it is not retried every frame;
                        // onSurfaceCreated resets it to -1 for another try.
                        layer.textureId = 0;
                    }
                }

                // Only positive ids are drawn, so a layer whose texture failed is skipped while
                // the others still draw.
                if (layer.textureId > 0) {
                    layer.program.draw(layer.textureId, layer.vertexBuffer, layer.textureBuffer);
                }

                layerIndex++;
            }

            // 如果设置了在所有图层之后渲染时钟
            if (layerIndex <= clockIndex && clockRenderer != null) {
                clockRenderer.updateMatrix(projectionMatrix);
                clockRenderer.draw();
            }
        }
        
        // 重置位移增量
        pendingDx = 0;
        // Clearing the delta stops it from being applied again on the next frame if the rotation
        // task has not run in between.
        pendingDy = 0;
        // The first drawn frame switches on sensor handling and the rotation task's work.
        running = true;
        return true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Zero sizes are replaced by 1 so that neither aspectRatio nor halfHeight divides by zero.
        int safeHeight = height == 0 ? 1 : height;
        int safeWidth = width == 0 ? 1 : width;
        // 保存宽高比信息
        this.aspectRatio = (float) safeWidth / (float) safeHeight;
        float bound = 0.1F;
        float negBound = -bound;
        GLES20.glViewport(0, 0, safeWidth, safeHeight);
        // A square frustum with near 0.1 and half-size 0.1 gives a 90° view, so at distance d from
        // the camera the visible half-extent is d. The plane at z = 0, seen from cameraZ 0.933,
        // shows ±0.933.
        Matrix.frustumM(projectionMatrix, 0, negBound, bound, negBound, bound, 0.1F, 2.0F);

        // The camera and every layer recentre, but the tilt is kept, so the next poll hands over
        // the whole tilt as one delta.
        this.offsetX = 0;
        this.offsetY = 0;

        if (layers != null) {
            for (LayerRenderer layer : layers) {
                layer.width = safeWidth;
                layer.height = safeHeight;
                layer.offsetX = 0;
                layer.offsetY = 0;
            }
        }

        if (clockRenderer != null) {
            // 加载表盘和指针位图
            ClockDrawable drawable = clockRenderer.drawable;
            try {
                drawable.paint = new Paint();
                drawable.paint.setTypeface(Typeface.DEFAULT_BOLD);
                drawable.paint.setAntiAlias(true);
                TimeUnit unit = TimeUnit.MILLISECONDS;
                drawable.backgroundBitmap = Glide.with(drawable.context).asBitmap()
                        .load(drawable.basePath + drawable.config.getBp_img()).submit().get(100L, unit);
                drawable.minuteHandBitmap = Glide.with(drawable.context).asBitmap()
                        .load(drawable.basePath + drawable.config.getFz_img()).submit().get(100L, unit);
                drawable.hourHandBitmap = Glide.with(drawable.context).asBitmap()
                        .load(drawable.basePath + drawable.config.getSz_img()).submit().get(100L, unit);
                drawable.secondHandBitmap = Glide.with(drawable.context).asBitmap()
                        .load(drawable.basePath + drawable.config.getMz_img()).submit().get(100L, unit);
                String foregroundPath = drawable.basePath + drawable.config.getZz_img();
                // The foreground is optional and is loaded only when its file exists.
                if (FileUtils.isFileExists(foregroundPath)) {
                    drawable.foregroundBitmap = Glide.with(drawable.context).asBitmap()
                            .load(foregroundPath).submit().get(100L, unit);
                }
                drawable.hourOffset = drawable.config.getSz_offset();
                drawable.minuteOffset = drawable.config.getFz_offset();
                drawable.secondOffset = drawable.config.getMz_offset();
                int clockWidth = drawable.backgroundBitmap.getWidth();
                drawable.handSize = clockWidth;
                drawable.scale = 1.0F;
                // The cache is square at the background's width, so drawHand centres the clock in
                // it. ARGB_4444 uses 2 bytes per pixel.
                drawable.cachedBitmap = Bitmap.createBitmap(clockWidth, clockWidth, Bitmap.Config.ARGB_4444);
                drawable.canvas = new Canvas(drawable.cachedBitmap);
                drawable.ready = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            float size = clockRenderer.config.getSize();
            // centerY is measured from the top: 0 puts the clock's centre at y = 1, 0.5 puts it at
            // 0, and 1 puts it at -1.
            float centerOffset = 1.0F - clockRenderer.config.getCenterY() * 2.0F;
            // halfHeight is size × width / height: on 1080×2400 with size 0.5 it is 0.225, and in
            // normalized device coordinates both halves then span 270 px.
            float halfHeight = size / (float) safeHeight * (float) safeWidth;
            float[] vertices = new float[]{
                    -size, -halfHeight + centerOffset, size, -halfHeight + centerOffset,
                    -size, halfHeight + centerOffset, size, halfHeight + centerOffset
            };
            // GL reads vertex data from a direct buffer in native byte order. position(0) rewinds
            // after the put so reads start at the first vertex.
            clockRenderer.vertexBuffer = ByteBuffer.allocateDirect(64)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();
            clockRenderer.vertexBuffer.put(vertices).position(0);
            // The clock gets its own projection, matching the layers' frustum.
            clockRenderer.projectionMatrix = new float[16];
            Matrix.frustumM(
                    clockRenderer.projectionMatrix,
                    0,
                    negBound,
                    bound,
                    negBound,
                    bound,
                    bound,
                    2.0F
            );
        }

        // 更新缩放比例，确保缩放计算包含新宽高比
        updateScale();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Blending is enabled once per context so the transparent parts of upper layers show the
        // layers below.
        GLES20.glEnable(GLES20.GL_BLEND);
        // With GL_ONE as the source factor, this blends
        // premultiplied-alpha colours.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // Opaque black shows wherever no layer covers the screen.
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);

        if (layers != null) {
            for (LayerRenderer layerRenderer : layers) {
                // A new context invalidates old texture ids, so -1 makes onDrawFrame load each
                // texture again; the programs are rebuilt for the same reason.
                layerRenderer.textureId = -1;
                layerRenderer.program.create();
            }
        }

        if (clockRenderer != null) {
            clockRenderer.textureId = -1;
            clockRenderer.program.create();
        }
    }

    @Override
    public void release() {
        if (wallpaperConfig != null) {
            // Clearing the settings makes the next onStateChanged reload the folder, even for the
            // same path.
            wallpaperConfig = null;
        }

        if (layers != null) {
            for (LayerRenderer layer : layers) {
                layer.program.release();
            }
        }

        if (clockRenderer != null) {
            clockRenderer.program.release();
        }
        // Shutting down cancels the rotation poll and ends its thread.
        executor.shutdown();
    }

    @Override
    public int getRenderMode() {
        // GLSurfaceView then draws only when a render is requested, not continuously.
        return GLSurfaceView.RENDERMODE_WHEN_DIRTY;
    }
}
