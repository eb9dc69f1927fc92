// Plays the host's part on the stand-in in stubs/: builds a small world, starts the mod as Forge
// would, posts the events that the game would post, and prints what the mod did.
import java.util.List;

import main.java.com.gravityworld.gravityworldmod.BlockEntity;
import main.java.com.gravityworld.gravityworldmod.GravityWorldMod;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.ArrowEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.world.BlockEvent;

/**
 * Drives the mod through one break, one place, one multi-place and four player ticks in a single
 * world, printing after each step.
 */
public class Example
{
    /**
     * How many falling blocks report has already printed; the next report starts after them.
     */
    static int shown = 0;

    public static void main(String[] args)
    {
        World w = new World();
        BlockState bedrock = new Block("minecraft:bedrock", new Material(false)).func_176223_P();
        BlockState stone = new Block("minecraft:stone", new Material(false)).func_176223_P();
        BlockState sand = new Block("minecraft:sand", new Material(false)).func_176223_P();
        // A 15 by 15 bedrock floor at y = 3; bedrock is the default entry of the excluir setting.
        for (int x = -7; x <= 7; x++)
            for (int z = -7; z <= 7; z++) w.func_175656_a(new BlockPos(x, 3, z), bedrock);
        // Sand with empty cells under it at y = 4 and 5.
        w.func_175656_a(new BlockPos(3, 6, 2), sand);
        for (int y = 4; y <= 6; y++) w.func_175656_a(new BlockPos(-3, y, -3), stone);
        w.func_175656_a(new BlockPos(-2, 6, -3), stone);
        // A 3-wide stone wall at x = -6 from y = 4 to 9; the arrow below starts inside its cell
        // (-6, 7, 0), since -5.8 floors to -6.
        for (int y = 4; y <= 9; y++)
            for (int z = -1; z <= 1; z++) w.func_175656_a(new BlockPos(-6, y, z), stone);

        PlayerEntity player = new PlayerEntity(w);
        player.func_70107_b(0.5, 4, 0.5);
        w.func_217376_c(player);
        ArrowEntity arrow = new ArrowEntity(w);
        arrow.func_70107_b(-5.8, 7.3, 0.5);
        arrow.func_213317_d(new Vector3d(-1.6, -0.2, 0.1));
        w.func_217376_c(arrow);

        // Loads the settings and makes the TickPlayer, after the scene is built and before the
        // first post.
        new GravityWorldMod();
        // The break is posted while the block is still there and cleared after, in the order Forge
        // uses.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(new BlockPos(-3, 6, -3), player));
        w.func_175656_a(new BlockPos(-3, 6, -3), Blocks.field_150350_a.func_176223_P());
        report("break", w);
        w.func_175656_a(new BlockPos(2, 8, -2), sand);
        // Place events are posted after the block is set, as the host does.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(new BlockPos(2, 8, -2), player));
        report("place", w);
        w.func_175656_a(new BlockPos(-2, 8, 2), sand);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityMultiPlaceEvent(new BlockPos(-2, 8, 2), player));
        report("multi-place", w);
        for (int i = 0; i < 4; i++) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        report("player ticks", w);
    }

    /**
     * Prints the falling blocks spawned since the last report; as the host's falling block does
     * on its first tick, each one takes its block out of the world.
     */
    static void report(String step, World w)
    {
        // The box spans the whole scene; removed entities are left out and the rest come in the
        // order they were added, so those past shown are new.
        List<BlockEntity> all = w.func_217357_a(BlockEntity.class, new AxisAlignedBB(-300, 0, -300, 300, 256, 300));
        for (BlockEntity e : all.subList(shown, all.size()))
        {
            Vector3d v = e.func_213303_ch();
            // Flooring maps the entity back to its cell, e.g. (3.5, 6.0, 2.5) gives 3, 6, 2.
            BlockPos p = new BlockPos(v.field_72450_a, v.field_72448_b, v.field_72449_c);
            System.out.println(step + ": " + e.func_195054_l().func_177230_c().getRegistryName() + " falls from " + p + " with motion " + e.func_213322_ci());
            w.func_175656_a(p, Blocks.field_150350_a.func_176223_P());
        }
        shown = all.size();
    }
}
