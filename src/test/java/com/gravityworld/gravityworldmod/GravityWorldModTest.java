/*
 * Drives GravityWorldMod through the static Forge event bus and reads the results off a fresh
 * World in each test. The mod is constructed once in @BeforeClass. @Before reloads the settings,
 * empties TickPlayer.blocksHight and puts a player at (0.5, 10, 0.5). Because every setting is a
 * static field, a test may overwrite settings and rely on the next reset. Helpers set blocks, post
 * player ticks or place events, and look up falling blocks by position.
 */
package main.java.com.gravityworld.gravityworldmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.ArrowEntity;
import net.minecraft.entity.projectile.TridentEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.world.BlockEvent;

/**
 * Each test builds a world, posts on the bus what the host would post, and reads what the world
 * then holds. The mod is made once, as Forge would; the settings go back to their defaults
 * before each test.
 */
public class GravityWorldModTest
{
    /**
     * Each block has a single state object, and BlockState keeps Object's equals, so assertEquals
     * on states compares identity.
     */
    static final BlockState STONE = block("minecraft:stone");
    static final BlockState SAND = block("minecraft:sand");
    static final BlockState BEDROCK = block("minecraft:bedrock");
    World w;
    PlayerEntity player;

    /**
     * Each call makes a new Block, so two calls with the same name give states that are not equal.
     */
    static BlockState block(String name)
    {
        return new Block(name, new Material(false)).func_176223_P();
    }

    @BeforeClass
    public static void start()
    {
        new GravityWorldMod();
    }

    @Before
    public void scene()
    {
        // Restores the defaults that earlier tests overwrote; it reads the same file path, so a
        // leftover config file would change them.
        GravityWorldMod.loadConfig();
        // blocksHight is static and outlives each world, so it is emptied before each test.
        TickPlayer.blocksHight.clear();
        w = new World();
        player = new PlayerEntity(w);
        player.func_70107_b(0.5, 10, 0.5);
        w.func_217376_c(player);
    }

    void set(int x, int y, int z, BlockState s)
    {
        w.func_175656_a(new BlockPos(x, y, z), s);
    }

    void tick(TickEvent.Phase phase)
    {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
    }

    /**
     * The block is set before the event is posted, matching the host's order.
     */
    void place(int x, int y, int z, BlockState s, boolean multi)
    {
        set(x, y, z, s);
        BlockPos p = new BlockPos(x, y, z);
        MinecraftForge.EVENT_BUS.post(multi ? new BlockEvent.EntityMultiPlaceEvent(p, player) : new BlockEvent.EntityPlaceEvent(p, player));
    }

    List<BlockEntity> fallen()
    {
        // One box covers every coordinate these tests use; World.func_217357_a skips removed
        // entities.
        return w.func_217357_a(BlockEntity.class, new AxisAlignedBB(-300, -10, -300, 300, 300, 300));
    }

    boolean fellAt(int x, int y, int z)
    {
        // A zero-size box at (x + 0.5, y, z + 0.5); World includes box edges, so a falling block
        // at exactly that point is found.
        return !w.func_217357_a(BlockEntity.class, new AxisAlignedBB(x + 0.5, y, z + 0.5, x + 0.5, y, z + 0.5)).isEmpty();
    }

    /** Brings the player's scan to a layer between 100 and 200 and holds it there. */
    void holdPlayerScan()
    {
        while (TickPlayer.y2 < 100 || TickPlayer.y2 > 200) tick(TickEvent.Phase.END);
        GravityWorldMod.yAvance = 0;
    }

    @Test(timeout = 20000)
    public void playerTickDropsLooseBlocksOnServerAtEnd()
    {
        set(3, 5, 2, SAND);
        set(-3, 4, -3, BEDROCK);
        set(-3, 5, -3, STONE);
        // START-phase ticks come first; the emptiness check below covers them and the client-side
        // END ticks together.
        for (int i = 0; i < 100; i++) tick(TickEvent.Phase.START);
        // field_72995_K is the world's isRemote flag, making these ticks client-side.
        w.field_72995_K = true;
        for (int i = 0; i < 100; i++) tick(TickEvent.Phase.END);
        assertTrue(fallen().isEmpty());
        w.field_72995_K = false;
        // The loop stops at the first fall; the sand at (3, 5, 2), with air under it, must be that
        // block and the only one so far.
        for (int i = 0; i < 100 && fallen().isEmpty(); i++) tick(TickEvent.Phase.END);
        assertEquals(1, fallen().size());
        assertEquals(SAND, fallen().get(0).func_195054_l());
        assertTrue(fellAt(3, 5, 2));
    }

    @Test(timeout = 20000)
    public void projectileAtRestPushesBlocksInReachOnce()
    {
        // Keeps the player's scan on a layer between 100 and 200, clear of every block this test
        // sets at y 62 to 67 and 255.
        holdPlayerScan();
        ArrowEntity arrow = new ArrowEntity(w);
        arrow.func_70107_b(50.5, 64.2, 50.5);
        arrow.func_213317_d(new Vector3d(-1.6, 0.2, 0.1));
        w.func_217376_c(arrow);
        TridentEntity trident = new TridentEntity(w);
        trident.func_70107_b(80.5, 254.5, 80.5);
        trident.func_213317_d(new Vector3d(0, 0, -1.6));
        w.func_217376_c(trident);
        set(50, 62, 50, STONE);
        set(51, 66, 51, STONE);
        set(51, 67, 51, STONE);
        set(80, 255, 80, STONE);
        set(50, 65, 51, STONE);
        set(48, 65, 51, SAND);
        tick(TickEvent.Phase.END);
        // The stone from (50, 62, 50) is expected two cells along -x, matching the arrow's
        // negative x motion.
        assertEquals(STONE, w.func_180495_p(new BlockPos(48, 62, 50)));
        assertEquals(STONE, w.func_180495_p(new BlockPos(49, 66, 51)));
        assertTrue(w.func_175623_d(new BlockPos(50, 62, 50)));
        // (51, 67, 51) lies three layers above the arrow's cell at y = 64 and is expected to stay.
        assertEquals(STONE, w.func_180495_p(new BlockPos(51, 67, 51)));
        assertEquals(STONE, w.func_180495_p(new BlockPos(50, 65, 51)));
        assertEquals(SAND, w.func_180495_p(new BlockPos(48, 65, 51)));
        // The sand's falling block carries x motion -3.2, twice the arrow's -1.6.
        assertEquals(-3.2, w.func_217357_a(BlockEntity.class, new AxisAlignedBB(48.5, 65, 51.5, 48.5, 65, 51.5)).get(0).func_213322_ci().field_72450_a, 1e-6);
        assertEquals(STONE, w.func_217357_a(BlockEntity.class, new AxisAlignedBB(48.5, 62, 50.5, 48.5, 62, 50.5)).get(0).func_195054_l());
        // The trident at (80, 254, 80) moves the stone at (80, 255, 80) two cells along -z,
        // matching its motion (0, 0, -1.6).
        assertEquals(STONE, w.func_180495_p(new BlockPos(80, 255, 78)));

        set(50, 63, 50, STONE);
        // A second tick with the arrow unmoved; the stone just set is checked below to stay.
        tick(TickEvent.Phase.END);
        // A last-tick x of 40 differs from the arrow's x of 50.5, so the arrow counts as moving on
        // this tick.
        arrow.field_70169_q = 40;
        tick(TickEvent.Phase.END);
        assertEquals(STONE, w.func_180495_p(new BlockPos(50, 63, 50)));
        // Setting the position also resets last tick's position here, so the arrow is at rest
        // again and the next tick moves (50, 63, 50) to (48, 63, 50).
        arrow.func_70107_b(50.5, 64.2, 50.5);
        tick(TickEvent.Phase.END);
        assertEquals(STONE, w.func_180495_p(new BlockPos(48, 63, 50)));
    }

    @Test
    public void breakDropsLooseNeighbour()
    {
        set(5, 30, 5, STONE);
        set(6, 30, 5, SAND);
        // The stone is still in the world when the event is posted; the sand beside it, with air
        // under it, is the single block expected to fall.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(new BlockPos(5, 30, 5), player));
        assertEquals(1, fallen().size());
        assertTrue(fellAt(6, 30, 5));
    }

    @Test
    public void placedBlockFallsOnlyWhenFloating()
    {
        for (boolean multi : new boolean[] {false, true})
        {
            // Each event kind uses its own x, so the final count of 2 means one floating block per
            // kind.
            int x = multi ? 20 : 0;
            place(x, 30, 0, STONE, multi);
            set(x, 29, 10, BEDROCK);
            place(x, 30, 10, STONE, multi);
            assertTrue(fellAt(x, 30, 0));
            assertFalse(fellAt(x, 30, 10));
            // A place event with a null entity at an empty cell must neither throw through the bus
            // nor add a falling block.
            MinecraftForge.EVENT_BUS.post(multi ? new BlockEvent.EntityMultiPlaceEvent(new BlockPos(x, 40, 0), null) : new BlockEvent.EntityPlaceEvent(new BlockPos(x, 40, 0), null));
        }
        assertEquals(2, fallen().size());
    }

    @Test
    public void excluirFiltersBlocks()
    {
        // oak_log and sand are expected to stay while minecraft:stone falls, so the bare entry
        // "stone" must not match minecraft:stone.
        GravityWorldMod.excluir = Arrays.asList("minecraft:*_log", "minecraft:sand", "stone");
        place(0, 30, 0, block("minecraft:oak_log"), false);
        place(10, 30, 0, SAND, false);
        place(20, 30, 0, STONE, false);
        assertFalse(fellAt(0, 30, 0));
        assertFalse(fellAt(10, 30, 0));
        assertTrue(fellAt(20, 30, 0));
        // With Dexcluir true, the list names the only blocks that fall: sand falls and stone
        // stays.
        GravityWorldMod.Dexcluir = true;
        GravityWorldMod.excluir = Arrays.asList("minecraft:sand");
        place(30, 30, 0, SAND, false);
        place(40, 30, 0, STONE, false);
        assertTrue(fellAt(30, 30, 0));
        assertFalse(fellAt(40, 30, 0));
    }

    @Test
    public void blocksOutsideHeightWindowStay()
    {
        // With the window 20 to 40, places at y = 10 and 50 stay and y = 30 falls.
        GravityWorldMod.yMin = 20;
        GravityWorldMod.yMax = 40;
        place(0, 10, 0, STONE, false);
        place(10, 50, 0, STONE, false);
        place(20, 30, 0, STONE, false);
        assertFalse(fellAt(0, 10, 0));
        assertFalse(fellAt(10, 50, 0));
        assertTrue(fellAt(20, 30, 0));
    }

    @Test
    public void capRefusesFallsUntilOneIsRemoved()
    {
        TickPlayer.count = true;
        // With count on and HightLevel 1, the first fall fills the cap, so the second place is
        // refused.
        GravityWorldMod.HightLevel = 1;
        place(0, 30, 0, STONE, false);
        place(10, 30, 0, STONE, false);
        assertFalse(fellAt(10, 30, 0));
        // Removing the falling block takes it out of blocksHight through BlockEntity's override,
        // so the retry can fall.
        fallen().get(0).func_70106_y();
        place(10, 30, 0, STONE, false);
        assertTrue(fellAt(10, 30, 0));
    }

    @Test(timeout = 20000)
    public void settingsFileSetsFieldsAndStopsEvents() throws IOException
    {
        File f = new File("config/gravityworldmod.properties");
        f.getParentFile().mkdirs();
        try (Writer out = new FileWriter(f))
        {
            out.write("automatic=false\narea=5\ncount=true\nexcluir=a:b,c:d\n");
        }
        // The file is deleted even if loading throws, so later resets see defaults; the folder is
        // deleted only if it is empty.
        try
        {
            GravityWorldMod.loadConfig();
        }
        finally
        {
            f.delete();
            f.getParentFile().delete();
        }
        assertEquals(5, GravityWorldMod.area);
        // areaArrow is absent from the file, so it keeps its default of 2.
        assertEquals(2, GravityWorldMod.areaArrow);
        assertEquals(Arrays.asList("a:b", "c:d"), GravityWorldMod.excluir);
        assertTrue(TickPlayer.count);
        set(3, 10, 2, SAND);
        set(5, 30, 5, STONE);
        set(6, 30, 5, SAND);
        // After automatic=false is loaded, none of the ticks, the break or the place spawns a
        // falling block, though each mirrors a scene that drops one elsewhere.
        for (int i = 0; i < 100; i++) tick(TickEvent.Phase.END);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(new BlockPos(5, 30, 5), player));
        place(0, 40, 0, STONE, false);
        assertTrue(fallen().isEmpty());
    }
}
