/*
 * Shows help as a child scene of the main menu. While it is up it takes the place of the
 * MenuScene: a dark see-through sheet covers the whole screen, with the help text and two buttons
 * on top. Back puts the MenuScene back as the parent's child scene, which drops this help scene.
 * Reset does the same, then moves the menu one screen height up and attaches a MenuOverlay to the
 * parent as a plain child entity. Its Close later brings the menu back down.
 */
package com.alsatro.finished;

import com.alsatro.core.GameContext;
import com.supermickey.minnie.advenjungle.R;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

/**
 * Help shown as a child scene over the main menu. Back gives the main menu its menu again; Reset
 * opens the start-over overlay over the main menu.
 */
public final class HelpScene extends Scene {

    public HelpScene(final VertexBufferObjectManager vbom, final Scene parent, final MenuScene menu) {
        final GameContext game = GameContext.getInstance();
        // With no background of its own, the parent scene shows through behind the 60% black
        // rectangle.
        this.setBackgroundEnabled(false);
        // Centred at 600,352 and sized to the screen, so it covers all of it.
        Rectangle shade = new Rectangle(600f, 352f, game.screenWidth, game.screenHeight, vbom);
        shade.setColor(Color.BLACK);
        shade.setAlpha(0.6f);
        this.attachChild(shade);
        this.attachChild(new Text(600f, 420f, game.font, game.activity.getString(R.string.help_text),
                new TextOptions(HorizontalAlign.CENTER), vbom));

        ButtonSprite back = new ButtonSprite(480f, 130f, game.backRegion, vbom, new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (game.clickSound != null) game.clickSound.play();
                // Replacing the child scene removes this help scene, so no separate close is
                // needed.
                parent.setChildScene(menu);
            }
        });
        ButtonSprite reset = new ButtonSprite(720f, 130f, game.resetRegion, vbom, new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (game.clickSound != null) game.clickSound.play();
                parent.setChildScene(menu);
                // The menu moves out of view while the overlay asks; its Close puts it back at y 0.
                menu.setY(-game.screenHeight);
                // The overlay is added as an entity rather than a child scene, so the menu stays
                // the parent's child scene; MenuTest finds it as the parent's last child.
                parent.attachChild(new MenuOverlay(vbom, parent, menu));
            }
        });
        // Back is registered first and Reset second, so they are touch areas 0 and 1; MenuTest
        // taps them by these indexes.
        this.registerTouchArea(back);
        this.registerTouchArea(reset);
        this.attachChild(back);
        this.attachChild(reset);
    }
}
