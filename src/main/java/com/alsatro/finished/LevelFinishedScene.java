/*
 * Shows the end-of-level panel and records the result. showResults stores a per-level best score
 * with a star rating in the "levels" preferences and adds this run's counts to running totals in
 * "play_games". When the Play Games client is connected, it also submits those totals to
 * leaderboards and increments achievements. It then builds the panel's text and five buttons,
 * registers them as touch areas on the given GameScene, centers the panel on the camera and
 * attaches it. Each nested button acts on release only after a press landed on it, and only once
 * showResults has set the shared shown flag.
 */
package com.alsatro.finished;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.alsatro.core.GameContext;
import com.alsatro.core.SceneManager;
import com.alsatro.scene.GameScene;
import com.supermickey.minnie.advenjungle.R;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

/**
 * Built with just the vertex buffer manager and sized to the screen; nothing appears until
 * showResults attaches it to a scene.
 */
public final class LevelFinishedScene extends Rectangle {

	/**
	 * Horizontal center for the text and both button rows laid out in showResults.
	 */
	private float halfWidth;
	private Activity activity;
	/**
	 * Reset to "0" on each showResults before the stored record for the level is read.
	 */
	private String previousScore = "0";
	/**
	 * Captured from GameContext at construction; AchievementsButton builds its intent from this
	 * reference.
	 */
	GoogleApiClient apiClient;
	/**
	 * Set by showResults; every button ignores releases until it is true.
	 */
	boolean shown = false;
	
	public LevelFinishedScene(VertexBufferObjectManager pVertexBufferObjectManager) {
		// Sized to the screen, so the layout below, down to the buttons at y -20, stays on it.
		super(0, 0, GameContext.get().screenWidth, GameContext.get().screenHeight, pVertexBufferObjectManager);
		this.setColor(Color.TRANSPARENT);
		apiClient = GameContext.get().googleApiClient;
		activity = GameContext.get().activity;
		
		float width = GameContext.get().screenWidth;
		float height = GameContext.get().screenHeight;
		halfWidth = width / 2;
		
		// Centered in the panel with the panel's full size, so the dimmed backdrop covers all of
		// it.
		Rectangle rect = new Rectangle(this.getWidth() / 2, this.getHeight() / 2, width, height, pVertexBufferObjectManager);
		rect.setColor(Color.BLACK);
		rect.setAlpha(0.5f);
		this.attachChild(rect);
		
		this.setAlpha(0);
	}

	/**
	 * Each call builds and attaches new text and buttons, so it is meant to run once per finished
	 * level, after the level's counts are final.
	 */
	public final void showResults(GameScene scene, Camera camera, 
				final int level, final int score, final int star3, 
				final int coins, final int enemiesKilled, final int blocksDestroyed, final int hiddenBlocks) {

		this.shown = true;
		GameContext.get().inLevelComplete = true;
		previousScore = "0";
		
		// Records are grouped 20 levels per key. Level 23 reads "points1" at slot (23 - 1) % 20 =
		// 2. Each key holds "score,stars;" entries in slot order.
		SharedPreferences prefsPoints = GameContext.get().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
		String levelPoints = prefsPoints.getString("points" + ((level - 1) / 20), "");
		// An empty string splits to a single empty element, which the check below treats as no
		// record.
		String[] splittedPoint = levelPoints.split(";");
		
		// A record exists when the list reaches this slot and is not the empty placeholder.
		// Example: "500,1;900,3;" for level 2 gives slot 1 and previousScore "900".
		if (splittedPoint.length >= ((level - 1) % 20) + 1 && !splittedPoint[0].equals("")) {
			previousScore = splittedPoint[(level - 1) % 20].split(",")[0];
			// Only a higher score replaces the record; otherwise the stored string is written back
			// unchanged. A non-numeric stored score makes Integer.valueOf throw
			// NumberFormatException.
			if (score > Integer.valueOf(previousScore)) {
				String stars = "1";
				// With star3 = 1000, 600 earns 2 stars and 800 earns 3, as in the new-record
				// branch below.
				if (score >= ((star3 * 6f) / 10)) {
					stars = "2";	
					if (score >= ((star3 * 8f) / 10)) {
						stars = "3";
					}
				}
												
				// Continuing the example, 950 with star3 = 1000 rewrites slot 1 to "950,3". The
				// loop then rejoins the list as "500,1;950,3;", keeping the trailing separator.
				splittedPoint[(level - 1) % 20] = score + "," + stars;
				levelPoints = "";				
				int size = splittedPoint.length;
				for (int i = 0; i < size; ++i) {
					levelPoints += splittedPoint[i] + ";";
				}
			}
		} else {
			// With no record yet, the entry is appended, so it takes the slot equal to the current
			// entry count. With "500,1;" stored, finishing level 2 adds the second entry.
			String stars = "1";
			if (score >= ((star3 * 6f) / 10)) {
				stars = "2";	
				if (score >= ((star3 * 8f) / 10)) {
					stars = "3";
				}
			}
			
			levelPoints += score + "," + stars  + ";";
			
		}
				
		prefsPoints.edit().putString("points" + ((level - 1) / 20), levelPoints).commit();

		// Running totals live in a separate preferences file. Score, enemies, blocks and hidden
		// blocks each add this run to the stored value.
		SharedPreferences prefsCoins = GameContext.get().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
		SharedPreferences.Editor editorCoins = prefsCoins.edit();
		int totalScore = prefsCoins.getInt("totalScoreGP", 0);
		totalScore += score;				
		int totalEnemiesKilled = prefsCoins.getInt("enemiesKilledGP", 0);
		totalEnemiesKilled += enemiesKilled;
		int totalBlocksDestroyed = prefsCoins.getInt("blocksDestroyedGP", 0);
		totalBlocksDestroyed += blocksDestroyed;
		int totalHiddenBlocks = prefsCoins.getInt("hiddenBlocksGP", 0);
		totalHiddenBlocks += hiddenBlocks;
		// Counts finished slots across worlds 0 to 3 as read after this level's record was written
		// above, so a level finished for the first time is counted.
		int totalLevels = 0;
		
		// Under the 20-per-key grouping, worlds 0 to 3 cover levels 1 to 80.
		for (int world = 0; world < 4; ++world) {
			String worldPoints = prefsPoints.getString("points" + world, "");
			if (!worldPoints.equals("")) {
				// String.split drops the trailing empty piece, so "500,1;900,3;" counts as two
				// levels.
				totalLevels += worldPoints.split(";").length;
			}
		}

		Log.e("aa", totalLevels + "");
		editorCoins.putInt("levelsFinishedGP", totalLevels);
		editorCoins.putInt("totalScoreGP", totalScore);
		// Coins are stored as this call's count rather than added to a stored total, and the same
		// value goes to the coins leaderboard.
		editorCoins.putInt("coinsCollectedGP", coins);
		editorCoins.putInt("enemiesKilledGP", totalEnemiesKilled);
		editorCoins.putInt("blocksDestroyedGP", totalBlocksDestroyed);
		editorCoins.putInt("hiddenBlocksGP", totalHiddenBlocks);
		editorCoins.commit();
		
		// Without a connected client nothing is sent. The totals are already saved locally, so a
		// later connected finish submits the grown totals.
		if (apiClient != null && apiClient.isConnected()) {
			Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_total_score), totalScore);
			Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_collected_coins), coins);
			Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_destroyed_blocks), totalBlocksDestroyed);
			Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_killed_enemies), totalEnemiesKilled);
						
			Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_finished_levels), totalLevels);
			Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_hidden_blocks_found), totalHiddenBlocks);
								
			// Every tier of an achievement gets the same step count. Zero counts are skipped, so
			// only positive steps are sent.
			if (coins > 0) {
				Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_100_coins_collected), coins);
				Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_1000_coins_collected), coins);
				Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_10000_coins_collected), coins);
			}
			if (enemiesKilled > 0) {
				Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_10_enemies_killed), enemiesKilled);
				Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_100_enemies_killed), enemiesKilled);
				Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_1000_enemies_killed), enemiesKilled);
				Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_5000_enemies_killed), enemiesKilled);
			}
			if (hiddenBlocks > 0) {
				Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_5_hidden_blocks_found), hiddenBlocks);
				Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_10_hidden_blocks_found), hiddenBlocks);
				Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_25_hidden_blocks_found), hiddenBlocks);
				Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_50_hidden_blocks_found), hiddenBlocks);
				Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_100_hidden_blocks_found), hiddenBlocks);
			}
		}

		// Text and buttons use panel-local coordinates: the title at y 400, the score line at 220,
		// the navigation row at -20 and the Play Games icons at 520.
		Text title = new Text(halfWidth, 400, GameContext.get().font, GameContext.get().activity.getString(R.string.game_finished_title), 
				new TextOptions(HorizontalAlign.CENTER), 
				GameContext.get().vertexManager);
		title.setScale(0.75f);
		attachChild(title);

		Text score_string = new Text(halfWidth, 220, GameContext.get().font, GameContext.get().activity.getString(R.string.game_finished)
														, new TextOptions(HorizontalAlign.CENTER), 
														GameContext.get().vertexManager);
		score_string.setScale(0.6f);
		attachChild(score_string);
		
		GameContext game = GameContext.get();
		VertexBufferObjectManager vbo = game.vertexManager;
		
		// Retry, level select and next level, each attached to the panel and registered below
		RetryButton retryButton = new RetryButton(this, halfWidth - 200, -20, game.retryRegion, vbo, game, scene, level);
		LevelSelectButton menuButton = new LevelSelectButton(this, halfWidth, -20, game.levelSelectTexture, vbo, game, level, scene);
		NextButton nextButton = new NextButton(this, halfWidth + 200, -20, game.nextLevelRegion, vbo, game, scene, level);
		
     	// The two icons sit 60 to either side of center, 120 apart, and are scaled to 0.6 below.
     	float xAchievement = halfWidth - 60;
	    float xLeaderboard = halfWidth + 60;
	    float y = 520;
	    
		ButtonSprite achievementsButton = new AchievementsButton(this, xAchievement, y, game.achievementsRegion, vbo);
		ButtonSprite leaderboardsButton = new LeaderboardsButton(this, xLeaderboard, y, game.leaderboardsRegion, vbo);
		
		attachChild(retryButton);
		attachChild(menuButton);
		attachChild(nextButton);
		
		achievementsButton.setScale(0.6f);
		leaderboardsButton.setScale(0.6f);						
		attachChild(achievementsButton);
		attachChild(leaderboardsButton);
		
		// Touch areas go on the game scene, which routes touches to the buttons while the panel is
		// attached.
		scene.registerTouchArea(menuButton);
		scene.registerTouchArea(achievementsButton);
		scene.registerTouchArea(leaderboardsButton);
		scene.registerTouchArea(retryButton);
		// Dropping the HUD and the chase entity stops the camera following play, so the center
		// read next stays where the level ended.
		camera.setHUD(null);
		camera.setChaseEntity(null);
		
		Log.e("a", camera.getCenterX() + "  " + camera.getCenterY());
		this.setPosition(camera.getCenterX(), camera.getCenterY() + 80);
		scene.registerTouchArea(nextButton);
		scene.attachChild(this);
	}

	/**
	 * Restarts the same level on release.
	 */
	static final class RetryButton extends ButtonSprite {
		private LevelFinishedScene owner;
		/**
		 * Set on a down event, so a release acts only if a down reached this button first.
		 */
		private boolean pressed = false;
		private GameContext game;
		private GameScene scene;
		private int level;

		RetryButton(LevelFinishedScene owner, float x, float y, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, GameContext context, GameScene gameScene, int levelNumber) {
			// Placed at y -20 whatever y is passed, on the navigation row.
			super(x, -20, pTiledTextureRegion, pVertexBufferObjectManager);
			this.owner = owner;
			this.game = context;
			this.scene = gameScene;
			this.level = levelNumber;
		}

		@Override public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
				final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			// Lets ButtonSprite update its own state first. The true returned below marks the
			// touch as handled.
			super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		
			if (pSceneTouchEvent.isActionDown()) {
				if (GameContext.get().clickSound != null) {
					GameContext.get().clickSound.play();
				}
				pressed = true;
			} else if (pSceneTouchEvent.isActionUp() && pressed) {
				// Releases that arrive before showResults has run do nothing.
				if (owner.shown) {
					// Camera bounds become a 1200 by 704 area (32 * 22), centered at (600, 352),
					// the middle of that area, before the level reloads.
					game.camera.setBounds(0, 0, 1200, 32 * 22);
					game.camera.setChaseEntity(null);
					game.camera.setCenter(600, 352);
					// Clears the scene and unpauses before loadLevel rebuilds the same level
					// number; unlike the other two navigation buttons, this path does not call
					// resetLevelState.
					scene.clearScene();
				
					GameContext.get().paused = false;
	                SceneManager.get().loadLevel(game.engine, level);
				}
			
			}
		
			return true;
		}
	}

	/**
	 * Level-select button. On release it leaves for the level list.
	 */
	static final class LevelSelectButton extends ButtonSprite {
		private LevelFinishedScene owner;
		/**
		 * Set on down; the release below acts only after it.
		 */
		private boolean pressed = false;
		private GameContext game;
		private int level;
		private GameScene scene;

		LevelSelectButton(LevelFinishedScene owner, float x, float y, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, GameContext context, int levelNumber, GameScene gameScene) {
			// Placed at y -20 whatever y is passed, between Retry and Next.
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
					// Centered at (600, 240), lower than the 352 used when a level loads.
					game.camera.setCenter(600, 240);
				
					// Records the finished level's world before the list is shown: level 21 gives
					// world 1, and level 20 gives world 0.
					GameContext.get().currentWorld = (level - 1) / 20;
					GameContext.get().resetLevelState();						
		            scene.clearScene();
		            GameContext.get().paused = false;
	            
		            SceneManager.get().showLevelSelect(game.engine);
				}
			
			}
			return true;
		}
	}

	/**
	 * Loads the level after this one on release.
	 */
	static final class NextButton extends ButtonSprite {
		private LevelFinishedScene owner;
		/**
		 * Set on down; the release below acts only after it.
		 */
		private boolean pressed = false;
		private GameContext game;
		private GameScene scene;
		private int level;

		NextButton(LevelFinishedScene owner, float x, float y, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, GameContext context, GameScene gameScene, int levelNumber) {
			// Placed at y -20 whatever y is passed, right of center.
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
					// Sets the same camera bounds and center as Retry.
					game.camera.setBounds(0, 0, 1200, 32 * 22);
					game.camera.setChaseEntity(null);
					game.camera.setCenter(600, 352);
					// Level state is reset and the scene cleared before the next level loads.
					GameContext.get().resetLevelState();
		            scene.clearScene();
		            GameContext.get().paused = false;			            
	            
	                // After level 20 this loads 21, whose record goes under "points1" at slot 0.
	                SceneManager.get().loadLevel(game.engine, level + 1);
				}
			}
			return true;
		}
	}

	/**
	 * Achievements button. While connected to Play Games, a release opens the achievements screen;
	 * otherwise it connects the client.
	 */
	static final class AchievementsButton extends ButtonSprite {
		private LevelFinishedScene owner;
		private boolean pressed = false;

		AchievementsButton(LevelFinishedScene owner, float x, float y, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
			// Placed at y 520 whatever y is passed, on the icon row.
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
			    // Connection is checked on the GameContext client, while the intent is built from
			    // owner.apiClient, the reference captured when the panel was constructed.
			    if (GameContext.get().googleApiClient.isConnected()) {
			        // The request code only tags the result returned to the activity; the
			        // leaderboards button uses a different one.
			        GameContext.get().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(owner.apiClient), 1234567);
			    } else {
			    	// Connecting does not open the screen by itself; a later release does, once
			    	// the client is connected.
			    	GameContext.get().googleApiClient.connect();
			    }
			}
		
			return true;
		}
	}

	/**
	 * Opens all leaderboards when connected and otherwise starts connecting, using the GameContext
	 * client for both the check and the intent.
	 */
	static final class LeaderboardsButton extends ButtonSprite {			
	
		LeaderboardsButton(LevelFinishedScene owner, float x, float y, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
			// Placed at y 520 whatever y is passed; the owner argument is not stored.
			super(x, 520, pTiledTextureRegion, pVertexBufferObjectManager);
		}
	
		/**
		 * Set on down; the release below acts only after it.
		 */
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
			    	// The request code only tags the result returned to the activity.
			    	GameContext.get().activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(GameContext.get().googleApiClient), 123456);
			    }  else {
			    	GameContext.get().googleApiClient.connect();
			    }			
			}
		
			return true;
		}
	}
}
