// Stand-in for GeckoLib 4: a model bone, named, with its pivot in model pixels.
package software.bernie.geckolib.cache.object;

public record GeoBone(String getName, float pivotX, float pivotY, float pivotZ) {
}
