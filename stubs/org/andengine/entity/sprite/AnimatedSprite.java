// Stand-in for AndEngine (not the real library): a tiled sprite (no animation is run).
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * AndEngine's AnimatedSprite also has animate methods that cycle tiles over time.
 */
public class AnimatedSprite extends TiledSprite {
    public AnimatedSprite(float x, float y, ITiledTextureRegion region, VertexBufferObjectManager vbom) {
        super(x, y, region, vbom);
    }
}
