/*
 * Turns widget text into a sword part by a case-insensitive suffix match, so "Sword blade" gives
 * BLADE; null or unmatched text gives null.
 */
package pribero.tasks;

/**
 * The parts of a sword the forge's widget lists.
 */
public enum ItemKind
{
    FORTE,
    BLADE,
    TIP;

    public static ItemKind fromText(String text)
    {
        for (ItemKind kind : values())
        {
            if (text != null && text.toLowerCase().endsWith(kind.name().toLowerCase()))
            {
                return kind;
            }
        }
        return null;
    }
}
