// Stand-in for Minecraft's AirBlock (stubs/).
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class AirBlock extends Block
{
    public AirBlock(String name, Material material) { super(name, material); }
}
