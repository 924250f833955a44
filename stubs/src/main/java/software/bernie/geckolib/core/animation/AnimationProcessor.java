// Stand-in for GeckoLib's AnimationProcessor. No geometry is loaded here, so it has no bones.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor<T extends GeoAnimatable> {
    public CoreGeoBone getBone(String boneName) {
        return null;
    }
}
