// Stand-in for AndEngine (not the real library): a tiled sprite button (tiles: 0 normal, 1 pressed,
// 2 disabled) that calls its click listener on release after a press.
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonSprite extends TiledSprite {
    public interface OnClickListener {
        void onClick(ButtonSprite buttonSprite, float localX, float localY);
    }

    private OnClickListener onClickListener;
    private boolean enabled = true;
    private boolean pressed;

    public ButtonSprite(float x, float y, ITiledTextureRegion region, VertexBufferObjectManager vbom) {
        this(x, y, region, vbom, null);
    }

    public ButtonSprite(float x, float y, ITiledTextureRegion region, VertexBufferObjectManager vbom,
            OnClickListener listener) {
        super(x, y, region, vbom);
        this.onClickListener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        pressed = false;
        setCurrentTileIndex(enabled ? 0 : disabledTile());
    }

    public boolean isEnabled() {
        return enabled;
    }

    private int disabledTile() {
        return getTileCount() >= 3 ? 2 : 0;
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
        if (!enabled) {
            setCurrentTileIndex(disabledTile());
        } else if (event.isActionDown()) {
            pressed = true;
            setCurrentTileIndex(getTileCount() >= 2 ? 1 : 0);
        } else if (event.isActionUp() && pressed) {
            pressed = false;
            setCurrentTileIndex(0);
            if (onClickListener != null) {
                onClickListener.onClick(this, localX, localY);
            }
        }
        return true;
    }
}
