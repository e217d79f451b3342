// Stand-in for the Bukkit API; here only a falling block changes a block.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;

public class EntityChangeBlockEvent {

	final FallingBlock entity;
	public boolean cancelled;
	public EntityChangeBlockEvent(FallingBlock entity) {this.entity = entity;}

	public EntityType getEntityType() {return EntityType.FALLING_BLOCK;}

	public FallingBlock getEntity() {return entity;}

	public void setCancelled(boolean cancelled) {this.cancelled = cancelled;}
}
