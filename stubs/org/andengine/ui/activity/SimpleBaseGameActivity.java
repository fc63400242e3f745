// Stand-in for AndEngine (not the real library): an Activity that builds and starts the Engine in onCreate.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

public abstract class SimpleBaseGameActivity extends Activity {
    protected Engine mEngine;

    public Engine getEngine() {
        return mEngine;
    }

    protected abstract EngineOptions onCreateEngineOptions();

    protected abstract void onCreateResources() throws IOException;

    protected abstract Scene onCreateScene();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike AndEngine, which creates resources and the scene once the GL surface exists, this
        // stub runs every step here in onCreate.
        mEngine = new Engine(onCreateEngineOptions());
        try {
            onCreateResources();
        } catch (IOException e) {
            throw new IllegalStateException("onCreateResources failed", e);
        }
        mEngine.setScene(onCreateScene());
        mEngine.start();
    }

    @Override
    protected void onDestroy() {
        if (mEngine != null) {
            mEngine.stop();
        }
        super.onDestroy();
    }
}
