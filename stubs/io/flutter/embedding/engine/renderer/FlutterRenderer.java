// Stand-in for Flutter's Android embedding (outside code, served by no registry).
// Nothing is drawn; textures are plain SurfaceTextures with increasing ids.
package io.flutter.embedding.engine.renderer;

import android.graphics.SurfaceTexture;

import io.flutter.view.TextureRegistry;

import java.util.concurrent.atomic.AtomicLong;

public class FlutterRenderer implements TextureRegistry {
    private final AtomicLong nextTextureId = new AtomicLong(0L);

    @Override
    public SurfaceTextureEntry createSurfaceTexture() {
        final long id = nextTextureId.getAndIncrement();
        final SurfaceTexture texture = new SurfaceTexture(0);
        texture.detachFromGLContext();
        return new SurfaceTextureEntry() {
            private boolean released;

            @Override
            public SurfaceTexture surfaceTexture() {
                return texture;
            }

            @Override
            public long id() {
                return id;
            }

            @Override
            public void release() {
                // Release only frees the SurfaceTexture here, while Flutter's entry also
                // unregisters the texture from the engine.
                if (!released) {
                    released = true;
                    texture.release();
                }
            }
        };
    }

    public void onTrimMemory(int level) {
    }
}
