// Stand-in for the Bukkit API: only the members LuckyOres calls.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

    /** Turns altColorChar followed by a colour or format code into the section sign form. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "([0-9A-Fa-fK-Ok-oRr])", "§$1");
    }
}
