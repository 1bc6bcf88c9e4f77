// Stand-in for Minecraft 1.20.1's OnAStickItem; its own use passes.
package net.minecraft;

public class class_1758 extends class_1792 {
    public class_1758(int maxDamage) {
        super(1, maxDamage);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return super.method_7836(world, user, hand);
    }
}
