// Stand-in for the Minecraft server that hosts Bukkit plug-ins: it does the host's part for LuckyOres and no more.
// Started in a server folder, it enables each plugins/*.jar, then reads console lines until standard input ends:
//   <command> [args...]                            runs a plug-in command as the console
//   tab <command> [args...]                        prints the command's tab completions
//   break <MATERIAL> <fortune-level> [permission...] a player holding a diamond pickaxe breaks a block
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public void sendMessage(String message) {
            out.println(message.replaceAll("§.", ""));
        }
    };

    public Server(PrintStream out) {
        this.out = out;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(System.out);
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.run(line);
            } catch (Exception e) {
                System.out.println("Error: " + e);
            }
        }
    }

    /** Reads plugin.yml from the loader, registers its commands, creates its main class and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin enable(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((name, command) -> commands.put(name, new PluginCommand(name, command.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File("plugins", (String) description.get("name")));
        plugin.onEnable();
        return plugin;
    }

    /** Runs one console line. */
    public void run(String line) throws Exception {
        String[] words = line.split(" ", -1);
        switch (words[0]) {
            case "tab" -> out.println(commands.get(words[1]).tabComplete(console, words[1], Arrays.copyOfRange(words, 2, words.length)));
            case "break" -> breakBlock(Material.valueOf(words[1]), Integer.parseInt(words[2]), Arrays.asList(words).subList(3, words.length));
            default -> {
                words = line.split(" ");
                PluginCommand command = commands.get(words[0]);
                if (command == null) out.println("Unknown command: " + words[0]);
                else command.execute(console, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
    }

    private void breakBlock(Material material, int fortune, List<String> permissions) throws Exception {
        ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
        if (fortune > 0) pickaxe.addEnchantment(Enchantment.LOOT_BONUS_BLOCKS, fortune);
        BlockBreakEvent event = new BlockBreakEvent(new Block(material), new Player(out, permissions, pickaxe));
        // Every break here starts with one experience point, whatever the block; on a real server
        // stone gives none.
        event.setExpToDrop(1);
        pluginManager.callEvent(event);
        out.println("drops items: " + event.isDropItems() + ", drops experience: " + (event.getExpToDrop() > 0));
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }
}
