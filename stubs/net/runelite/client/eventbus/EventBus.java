// Stand-in for the game client's event bus: hands each posted event to the @Subscribe methods that take it.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public class EventBus
{
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public void register(Object subscriber)
    {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber)
    {
        subscribers.remove(subscriber);
    }

    public void post(Object event)
    {
        for (Object subscriber : subscribers)
        {
            for (Method method : subscriber.getClass().getMethods())
            {
                // Only public methods whose parameter accepts the event; RuneLite's bus also calls
                // non-public ones and matches the event's exact class.
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event))
                {
                    invoke(subscriber, method, event);
                }
            }
        }
    }

    private static void invoke(Object subscriber, Method method, Object event)
    {
        try
        {
            method.invoke(subscriber, event);
        }
        catch (InvocationTargetException e)
        {
            // as in the client, a failing subscriber is reported and the others still get the event
            e.getCause().printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
