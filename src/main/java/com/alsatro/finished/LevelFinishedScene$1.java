package com.alsatro.finished;

import com.alsatro.core.GameContext;
import com.alsatro.core.SceneManager;
import com.alsatro.scene.GameScene;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Retry button. A press is noted on touch down; on release it restarts the same level.
 */
final class LevelFinishedScene$1 extends ButtonSprite {
	private LevelFinishedScene owner;
	private boolean pressed = false;
	private GameContext game;
	private GameScene scene;
	private int level;

	LevelFinishedScene$1(LevelFinishedScene owner, float x, float y, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, GameContext context, GameScene gameScene, int levelNumber) {
		// y is ignored; the button is always placed at -20.
		super(x, -20, pTiledTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
		this.game = context;
		this.scene = gameScene;
		this.level = levelNumber;
	}

	@Override public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		
		if (pSceneTouchEvent.isActionDown()) {
			if (GameContext.get().clickSound != null) {
				GameContext.get().clickSound.play();
			}
			pressed = true;
		} else if (pSceneTouchEvent.isActionUp() && pressed) {
			if (owner.shown) {
				// 32 * 22 = 704 units high, so the centre height 352 is half of it, with x 600
				// half of 1200.
				game.camera.setBounds(0, 0, 1200, 32 * 22);
				game.camera.setChaseEntity(null);
				game.camera.setCenter(600, 352);
				scene.clearScene();
				
				GameContext.get().paused = false;
                SceneManager.get().loadLevel(game.engine, level);
			}
			
		}
		
		return true;
	}
}
