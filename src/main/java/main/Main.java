/*
 * Turns each block destroyed by an explosion into a falling block flung in a random direction, and
 * can restore the originals later. onExplode records each falling block's UUID in the shared list.
 * onEntityChangeBlockEvent consumes that record when the block lands and, if FormBlocks is off,
 * stops it from becoming a block. Both handlers read the config on every event, so command toggles
 * apply immediately.
 */
package main;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin implements Listener {

	ArrayList<UUID> ExplodedFallingSands = new ArrayList<UUID>();

	@Override
	public void onEnable() {
		initConfig();
		getCommand("fancytnt").setExecutor(new Command(this));
		getServer().getPluginManager().registerEvents(this, this);

	}

	private void initConfig() {
		reloadConfig();
		getConfig().options().header("You can edit the configuration file using the /ftnt command too.");
		getConfig().addDefault("Regenerate", false);
		getConfig().addDefault("FormBlocks", true);
		getConfig().addDefault("lang", "en");
	}

	/**
	 * The result is true only if the stored text contains "true", case-sensitively: "true" gives
	 * true, while "TRUE" or "yes" give false.
	 */
	public boolean getBooleanFromConfig(String Path) {
		String strresult = getConfig().getString(Path);
		boolean result = false;
		if (strresult.contains("true")) {
			result = true;
		}
		return result;
	}

	@EventHandler
	public void onExplode(EntityExplodeEvent event) {
		// Restores are staggered: the first block reappears after 200 ticks, the next after 210,
		// then 220, and so on.
		int delay = 200;
		boolean Reg = getBooleanFromConfig("Regenerate");
		for (Block b : event.blockList()) {
			// Location, type and data are captured before the block is set to air, so the
			// scheduled restore puts back the original block rather than air.
			final Location loc = b.getLocation();
			final Material mat = b.getType();
			final byte dat = b.getData();
			// random velocity component in [-1, 1)
			float x = -1 + (float) (Math.random() * (1 - -1));
			float y = -1 + (float) (Math.random() * (1 - -1));
			float z = -1 + (float) (Math.random() * (1 - -1));
			FallingBlock fallingBlock = b.getWorld().spawnFallingBlock(b.getLocation(), b.getType(), b.getData());
			fallingBlock.setDropItem(false);
			fallingBlock.setVelocity(new Vector(x, y, z));
			ExplodedFallingSands.add(fallingBlock.getUniqueId());
			if (Reg == true) {
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				@Override
				public void run() {
					Block bl = loc.getBlock();
					bl.setType(mat);
					bl.setData(dat);
					loc.getWorld().playEffect(loc, Effect.STEP_SOUND, mat.getId(), 10);
				}

			}, delay);
			}
			b.setType(Material.AIR);
			delay = delay + 10;
		}
	}

	@EventHandler
	public void onEntityChangeBlockEvent(EntityChangeBlockEvent event) {
		if (event.getEntityType() != EntityType.FALLING_BLOCK) {
			return;
		}
		// remove returns false for falling blocks not spawned by onExplode, so those are left
		// untouched. Tracked blocks are dropped from the list when they land.
		if (!ExplodedFallingSands.remove(event.getEntity().getUniqueId())) {
			return;
		}
		if (getBooleanFromConfig("FormBlocks") == false) {
		event.setCancelled(true);
		} else {
			return;
		}
	}

}
