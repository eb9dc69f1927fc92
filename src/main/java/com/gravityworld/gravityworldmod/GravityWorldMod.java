/*
 * Loads the mod's settings into static fields and starts the event handler. The constructor reads
 * the properties file before it creates the TickPlayer, so the handler starts with every setting
 * loaded. TickPlayer.count is set here as well, although it lives on TickPlayer.
 */
package main.java.com.gravityworld.gravityworldmod;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import net.minecraftforge.fml.common.Mod;

/**
 * The mod's start. Forge calls the constructor, which loads the settings and creates the one
 * TickPlayer that handles every event.
 */
@Mod("gravityworldmod")
public class GravityWorldMod
{
    public static boolean automatic;
    public static boolean projectilEffect;
    public static boolean Dexcluir;
    public static int area;
    public static int areaArrow;
    public static int yMin;
    public static int yMax;
    public static int HightLevel;
    public static float yAvance;
    public static float resistencia;
    public static List<String> excluir;

    public GravityWorldMod()
    {
        loadConfig();
        new TickPlayer();
    }

    /**
     * Reads config/gravityworldmod.properties under the game directory; a missing file or key
     * gives the default.
     */
    public static void loadConfig()
    {
        Properties c = new Properties();
        // The path is relative, so it resolves against the process's working directory.
        try (InputStream in = new FileInputStream("config/gravityworldmod.properties"))
        {
            c.load(in);
        }
        catch (IOException e)
        {
            // No file: every key takes its default.
        }
        // parseBoolean gives false for any text but a case-insensitive "true", so automatic=yes
        // turns it off.
        automatic = Boolean.parseBoolean(c.getProperty("automatic", "true"));
        projectilEffect = Boolean.parseBoolean(c.getProperty("projectilEffect", "true"));
        Dexcluir = Boolean.parseBoolean(c.getProperty("Dexcluir", "false"));
        TickPlayer.count = Boolean.parseBoolean(c.getProperty("count", "false"));
        // A present but malformed number, such as area=five, makes parseInt throw
        // NumberFormatException out of loadConfig.
        area = Integer.parseInt(c.getProperty("area", "8"));
        areaArrow = Integer.parseInt(c.getProperty("areaArrow", "2"));
        yMin = Integer.parseInt(c.getProperty("yMin", "0"));
        yMax = Integer.parseInt(c.getProperty("yMax", "255"));
        HightLevel = Integer.parseInt(c.getProperty("HightLevel", "64"));
        yAvance = Float.parseFloat(c.getProperty("yAvance", "1"));
        resistencia = Float.parseFloat(c.getProperty("resistencia", "3"));
        // split keeps spaces, so "a:b, c:d" gives " c:d"; the list from asList cannot grow or
        // shrink.
        excluir = Arrays.asList(c.getProperty("excluir", "minecraft:bedrock").split(","));
    }
}
