// Stand-in for Minecraft's ArrowEntity (stubs/).
package net.minecraft.entity.projectile;

import net.minecraft.world.World;

public class ArrowEntity extends AbstractArrowEntity
{
    public ArrowEntity(World w) { super(w); }
}
