package main.java.com.gravityworld.gravityworldmod;

import net.minecraft.block.BlockState;
import net.minecraft.entity.item.FallingBlockEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/**
 * The falling block that effectFall spawns: the host's falling block, pushed along the motion of a
 * projectile, and taken out of TickPlayer.blocksHight when it is removed.
 */
public class BlockEntity extends FallingBlockEntity
{
    public BlockEntity(World w, double x, double y, double z, BlockState state, BlockPos origin)
    {
        super(w, x, y, z, state);
        this.func_184530_a(origin);
    }

    public void setForceVelocity(Vector3d dir, float force)
    {
        this.func_213317_d(dir.func_186678_a(force));
    }

    @Override
    public void func_70106_y()
    {
        super.func_70106_y();
        TickPlayer.blocksHight.remove(this);
    }
}
