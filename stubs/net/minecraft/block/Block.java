// Stand-in for Minecraft's Block (stubs/): a registry name, a material and one state.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class Block
{
    private final String name;
    final Material material;
    private final BlockState state = new BlockState(this);

    public Block(String name, Material material)
    {
        this.name = name;
        this.material = material;
    }

    public BlockState func_176223_P() { return state; }

    public String getRegistryName() { return name; }
}
