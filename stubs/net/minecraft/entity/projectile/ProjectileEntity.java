// Stand-in for Minecraft's ProjectileEntity (stubs/).
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class ProjectileEntity extends Entity
{
    public ProjectileEntity(World w) { super(w); }
}
