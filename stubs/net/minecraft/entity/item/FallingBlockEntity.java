// Stand-in for Minecraft's FallingBlockEntity (stubs/): keeps its block state and origin; it does
// not fall, land or place its block.
package net.minecraft.entity.item;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class FallingBlockEntity extends Entity
{
    private final BlockState state;
    private BlockPos origin;

    public FallingBlockEntity(World w, double x, double y, double z, BlockState state)
    {
        super(w);
        this.state = state;
        func_70107_b(x, y, z);
    }

    public BlockState func_195054_l() { return state; }

    public void func_184530_a(BlockPos p) { origin = p; }
}
