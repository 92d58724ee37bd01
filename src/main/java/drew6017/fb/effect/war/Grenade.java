/*
 * Turns a named TNT item into a thrown, timed firework. grenade builds the item stack. Dropping it
 * flings it forward and starts a repeating countdown task. The pickup and place handlers stop the
 * item from being taken back or set down as a block. The fuse and bombID maps let the drop handler
 * and its task share each dropped Item; the countdown removes both entries and then swaps the item
 * for a firework at its last location.
 */
package drew6017.fb.effect.war;

import drew6017.fb.main.MainFirework;
import drew6017.fb.util.DrewMath;
import drew6017.fb.util.VCon.VCon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Grenade implements Listener{	
	
	private MainFirework fw;
	public Grenade(MainFirework fw) {this.fw = fw;}
	
    /**
     * Seconds left for each thrown grenade, shown above the item as its custom name; the countdown
     * task reads and rewrites it.
     */
    public HashMap<Item, Double> fuse = new HashMap<Item, Double>();
    /**
     * Scheduler task id for each thrown grenade, kept so the task can cancel itself when the fuse
     * ends.
     */
    public HashMap<Item, Integer> bombID = new HashMap<Item, Integer>();
    
    public static final String name = "§c§lGrenade";
    
    /**
     * Builds a TNT stack whose display name equals name, the only marker the handlers below check;
     * the lore is just player instructions.
     */
    public static ItemStack grenade(int amount) {
    	ItemStack item = new ItemStack(Material.TNT, amount);
    	ItemMeta itemMeta = item.getItemMeta();
    	itemMeta.setDisplayName(name);
    	List<String> lore = new ArrayList<String>();
    	lore.add("§7Throw this item on the ground");
    	lore.add("§7with your item drop key to use it.");
    	itemMeta.setLore(lore);
    	item.setItemMeta(itemMeta);
    	return item;
    }
    
	@EventHandler
	public void onItemDrop(PlayerDropItemEvent e) {
		final Player p = e.getPlayer();
		final Item item = e.getItemDrop();
		// A grenade is recognised by display name alone, so any item carrying the same name
		// counts; items with no display name skip the check.
		if(item.getItemStack().getItemMeta().getDisplayName() != null)
			if(item.getItemStack().getItemMeta().getDisplayName().equals(name)) {
				// Throws the item along the player's look direction at 0.7 times the unit vector.
				item.setVelocity(p.getLocation().getDirection().multiply(0.7));
				fuse.put(item, 5.0);
				item.setCustomName("§c§l" + Double.toString(fuse.get(item)));
				item.setCustomNameVisible(true);
				// Counts the fuse down by 0.1 every two ticks and explodes at zero
				int id = Bukkit.getScheduler().scheduleSyncRepeatingTask(fw, new Runnable() {
					public void run() {
						// The fuse starts at 5.0 and each run takes 0.1 off it, so fifty runs
						// bring it to 0 and the next run, about 102 ticks after the throw, sets it
						// off.
						if(fuse.get(item) == 0) {
							// The location is captured before item.remove() so the firework
							// appears where the grenade lay.
							Location loc = item.getLocation();
							fuse.remove(item);
							Bukkit.getScheduler().cancelTask(bombID.get(item));
	        				bombID.remove(item);
							item.remove();
							VCon.shootInstantFirework(loc);
						} else {
							fuse.put(item, DrewMath.round(fuse.get(item) - 0.1, 1));
							item.setCustomName("§c§l" + Double.toString(fuse.get(item)));
						}
					}
				}, 2, 2);
				// The first run comes two ticks later on the server thread, so the id is already
				// in bombID when the zero branch looks it up.
				bombID.put(item, id);
			}		
	}
	
	@EventHandler
	public void onItemPickup(PlayerPickupItemEvent e) {
		ItemMeta itemMeta = e.getItem().getItemStack().getItemMeta();
		if (itemMeta.getDisplayName() != null)
			if (itemMeta.getDisplayName().equals(name)) {
				// Cancelling pickup leaves a ticking grenade on the ground until it goes off.
				e.setCancelled(true);
			}
	}
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		ItemMeta itemMeta = e.getItemInHand().getItemMeta();
		if (itemMeta.getDisplayName() != null)
			if (itemMeta.getDisplayName().equals(name)) {
				// Stops the grenade TNT from being placed as a block, so dropping it is the only
				// way to use it.
				e.setCancelled(true);
			}
	}
}
