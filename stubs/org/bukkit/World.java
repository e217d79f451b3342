// Stand-in for a flat Minecraft world.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

public class World {

	final Server server;
	final Map<List<Integer>, Block> blocks = new HashMap<>();
	public final List<FallingBlock> fallingBlocks = new ArrayList<>();
	World(Server instance) {server = instance;}

	public Block getBlockAt(int x, int y, int z) {
		List<Integer> key = Arrays.asList(x, y, z);
		if (!blocks.containsKey(key)) {
			blocks.put(key, new Block(new Location(this, x, y, z), y < 3 ? Material.STONE : y == 3 ? Material.GRASS : Material.AIR));
		}
		return blocks.get(key);
	}

	/**
	 * Only lists the cube's non-air blocks and never breaks them afterwards, unlike a Bukkit
	 * explosion, which destroys the listed blocks unless cancelled.
	 */
	public void explode(int x, int y, int z) throws Exception {
		EntityExplodeEvent event = new EntityExplodeEvent();
		for (int i = 0; i < 27; i++) {
			Block block = getBlockAt(x + i % 3 - 1, y + i / 3 % 3 - 1, z + i / 9 - 1);
			if (block.getType() != Material.AIR) {
				event.blockList().add(block);
			}
		}
		server.callEvent(event);
	}

	public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
		FallingBlock fallingBlock = new FallingBlock(location, material, data);
		fallingBlocks.add(fallingBlock);
		return fallingBlock;
	}

	public void playEffect(Location location, Effect effect, int data, int radius) {
		System.out.println(effect + " " + location.getBlock());
	}

	/**
	 * A simplified fall: a block stops when its next step is not air and forms at its current
	 * spot.
	 */
	void tick() throws Exception {
		for (FallingBlock fallingBlock : new ArrayList<>(fallingBlocks)) {
			Location from = fallingBlock.location;
			Location to = new Location(this, from.x + fallingBlock.velocity.x, from.y + fallingBlock.velocity.y, from.z + fallingBlock.velocity.z);
			fallingBlock.velocity.y -= 0.04;
			if (to.getBlock().getType() == Material.AIR) {
				fallingBlock.location = to;
				continue;
			}
			fallingBlocks.remove(fallingBlock);
			EntityChangeBlockEvent event = new EntityChangeBlockEvent(fallingBlock);
			server.callEvent(event);
			Block block = from.getBlock();
			if (!event.cancelled) {
				block.setType(fallingBlock.material);
				block.setData(fallingBlock.data);
			}
			System.out.println("falling " + fallingBlock.material + " landed at " + block.getLocation() + (event.cancelled ? ", not formed" : ", formed"));
		}
	}
}
