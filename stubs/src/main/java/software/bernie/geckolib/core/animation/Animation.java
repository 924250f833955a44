// Stand-in for GeckoLib's Animation: a clip read from an animation file, known here by its name.
package software.bernie.geckolib.core.animation;

public record Animation(String name) {
    public enum LoopType {
        LOOP, PLAY_ONCE, HOLD_ON_LAST_FRAME
    }
}
