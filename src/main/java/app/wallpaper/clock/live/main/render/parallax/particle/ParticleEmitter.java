package app.wallpaper.clock.live.main.render.parallax.particle;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import app.wallpaper.util.AppUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.Random;

/**
 * One group of point-sprite particles. Each particle is a record of 6 floats: life (its twinkle
 * phase), x, y, size, alpha, angle. Positions are in the image quad's -1..1 coordinates. Only
 * emitters with extra attributes give the shader their own size, alpha and angle; the others
 * twinkle at one size.
 */
public class ParticleEmitter {
    public final Context context;
    public final Random random = new Random();
    public final float maxSize;
    public final float minSize;
    public final float sizeJitter;
    public final float twinkleSpeed;
    public boolean hasExtraAttributes;
    public List<SparklePoint> points;

    public int startIndex;
    public int lifetime;
    public int updatesPerFrame;
    public int textureResId;
    public int nextParticle;
    public int particleCount;
    public int program;
    public int textureId;
    public int lifeHandle;
    public int positionHandle;
    public int sizeHandle;
    public int alphaHandle;
    public int angleHandle;
    public int textureHandle;
    public int mvpMatrixHandle;
    public int tiltHandle;
    public int rotationHandle;

    public float rotationStep;
    public float depthScale;
    public float alphaBase;
    public float alphaRange;
    public float lastEyeX;
    public float lastEyeY;
    public float tilt;
    public float rotation;
    public long lastUpdateTime;

    public float[] particleData = new float[0];
    public FloatBuffer vertexBuffer;

    /**
     * Sizes are in pixels, a particle taking one between the first two plus up to sizeJitter.
     * twinkleSpeed scales how fast tilt and rotation make it twinkle.
     */
    public ParticleEmitter(Context context, float size, float otherSize, float sizeJitter, float twinkleSpeed, boolean hasExtraAttributes, Object unused) {
        this.context = context;
        this.maxSize = Math.max(size, otherSize);
        this.minSize = Math.min(size, otherSize);
        this.sizeJitter = sizeJitter;
        this.twinkleSpeed = twinkleSpeed;
        this.hasExtraAttributes = hasExtraAttributes;
    }

    /** Particles are placed on these points, one each. */
    public void setPoints(List<SparklePoint> points) {
        this.points = points;
        this.particleCount = points.size();
    }

    /** Particles are placed at random over the whole image. */
    public void setParticleCount(int count) {
        this.points = null;
        this.particleCount = count;
    }

    /**
     * Gives the particle whose record starts at offset a new phase, place, size, alpha and angle;
     * with points, the place is one of them at random.
     */
    public void resetParticle(int offset) {
        float x;
        float y;
        if (points != null && !points.isEmpty()) {
            SparklePoint point = points.get(random.nextInt(points.size()));
            x = point.x;
            y = point.y;
        } else {
            x = random.nextFloat();
            y = random.nextFloat();
        }
        particleData[offset] = random.nextFloat() * 6.2831855F;
        particleData[offset + 1] = x * 2F - 1F;
        particleData[offset + 2] = 1F - y * 2F;
        particleData[offset + 3] = minSize + random.nextFloat() * (maxSize - minSize + sizeJitter);
        particleData[offset + 4] = Math.max(0F, Math.min(1F, alphaBase - alphaRange * random.nextFloat()));
        particleData[offset + 5] = random.nextFloat() * 6.2831855F;
    }

    /** Fills every record and the buffer the shader reads. */
    public void seed() {
        particleData = new float[particleCount * 6];
        for (int i = 0; i < particleCount; i++) {
            resetParticle(i * 6);
        }
        vertexBuffer = ByteBuffer.allocateDirect(Math.max(1, particleData.length) * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(particleData).position(0);
    }

    /** Builds the point-sprite program and loads the sprite texture; GL thread only. */
    public void createProgram() {
        String size = hasExtraAttributes ? "aSize" : String.valueOf((minSize + maxSize) / 2F);
        String alpha = hasExtraAttributes ? "aAlpha" : String.valueOf(alphaBase);
        String angle = hasExtraAttributes ? "aAngle" : "aLife";
        String vertex = "uniform mat4 uMVPMatrix;uniform float uTilt;uniform float uRotation;"
                + "attribute float aLife;attribute vec2 aPosition;"
                + (hasExtraAttributes ? "attribute float aSize;attribute float aAlpha;attribute float aAngle;" : "")
                + "varying float vAlpha;varying float vAngle;void main(){"
                + "gl_Position=uMVPMatrix*vec4(aPosition,0.0,1.0);"
                + "float s=abs(sin(aLife+radians(uTilt)*8.0*" + twinkleSpeed + "+uRotation));"
                + "gl_PointSize=" + size + "*(0.3+0.7*s);vAlpha=clamp(" + alpha + "*s,0.0,1.0);"
                + "vAngle=" + angle + "+uRotation;}";
        String fragment = "precision mediump float;uniform sampler2D uTexture;varying float vAlpha;varying float vAngle;"
                + "void main(){vec2 c=gl_PointCoord-0.5;float cs=cos(vAngle);float sn=sin(vAngle);"
                + "gl_FragColor=texture2D(uTexture,vec2(c.x*cs-c.y*sn,c.x*sn+c.y*cs)+0.5)*vAlpha;}";
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, AppUtils.compileShader(vertex, GLES20.GL_VERTEX_SHADER));
        GLES20.glAttachShader(program, AppUtils.compileShader(fragment, GLES20.GL_FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        lifeHandle = GLES20.glGetAttribLocation(program, "aLife");
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        sizeHandle = GLES20.glGetAttribLocation(program, "aSize");
        alphaHandle = GLES20.glGetAttribLocation(program, "aAlpha");
        angleHandle = GLES20.glGetAttribLocation(program, "aAngle");
        textureHandle = GLES20.glGetUniformLocation(program, "uTexture");
        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        tiltHandle = GLES20.glGetUniformLocation(program, "uTilt");
        rotationHandle = GLES20.glGetUniformLocation(program, "uRotation");
        textureId = AppUtils.loadTexture(BitmapFactory.decodeResource(context.getResources(), textureResId), -1, true);
    }
}
