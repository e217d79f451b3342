// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.Configuration;

public abstract class JavaPlugin {

	Server server;
	File dataFolder;
	Configuration config;

	public void init(Server server, File dataFolder) {this.server = server; this.dataFolder = dataFolder;}

	public abstract void onEnable();

	/**
	 * Null until reloadConfig runs, unlike Bukkit, which loads the config on first call.
	 */
	public Configuration getConfig() {return config;}

	public void reloadConfig() {config = new Configuration(new File(dataFolder, "config.yml"));}

	public void saveConfig() {config.save();}

	public Command getCommand(String name) {return server.getCommand(name);}

	public Server getServer() {return server;}
}
