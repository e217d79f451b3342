// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

	final Location location;
	Material type;
	byte data;
	public Block(Location location, Material type) {this.location = location; this.type = type;}

	public Location getLocation() {return location;}

	public World getWorld() {return location.getWorld();}

	public Material getType() {return type;}

	/**
	 * Only stores the type, with none of the physics update that Bukkit's setType applies.
	 */
	public void setType(Material type) {this.type = type;}

	public byte getData() {return data;}

	public void setData(byte data) {this.data = data;}

	@Override
	public String toString() {return type + " at " + location;}
}
