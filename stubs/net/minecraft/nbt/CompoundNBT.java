// Stand-in for Minecraft's CompoundNBT (stubs/): named booleans only.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundNBT
{
    private final Map<String, Boolean> values = new HashMap<String, Boolean>();

    public void func_74757_a(String key, boolean b) { values.put(key, b); }

    public boolean func_74767_n(String key) { return Boolean.TRUE.equals(values.get(key)); }
}
