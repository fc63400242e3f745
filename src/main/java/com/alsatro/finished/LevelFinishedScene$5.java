package com.alsatro.finished;

import com.google.android.gms.games.Games;
import com.alsatro.core.GameContext;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Leaderboards button, with the same press-then-release handling as the achievements button.
 */
final class LevelFinishedScene$5 extends ButtonSprite {			
	
	LevelFinishedScene$5(LevelFinishedScene owner, float x, float y, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		// y is ignored; the button is always placed at 520.
		super(x, 520, pTiledTextureRegion, pVertexBufferObjectManager);
	}
	
	private boolean pressed = false;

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
		    	// Opens the list of all leaderboards; the test and the intent both use the client
		    	// in GameContext.
		    	GameContext.get().activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(GameContext.get().googleApiClient), 123456);
		    }  else {
		    	GameContext.get().googleApiClient.connect();
		    }			
		}
		
		return true;
	}
}
