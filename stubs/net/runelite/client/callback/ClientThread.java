// Stand-in for the game client: the client's thread, which the stand-ins need not run code on.
package net.runelite.client.callback;

public class ClientThread
{
}
