// Stand-in for Minecraft's TridentEntity (stubs/).
package net.minecraft.entity.projectile;

import net.minecraft.world.World;

public class TridentEntity extends AbstractArrowEntity
{
    public TridentEntity(World w) { super(w); }
}
