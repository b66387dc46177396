// Stand-in for the game client: the local player, whose movement and animation the host sets.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Interactable
{
    private boolean moving;
    private int animation = -1;
    private Object interacting;

    public Player(String name, WorldPoint worldLocation)
    {
        super(name, worldLocation);
    }

    public boolean isMoving()
    {
        return moving;
    }

    public void setMoving(boolean moving)
    {
        this.moving = moving;
    }

    public int getAnimation()
    {
        return animation;
    }

    public void setAnimation(int animation)
    {
        this.animation = animation;
    }

    public boolean isAnimating()
    {
        return animation != -1;
    }

    public Object getInteracting()
    {
        return interacting;
    }

    public void setInteracting(Object interacting)
    {
        this.interacting = interacting;
    }

    public boolean isIdle()
    {
        return !moving && !isAnimating();
    }
}
