package com.alsatro.finished;

import com.alsatro.core.GameContext;
import com.alsatro.core.SceneManager;
import com.alsatro.scene.GameScene;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Level-select button, the only one of the three bottom buttons attached and touch-registered. On
 * release it leaves for the level list.
 */
final class LevelFinishedScene$2 extends ButtonSprite {
	private LevelFinishedScene owner;
	private boolean pressed = false;
	private GameContext game;
	private int level;
	private GameScene scene;

	LevelFinishedScene$2(LevelFinishedScene owner, float x, float y, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, GameContext context, int levelNumber, GameScene gameScene) {
		// y is ignored; the button is always placed at -20.
		super(x, -20, pTiledTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
		this.game = context;
		this.level = levelNumber;
		this.scene = gameScene;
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
				game.camera.setHUD(null);
				game.camera.setBounds(0, 0, 1200, 32 * 22);
				game.camera.setChaseEntity(null);
				game.camera.setCenter(600, 240);
				
				// Picks the world holding this level, 20 levels per world, so level 41 opens world
				// 2.
				GameContext.get().currentWorld = (level - 1) / 20;
				GameContext.get().resetLevelState();						
	            // The level state is reset before the scene is finished and the paused flag
	            // cleared, then the list scene is shown.
	            scene.clearScene();
	            GameContext.get().paused = false;
	            
	            SceneManager.get().showLevelSelect(game.engine);
			}
			
		}
		return true;
	}
}
