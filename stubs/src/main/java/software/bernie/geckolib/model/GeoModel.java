// Stand-in for GeckoLib's GeoModel: names the geometry, texture and animation files, reads the
// geometry and animation files from the classpath as GeckoLib does when drawing (throwing when one
// is missing; no geometry is built), and runs an animatable's controllers each frame.
package software.bernie.geckolib.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    private static final Map<ResourceLocation, JsonObject> FILES = new HashMap<>();
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public AnimationProcessor<T> getAnimationProcessor() {
        return processor;
    }

    /** The geometry file's contents. */
    public JsonObject getBakedModel(ResourceLocation location) {
        return read(location, "model");
    }

    /** The clip of that name in the animatable's animation file, or null when the file lacks it. */
    public Animation getAnimation(T animatable, String name) {
        return read(getAnimationResource(animatable), "animation").getAsJsonObject("animations").has(name) ? new Animation(name) : null;
    }

    /** Each file is read once, as GeckoLib reads them all once. */
    private static JsonObject read(ResourceLocation location, String kind) {
        return FILES.computeIfAbsent(location, l -> {
            InputStream in = GeoModel.class.getResourceAsStream("/assets/" + l.getNamespace() + "/" + l.getPath());
            if (in == null) throw new RuntimeException("Unable to find " + kind + " file: " + l);
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }

    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            controller.process(this, animationState);
        }
        setCustomAnimations(animatable, instanceId, animationState);
    }
}
