/*
 * Full-screen overlay that dims a scene and offers two buttons. The start button clears the
 * "levels" preferences and switches to the given scene. The close button unregisters both buttons
 * and then, on the engine's update thread, detaches the overlay from the scene and resets the
 * parent entity's Y to 0. Construction registers both buttons as touch areas on the scene passed
 * in, which is the scene that close detaches the overlay from.
 */
package com.alsatro.finished;

import android.content.Context;

import com.alsatro.core.GameContext;
import com.alsatro.core.SceneManager;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public final class MenuOverlay extends Rectangle {

    private float halfWidth;
    private float halfHeight;
    Entity parentEntity;

    public MenuOverlay(final VertexBufferObjectManager manager, final Scene scene, final Entity parent) {
        // Sized to the screen, so the backdrop's centre and the buttons' halfHeight agree.
        super(0, 0, GameContext.getInstance().screenWidth, GameContext.getInstance().screenHeight, manager);

        // The overlay's own fill is invisible; the dimming comes from the child rectangle.
        this.setColor(Color.TRANSPARENT);

        final float overlayWidth = GameContext.getInstance().screenWidth;
        final float overlayHeight = GameContext.getInstance().screenHeight;

        this.halfWidth = overlayWidth / 2;
        this.halfHeight = overlayHeight / 2;


        // Centred within the overlay and the same size, so it covers the whole screen.
        final Rectangle fadeRectangle = new Rectangle(this.getWidth() / 2, this.getHeight() / 2,
                overlayWidth, overlayHeight, manager);
        fadeRectangle.setColor(Color.BLACK);
        // Black at half opacity darkens the scene behind the buttons.
        fadeRectangle.setAlpha(0.5f);
        this.attachChild(fadeRectangle);

        // Kept so the close button can reset its Y to 0.
        this.parentEntity = parent;

        final GameContext gameContext = GameContext.getInstance();
        final VertexBufferObjectManager vertexBufferManager = gameContext.vertexManager;

        // Offset 120 right of the horizontal centre and 400 from the vertical centre; on a
        // 720x1280 screen this gives (480, 240), with close mirrored at (240, 240).
        final ButtonSprite startButton = new ButtonSprite(this.halfWidth + 120, this.halfHeight - 400,
                gameContext.startButtonRegion, vertexBufferManager) {

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.isActionUp()) {
                    // On release, wipes the saved level data before switching scene and engine.
                    GameContext.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE).edit().clear().commit();
                    GameContext.getInstance().setScene(scene);
                    SceneManager.getInstance().setEngine(gameContext.engine);
                } else if (pSceneTouchEvent.isActionDown()) {
                    // On press, plays the click sound only if one is loaded.
                    if (GameContext.getInstance().clickSound != null) {
                        GameContext.getInstance().clickSound.play();
                    }
                }
                // Returns true for every event, so the touch is consumed.
                return true;
            }
        };

        final ButtonSprite closeButton = new ButtonSprite(this.halfWidth - 120, this.halfHeight - 400,
                gameContext.closeButtonRegion, vertexBufferManager) {

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.isActionUp()) {
                    // Unregistered first so neither button receives further touches while
                    // detachment is pending.
                    scene.unregisterTouchArea(startButton);
                    scene.unregisterTouchArea(this);
                    // Detachment runs on the engine's update thread rather than inside the touch
                    // callback.
                    gameContext.engine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            scene.detachChild(MenuOverlay.this);
                            MenuOverlay.this.parentEntity.setY(0);
                        }
                    });
                } else if (pSceneTouchEvent.isActionDown()) {
                    if (GameContext.getInstance().clickSound != null) {
                        GameContext.getInstance().clickSound.play();
                    }
                }
                return true;
            }
        };

        this.attachChild(startButton);
        this.attachChild(closeButton);

        // Without registering them, the buttons never receive touches. Close unregisters both
        // when it detaches the overlay.
        scene.registerTouchArea(startButton);
        scene.registerTouchArea(closeButton);
    }
}
