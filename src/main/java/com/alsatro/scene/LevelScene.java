package com.alsatro.scene;

import android.content.Context;
import android.view.KeyEvent;

import com.alsatro.common.BaseScene;
import com.alsatro.core.GameContext;
import com.alsatro.core.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

/**
 * Level select of one world of 20 levels. Finished levels show their saved stars, the next one is
 * open and later ones are locked. With a parent scene it is a sub-screen of that scene.
 */
public final class LevelScene extends BaseScene {

    /**
     * A null parent means a standalone level select; otherwise this is a sub-screen of that
     * parent.
     */
    private Scene parentScene;

    /**
     * Both callers pass false, null and false for flag, reference and otherFlag; they are not used.
     */
    public LevelScene(final BoundCamera camera, final GameContext game, final VertexBufferObjectManager vbom,
                      final Scene parent, final Engine engine, final boolean flag, final int world,
                      final IEntity reference, final boolean otherFlag) {
        // init() has run by now, before these arguments were at hand, so the screen is built here.
        this.parentScene = parent;
        setBackgroundEnabled(false);
        // This is a full-screen shade at 80% black over whatever is behind.
        final Rectangle shade = new Rectangle(600f, 352f, game.screenWidth, game.screenHeight, vbom);
        shade.setColor(Color.BLACK);
        shade.setAlpha(0.8f);
        attachChild(shade);

        // Saved as "score,stars;" per finished level of the world, in order.
        final String[] points = game.activity.getSharedPreferences("levels", Context.MODE_PRIVATE)
                .getString("points" + world, "").split(";");
        // With nothing saved, "".split gives [""], so the count is 0. A save of "900,3;500,1;"
        // splits to two entries, because the trailing empty part is dropped, so the count is 2.
        final int finished = points[0].equals("") ? 0 : points.length;
        for (int n = 1; n <= 20; n++) {
            // For example, world 1 and n 1 give level 21.
            final int level = world * 20 + n;
            // The tiles form 5 columns by 4 rows. x is 240 to 960 in steps of 180, and y is 560
            // down to 170 in steps of 130. Tile 7 sits at 420, 430.
            final ButtonSprite tile = new ButtonSprite(240f + ((n - 1) % 5) * 180f, 560f - ((n - 1) / 5) * 130f,
                    game.levelRegion, vbom, new ButtonSprite.OnClickListener() {
                @Override
                public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    if (game.clickSound != null) game.clickSound.play();
                    SceneManager.getInstance().loadLevel(engine, level);
                }
            });
            // The levels finished so far and the next one are open, later ones are locked.
            tile.setEnabled(n <= finished + 1);
            tile.attachChild(new Text(48f, 48f, game.font, String.valueOf(n), vbom));
            if (n <= finished) {
                // Each saved entry must contain a comma followed by a whole number, or this line
                // throws.
                final int stars = Integer.parseInt(points[n - 1].split(",")[1]);
                for (int i = 0; i < 3; i++) {
                    // There are always three stars, 28 units apart and scaled to 0.4. With 1 star
                    // earned, the frames are 0, 1, 1.
                    final TiledSprite star = new TiledSprite(20f + i * 28f, -8f, game.starTexture, vbom);
                    star.setScale(0.4f);
                    star.setCurrentTileIndex(i < stars ? 0 : 1);
                    tile.attachChild(star);
                }
            }
            // Touch areas are registered in order: tiles 1 to 20 take indexes 0 to 19, and Back
            // takes index 20. The tests tap by these indexes.
            registerTouchArea(tile);
            attachChild(tile);
        }

        final ButtonSprite back = new ButtonSprite(120f, 60f, game.backRegion, vbom, new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                goBack();
            }
        });
        registerTouchArea(back);
        attachChild(back);
    }

    /**
     * A sub-screen is cleared from its parent; the level select on its own goes to the main menu.
     */
    private void goBack() {
        if (context.clickSound != null) context.clickSound.play();
        // Clearing the parent's child scene removes this sub-screen and uncovers the parent, such
        // as the pause scene.
        if (parentScene != null) parentScene.clearChildScene();
        else SceneManager.getInstance().showMainMenu();
    }

    @Override
    public void init() {
    }

    @Override
    public void onLoadResources() {
    }

    @Override
    public void onSceneUnload() {
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        // The Back key does the same as the Back button.
        goBack();
        return true;
    }

    @Override
    public int getSceneType() {
        return SceneManager.SceneType.LEVEL_SELECT;
    }
}
