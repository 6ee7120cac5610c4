// Stand-in for the Shuzilm device-id SDK (cn.shuzilm), which no registry serves: told the answer of a query.
package cn.shuzilm.core;

public interface Listener {
    void handler(String result);
}
