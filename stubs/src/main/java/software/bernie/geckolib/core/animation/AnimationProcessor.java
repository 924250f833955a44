// Stand-in for GeckoLib's AnimationProcessor. No geometry is built here, so it has no bones.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor<T extends GeoAnimatable> {
    public CoreGeoBone getBone(String boneName) {
        return null;
    }

    /** A clip a controller plays, with the loop type it was asked for. */
    public record QueuedAnimation(Animation animation, Animation.LoopType loopType) {
    }
}
