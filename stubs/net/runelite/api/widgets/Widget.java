// Stand-in for the game client: an interface component, as the host built it.
package net.runelite.api.widgets;

public class Widget
{
    private final boolean visible;
    private final String text;
    private final int textColor;
    private final int spriteId;
    private final Widget[] children;

    public Widget(boolean visible, String text, int textColor, int spriteId, Widget... children)
    {
        this.visible = visible;
        this.text = text;
        this.textColor = textColor;
        this.spriteId = spriteId;
        this.children = children;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public String getText()
    {
        return text;
    }

    public int getTextColor()
    {
        return textColor;
    }

    public int getSpriteId()
    {
        return spriteId;
    }

    /**
     * Gives an empty array when built without children, where RuneLite can return null.
     */
    public Widget[] getChildren()
    {
        return children;
    }
}
