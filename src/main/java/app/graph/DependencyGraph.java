/*
 * Orders nodes so that each comes after the nodes it depends on, using a depth-first walk over the
 * dependencies map that fails on a cycle.
 */
package app.graph;

import h0.g_2;

import java.util.ArrayList;
import java.util.HashSet;

import u.r1_2;

/**
 * A directed graph whose nodes can be visited in dependency order.
 */
public final class DependencyGraph<T> {
    public final r1_2 scratch = new r1_2(10);
    public final g_2<T, ArrayList<T>> dependencies = new g_2<>();
    public final ArrayList<T> sorted = new ArrayList<>();
    public final HashSet<T> visiting = new HashSet<T>();

    /**
     * Add a node to the graph.
     */
    public void addNode(T node) {
        // The node is stored with a null dependency list unless dependencies.e(node) is
        // non-negative; visit treats a null list as having no dependencies.
        if (!(dependencies.e(node) >= 0)) {
            dependencies.put(node, null);
        }
    }

    /**
     * Appends dependencies to sorted before the node itself, while visiting holds the current
     * path. Example: A depending on B gives sorted [B, A]. A cycle from A to B and back to A meets
     * A still in visiting and throws.
     */
    public final void visit(T node, ArrayList<T> sorted, HashSet<T> visiting) {
        if (sorted.contains(node)) {
            return;
        }
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        ArrayList<T> dependencyList = dependencies.getOrDefault(node, null);
        if (dependencyList != null) {
            int N = dependencyList.size();
            for (int i = 0; i < N; i++) {
                visit(dependencyList.get(i), sorted, visiting);
            }
        }
        visiting.remove(node);
        sorted.add(node);
    }
}
