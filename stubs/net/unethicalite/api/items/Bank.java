// Stand-in for the scripting API: the bank booth, opened at once.
package net.unethicalite.api.items;

public final class Bank
{
    private static boolean open;

    private Bank()
    {
    }

    public static boolean isOpen()
    {
        return open;
    }

    public static void open()
    {
        open = true;
        System.out.println("Bank: opened");
    }

    public static void close()
    {
        open = false;
    }
}
