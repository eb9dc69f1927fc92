// Stand-in for Minecraft's AbstractArrowEntity (stubs/): a projectile with a damage.
package net.minecraft.entity.projectile;

import net.minecraft.world.World;

public class AbstractArrowEntity extends ProjectileEntity
{
    private double damage = 2.0D;

    public AbstractArrowEntity(World w) { super(w); }

    public void func_70239_b(double d) { damage = d; }

    public double func_70242_d() { return damage; }
}
