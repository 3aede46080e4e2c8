package ch.dragon252525.emeraldMarket.classes;

/**
 * Who runs a command sign's command: the player, the player as op, or the console.
 */
public enum CommandSignType {
	NORMAL, OP, CONSOLE
}
