// Stand-in for the game client: posted on the event bus once per game tick.
package net.runelite.api.events;

public class GameTick
{
}
