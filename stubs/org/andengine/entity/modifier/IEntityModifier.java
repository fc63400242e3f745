// Stand-in for AndEngine (not the real library): a modifier of an entity, with a start/finish listener.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
    /**
     * Here the listener stands alone; in AndEngine it extends IModifier's listener interface.
     */
    interface IEntityModifierListener {
        void onModifierStarted(IModifier<IEntity> modifier, IEntity item);

        void onModifierFinished(IModifier<IEntity> modifier, IEntity item);
    }
}
