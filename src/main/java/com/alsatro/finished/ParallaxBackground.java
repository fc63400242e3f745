/*
 * Draws background layers that repeat a shape across the view and shift them as the camera moves,
 * to fake depth. Each update reads the camera centre and adds a fraction of any movement to
 * scrollDistance. Each draw passes that distance to every layer, which tiles its shape from an
 * offset scaled by its own speed. Layers are added with addLayer, which keeps layerCount in step
 * with the list. The static horizontal flag is shared by all instances and is read by
 * ParallaxLayer when it measures its tile size.
 */
package com.alsatro.finished;

import android.annotation.SuppressLint;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.shape.IShape;
import org.andengine.opengl.util.GLState;

/**
 * Parallax scrolling background entity. A parallax scrolling background can be used as a background for a scene to give a faked depth perception.
 * To do that, it takes several pairs of sprites and scrolling factors and scrolled them with different speeds in relation to {@link Camera}'s
 * scrolling.
 */
@SuppressLint("WrongCall")
public final class ParallaxBackground extends Entity {
    // ===========================================================
    // Fields
    // ===========================================================

    private int layerCount;

    /**
     * Fraction of camera movement added to scrollDistance: a 100-unit move to the right changes it
     * by -20.
     */
    private float parallaxFactor = 0.2f;
    /**
     * A value of 0 makes each layer tile across the camera's width or height instead.
     */
    private float sizeLimit = 0;
    private float scrollOffset;
    private float scrollDistance;
    private final ArrayList<ParallaxLayer> layers = new ArrayList<ParallaxLayer>();
    private Camera camera;
    private float lastCenter;
    private boolean followCamera = false;
    private float centerDelta;
    private static boolean horizontal = true;

    // ===========================================================
    // Constructors
    // ===========================================================

    public ParallaxBackground() {}

    /**
     * lastCenter is seeded from the camera so the first update causes no jump.
     */
    public ParallaxBackground(final Camera camera, boolean horizontal, int limit,
            boolean followCamera) {
        this.camera = camera;
        this.followCamera = true;
        sizeLimit = limit;
        ParallaxBackground.horizontal = true;
        lastCenter = camera.getCenterX();
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    @SuppressLint("WrongCall") @Override
    public void onManagedDraw(final GLState pGLState, final Camera pCamera) {
        super.preDraw(pGLState, pCamera);

        final float scrollOffset = this.scrollOffset;
        final float scrollDistance = this.scrollDistance;
        final ArrayList<ParallaxLayer> layers = this.layers;
        // Each layer's horizontal flag is set true by its constructor, so layers are drawn from
        // the camera-driven scrollDistance.
        for (int i = 0; i < this.layerCount; i++) {
            if (layers.get(i).horizontal) layers.get(i).draw(pGLState, pCamera,
                    scrollDistance, sizeLimit, horizontal);
            else layers.get(i).draw(pGLState, pCamera, scrollOffset, sizeLimit,
                    horizontal);
        }
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        float centerX;
        if (this.horizontal) centerX = this.camera.getCenterX();
        else centerX = this.camera.getCenterY();
        // Scrolls only when the centre has moved since the last update.
        if (this.followCamera && this.lastCenter != centerX) {
            // The delta is old minus new, so moving the camera right makes the layers move left.
            this.centerDelta = this.lastCenter - centerX;
            this.lastCenter = centerX;
            this.scrollDistance += this.centerDelta * this.parallaxFactor;
            this.centerDelta = 0;
        }
        this.scrollOffset += pSecondsElapsed * 0.0f;
        // The superclass update still runs children and update handlers.
        super.onManagedUpdate(pSecondsElapsed);
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public void addLayer(final ParallaxLayer layer) {
        this.layers.add(layer);
        this.layerCount++;
    }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

    public static final class ParallaxLayer {
        private float speed;
        private float tileSize;
        final boolean horizontal;
        private IShape shape;

        /**
         * The speed factor scales the background's scroll for this layer; the tile size is the
         * shape's scaled width while the shared flag is horizontal.
         */
        public ParallaxLayer(final float pParallaxfactor, final IShape pShape,
                final boolean pRepeat, int size) {
            this.speed = pParallaxfactor;
            this.shape = pShape;
            this.horizontal = true;
            this.tileSize = ParallaxBackground.horizontal ? this.shape.getWidthScaled()
                    : this.shape.getHeightScaled();
        }

        public void draw(final GLState pGLState, final Camera pCamera,
                float scrollOffset, float sizeLimit, boolean horizontal) {
            // The matrix is pushed and popped so the translations below do not affect later
            // drawing.
            pGLState.pushModelViewGLMatrix();
            // A limit of 0 falls back to the camera's width, or height when not horizontal, as the
            // span to cover.
            if (sizeLimit == 0) if (horizontal) sizeLimit = pCamera.getWidth();
            else sizeLimit = pCamera.getHeight();
            final float relativeTileSpeed = this.speed * scrollOffset;
            // The start offset is brought into (-tileSize, 0]: speed 0.5, scroll 500 and tile 200
            // give 250 % 200 = 50, then -150.
            float relativeX = relativeTileSpeed % this.tileSize;
            while (relativeX > 0)
                relativeX -= this.tileSize;
            if (horizontal) pGLState.translateModelViewGLMatrixf(relativeX, 0, 0);
            else pGLState.translateModelViewGLMatrixf(0, relativeX, 0);
            // Copies are drawn tileSize - 1 apart, overlapping by one unit, until the span is
            // covered: start -150, tile 200 and limit 800 give 5 copies.
            do {
                this.shape.onDraw(pGLState, pCamera);
                if (horizontal) pGLState.translateModelViewGLMatrixf(this.tileSize - 1,
                        0.0f, 0.0f);
                else pGLState.translateModelViewGLMatrixf(0.0f, this.tileSize - 1, 0.0f);
                relativeX += this.tileSize;
            } while (relativeX < sizeLimit);
            pGLState.popModelViewGLMatrix();
        }
    }
}
