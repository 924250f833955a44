// Stand-in for GeckoLib's GeoRenderLayer: an extra layer drawn over a model.
package software.bernie.geckolib.renderer.layer;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public abstract class GeoRenderLayer<T extends GeoAnimatable> {
    protected GeoRenderLayer(GeoRenderer<T> renderer) {
    }
}
