// Stand-in for Minecraft's BlockPos (stubs/): whole coordinates and their neighbours.
package net.minecraft.util.math;

public class BlockPos
{
    private final int x, y, z;

    public BlockPos(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos(double x, double y, double z) { this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public int func_177958_n() { return x; }

    public int func_177956_o() { return y; }

    public int func_177952_p() { return z; }

    public BlockPos func_177984_a() { return new BlockPos(x, y + 1, z); }

    public BlockPos func_177977_b() { return func_177979_c(1); }

    public BlockPos func_177979_c(int n) { return new BlockPos(x, y - n, z); }

    public BlockPos func_177978_c() { return func_177964_d(1); }

    public BlockPos func_177964_d(int n) { return new BlockPos(x, y, z - n); }

    public BlockPos func_177968_d() { return func_177970_e(1); }

    public BlockPos func_177970_e(int n) { return new BlockPos(x, y, z + n); }

    public BlockPos func_177974_f() { return func_177965_g(1); }

    public BlockPos func_177965_g(int n) { return new BlockPos(x + n, y, z); }

    public BlockPos func_177976_e() { return func_177985_f(1); }

    public BlockPos func_177985_f(int n) { return new BlockPos(x - n, y, z); }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof BlockPos)) return false;
        BlockPos p = (BlockPos) o;
        return p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() { return (y + z * 31) * 31 + x; }

    /**
     * Prints "x, y, z", unlike Minecraft's BlockPos, which prints BlockPos{x=…, y=…, z=…}.
     */
    @Override
    public String toString() { return x + ", " + y + ", " + z; }
}
