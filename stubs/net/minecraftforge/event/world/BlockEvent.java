// Stand-in for Forge's BlockEvent (stubs/): the position, and who broke or placed the block.
package net.minecraftforge.event.world;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.eventbus.api.Event;

/**
 * Carries only a position, not the world or block state that Forge's BlockEvent gives.
 */
public class BlockEvent extends Event
{
    private final BlockPos pos;

    public BlockEvent(BlockPos pos) { this.pos = pos; }

    public BlockPos getPos() { return pos; }

    public static class BreakEvent extends BlockEvent
    {
        private final PlayerEntity player;

        public BreakEvent(BlockPos pos, PlayerEntity player)
        {
            super(pos);
            this.player = player;
        }

        public PlayerEntity getPlayer() { return player; }
    }

    public static class EntityPlaceEvent extends BlockEvent
    {
        private final Entity entity;

        public EntityPlaceEvent(BlockPos pos, Entity entity)
        {
            super(pos);
            this.entity = entity;
        }

        public Entity getEntity() { return entity; }
    }

    public static class EntityMultiPlaceEvent extends EntityPlaceEvent
    {
        /**
         * Keeps no list of per-block snapshots, unlike Forge's.
         */
        public EntityMultiPlaceEvent(BlockPos pos, Entity entity) { super(pos, entity); }
    }
}
