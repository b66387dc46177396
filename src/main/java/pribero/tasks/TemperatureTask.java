package pribero.tasks;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.pribero.SquirePribeRo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Controlling Temperature", priority = 2147483297, blocking = true)
public class TemperatureTask extends Task
{
    private final SquirePribeRo foundry;
    private final FoundryContext context;

    private boolean lastToggled;
    private static final int coolingObjectId = 44632;
    private static final int heatingObjectId = 44631;
    public static final int COOLING_THRESHOLD = 20;
    private static final int HEATING_THRESHOLD = 25;

    private TileObject targetObject;

    public boolean run()
    {
        if (foundry.isPaused())
        {
            return "".length() != 0;
        }

        if (!context.isActive())
        {
            return "".length() != 0;
        }

        if (context.getTargetTemperature() == -" ".length())
        {
            return "".length() != 0;
        }

        if (targetObject != null && Players.getLocal().isIdle())
        {
            targetObject = null;
        }

        if (targetObject == null && context.isTemperatureInRange())
        {
            return "".length() != 0;
        }

        final int targetTemp = context.getTargetTemperature();
        final int currentTemp = context.getCurrentTemperature();

        if (targetObject != null && Math.abs(currentTemp - targetTemp) <= 5 && context.isTemperatureInRange())
        {
            targetObject = null;
            lastToggled = ("".length() & -"  ".length()) != 0;
            Movement.setDestination(Players.getLocal().getWorldLocation());
            return " ".length() != 0;
        }

        if (targetObject != null && isAwaitingMove(targetObject))
        {
            return " ".length() != 0;
        }

        if (targetTemp > currentTemp)
        {
            // need to heat
            return this.interactHeatSource(currentTemp, targetTemp);
        }
        else
        {
            // need to cool
            return this.interactCoolSource(currentTemp, targetTemp);
        }
    }

    private boolean interactHeatSource(int currentTemp, int targetTemp)
    {
        final int diff = targetTemp - currentTemp;
        TileObject heat = TileObjects.getNearest(heatingObjectId);
        if (heat == null)
        {
            return "".length() != 0;
        }

        boolean needToToggle = this.lastToggled != (diff > HEATING_THRESHOLD);

        if (!needToToggle && targetObject == heat)
        {
            return " ".length() != 0;
        }
        this.lastToggled = (diff > HEATING_THRESHOLD ? " ".length() : "".length()) != 0;

        String action = diff > HEATING_THRESHOLD ? stringConstants[2] : stringConstants[3];
        heat.interact(action);
        targetObject = heat;

        return " ".length() != 0;
    }

    private boolean interactCoolSource(int currentTemp, int targetTemp)
    {
        final int diff = currentTemp - targetTemp;
        TileObject cool = TileObjects.getNearest(coolingObjectId);
        if (cool == null)
        {
            return "".length() != 0;
        }

        boolean needToToggle = this.lastToggled != (diff > COOLING_THRESHOLD);
        if (!needToToggle && targetObject == cool)
        {
            return " ".length() != 0;
        }

        String action = diff > COOLING_THRESHOLD ? stringConstants["".length()] : stringConstants[" ".length()];
        cool.interact(action);
        targetObject = cool;
        this.lastToggled = (diff > COOLING_THRESHOLD ? " ".length() : "".length()) != 0;

        return " ".length() != 0;
    }

    protected boolean isAwaitingMove(TileObject interactionTarget)
    {
        WorldPoint destination = Movement.getDestination();
        if (destination == null || !Players.getLocal().isMoving())
        {
            return false;
        }
        WorldArea destinationArea = interactionTarget.getWorldLocation().toWorldArea();
        return destinationArea.contains(destination) || destinationArea.isInMeleeDistance(destination);
    }

    @Inject
    public TemperatureTask(SquirePribeRo foundry, FoundryContext context)
    {
        this.foundry = foundry;
        this.context = context;
    }

    private static String[] stringConstants;

    static
    {
        initStrings();
    }

    private static void initStrings()
    {
        stringConstants = new String["    ".length()];
        stringConstants["".length()] = decryptDes("", "");
        stringConstants[" ".length()] = xorDecode("", "");
        stringConstants["  ".length()] = decryptWithDigestKey("", "");
        stringConstants["   ".length()] = decryptWithDigestKey("", "");
    }

    private static String decryptDes(String source, String key)
    {
        try
        {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher des = Cipher.getInstance("DES");
            des.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(des.doFinal(Base64.getDecoder().decode(source.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptWithDigestKey(String source, String key)
    {
        try
        {
            final SecretKeySpec secret = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secret);
            return new String(cipher.doFinal(Base64.getDecoder().decode(source.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String source, String key)
    {
        final String data = new String(Base64.getDecoder().decode(source.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keys = key.toCharArray();
        int j = "".length();
        char[] charArray;
        "".length();
        int length = (charArray = data.toCharArray()).length;
        int c = "".length();
        while (c < length)
        {
            final char b = charArray[c];
            sb.append((char)(b ^ keys[j % keys.length]));
            j++;
            c++;
            "".length();
            if (1 == -1)
            {
                return null;
            }
        }
        return String.valueOf(sb);
    }
}
