// Stand-in for the game client's task framework: describes a task to the plug-in that runs it.
package gg.squire.client.plugins.fw;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TaskDesc
{
    String name();

    int priority();

    boolean blocking() default false;

    boolean register() default false;
}
