/*
 * Builds the end-of-level overlay: a half-transparent black sheet, the given message and five
 * buttons on one container entity centred on the camera, which fades in over one second. The
 * constructor also marks the shared GameContext as game over, refreshes the coin balance and may
 * hide the banner. The retry and next-level buttons reset the camera, clear the level scene and
 * close this overlay before loading a level or the level select. The leaderboard and achievements
 * buttons open Play Games screens or connect the client, and the next button opens a LevelScene as
 * a child of this overlay.
 */
package com.alsatro.scene;

import com.alsatro.core.GameContext;
import com.alsatro.core.SceneManager;
import com.supermickey.minnie.advenjungle.R;

import com.google.android.gms.games.Games;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public final class GameOverScene extends Scene
{
	BoundCamera camera;
	GameContext game;
	VertexBufferObjectManager vbom; 
	GameScene levelState; 
	Engine engine; 
	int level;
	private String message;

	public GameOverScene(BoundCamera camera, GameContext game, VertexBufferObjectManager vbom, GameScene levelState, Engine engine, int level, String message)
	{
		this.camera = camera;
		this.game = game;
		this.vbom = vbom;
		this.levelState = levelState;
		this.engine = engine;
		this.level = level;
		this.message = message;
		
		// The flag is read as a string resource, so only the exact text "true" hides the banner.
		if(game.activity.getString(R.string.show_ad_in_game_over_scene).equals("true"))
		{
			GameContext.getInstance().activity.hideBanner();
		}
		
		this.game.activity.refreshCoinBalance();
		this.game.gameOver = true;
		this.setBackgroundEnabled(false);

		// Container for everything shown; children are placed relative to its centre, so offsets
		// such as (-120, -250) keep the same layout wherever the camera is.
		Entity entity = new Entity();
		entity.setPosition(this.camera.getCenterX(), this.camera.getCenterY());
		// Starts invisible; the AlphaModifier at the end raises its alpha to 1 over one second.
		entity.setAlpha(0);
    	final float screenWidth = this.game.screenWidth;
    	final float screenHeight = this.game.screenHeight;
		
    	// At (0, 0) inside the container it sits centred on the camera and spans one full screen.
    	Rectangle rect = new Rectangle(0, 0, screenWidth, screenHeight, vbom);
    	rect.setColor(Color.BLACK);
    	rect.setAlpha(0.5f);
    	
    	entity.attachChild(rect);
    	
		/**
		 * Message text
		 */
		entity.attachChild(new Text(0, 0, this.game.font, this.message, vbom));
		
		/**
		 * Retry button
		 */
		ButtonSprite retryButton = new ButtonSprite(-120, -250, this.game.retryRegion, vbom)
		{
			@Override
			public final boolean onAreaTouched(TouchEvent event, float x, float y)
			{
				super.onAreaTouched(event, x, y);
				
				// The action runs on release, while the click sound plays on press.
				if(event.isActionUp())
				{
					// The camera is reset before the level is cleared and reloaded, so the
					// reloaded level starts from a fixed view with no chase target left over from
					// the cleared one.
					camera.setBounds(0, 0, 1200, 704);
					camera.setChaseEntity(null);
					camera.setCenter(600, 352);
					levelState.clearScene();
					game.closeOverlay(GameOverScene.this);
					// Reloads the same level number that was given to the constructor.
					SceneManager.getInstance().loadLevel(engine, level);
				}
				else if(event.isActionDown())
				{
					if(game.clickSound != null)
					{
						game.clickSound.play();
					}
				}
				
				return super.onAreaTouched(event, x, y);
			}
		};

		/**
		 * Next level button
		 */
		ButtonSprite nextLevelButton = new ButtonSprite(120, -250, this.game.nextLevelRegion, vbom)
		{
			@Override
			public final boolean onAreaTouched(TouchEvent event, float x, float y)
			{
				super.onAreaTouched(event, x, y);
				
				if(event.isActionUp())
				{
					// Unlike retry, this path also drops the HUD and clears running, since it
					// leaves for the level select instead of a level.
					camera.setHUD(null);
					camera.setBounds(0, 0, 1200, 704);
					camera.setChaseEntity(null);
					camera.setCenter(600, 240);
					// Levels map to worlds in blocks of 20: level 20 gives 19/20 = 0, and level 21
					// gives 20/20 = 1.
					game.currentWorld = (level-1) / 20;
					GameContext.getInstance().resetLevelState();
					levelState.clearScene();
					game.closeOverlay(GameOverScene.this);
					game.running = false;
					SceneManager.getInstance().showLevelSelect(engine);
				}
				else if(event.isActionDown())
				{
					if(game.clickSound != null)
					{
						game.clickSound.play();
					}
				}
				
				return super.onAreaTouched(event, x, y);
			}
		};

		/**
		 * Leaderboard button
		 */
		ButtonSprite leaderboardButton = new ButtonSprite(-120, 250, this.game.leaderboardsRegion, vbom)
		{
			// Set on press, so a release only acts after a press has landed on this button. With
			// touch binding enabled below, that release reaches this button even if the finger
			// moved off it.
			private boolean pressed = false;
			@Override
			public final boolean onAreaTouched(TouchEvent e, float tx, float ty)
			{
				super.onAreaTouched(e, tx, ty);

				if(e.isActionDown())
				{
					if (game.clickSound != null)
					{
						GameContext.getInstance().clickSound.play();
					}
					
					pressed = true;
				}
				else if(e.isActionUp() && this.pressed)
				{
					if(GameContext.getInstance().googleApiClient.isConnected())
					{
						// Sign-in state is checked first; when it passes the leaderboards screen is
						// opened with request code 123456, otherwise googleApiClient.connect() runs.
						GameContext.getInstance().activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(game.googleApiClient), 123456);
					}
					else
					{
						GameContext.getInstance().googleApiClient.connect();
					}
				}

				// Returning true consumes every event, so it is not passed on to areas underneath.
				return true;
			}
		};

		/**
		 * Achievements button
		 */
		final ButtonSprite achievementsButton = new ButtonSprite(0, 250, this.game.achievementsRegion, vbom)
		{
			private boolean pressed = false;

			@Override
			public final boolean onAreaTouched(TouchEvent e, float tx, float ty)
			{
				super.onAreaTouched(e, tx, ty);

				if(e.isActionDown())
				{
					if (game.clickSound != null)
					{
						GameContext.getInstance().clickSound.play();
					}
					
					pressed = true;
				}
				else if(e.isActionUp() && this.pressed)
				{
					if(game.googleApiClient.isConnected())
					{
						// Uses request code 1234567, distinct from the leaderboard's, so results
						// can be told apart.
						game.activity.startActivityForResult(Games.Achievements.getAchievementsIntent(game.googleApiClient), 1234567);
					}
					else
					{
						game.googleApiClient.connect();
					}
				}
				
				return true;
			}
		};

		/**
		 * Next button
		 */
		ButtonSprite nextButton = new ButtonSprite(120, 250, this.game.nextRegion, vbom)
		{
			private boolean pressed = false;
			
			@Override
			public final boolean onAreaTouched(TouchEvent e, float tx, float ty)
			{
				super.onAreaTouched(e, tx, ty);
				if(e.isActionDown())
				{
					if (game.clickSound != null)
					{
						GameContext.getInstance().clickSound.play();
					}
					
					pressed = true;
				}
				else if(e.isActionUp() && this.pressed)
				{
					// Opens the level screen for world (level-1)/20 as a child of this overlay;
					// the flags keep this scene drawn beneath it while its updates and touches
					// stop.
					GameOverScene.this.setChildScene(new LevelScene(camera, game, vbom, GameOverScene.this, engine, false, (level-1)/20, null, false), false, true, true);
				}
				
				return true;
			}
		};
		// Only these three buttons are shrunk to 60%; retry and next level keep full size.
		leaderboardButton.setScale(0.6f);
    	achievementsButton.setScale(0.6f);
    	nextButton.setScale(0.6f);
		
    	entity.attachChild(leaderboardButton);
    	entity.attachChild(achievementsButton);
    	entity.attachChild(nextButton);

		// Attaching only draws the buttons; registering is what routes touches to them.
		this.registerTouchArea(leaderboardButton);
    	this.registerTouchArea(achievementsButton);
    	this.registerTouchArea(nextButton);
		this.registerTouchArea(retryButton);
		this.registerTouchArea(nextLevelButton);
		
		entity.attachChild(retryButton);
		entity.attachChild(nextLevelButton);
		// Once a press hits a button, later move and up events for that touch go to the same
		// button.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.attachChild(entity);
		
		entity.registerEntityModifier(new AlphaModifier(1f, 0f, 1f));
	}
}
