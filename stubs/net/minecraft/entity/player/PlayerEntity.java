// Stand-in for Minecraft's PlayerEntity (stubs/).
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class PlayerEntity extends Entity
{
    public PlayerEntity(World w) { super(w); }
}
