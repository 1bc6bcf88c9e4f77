// Stand-in for GeckoLib 4: anything it animates.
package software.bernie.geckolib.core.animatable;

public interface GeoAnimatable {
}
