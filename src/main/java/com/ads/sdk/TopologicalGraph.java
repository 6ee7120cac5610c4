package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Directed graph over nodes 0..size-1, stored as adjacency lists.
 */
public class TopologicalGraph {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int size;
    public List<Integer>[] adjacency;

    public TopologicalGraph(int size) {
        this.size = size;
        this.adjacency = new ArrayList[size];
        for (int node = 0; node < this.size; node++) {
            this.adjacency[node] = new ArrayList();
        }
    }

    /**
     * Kahn's algorithm. Ties follow FIFO order, starting with ascending node ids. Example: edges
     * 0->2 and 1->2 give [0, 1, 2].
     */
    public Vector<Integer> topologicalSort() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17857, new Class[0], Vector.class);
        if (proxy.isSupported) {
            return (Vector) proxy.result;
        }
        // count incoming edges of every node
        int[] inDegree = new int[this.size];
        for (int i = 0; i < this.size; i++) {
            Iterator<Integer> it = this.adjacency[i].iterator();
            while (it.hasNext()) {
                // Duplicate edges count twice here and are removed twice below, so they stay
                // consistent.
                inDegree[it.next().intValue()]++;
            }
        }
        LinkedList readyQueue = new LinkedList();
        for (int node = 0; node < this.size; node++) {
            if (inDegree[node] == 0) {
                readyQueue.add(Integer.valueOf(node));
            }
        }
        int visited = 0;
        Vector<Integer> sortedNodes = new Vector<>();
        while (!readyQueue.isEmpty()) {
            int current = ((Integer) readyQueue.poll()).intValue();
            sortedNodes.add(Integer.valueOf(current));
            for (Integer neighbor : this.adjacency[current]) {
                inDegree[neighbor.intValue()]--;
                if (inDegree[neighbor.intValue()] == 0) {
                    readyQueue.add(neighbor);
                }
            }
            visited++;
        }
        // Fewer visited nodes than size means some node's in-degree never reached zero, which is a
        // cycle.
        if (visited == this.size) {
            return sortedNodes;
        }
        throw new IllegalStateException("Exists a cycle in the graph");
    }

    /**
     * Node ids outside 0..size-1 throw ArrayIndexOutOfBoundsException. Self-loops make the sort
     * report a cycle.
     */
    public void addEdge(int from, int to) {
        if (PatchProxy.proxy(new Object[]{new Integer(from), new Integer(to)}, this, changeQuickRedirect, false, 17856, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.adjacency[from].add(Integer.valueOf(to));
    }
}
