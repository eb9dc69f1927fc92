// Stand-in for Minecraft's World (stubs/): a map of block states and a list of entities; nothing ticks.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.AirBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;

public class World
{
    public boolean field_72995_K;
    private final Map<BlockPos, BlockState> blocks = new HashMap<BlockPos, BlockState>();
    private final List<Entity> entities = new ArrayList<Entity>();

    public BlockState func_180495_p(BlockPos p)
    {
        BlockState s = blocks.get(p);
        return s == null ? Blocks.field_150350_a.func_176223_P() : s;
    }

    /**
     * Accepts any height and updates no neighbour, unlike Minecraft's world.
     */
    public boolean func_175656_a(BlockPos p, BlockState s)
    {
        blocks.put(p, s);
        return true;
    }

    public boolean func_175623_d(BlockPos p) { return func_180495_p(p).func_177230_c() instanceof AirBlock; }

    public int func_217301_I() { return 256; }

    public boolean func_217376_c(Entity e) { return entities.add(e); }

    /**
     * Tests only the entity's position, edges included; Minecraft checks the entity's bounding box
     * for overlap.
     */
    public <T extends Entity> List<T> func_217357_a(Class<? extends T> c, AxisAlignedBB b)
    {
        List<T> found = new ArrayList<T>();
        for (Entity e : entities)
        {
            Vector3d v = e.func_213303_ch();
            if (c.isInstance(e) && !e.field_70128_L && v.field_72450_a >= b.field_72340_a && v.field_72450_a <= b.field_72336_d
                    && v.field_72448_b >= b.field_72338_b && v.field_72448_b <= b.field_72337_e && v.field_72449_c >= b.field_72339_c && v.field_72449_c <= b.field_72334_f)
                found.add(c.cast(e));
        }
        return found;
    }
}
