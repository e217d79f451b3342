/*
 * Handles the /fancytnt command for players with the fancytnt.config permission, reading and
 * writing the plugin's configuration through the Main instance. The first argument picks one
 * action: help text, toggling the Regenerate or FormBlocks flag, or setting the lang key. Any
 * other value prints an error. Messages are in English or German according to lang, and a lang
 * value other than en or de is rewritten to en before the reply. Each change is written back with
 * saveConfig and is seen by Main's event handlers the next time they read the config.
 */
package main;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command implements CommandExecutor{
	  
    /**
     * Set once by the constructor; every config read and save below goes through it.
     */
    Main plugin; //Instance of your main class
    public Command(Main instance) {plugin = instance;}
     
    /**
     * Returns false only when the command name isn't fancytnt, which lets the server show its
     * usage text. Every other path returns true, so no usage text is printed.
     */
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args){
    	// A sender that is not a player gets no reply and changes nothing.
    	if(!(sender instanceof Player)){
    	return true;
    	}  
    	Player p = (Player)sender;
        if(command.getName().equalsIgnoreCase("fancytnt")) {
            if (!p.hasPermission("fancytnt.config")) {
            	p.sendMessage("§4You're not permitted to use this command.");
            	return true;
            }
            // Matching is case-insensitive, so "/ftnt HELP" also lands here. An empty argument
            // list shows the same text.
            if (args.length == 0 || args[0].equalsIgnoreCase("help")) {
        	  if (plugin.getConfig().getString("lang").equalsIgnoreCase("en")) {
            	p.sendMessage("§6FancyTNT Configuration");
            	p.sendMessage("§6/ftnt reg §7Toggles the regeneration of exploded blocks");
            	p.sendMessage("§6/ftnt fb §7Toggles if blocks will be formed when they hit the ground");
            	p.sendMessage("§6/ftnt lang <de|en> §7Sets the language of the plugin (German or English)");        	  
        	  } else if (plugin.getConfig().getString("lang").equalsIgnoreCase("de")) {
            	p.sendMessage("§6FancyTNT Konfiguration");
            	p.sendMessage("§6/ftnt reg §7(De)aktiviert die Regeneration von explodierten Blöcken");
            	p.sendMessage("§6/ftnt fb §7(De)aktiviert das verfestigen von explodierten Blöcken, wenn diese den Boden berühren");
            	p.sendMessage("§6/ftnt lang <de|en> §7Legt die Sprache des Plugins fest (Deutsch oder Englisch)"); 
        	  } else {
        		p.sendMessage("§4§lThe language of the plugin was automatically set to English because the value set in the config is invalid.");       
        		plugin.getConfig().set("lang", "en");
          		plugin.saveConfig();
                p.sendMessage("§6FancyTNT Configuration");
                p.sendMessage("§6/ftnt reg §7Toggles the regeneration of exploded blocks");
                p.sendMessage("§6/ftnt fb §7Toggles if blocks will be formed when they hit the ground"); 
            	p.sendMessage("§6/ftnt lang <de|en> §7Sets the language of the plugin (German or English)");             
        	  }
            	p.sendMessage("§7§oPlugin by ExampleDev");
            	return true;
            } else if (args[0].equalsIgnoreCase("reg")) {
          	  if (plugin.getConfig().getString("lang").equalsIgnoreCase("en")) {
            		
            		if (plugin.getBooleanFromConfig("Regenerate") == true) {
            			p.sendMessage("§6[FancyTNT] §3The regeneration of exploded blocks is now §4§ldisabled.");
                	plugin.getConfig().set("Regenerate", false);
            		} else {
                		p.sendMessage("§6[FancyTNT] §3The regeneration of exploded blocks is now §2§lenabled.");
                		plugin.getConfig().set("Regenerate", true);            			
            		}
        		plugin.saveConfig();
        	  } else if (plugin.getConfig().getString("lang").equalsIgnoreCase("de")) {
          		
          		if (plugin.getBooleanFromConfig("Regenerate") == true) {
          			p.sendMessage("§6[FancyTNT] §3Die Regeneration von explodierten Blöcken ist nun §4§ldeaktiviert.");
              	plugin.getConfig().set("Regenerate", false);
          		} else {
              		p.sendMessage("§6[FancyTNT] §3Die Regeneration von explodierten Blöcken ist nun §2§laktiviert.");
              		plugin.getConfig().set("Regenerate", true);            			
          		}
      		plugin.saveConfig();
        	  } else {
        		p.sendMessage("§4§lThe language of the plugin was automatically set to English because the value set in the config is invalid.");       
        		plugin.getConfig().set("lang", "en");
        		
          		if (plugin.getBooleanFromConfig("Regenerate") == true) {
          			p.sendMessage("§6[FancyTNT] §3The regeneration of exploded blocks is now §4§ldisabled.");
              	plugin.getConfig().set("Regenerate", false);
          		} else {
              		p.sendMessage("§6[FancyTNT] §3The regeneration of exploded blocks is now §2§lenabled.");
              		plugin.getConfig().set("Regenerate", true);            			
          		}
      		plugin.saveConfig();
        	  } 
            	return true;
        	} else if (args[0].equalsIgnoreCase("fb")) {
            if (plugin.getConfig().getString("lang").equalsIgnoreCase("en")) {
        		
        		if (plugin.getBooleanFromConfig("FormBlocks") == true) {
        		p.sendMessage("§6[FancyTNT] §3Blocks now §4§lwon't be formed §r§3when they hit the ground.");
              plugin.getConfig().set("FormBlocks", false);
        		} else {
            		p.sendMessage("§6[FancyTNT] §3Blocks now §2§lwill be formed §r§3when they hit the ground.");
            		plugin.getConfig().set("FormBlocks", true);            			
        		}
        	plugin.saveConfig();
            } else if (plugin.getConfig().getString("lang").equalsIgnoreCase("de")) {

        		if (plugin.getBooleanFromConfig("FormBlocks") == true) {
        		p.sendMessage("§6[FancyTNT] §3Explodierte Blöcke verfestigen sich nun §4§lnicht mehr.");
              plugin.getConfig().set("FormBlocks", false);
        		} else {
            		p.sendMessage("§6[FancyTNT] §3Explodierte Blöcke §4§lverfestigen sich nun.");
            		plugin.getConfig().set("FormBlocks", true);            			
        		}
        	plugin.saveConfig();
            } else {
        		p.sendMessage("§4§lThe language of the plugin was automatically set to English because the value set in the config is invalid.");       
        		plugin.getConfig().set("lang", "en");
        		
        		if (plugin.getBooleanFromConfig("FormBlocks") == true) {
        		p.sendMessage("§6[FancyTNT] §3Blocks now §4§lwon't be formed §r§3when they hit the ground.");
              plugin.getConfig().set("FormBlocks", false);
        		} else {
            		p.sendMessage("§6[FancyTNT] §3Blocks now §2§lwill be formed §r§3when they hit the ground.");
            		plugin.getConfig().set("FormBlocks", true);            			
        		}
        	plugin.saveConfig();
            } 
        	return true;
        } else if (args[0].equalsIgnoreCase("lang")) {
        	// Without a language value, nothing changes and no message is sent.
        	if (args.length < 2) {
        		return true;
        	}
        	if (args[1].equalsIgnoreCase("en")) {
        		plugin.getConfig().set("lang", "en");
        		p.sendMessage("§6[FancyTNT] §3Your language was set to §2§lEnglish.");
        	} else if (args[1].equalsIgnoreCase("de")) {
        		plugin.getConfig().set("lang", "de");
        		p.sendMessage("§6[FancyTNT] §3Die Sprache wurde umgestellt auf §2§lDeutsch.");
        	}
        	plugin.saveConfig();
        	return true;
        } else {
    	    if (plugin.getConfig().getString("lang").equalsIgnoreCase("de")) {
	    p.sendMessage("§6[FancyTNT] §3Unbekannte Argumente. Gib /ftnt ein für mehr Hilfe.");
    	    } else {
	    p.sendMessage("§6[FancyTNT] §3Unknown arguments. Type /ftnt to get more help.");
    	    }
	    return true;
        } 
        }
    return false;
    }
}
