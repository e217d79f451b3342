// Stand-in for a Minecraft server that loads this plug-in; the program's start.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final Map<String, Command> commands = new HashMap<>();
	final List<Listener> listeners = new ArrayList<>();
	final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	long ticks;
	public final World world = new World(this);

	@SuppressWarnings("unchecked")
	public Server(File pluginsFolder) throws Exception {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		for (Map.Entry<String, Map<String, List<String>>> entry : ((Map<String, Map<String, List<String>>>) description.get("commands")).entrySet()) {
			Command command = new Command(entry.getKey());
			commands.put(entry.getKey(), command);
			for (String alias : entry.getValue().get("aliases")) {
				commands.put(alias, command);
			}
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	public Server getPluginManager() {return this;}

	public Command getCommand(String name) {return commands.get(name);}

	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		// Unlike Bukkit, this checks no plugin.yml permission and sends no usage text when the
		// executor returns false.
		return command != null && command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {listeners.add(listener);}

	public void callEvent(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Calls every matching @EventHandler by reflection in registration order, ignoring
				// priority and ignoreCancelled, which Bukkit honours.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	/**
	 * Tasks are keyed by the Runnable, so scheduling one Runnable twice keeps only the later due
	 * tick, and no task id is returned as in Bukkit.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {tasks.put(task, ticks + delay);}

	public void tick(int count) throws Exception {
		for (int i = 0; i < count; i++) {
			ticks++;
			for (Runnable task : new ArrayList<>(tasks.keySet())) {
				if (tasks.get(task) <= ticks) {
					tasks.remove(task);
					task.run();
				}
			}
			world.tick();
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Player player = new Player(true);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			String[] words = line.split(" ");
			if (line.startsWith("/")) {
				server.dispatch(player, line.substring(1));
			} else if (words[0].equals("explode")) {
				server.world.explode(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
			} else if (words[0].equals("tick")) {
				server.tick(Integer.parseInt(words[1]));
			}
		}
	}
}
