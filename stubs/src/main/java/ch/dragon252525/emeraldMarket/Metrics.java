/*
 * Stand-in for the mcstats.org Metrics class (outside code that no registry serves): graphs of
 * plotters, which start() prints instead of sending them.
 */
package ch.dragon252525.emeraldMarket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	private final List<Graph> graphs = new ArrayList<Graph>();

	public Metrics(JavaPlugin plugin) throws IOException {
	}

	public Graph createGraph(String name) {
		Graph graph = new Graph(name);
		graphs.add(graph);
		return graph;
	}

	/**
	 * Prints each graph with its plotters' values.
	 */
	public boolean start() {
		for (Graph graph : graphs) {
			StringBuilder line = new StringBuilder("[Metrics] " + graph.name + ":");
			for (Plotter plotter : graph.plotters) {
				line.append(' ').append(plotter.name).append('=').append(plotter.getValue());
			}
			System.out.println(line);
		}
		return true;
	}

	public static class Graph {
		private final String name;
		private final List<Plotter> plotters = new ArrayList<Plotter>();

		private Graph(String name) {
			this.name = name;
		}

		public void addPlotter(Plotter plotter) {
			plotters.add(plotter);
		}
	}

	public abstract static class Plotter {
		private final String name;

		public Plotter(String name) {
			this.name = name;
		}

		public abstract int getValue();
	}
}
