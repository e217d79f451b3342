// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;

public class EntityExplodeEvent {

	final List<Block> blocks = new ArrayList<>();

	/**
	 * Carries no entity, yield or cancel flag, unlike Bukkit's event.
	 */
	public List<Block> blockList() {return blocks;}
}
