// Stand-in for Minecraft's Material (stubs/): only whether a block of it can be replaced.
package net.minecraft.block.material;

public class Material
{
    private final boolean replaceable;

    public Material(boolean replaceable) { this.replaceable = replaceable; }

    public boolean func_76222_j() { return replaceable; }
}
