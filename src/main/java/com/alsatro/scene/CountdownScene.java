/*
 * Shows a translucent overlay with a message, a count and two black panels that close over the
 * middle, then after 1.5 seconds slides the panels apart and resumes play. The constructor builds
 * every entity once. startCountdown stores the parent scene and music, resets the panels and
 * starts a one-shot timer. That timer's modifier listener restarts the music, clears the parent's
 * child scene and sets the shared GameContext running flag.
 */
package com.alsatro.scene;

import com.alsatro.core.GameContext;
import com.supermickey.minnie.advenjungle.R;

import org.andengine.audio.music.Music;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.IModifier;

public final class CountdownScene extends Scene
{
	Scene parentScene;
	Music bgMusic;
	private Text countdownText;
	Rectangle topPanel, bottomPanel;

	public CountdownScene(GameContext game, VertexBufferObjectManager vbom)
	{
		/**
		 * Do not disturb underlying scene
		 */
		this.setBackgroundEnabled(false);
		// Every coordinate and size is halved by D, so 1200/D puts the centre of each full-width
		// entity at x 600.
		final float D = 2f;
		
		Rectangle fade = new Rectangle(1200/D, 700/D, 2400/D, 1600/D, vbom);
		fade.setColor(Color.WHITE);
		fade.setAlpha(0.3f);
		this.attachChild(fade);
		
		// After halving, each panel is 200 tall, with the top one centred at y 604 and the bottom
		// one at y 100.
		this.topPanel = new Rectangle(1200/D, 1208/D, 2400/D, 400/D, vbom);
		this.topPanel.setColor(Color.BLACK);
		this.bottomPanel = new Rectangle(1200/D, 200/D, 2400/D, 400/D, vbom);
		this.bottomPanel.setColor(Color.BLACK);
		
		this.attachChild(this.topPanel);
		this.attachChild(this.bottomPanel);
		

		// The trailing number is a placeholder: an AndEngine Text holds no more characters than
		// its initial string, so this reserves room for the real count set in startCountdown.
		this.countdownText = new Text(1200/D, 704/D, game.font, game.activity.getString(R.string.count_down_scene_text)+" 99999999", new TextOptions(HorizontalAlign.CENTER), vbom);
		this.attachChild(this.countdownText);
	}

	public final void startCountdown(final Scene parentScene, final Music bgMusic, final int count)
	{
		// These are kept in fields because the listener runs later and reads them from here, so a
		// second call before the slide ends replaces what the first listener sees.
		this.parentScene = parentScene;
		this.bgMusic = bgMusic;
		this.countdownText.setText(GameContext.getInstance().activity.getString(R.string.count_down_scene_text)+" "+count);
		// Puts the panels back where the constructor placed them, undoing any earlier slide so a
		// reused scene starts closed.
		this.topPanel.setY(1208/2f);
		this.bottomPanel.setY(200/2f);
		// After a short delay slide the panels apart, then resume the game
		this.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback()
		{
			@Override
			public final void onTimePassed(TimerHandler pTimerHandler)
			{
				// Removing itself makes the timer fire only once.
				CountdownScene.this.unregisterUpdateHandler(pTimerHandler);
				// Moves each panel by its own height, top from 604 to 804 and bottom from 100 to
				// -100, so they part from the middle over one second.
				topPanel.registerEntityModifier(new MoveYModifier(1f, topPanel.getY(), topPanel.getY() + topPanel.getHeight()));
				// Only this modifier gets a listener; both slides last 1 second, so its finish
				// marks the end of the whole slide.
				bottomPanel.registerEntityModifier(new MoveYModifier(1f, bottomPanel.getY(), bottomPanel.getY() - bottomPanel.getHeight(), new IEntityModifier.IEntityModifierListener()
				{
					@Override
					public final void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
					{
					}

					@Override
					public final void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
					{
						if(CountdownScene.this.bgMusic != null)
						{
							// Rewinding first makes the music start from the beginning rather than
							// where it stopped.
							CountdownScene.this.bgMusic.seekTo(0);
							CountdownScene.this.bgMusic.play();
						}
						
						// This only detaches this overlay if it is the parent's current child
						// scene.
						CountdownScene.this.parentScene.clearChildScene();
						GameContext.getInstance().running = true;
						GameContext.getInstance().camera.getHUD().setY(0f);
					}
				}));
			}
		}));
		
	}
}
