// Stand-in for Forge's Event (stubs/).
package net.minecraftforge.eventbus.api;

public class Event
{
}
