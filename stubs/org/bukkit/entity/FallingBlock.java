// Stand-in for a Minecraft falling block.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.util.Vector;

public class FallingBlock {

	final UUID uniqueId = UUID.randomUUID();
	public Location location;
	public final Material material;
	public final byte data;
	public Vector velocity = new Vector(0, 0, 0);
	public FallingBlock(Location location, Material material, byte data) {this.location = location; this.material = material; this.data = data;}

	/**
	 * Ignored here; in Bukkit it sets whether a block that cannot be placed drops as an item.
	 */
	public void setDropItem(boolean dropItem) {}

	public void setVelocity(Vector velocity) {this.velocity = velocity;}

	public UUID getUniqueId() {return uniqueId;}
}
