// Stand-in for the game client: names a plug-in to the client.
package net.runelite.client.plugins;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PluginDescriptor
{
    String name();
}
