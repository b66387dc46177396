// Stand-in for the game client: the group a config's keys are stored under.
package net.runelite.client.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigGroup
{
    String value();
}
