// Stand-in for Minecraft's Blocks (stubs/): only air.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class Blocks
{
    public static final Block field_150350_a = new AirBlock("minecraft:air", new Material(true));
}
