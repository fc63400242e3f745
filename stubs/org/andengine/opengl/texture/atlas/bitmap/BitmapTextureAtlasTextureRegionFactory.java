// Stand-in for AndEngine (not the real library): makes regions sized from PNG assets (size only, no pixels).
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
    private static String assetBasePath = "";

    public static void setAssetBasePath(String path) {
        assetBasePath = path;
    }

    /**
     * The atlas argument is ignored, and no pixels are loaded; AndEngine instead adds the image to
     * the atlas, while this stub only reads the image's size.
     */
    public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String assetName) {
        int[] size = readSize(context, assetName);
        return new TextureRegion(size[0], size[1]);
    }

    public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas atlas, Context context,
            String assetName, int columns, int rows) {
        int[] size = readSize(context, assetName);
        return new TiledTextureRegion(size[0], size[1], columns, rows);
    }

    private static int[] readSize(Context context, String assetName) {
        String path = assetBasePath + assetName;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot open asset " + path, e);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalArgumentException("Cannot read image size of asset " + path);
        }
        return new int[] {options.outWidth, options.outHeight};
    }
}
