/*
 * Builds the main menu: a dithered backdrop, a menu child scene with three scaled sprite buttons,
 * and ten plant sprites that pulse and spin forever with random timing. The menu click listener
 * routes taps by item ID. Play resets level state and opens level select, help swaps in a
 * HelpScene, and exit ends the process. init also bumps launch counters in shared preferences,
 * writes default volumes on first use, applies master volumes, starts menu music and builds the
 * countdown scene. onKeyDown returns false, so key presses are not consumed here.
 */
package com.alsatro.scene;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;

import com.alsatro.common.BaseScene;
import com.alsatro.common.PolicyDialog;
import com.alsatro.core.GameContext;
import com.alsatro.core.SceneManager;
import com.alsatro.finished.HelpScene;

import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;
import org.andengine.util.modifier.IModifier;

public final class MainMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener {

    private MenuScene menuScene;
	private SharedPreferences prefs;

	private Music m;
	
	@Override
	public void init() {
        // With binding on, the item that got ACTION_DOWN also gets the later move and up events,
        // even if the finger slides off it.
        setTouchAreaBindingOnActionDownEnabled(true);

        // Centred at (600, 352) and sized 1200x704, so it covers the whole 1200x704 scene;
        // dithering is turned on before each draw to soften colour banding in the image.
        this.attachChild(new Sprite(600f, 352f,
                1200f, 704f, context.backgroundRegion, vertexBufferManager) {
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                pGLState.enableDither();
            }
        });
        menuScene = new MenuScene(camera);
        // The IDs given here (0, 3, 2) are what the click listener's switch matches on; the
        // decorator shows an item at scale 1.1 while pressed and 1 otherwise.
        IMenuItem playGameMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(0,context.playRegion,
                vertexBufferManager), 1.1f,1f);
        IMenuItem infoMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(3, context.helpRegion,
                vertexBufferManager), 1.1f, 1f);
     
        IMenuItem exit = new ScaleMenuItemDecorator(new SpriteMenuItem(2, context.exitRegion, vertexBufferManager),
                1.1f, 1.0f);
        
        menuScene.addMenuItem(playGameMenuItem);
        menuScene.addMenuItem(infoMenuItem);
        menuScene.addMenuItem(exit);
        
        // buildAnimations lays out the items, so the explicit positions are set after it and are
        // the ones that hold.
        menuScene.buildAnimations();

        // With no menu background, the backdrop and plants stay visible behind the buttons.
        menuScene.setBackgroundEnabled(false);

        playGameMenuItem.setPosition(600f, 130f);
        infoMenuItem.setPosition(880f, 130f);
        exit.setPosition(320f, 130f);
        menuScene.setOnMenuItemClickListener(this);

		// xpos[i] and ypos[i] form one plant position; both arrays hold exactly the ten entries
		// the loop reads.
		float[] xpos = {410f,314f, 450f, 530f, 670f, 750f, 890f, 640f, 320f, 790f};
		float[] ypos = {530f, 370f, 430f, 370f, 460f, 370f, 470f, 360f, 460f, 450f};

		for(int i = 0; i < 10; i++){
			final AnimatedSprite sprite = new AnimatedSprite(xpos[i], ypos[i], context.plantRegion, this.vertexBufferManager);
			// Plants start at scale 0 and only appear once their scale loop grows them.
			sprite.setScale(0f);
			this.attachChild(sprite);

			Random rand = new Random();
			// t is 1 or 2 and tw lies in [0, 1), so the delay t*(1+tw) is between 1 and 4 seconds;
			// for example t=2, tw=0.5 gives 3 s before a 0.6 s grow to 0.35 and a 0.6 s shrink
			// back to 0.
			int t = rand.nextInt(2) + 1;
			float tw = rand.nextFloat();

			IEntityModifier scaleout = new SequenceEntityModifier(new DelayModifier(t*(1 + tw)), new ScaleModifier(0.6f, 0f, 0.35f),new ScaleModifier(0.6f, 0.35f, 0f, new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

				}

				@Override
				public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
				}
			}));
			// The loop repeats the whole sequence, delay included, so each plant waits again
			// between pulses.
			LoopEntityModifier loop = new LoopEntityModifier(scaleout);
			// Fresh random values for the spin: RotationByModifier turns the plant by t+tw degrees
			// every 0.06 s, e.g. 1.25 degrees per step is about 21 degrees per second.
			t = rand.nextInt(2) + 1;
			tw = rand.nextFloat();
			IEntityModifier rotModifier = new RotationByModifier(0.06f, t+tw);
			sprite.registerEntityModifier(new LoopEntityModifier(rotModifier));
			sprite.registerEntityModifier(loop);

		}

        // Attached as a child scene, the menu draws above this scene and gets its touches first.
        this.setChildScene(menuScene);

        // Stops the camera following any entity, so the menu view stays fixed.
        camera.setChaseEntity(null);
        prefs = GameContext.getInstance().activity.getSharedPreferences("sound", Context.MODE_PRIVATE);
        // Counts how many times init has run, starting from 0 when the key is absent.
        int times = prefs.getInt("firstStart", 0);
		prefs.edit().putInt("firstStart", times+1).commit();
        // The default -100 marks a missing value; only then are defaults stored, 0.2 for music and
        // 1.0 for effects.
        if(prefs.getFloat("sound_music", -100) < 0) {
			prefs.edit().putFloat("sound_music", 0.2f).commit();
		}
		if(prefs.getFloat("sound_effects", -100) < 0) {
			prefs.edit().putFloat("sound_effects", 1.0f).commit();
		}
		// Because defaults were just written, the 1f fallbacks here are not reached.
		GameContext.getInstance().engine.getMusicManager().setMasterVolume(prefs.getFloat("sound_music", 1f));
		GameContext.getInstance().engine.getSoundManager().setMasterVolume(prefs.getFloat("sound_effects", 1f));
		
		new PolicyDialog(context.activity);
		
		m = GameContext.getInstance().menuMusic;
		// Only starts the music when it is loaded and not already playing, so returning to the
		// menu does not restart it.
		if(m != null && !m.isPlaying()) m.play();
		
        // A new countdown scene replaces the shared one each time init runs.
        GameContext.getInstance().countdownScene = new CountdownScene(context, vertexBufferManager);

        SharedPreferences gamePrefs = GameContext.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
        // A separate preferences file keeps its own counter, raised by one on every init.
        gamePrefs.edit().putInt("timesPlayedGP", gamePrefs.getInt("timesPlayedGP", 0) + 1).commit();
	}

	@Override
	public void onLoadResources() {
        context.activity.clearAdView();
	}

	

	@Override
	public void onSceneUnload() {
	}

	@Override
	public int getSceneType() {
		return SceneManager.SceneType.MAIN_MENU;
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
        // The click sound plays before the ID is checked, so an unmatched ID still makes a sound.
        if(context.clickSound != null)
            context.clickSound.play();

		switch(pMenuItem.getID()) {
		case 0: 
			GameContext.getInstance().resetLevelState();
			SceneManager.getInstance().showLevelSelect(engine);
			return true;
		case 1: //leave this empty, nothing should happen
			return true;	
		case 2:
			// System.exit ends the process, so the return after it never runs.
			System.exit(0);
			return true;
		case 3:
			// The help scene replaces the menu as this scene's child and is handed both this scene
			// and the menu scene.
			HelpScene scene = new HelpScene(this.vertexBufferManager, this, menuScene);
			this.setChildScene(scene);
			return true;
		case 4:
			Intent moreAppsIntent = new Intent("android.intent.action.VIEW", Uri
					.parse("market://details?id=" + activity.getPackageName()));
			activity.startActivity(moreAppsIntent);
			return true;
		case 6:
			Intent i = new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:2131165275"));		
			activity.startActivity(i);
			return true;
		default:
			return false;
		}
		
	}

   @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        return false;
    }

}
