package com.alsatro.common;

import android.app.Activity;
import android.view.KeyEvent;

import com.alsatro.core.GameContext;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * @class BaseScene :
 *        This is base class for all scenes.
 */
public abstract class BaseScene extends Scene {

    public GameContext context;
    public Engine engine;
    protected Activity activity;
    public VertexBufferObjectManager vertexBufferManager;
    public BoundCamera camera;

    /**
     * Base Constructor
     */
    public BaseScene() {
        // Fields are copied from the GameContext singleton, which must be set up before any scene
        // is built.
        this.context = GameContext.getInstance();
        this.engine = this.context.engine;
        this.activity = this.context.activity;
        this.vertexBufferManager = this.context.vertexManager;
        this.camera = this.context.camera;

        // init runs from the base constructor, before subclass field initialisers, so subclass
        // fields are still at their defaults inside it.
        this.init();
    }

    /**
     * The byte argument is ignored; this just chains to the default constructor.
     */
    public BaseScene(byte unused) {
        this();
    }

    /**
     * Init the resources and the assets ...
     */
    public abstract void init();

    public abstract void onLoadResources();

    /**
     * On Scene Unload
     */
    public abstract void onSceneUnload();

    /**
     * Key pressed
     *
     * @param keyCode
     * @param event
     */
    public abstract boolean onKeyDown(final int keyCode, final KeyEvent event);

    /**
     * Get The Scene Type
     */
    public abstract int getSceneType();
}
