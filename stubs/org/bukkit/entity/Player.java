// Stand-in for a Bukkit player: an op has every permission, others none.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	public final List<String> messages = new ArrayList<>();
	final boolean op;
	public Player(boolean op) {this.op = op;}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(message.replaceAll("§.", ""));
	}

	public boolean hasPermission(String permission) {return op;}
}
