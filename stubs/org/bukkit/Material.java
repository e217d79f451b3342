// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2);

	final int id;
	Material(int id) {this.id = id;}

	public int getId() {return id;}
}
