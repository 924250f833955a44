// Stand-in for GeckoLib's EntityModelData: how an entity's head is turned.
package software.bernie.geckolib.model.data;

public record EntityModelData(float netHeadYaw, float headPitch) {
}
