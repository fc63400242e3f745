package com.alsatro.finished;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.alsatro.core.GameContext;
import com.alsatro.scene.GameScene;
import com.supermickey.minnie.advenjungle.R;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

/**
 * Overlay shown when a level ends: a half-transparent black backdrop plus the results text and
 * buttons, added to the game scene by showResults.
 */
public final class LevelFinishedScene extends Rectangle {

	private float halfWidth;
	private Activity activity;
	private String previousScore = "0";
	GoogleApiClient apiClient;
	/**
	 * Set once results are shown; the retry, menu and next buttons act on release only while this
	 * is true.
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
		
		Rectangle rect = new Rectangle(this.getWidth() / 2, this.getHeight() / 2, width, height, pVertexBufferObjectManager);
		rect.setColor(Color.BLACK);
		rect.setAlpha(0.5f);
		this.attachChild(rect);
		
		// Hides this holder's own fill; its children, the backdrop and buttons, are still drawn.
		this.setAlpha(0);
	}

	/**
	 * Saves the level result and running totals, sends them to Play Games when connected, then
	 * builds the panel and centres it on the camera. Levels are 1-based with 20 per world, so
	 * level 23 is slot 2 of world 1.
	 */
	public final void showResults(GameScene scene, Camera camera, 
				final int level, final int score, final int star3, 
				final int coins, final int enemiesKilled, final int blocksDestroyed, final int hiddenBlocks) {

		this.shown = true;
		GameContext.get().inLevelComplete = true;
		previousScore = "0";
		
		SharedPreferences prefsPoints = GameContext.get().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
		// A world's record is "score,stars;" per finished level in slot order, for example
		// "1200,3;900,2;".
		String levelPoints = prefsPoints.getString("points" + ((level - 1) / 20), "");
		String[] splittedPoint = levelPoints.split(";");
		
		// A record for this slot already exists. The empty-string test is needed because splitting
		// "" gives one empty element, so the length test alone would pass.
		if (splittedPoint.length >= ((level - 1) % 20) + 1 && !splittedPoint[0].equals("")) {
			previousScore = splittedPoint[(level - 1) % 20].split(",")[0];
			// Only a better score replaces the record; an equal or lower score leaves levelPoints
			// as read.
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
												
				splittedPoint[(level - 1) % 20] = score + "," + stars;
				levelPoints = "";				
				int size = splittedPoint.length;
				for (int i = 0; i < size; ++i) {
					// Rebuilt with a trailing ";" so a later append keeps the format.
					levelPoints += splittedPoint[i] + ";";
				}
			}
		} else {
			String stars = "1";
			if (score >= ((star3 * 6f) / 10)) {
				stars = "2";	
				if (score >= ((star3 * 8f) / 10)) {
					stars = "3";
				}
			}
			
			// A first record is appended at the end, so it lands in the right slot only when
			// levels of a world are finished in order.
			levelPoints += score + "," + stars  + ";";
			
		}
				
		prefsPoints.edit().putString("points" + ((level - 1) / 20), levelPoints).commit();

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
		
		for (int world = 0; world < 4; ++world) {
			String worldPoints = prefsPoints.getString("points" + world, "");
			if (!worldPoints.equals("")) {
				totalLevels += worldPoints.split(";").length;
			}
		}

		Log.e("aa", totalLevels + "");
		editorCoins.putInt("levelsFinishedGP", totalLevels);
		editorCoins.putInt("totalScoreGP", totalScore);
		// Coins are stored and sent as this level's count, not a running total like the other
		// fields.
		editorCoins.putInt("coinsCollectedGP", coins);
		editorCoins.putInt("enemiesKilledGP", totalEnemiesKilled);
		editorCoins.putInt("blocksDestroyedGP", totalBlocksDestroyed);
		editorCoins.putInt("hiddenBlocksGP", totalHiddenBlocks);
		editorCoins.commit();
		
		if (apiClient != null && apiClient.isConnected()) {
			Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_total_score), totalScore);
			Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_collected_coins), coins);
			Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_destroyed_blocks), totalBlocksDestroyed);
			Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_killed_enemies), totalEnemiesKilled);
						
			Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_finished_levels), totalLevels);
			Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_hidden_blocks_found), totalHiddenBlocks);
								
			// Each achievement gets this level's count only, and only when it is above zero.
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
		LevelFinishedScene$1 retryButton = new LevelFinishedScene$1(this, halfWidth - 200, -20, game.retryRegion, vbo, game, scene, level);
		LevelFinishedScene$2 menuButton = new LevelFinishedScene$2(this, halfWidth, -20, game.levelSelectTexture, vbo, game, level, scene);
		LevelFinishedScene$3 nextButton = new LevelFinishedScene$3(this, halfWidth + 200, -20, game.nextLevelRegion, vbo, game, scene, level);
		
     	float xAchievement = halfWidth - 60;
	    float xLeaderboard = halfWidth + 60;
	    float y = 520;
	    
	    boolean isSoundSet = GameContext.get().soundEnabled ? true : false;
	    
		ButtonSprite achievementXButton = new LevelFinishedScene$4(this, xAchievement, y, game.achievementsRegion, vbo);
		ButtonSprite leaderboardXButton = new LevelFinishedScene$5(this, xLeaderboard, y, game.leaderboardsRegion, vbo);
		
		attachChild(retryButton);
		attachChild(menuButton);
		attachChild(nextButton);
		
		achievementXButton.setScale(0.6f);
		leaderboardXButton.setScale(0.6f);						
		attachChild(achievementXButton);
		attachChild(leaderboardXButton);
		
		scene.registerTouchArea(menuButton);
		scene.registerTouchArea(achievementXButton);
		scene.registerTouchArea(leaderboardXButton);
		scene.registerTouchArea(retryButton);
		// Drops the HUD and stops following the player so the camera stays still under the panel.
		camera.setHUD(null);
		camera.setChaseEntity(null);
		
		Log.e("a", camera.getCenterX() + "  " + camera.getCenterY());
		// Centres the panel on the current camera view, raised 80 units.
		this.setPosition(camera.getCenterX(), camera.getCenterY() + 80);
		scene.registerTouchArea(nextButton);
		scene.attachChild(this);
	}
		
}
