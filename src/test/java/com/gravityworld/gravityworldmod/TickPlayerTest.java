package main.java.com.gravityworld.gravityworldmod;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Runs in its own JVM (see the pom), so the TickPlayer made here hears no other test's events. */
public class TickPlayerTest
{
    @Test
    public void divReturnsFirstValueWhenEitherIsZero()
    {
        TickPlayer t = new TickPlayer();
        assertEquals(2.5f, t.div(5, 2), 0);
        assertEquals(5f, t.div(5, 0), 0);
        assertEquals(0f, t.div(0, 2), 0);
    }
}
