// Stand-in for the game client: the client's state, as far as the plug-in reads it.
package net.runelite.api;

public interface Client
{
    int getVarbitValue(int varbit);
}
