// Stand-in for the game client's settings: a config answers each item's default until a value is set.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class ConfigManager
{
    private final Map<String, Object> values = new HashMap<>();

    public void setConfiguration(String group, String key, Object value)
    {
        values.put(group + "." + key, value);
    }

    public <T extends Config> T getConfig(Class<T> type)
    {
        final String group = type.getAnnotation(ConfigGroup.class).value();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
        {
            final String key = group + "." + method.getAnnotation(ConfigItem.class).keyName();
            // Returns a set value as stored; RuneLite stores strings and converts them to the
            // return type.
            return values.containsKey(key) ? values.get(key) : InvocationHandler.invokeDefault(proxy, method, args);
        }));
    }
}
