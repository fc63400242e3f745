/*
 * Shows a splash image centred in the scene at scale 0, and a 0.2 s timer then starts an elastic
 * grow to 1.1 over 1.8 s. On unload the sprite is detached and disposed first, then the scene
 * detaches and disposes itself.
 */
package com.alsatro.scene;

import android.view.KeyEvent;

import com.alsatro.common.BaseScene;
import com.alsatro.core.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;
import org.andengine.util.modifier.ease.EaseElasticOut;

public final class SplashScene extends BaseScene {

    private Sprite splashSprite;

	@Override
	public void init() {
		splashSprite = new Sprite(600f, 352f,
                context.splashRegion, vertexBufferManager) {
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                pGLState.enableDither();
            }
        };
		splashSprite.setScale(0);
		// This timer has no auto-reset, so it fires once and the grow animation starts a single
		// time.
		registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				splashSprite.registerEntityModifier(new ScaleModifier(1.8f, 0, 1.1f, EaseElasticOut.getInstance()));
			}
		}));
		this.attachChild(this.splashSprite);
	}

	@Override
	public void onLoadResources() {		
	}

	@Override
	public int getSceneType() {
		return SceneManager.SceneType.SPLASH;
	}

	@Override
	public void onSceneUnload() {
		splashSprite.detachSelf();
		splashSprite.dispose();
		detachSelf();
		dispose();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
       // Returning false leaves key presses unhandled by the splash.
       return false;
    }

}
