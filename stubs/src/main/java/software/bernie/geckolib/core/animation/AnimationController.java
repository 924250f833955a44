// Stand-in for GeckoLib's AnimationController. A clip plays only when the model's animation file
// holds it; every clip is taken to last CLIP_TICKS ticks, and each time the controller is processed
// counts as one tick.
package software.bernie.geckolib.core.animation;

import java.util.List;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.model.GeoModel;

public class AnimationController<T extends GeoAnimatable> {
    public static final int CLIP_TICKS = 20;

    private final T animatable;
    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation currentAnimation;
    private AnimationProcessor.QueuedAnimation playing;
    private int ticks;
    private boolean needsReset;

    /**
     * transitionTickTime is ignored, so a new clip takes over at once; GeckoLib blends the bones
     * from the old pose to the new over that many ticks.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.handler = handler;
    }

    public String getName() {
        return name;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentAnimation;
    }

    /** The clip being played, or null when none is, or the animation file lacks the one asked for. */
    public AnimationProcessor.QueuedAnimation getCurrentAnimation() {
        return playing;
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

    public PlayState process(GeoModel<T> model, AnimationState<T> state) {
        state.setController(this);
        PlayState result = handler.handle(state);
        playing = null;
        if (result == PlayState.STOP) {
            currentAnimation = null;
        } else {
            if (currentAnimation != null) {
                List<RawAnimation.Stage> stages = currentAnimation.getAnimationStages();
                RawAnimation.Stage stage = stages.get(Math.min(ticks / CLIP_TICKS, stages.size() - 1));
                Animation clip = model.getAnimation(animatable, stage.animationName());
                if (clip != null) playing = new AnimationProcessor.QueuedAnimation(clip, stage.loopType());
            }
            ticks++;
        }
        return result;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
