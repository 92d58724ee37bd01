/*
 * Static entry point that passes title, action-bar, respawn and firework calls to one
 * VersionAdapter, which init picks from MainFirework.versionMain. init must run before any other
 * method, because ADAPTER stays null until then. shootInstantFirework pairs the adapter call with
 * an effect built by randomEffect.
 */
package drew6017.fb.util.VCon;

import drew6017.fb.main.MainFirework;

import java.util.Random;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;

public class VCon {
	
	/**
	 * Set by init, which only ever assigns a v1_9_R1 or v1_10_R1 instance.
	 */
	private static VersionAdapter ADAPTER;
	
	public static void init() {
		switch(MainFirework.versionMain) {
		case "v1_9_R1": ADAPTER = new v1_9_R1(); break;
		case "v1_10_R1": ADAPTER = new v1_10_R1(); break;
		// Any other version string logs a warning to the console and falls back to the 1.10
		// adapter.
		default: MainFirework.fw.getServer().getConsoleSender().sendMessage("[FireworkBuilder] "+ "\u00c2\u00a7cWARNING: This version of bukkit/spigot is not fully supported! Expect errors!"); ADAPTER = new v1_10_R1(); break;
		}
		MainFirework.fw.getLogger().info("Using Spigot/Bukkit adapter " + MainFirework.versionMain);
	}
	
	public static void sendTitle(Player p, String msg, int fadein, int stay, int fadeout){
		ADAPTER.sendTitle(p, msg, fadein, stay, fadeout);
    }
	
	public static void sendSubTitle(Player p, String msg, int fadein, int stay, int fadeout){
		ADAPTER.sendSubTitle(p, msg, fadein, stay, fadeout);
    }
	
	public static void sendActionTitle(Player p, String msg, int fadein, int stay, int fadeout){
		ADAPTER.sendActionTitle(p, msg, fadein, stay, fadeout);
    }
	
	public static void instantRespawn(Player p){
		ADAPTER.instantRespawn(p);
	}
	
	public static void shootInstantFirework(Location loc){
		ADAPTER.shootInstantFirework(loc, randomEffect());
	}
	
	public static FireworkEffect randomEffect(){
		//Random type and colours for the firework effect.
        Random r = new Random();
        FireworkEffect.Type type;
        // nextInt(5) + 1 yields 1 to 5. Values 2 through 5 each pick their own type and 1 falls to
        // the default BALL, so each of the five types has equal odds.
        switch (r.nextInt(5) + 1) {
            case 2:
                type = FireworkEffect.Type.BALL_LARGE;
                break;
            case 3:
                type = FireworkEffect.Type.BURST;
                break;
            case 4:
                type = FireworkEffect.Type.CREEPER;
                break;
            case 5:
                type = FireworkEffect.Type.STAR;
                break;
            default:
                type = FireworkEffect.Type.BALL;
                break;
        }

        // Each colour index is drawn from 1 to 16 and looked up through MainFirework.getColor. The
        // two draws are independent, so the fade colour may equal the main colour.
        Color c1 = MainFirework.getColor(r.nextInt(16) + 1);
        Color c2 = MainFirework.getColor(r.nextInt(16) + 1);

        return FireworkEffect.builder().withColor(c1).withFade(c2).with(type).build();
	}
	
	public static Firework spawnNoSoundFirework(Location loc) {
        return ADAPTER.spawnNoSoundFirework(loc);
	}

}
