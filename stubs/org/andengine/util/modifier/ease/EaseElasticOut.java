// Stand-in for AndEngine (not the real library): elastic-out easing (overshoots, settles at 1).
package org.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
    private static final EaseElasticOut INSTANCE = new EaseElasticOut();

    private EaseElasticOut() {
    }

    public static EaseElasticOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(float elapsed, float duration) {
        if (duration <= 0f) {
            return 1f;
        }
        double p = elapsed / duration;
        if (p <= 0) {
            return 0f;
        }
        if (p >= 1) {
            return 1f;
        }
        double period = 0.3;
        return (float) (Math.pow(2, -10 * p) * Math.sin((p - period / 4) * 2 * Math.PI / period) + 1);
    }
}
