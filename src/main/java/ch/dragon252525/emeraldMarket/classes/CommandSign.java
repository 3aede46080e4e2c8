/*
 * Holds a sign's position, block material, facing, runner type, command and price. Creating one
 * registers it in BlockManager.commandSigns and writes its own file, whose name carries world and
 * coordinates, so the position is not stored inside. execute charges the player, runs the command
 * and logs the paid use; destroy unregisters the sign and deletes its file.
 */
package ch.dragon252525.emeraldMarket.classes;

import ch.dragon252525.emeraldMarket.BlockManager;
import ch.dragon252525.emeraldMarket.ConfigAccessor;
import ch.dragon252525.emeraldMarket.EmeraldMarket;
import ch.dragon252525.emeraldMarket.Logger;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

/**
 * A sign that runs a command for a price, saved in commandSigns/<world>,<x>,<y>,<z>.cmdsign.
 */
public class CommandSign {
	private EmeraldMarket em;
	
	private World blockWorld;
	private int blockX;
	private int blockY;
	private int blockZ;
	private Material material;
	private BlockFace face;
	private CommandSignType type;
	private String command;
	private int emeralds;
	private ConfigAccessor cfg;
	
	public CommandSign(Location loc, Material material, BlockFace face, CommandSignType type, String command, int emeralds, EmeraldMarket plugin) {
		em = plugin;
		
		blockWorld = loc.getWorld();
		blockX = loc.getBlockX();
		blockY = loc.getBlockY();
		blockZ = loc.getBlockZ();
		
		this.material = material;
		this.face = face;
		this.type = type;
		this.command = command;
		this.emeralds = emeralds;
		// The file name is fixed here, so save and destroy address the file of this position; the
		// world name is used as is, not lower-cased as in AtmList.dat.
		cfg = new ConfigAccessor(em, "commandSigns/" + blockWorld.getName() + "," + blockX + "," + blockY + "," + blockZ + ".cmdsign");
		
		BlockManager.commandSigns.add(this);
		save();
	}
	
	public World getWorld() {
		return blockWorld;
	}
	
	public int getX() {
		return blockX;
	}
	
	public int getY() {
		return blockY;
	}
	
	public int getZ() {
		return blockZ;
	}
	
	public Material getMaterial() {
		return material;
	}
	
	public BlockFace getFace() {
		return face;
	}
	
	/**
	 * Takes the price from the player's account and runs the command: as the player, as the
	 * player with op for this command only, or from the console. Nothing runs when the balance is
	 * short.
	 */
	public void execute(Player p) {
		EmeraldMarketPlayer emp = new EmeraldMarketPlayer(p.getName(), false, em);
		// A price equal to the balance is allowed: with 5 emeralds a 5-emerald sign leaves 0.
		if (emp.getBalance() < emeralds) {
			em.msg(p, em.lang.notEnoughEmeralds);
			return;
		}
		// Charged before the command runs, so the price is taken whatever the command does.
		emp.takeEmeralds(emeralds);
		
		if (type == CommandSignType.CONSOLE) {
			em.getServer().dispatchCommand(em.getServer().getConsoleSender(), command);
		} else if (type == CommandSignType.OP && !p.isOp()) {
			p.setOp(true);
			try {
				p.performCommand(command);
			} finally {
				p.setOp(false);
			}
		} else {
			p.performCommand(command);
		}
		
		Logger.writeln(p.getName() + " paid " + emeralds + " emeralds for the command sign at " + blockWorld.getName() + " " + blockX + " " + blockY + " " + blockZ + " (" + type + ": " + command + ").");
	}
	
	public void destroy() {
		BlockManager.commandSigns.remove(this);
		cfg.removeFile();
	}
	
	public void save() {
		cfg.getConfig().set("face", face.name());
		cfg.getConfig().set("type", type.name());
		cfg.getConfig().set("command", command);
		cfg.getConfig().set("emeralds", emeralds);
		cfg.getConfig().set("material", material.name());
		cfg.saveConfig();
	}
}
