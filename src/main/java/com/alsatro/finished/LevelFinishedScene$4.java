package com.alsatro.finished;

import com.google.android.gms.games.Games;
import com.alsatro.core.GameContext;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Achievements button. While connected to Play Games, a release opens the achievements screen;
 * otherwise it connects the client.
 */
final class LevelFinishedScene$4 extends ButtonSprite {
	private LevelFinishedScene owner;
	private boolean pressed = false;

	LevelFinishedScene$4(LevelFinishedScene owner, float x, float y, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		// y is ignored; the button is always placed at 520.
		super(x, 520, pTiledTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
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
		    if (GameContext.get().googleApiClient.isConnected()) {
		        // The intent is built from the client stored on the panel, while the connection
		        // test reads the one in GameContext.
		        GameContext.get().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(owner.apiClient), 1234567);
		    } else {
		    	GameContext.get().googleApiClient.connect();
		    }
		}
		
		return true;
	}
}
