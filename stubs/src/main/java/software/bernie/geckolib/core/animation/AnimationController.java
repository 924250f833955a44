// Stand-in for GeckoLib's AnimationController. No animation files are read here, so every clip is
// taken to last CLIP_TICKS ticks, and each time the controller is processed counts as one tick.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    public static final int CLIP_TICKS = 20;

    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation currentAnimation;
    private int ticks;
    private boolean needsReset;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() {
        return name;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentAnimation;
    }

    public void setAnimation(RawAnimation animation) {
        if (needsReset || !animation.equals(currentAnimation)) {
            currentAnimation = animation;
            ticks = 0;
            needsReset = false;
        }
    }

    public void forceAnimationReset() {
        needsReset = true;
    }

    public boolean hasAnimationFinished() {
        if (currentAnimation == null || currentAnimation.getAnimationStages().isEmpty()) return false;
        Animation.LoopType last = currentAnimation.getAnimationStages().get(currentAnimation.getAnimationStages().size() - 1).loopType();
        return last == Animation.LoopType.PLAY_ONCE && ticks >= CLIP_TICKS * currentAnimation.getAnimationStages().size();
    }

    public PlayState process(AnimationState<T> state) {
        state.setController(this);
        PlayState result = handler.handle(state);
        if (result == PlayState.STOP) {
            currentAnimation = null;
        } else {
            ticks++;
        }
        return result;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
