// Stand-in for Forge's EventBus (stubs/): calls each registered @SubscribeEvent method whose
// parameter the posted event is an instance of.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus
{
    private final List<Object> targets = new ArrayList<Object>();
    private final List<Method> methods = new ArrayList<Method>();

    public void register(Object target)
    {
        for (Method m : target.getClass().getMethods())
            if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterCount() == 1)
            {
                targets.add(target);
                methods.add(m);
            }
    }

    public boolean post(Event event)
    {
        // Calls listeners in registration order and ignores priorities.
        for (int i = 0; i < methods.size(); i++)
            if (methods.get(i).getParameterTypes()[0].isInstance(event))
                try
                {
                    methods.get(i).invoke(targets.get(i), event);
                }
                catch (InvocationTargetException e)
                {
                    throw new RuntimeException(e.getCause());
                }
                catch (IllegalAccessException e)
                {
                    throw new RuntimeException(e);
                }
        // Always returns false; Forge's post returns true when a cancelable event was cancelled.
        return false;
    }
}
