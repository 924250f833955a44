// Stand-in for GeckoLib's DataTicket: names a value handed to animation handlers.
package software.bernie.geckolib.core.object;

public class DataTicket<D> {
}
