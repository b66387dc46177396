// Stand-in for the game client: the kinds of dialog step a script can answer.
package net.runelite.api;

public enum DialogOption
{
    NPC_CONTINUE,
    PLAIN_CONTINUE,
    PLAYER_CONTINUE,
    CHAT_OPTION_ONE
}
