package app.wallpaper.clock.live.main.render.parallax.particle;

import java.util.List;

/**
 * The emitters drawn over one image.
 */
public class ParticleSystem {
    public final List<ParticleEmitter> emitters;

    public ParticleSystem(List<ParticleEmitter> emitters) {
        this.emitters = emitters;
    }

    /**
     * Seeds every particle, then builds each emitter's program and sprite texture (GL thread).
     */
    public void init() {
        for (ParticleEmitter emitter : emitters) {
            emitter.seed();
            emitter.createProgram();
        }
    }
}
