// Stand-in for Minecraft's Entity (stubs/): a position, motion, fire and saved data; nothing ticks, so
// setting the position also sets where the entity stood last tick.
package net.minecraft.entity;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class Entity
{
    public World field_70170_p;
    public double field_70169_q, field_70167_r, field_70166_s;
    public double field_70142_S, field_70137_T, field_70136_U;
    public boolean field_70128_L;
    private Vector3d pos = Vector3d.field_186680_a;
    private Vector3d motion = Vector3d.field_186680_a;
    private int fire;
    private final CompoundNBT data = new CompoundNBT();

    public Entity(World w) { field_70170_p = w; }

    public void func_70107_b(double x, double y, double z)
    {
        pos = new Vector3d(x, y, z);
        field_70169_q = field_70142_S = x;
        field_70167_r = field_70137_T = y;
        field_70166_s = field_70136_U = z;
    }

    public Vector3d func_213303_ch() { return pos; }

    public Vector3d func_213322_ci() { return motion; }

    public void func_213317_d(Vector3d m) { motion = m; }

    /**
     * Always overwrites the fire time, unlike Minecraft, which only raises it and may shorten it
     * through armour on living entities.
     */
    public void func_70015_d(int seconds) { fire = seconds * 20; }

    public boolean func_70027_ad() { return fire > 0; }

    public World func_130014_f_() { return field_70170_p; }

    public CompoundNBT getPersistentData() { return data; }

    public void func_70106_y() { field_70128_L = true; }
}
